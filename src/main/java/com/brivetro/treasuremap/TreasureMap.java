package com.brivetro.treasuremap;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import java.util.Random;

public class TreasureMap extends WallpaperService {

    /**
     * Name of the SharedPreferences file the engine opens; the PREF_* keys below are keys inside
     * this one file.
     */
    public static final String PREFERENCES = "com.brivetro.treasuremap";
    public static final String PREF_THEME = "pref_theme";
    public static final String PREF_BACKGROUND = "pref_background";
    public static final String PREF_MAP_OBJECTS_COLOR = "pref_map_objects_color";
    public static final String PREF_MAP_DRAW_TYPE = "pref_map_draw_type";
    public static final String PREF_TEAM_TRAVELING_SPEED = "pref_team_traveling_speed";
    public static final String PREF_TEAM_LEFT_LABEL = "pref_team_left_label";
    public static final String PREF_TEAM_RIGHT_LABEL = "pref_team_right_label";
    public static final String PREF_TEAM_EVENTS_ENABLE = "pref_team_events_enable";
    public static final String PREF_DURATION = "pref_duration";
    public static final String PREF_ANIMATION_ENABLE = "pref_animation_enable";
    public static final String PREF_BACKGROUND_RESTORE = "pref_background_restore";
    public static final String PREF_OPACITY = "pref_opacity";
    public static final String PREF_TOUCH_ENABLE = "pref_touch_enable";
    public static final String PREF_PREVIEW_ENABLE = "pref_preview_enable";
    public static final String PREF_PREVIEW_IMAGE = "pref_preview_image";

    int pref_theme = 0;
    int pref_background = 0;
    int pref_map_objects_color = 0;
    int pref_map_draw_type = 1;
    int pref_team_traveling_speed = 0;
    int pref_team_left_label = 1;
    int pref_team_right_label = 0;
    boolean pref_team_events_enable = false;
    int pref_duration = 3;
    long pref_value_map_life_time;
    long pref_value_step_time_left;
    long pref_value_step_time_right;
    boolean pref_animation_enable = true;
    boolean pref_background_restore = true;
    int pref_opacity = 1;
    int pref_value_opaciry;
    boolean pref_touch_enable = false;
    boolean pref_preview_enable = true;
    int pref_preview_image = 1;
    boolean pref_engine_reinit = false;

    final int N_bitmap = 4;
    /**
     * Label sprites get more frames than other sprites: with N_bitmap = 4 this gives 4*2+2 = 10
     * slots for each of b_lbl_l and b_lbl_r.
     */
    final int N_bitmap_lbl = N_bitmap*2+2;

    Rect mScreenRect;

    int height_canvas;
    int width_canvas;
    float height_canvas_noAB;
    float height_buttons;
    float offset_AB;

    Bitmap[] b_water_a_l;
    Bitmap[] b_water_a_r;
    Bitmap[] b_water_l;
    Bitmap[] b_water_u;
    Bitmap[] b_mount;
    Bitmap[] b_palm_u;
    Bitmap[] b_palm_d;
    Bitmap[] b_fire;
    Bitmap[] b_lbl_l;
    Bitmap[] b_lbl_r;
    Bitmap[] b_treasure;
    Bitmap[] b_dig;
    Bitmap b_overlay;
    Bitmap[] b_cave;
    Bitmap[] b_stonehenge;
    Bitmap[] b_center;
    Bitmap[] b_object1;
    Bitmap[] b_object2;
    Bitmap[] b_LU;
    Bitmap[] b_LD;
    Bitmap[] b_RU;
    Bitmap[] b_RD;
    Bitmap b_step_l;
    Bitmap b_step_r;
    Bitmap b_cross;
    Bitmap b_stones;
    Bitmap b_stones_out;
    Bitmap b_cross_src;
    Bitmap b_cross_out;
    Bitmap b_cross_mask;
    Bitmap b_water_a_l_out;
    Bitmap b_water_a_r_out;
    Bitmap b_water_l_out;
    Bitmap b_water_u_out;
    Bitmap b_mount_out;
    Bitmap b_fire_out;
    Bitmap b_palm_u_out;
    Bitmap b_palm_d_out;
    Bitmap b_cave_out;
    Bitmap b_stonehenge_out;
    Bitmap b_center_out;
    Bitmap b_object1_out;
    Bitmap b_map_mask11;
    Bitmap b_map_mask12;
    Bitmap b_map_mask21;
    Bitmap b_map_mask22;
    Bitmap b_object2_out;
    Bitmap b_LU_out;
    Bitmap b_LD_out;
    Bitmap b_RU_out;
    Bitmap b_RD_out;
    Bitmap b_blot_out;
    Bitmap b_blot;
    Bitmap b_preview_out;
    Bitmap b_center_mask;
    Bitmap b_preview_src;
    Bitmap b_preview_mask;
    Bitmap b_back;

    Canvas c_back;
    Canvas c_water_a_l_out;
    Canvas c_water_a_r_out;
    Canvas c_water_l_out;
    Canvas c_water_u_out;
    Canvas c_mount_out;
    Canvas c_fire_out;
    Canvas c_palm_u_out;
    Canvas c_palm_d_out;
    Canvas c_cross_out;
    Canvas c_cross_mask;
    Canvas c_stones_out;
    Canvas c_cave_out;
    Canvas c_stonehenge_out;
    Canvas c_center_out;
    Canvas c_object1_out;
    Canvas c_map_mask11;
    Canvas c_map_mask12;
    Canvas c_map_mask21;
    Canvas c_map_mask22;
    Canvas c_object2_out;
    Canvas c_LU_out;
    Canvas c_LD_out;
    Canvas c_RU_out;
    Canvas c_RD_out;
    Canvas c_blot_out;
    Canvas c_preview_out;
    Canvas c_center_mask;
    Canvas c_preview_mask;

    Paint p_AB;
    Paint p_item;
    Paint p_steps;
    Paint p_overlay;
    Paint p_PD;
    Paint p_preview_mask;
    Paint p_map_drawing_mask;

    Team team_left;
    Team team_right;
    Map map;

    float R_team_min;
    float R_map_min;
    float R_map_max;
    float x_lbl_left;
    float y_lbl_left;
    float x_lbl_right;
    float y_lbl_right;
    long T_lbl_left;
    long T_lbl_left_step_start;
    long T_lbl_right;
    long T_lbl_right_step_start;
    float delta_left_x_offset;
    float delta_left_y_offset;
    float delta_left_sspre_ss_x;
    float delta_left_sspre_ss_y;
    float delta_right_x_offset;
    float delta_right_y_offset;
    float delta_right_sspre_ss_x;
    float delta_right_sspre_ss_y;

    long t_map_init_elapsed;

    long t_map_anim_elapsed;
    long t_map_anim_current;
    long t_lbl_left;
    long t_lbl_right;

    long t_lbl_left_init_delay_elapsed;
    long t_lbl_left_init_delay_current;
    long t_lbl_right_init_delay_elapsed;
    long t_lbl_right_init_delay_current;

    long t_overlay_current;
    long t_overlay_elapsed;

    long t_battle_anim_current;
    long t_battle_anim_elapsed;

    long t_treasure_item_anim_current;
    long t_treasure_item_anim_elapsed;

    long t_dig_start_delay_left;
    long t_dig_anim_item_curent_left;
    long t_dig_anim_item_elapsed_left;
    long t_dig_start_delay_right;
    long t_dig_anim_item_curent_right;
    long t_dig_anim_item_elapsed_right;

    long t_lbl_anim_item_current_left;
    long t_lbl_anim_item_elapsed_left;
    long t_lbl_anim_item_current_right;
    long t_lbl_anim_item_elapsed_right;

    long t_treasure_anim_elapsed;
    long t_treasure_anim_start;

    long t_pre_in_elapsed;
    long t_pre_out_elpased;

    float phase_animation_cross = 0, delta_phase_animation_cross = 5.f;
    float phase_animation_overlay = 0, delta_phase_animation_overlay = 5.f;

    float factor_scaling = 1.f;
    boolean isPortret = true;
    float factor_scaling_team = 1.f;

    Random mRandom;
    int i_animation = 0;

    long time_left_step_random = 0,
            time_left_freez_start = 0,
            time_left_freez_start_delay = 0,
            time_left_freez_time = 0;
    long time_right_step_random = 0;

    int i_batle_anim = 0;

    int i_treasure_item_anim = 0;

    int i_dig_anim_left = 0;
    int i_dig_anim_right = 0;
    /**
     * The right label's frame index starts N_bitmap slots in, at 4, while the left one starts at
     * 0.
     */
    int i_lbl_anim_left = 0, i_lbl_anim_right = N_bitmap;

    int N_pre = 30;
    float delta_pre = 1.f;
    float width_pre = 10.f;
    float[] x_pre_cache;
    float[] y_pre_cache;
    boolean pr_last_draw = false;

    int N_map_drawing = 10;
    float[] x_map_drawing_cache11;
    float[] y_map_drawing_cache11;
    float[] x_map_drawing_cache12;
    float[] y_map_drawing_cache12;
    float[] x_map_drawing_cache21;
    float[] y_map_drawing_cache21;
    float[] x_map_drawing_cache22;
    float[] y_map_drawing_cache22;
    float[] x_map_drawing_cache_cross;
    float[] y_map_drawing_cache_cross;
    float[] x_map_drawing_cache_center;
    float[] y_map_drawing_cache_center;
    float delta_map_drawing_11 = 1.f;
    float width_map_drawing_11 = 1.f;
    float delta_map_drawing_LR = 1.f;
    float width_map_drawing_LR = 1.f;
    float delta_map_drawing_sides = 1.f;
    float width_map_drawing_sides = 1.f;
    float delta_map_drawing_cross = 1.f;
    float width_map_drawing_cross = 1.f;
    float delta_map_drawing_center = 1.f;
    float width_map_drawing_center = 1.f;
    boolean map_drawing_last_draw = false;

    @Override
    public Engine onCreateEngine() {
        return new TreasureMapEngine();
    }

    /**
     * Non-static inner class, so all drawing state lives in the enclosing service's fields rather
     * than in the engine.
     */
    private class TreasureMapEngine extends Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {


        private boolean mVisible = false;

        /**
         * The no-argument Handler binds to the looper of the thread that constructs the engine, so
         * posted frames run on that same thread. It throws if that thread has no looper.
         */
        private final Handler mHandler = new Handler();

        /**
         * One frame per run; posting this through mHandler is how a frame gets scheduled.
         */
        private final Runnable mUpdateDisplay = new Runnable() {
            public void run() {
                draw();
            }
        };

        private SharedPreferences pref = null;


        public TreasureMapEngine() {

            super();

            // Mode 0 is Context.MODE_PRIVATE. The engine registers itself, so its
            // onSharedPreferenceChanged callback receives edits to this file.
            pref = getSharedPreferences(PREFERENCES, 0);
            pref.registerOnSharedPreferenceChangeListener(this);

            final Resources res = getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();

            team_left = new Team();
            team_right = new Team();
            map = new Map();

            mRandom = new Random();

            // Converts 25 dp to pixels, rounded up so the offset is never smaller than 25 dp. For
            // example, density 2.75 gives 68.75, which becomes 69. It is stored as a whole number
            // in a float field.
            offset_AB = (int) Math.ceil(25 * metrics.density);

            // Each animated sprite holds N_bitmap frames. Only the label arrays use the larger
            // N_bitmap_lbl size.
            b_water_a_l = new Bitmap[N_bitmap];
            b_water_a_r = new Bitmap[N_bitmap];
            b_water_l = new Bitmap[N_bitmap];
            b_water_u = new Bitmap[N_bitmap];
            b_mount = new Bitmap[N_bitmap];
            b_palm_u = new Bitmap[N_bitmap];
            b_palm_d = new Bitmap[N_bitmap];
            b_fire = new Bitmap[N_bitmap];
            b_lbl_l = new Bitmap[N_bitmap_lbl];
            b_lbl_r = new Bitmap[N_bitmap_lbl];
            b_treasure = new Bitmap[N_bitmap];
            b_dig = new Bitmap[N_bitmap];
            b_cave = new Bitmap[N_bitmap];
            b_stonehenge = new Bitmap[N_bitmap];
            b_center = new Bitmap[N_bitmap];
            b_object1 = new Bitmap[N_bitmap];
            b_object2 = new Bitmap[N_bitmap];
            b_LU = new Bitmap[N_bitmap];
            b_LD = new Bitmap[N_bitmap];
            b_RU = new Bitmap[N_bitmap];
            b_RD = new Bitmap[N_bitmap];

            p_item = new Paint();
            p_steps = new Paint();
                p_steps.setAntiAlias(true);
                p_steps.setFilterBitmap(true);
            p_overlay = new Paint();
                // Alpha 5 out of 255, so a single overlay draw is barely visible.
                p_overlay.setAlpha(5);
            p_PD = new Paint();
                // DST_IN keeps the destination pixels only where the source has alpha and scales
                // them by it. A bitmap drawn with this paint therefore acts as a mask over what is
                // already on the canvas.
                p_PD.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            p_preview_mask = new Paint();
                p_preview_mask.setColor(Color.BLACK);
                // Round caps let masking strokes end in round edges rather than square ones.
                p_preview_mask.setStrokeCap(Paint.Cap.ROUND);
            p_map_drawing_mask = new Paint();
                p_map_drawing_mask.setColor(Color.BLACK);
                p_map_drawing_mask.setStrokeCap(Paint.Cap.ROUND);
            p_AB = new Paint();
                p_AB.setColor(Color.BLACK);

            // These arrays are allocated once here with fixed sizes: N_pre = 30 points for the
            // preview and N_map_drawing = 10 points for each map-drawing path.
            x_pre_cache = new float[N_pre];
            y_pre_cache = new float[N_pre];
            x_map_drawing_cache11 = new float[N_map_drawing];
            y_map_drawing_cache11 = new float[N_map_drawing];
            x_map_drawing_cache21 = new float[N_map_drawing];
            y_map_drawing_cache21 = new float[N_map_drawing];
            x_map_drawing_cache12 = new float[N_map_drawing];
            y_map_drawing_cache12 = new float[N_map_drawing];
            x_map_drawing_cache22 = new float[N_map_drawing];
            y_map_drawing_cache22 = new float[N_map_drawing];
            x_map_drawing_cache_cross = new float[N_map_drawing];
            y_map_drawing_cache_cross = new float[N_map_drawing];
            x_map_drawing_cache_center = new float[N_map_drawing];
            y_map_drawing_cache_center = new float[N_map_drawing];

            // Starting timestamps for the map animation and overlay clocks, taken from the wall
            // clock when the engine is created.
            t_map_anim_current = System.currentTimeMillis();

            t_overlay_current = System.currentTimeMillis();

        }


    }


}
