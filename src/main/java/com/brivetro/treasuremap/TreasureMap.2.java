package com.brivetro.treasuremap;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

import java.util.Random;

public class TreasureMap extends WallpaperService {

    Random mRandom;
    Team team_left, team_right;
    long time_left_step_random, time_right_step_random, time_left_freez_time,
            time_left_freez_start, time_left_freez_start_delay;

    Bitmap b_lbl_l[];
    Bitmap  b_preview_mask;

    float R_map_min, R_map_max, R_team_min, factor_scaling, offset_AB , height_buttons, factor_scaling_team,
            delta_left_x_offset, delta_left_y_offset, delta_right_x_offset, delta_right_y_offset, height_canvas_noAB;

    float x_pre_cache[], y_pre_cache[], x_map_drawing_cache_cross[], y_map_drawing_cache_cross[], x_map_drawing_cache_center[], y_map_drawing_cache_center[],
            x_map_drawing_cache11[], y_map_drawing_cache11[], x_map_drawing_cache21[], y_map_drawing_cache21[],
            x_map_drawing_cache12[], y_map_drawing_cache12[], x_map_drawing_cache22[], y_map_drawing_cache22[];

    int  pref_team_traveling_speed = 0,
            pref_duration = 3,
               pref_opacity = 1,N_pre,N_map_drawing, width_canvas, height_canvas, pref_value_opaciry;

    long pref_value_map_life_time, pref_value_step_time_left, pref_value_step_time_right;

    boolean pref_engine_reinit = false;

    Map map;

    boolean isPortret;

    private class TreasureMapEngine extends WallpaperService.Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        private SharedPreferences pref = getSharedPreferences("com.brivetro.treasuremap", 0);


    private void onEngineInit() {

        onPreferencesInit(pref, "zero", false, true);

        Resources res = getResources();

        Display mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        width_canvas = mDisplay.getWidth();
        height_canvas = mDisplay.getHeight() ;
        // offset_AB is read here, so it must already be set.
        height_canvas_noAB = height_canvas - offset_AB;
        // 60 dp is rounded up to pixels. For example, density 2.5 gives 150.
        height_buttons = (int) Math.ceil(60 * res.getDisplayMetrics().density);
        // longer and shorter side of the screen
        float r_map,R_team_max ;

        // The longer screen side becomes r_map and the shorter R_team_max. A square screen counts
        // as portrait.
        if(width_canvas > height_canvas) {
            isPortret = false;
            r_map = width_canvas;
            R_team_max = height_canvas;
        }
        else {
            isPortret = true;
            r_map = height_canvas;
            R_team_max = width_canvas;
        }

        // Sizes scale against a 1200 px longer side. For example, 2400 px gives factor 2,
        // R_map_min = R_map_max = 200 and R_team_min = 40. Both factors are the same, so the two
        // map radii are always equal.
        factor_scaling = r_map/1200;
        R_map_min = 100 * factor_scaling;
        factor_scaling_team = r_map/1200;
        R_map_max = 100 * factor_scaling_team;
        R_team_min = 20 *factor_scaling_team;

        // The map is initialised before the teams, which receive it.
        map.onInit(width_canvas, height_canvas_noAB , R_map_min, r_map, R_team_max, R_map_max);

        team_left.onInit(0, width_canvas,  (int) height_canvas_noAB, map, R_team_min);
        team_right.onInit(1, width_canvas,  (int) height_canvas_noAB, map, R_team_min);

        // Levels 0 to 3 pick a pair of step times. Any other value, including a negative one, gets
        // the fastest pair. The right team always steps 5 to 10 ms faster than the left.
        if (pref_team_traveling_speed == 0) {
            pref_value_step_time_left = 100;
            pref_value_step_time_right = 90;
        } else if (pref_team_traveling_speed == 1){
            pref_value_step_time_left = 70;
            pref_value_step_time_right = 60;
        } else if (pref_team_traveling_speed == 2) {
            pref_value_step_time_left = 50;
            pref_value_step_time_right = 45;
        } else if (pref_team_traveling_speed == 3) {
            pref_value_step_time_left = 35;
            pref_value_step_time_right = 30;
        } else {
            pref_value_step_time_left = 25;
            pref_value_step_time_right = 20;
        }

        // Step time is random in [step, 5 × step), truncated to whole ms. For example, 100 gives
        // 100 to 499.
        time_left_step_random = (long) (pref_value_step_time_left + 4 * pref_value_step_time_left * mRandom.nextFloat());

        // time in ms
        time_left_freez_start = System.currentTimeMillis();
        time_left_freez_time = (long)(500*mRandom.nextFloat());
        // The delay is 2000 to 6000 ms plus the freeze time, so it always exceeds the freeze time
        // of 0 to 499 ms.
        time_left_freez_start_delay = (long) (2000 + 4000 * mRandom.nextFloat()) + time_left_freez_time;

        time_right_step_random = (long) (pref_value_step_time_right + 4 * pref_value_step_time_right * mRandom.nextFloat());
        /////////prefs

        if (pref_duration == 0) pref_value_map_life_time = 60000;
        else if (pref_duration == 1) pref_value_map_life_time = 120000;
        else if (pref_duration == 2) pref_value_map_life_time = 180000;
        else pref_value_map_life_time = 6000000 * 60;

        // Alpha runs 0 to 255. Level 0 is opaque, level 1 gives 200, and any other level gives
        // 150.
        if (pref_opacity == 0) pref_value_opaciry=255;
        else if (pref_opacity == 1) pref_value_opaciry=200;
        else pref_value_opaciry=150;

        onClean();
        onBitmapLoad(res, factor_scaling);

        delta_left_x_offset = 20 * factor_scaling;
        delta_left_y_offset = b_lbl_l[0].getHeight() + 10 * factor_scaling;

        delta_right_x_offset = 20 * factor_scaling;
        delta_right_y_offset = b_lbl_l[0].getHeight() + 10  * factor_scaling;

        // The arrays need at least N_pre slots. Points fall inside the preview mask bounds.
        for (int i =0; i < N_pre; i++) {
            x_pre_cache[i] = mRandom.nextFloat() * b_preview_mask.getWidth();
            y_pre_cache[i] = mRandom.nextFloat() * b_preview_mask.getHeight();
         }

        // The suffixes give the extent in R_map_min units. For example, 21 means 2R wide by 1R
        // high.
        for (int i = 0; i < N_map_drawing; i++){
            x_map_drawing_cache11[i] = mRandom.nextFloat() * R_map_min;
            y_map_drawing_cache11[i] = mRandom.nextFloat() * R_map_min;

            x_map_drawing_cache21[i] = mRandom.nextFloat() * 2 * R_map_min;
            y_map_drawing_cache21[i] = mRandom.nextFloat() * R_map_min;

            x_map_drawing_cache12[i] = mRandom.nextFloat() * R_map_min;
            y_map_drawing_cache12[i] = mRandom.nextFloat() * 2 * R_map_min;

            x_map_drawing_cache22[i] =  mRandom.nextFloat() * 2 * R_map_min;
            y_map_drawing_cache22[i] =  mRandom.nextFloat() * 2 * R_map_min;

            x_map_drawing_cache_cross[i] = mRandom.nextFloat() * R_map_min;
            y_map_drawing_cache_cross[i] = mRandom.nextFloat() * R_map_min;

            x_map_drawing_cache_center[i] = mRandom.nextFloat() * 2  * R_map_min;
            y_map_drawing_cache_center[i] = mRandom.nextFloat() * 2  * R_map_min;
        }

        map.setState(0);
        team_left.setState(-1);
        team_right.setState(-1);

        pref_engine_reinit = false;

    }
    }

}
