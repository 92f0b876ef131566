package com.brivetro.treasuremap;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * Live wallpaper service. All drawing state lives in these fields of the service, so every engine
 * created by it shares one set of bitmaps, timers and preferences.
 */
public class TreasureMap extends WallpaperService {

    /**
     * Полотно. {@link #width_canvas} {@link #height_canvas}.
     */
    int width_canvas;
    int height_canvas;
    
    /** TreasureMap Map */    
    Map map;
    /** TreasureMap Left Team */
    Team team_left;
    /** TreasureMap Right Team */
    Team team_right;

    /**
     * Backgound and Overlay. {@link #b_back} {@link #c_back} {@link #b_overlay} {@link #p_overlay}.
     */
    Bitmap b_back;
    Bitmap b_overlay;
    Canvas c_back;    
    Paint p_overlay;
    
    /**
     * A and B. {@link #offset_AB} {@link #height_buttons} {@link #p_AB}
     */        
    float offset_AB;
    float height_buttons;    
    Paint p_AB;

    /**
     * Preview. {@link #b_preview_src} {@link #b_preview_mask} {@link #b_preview_out} {@link #c_preview_mask}
     * {@link #c_preview_out}.
     */
    Bitmap b_preview_src;
    Bitmap b_preview_mask;
    Canvas c_preview_mask;
    Bitmap b_preview_out;
    Canvas c_preview_out;    
    Paint p_preview_mask;
    
    /**
     * Paint used to combine the preview mask with the preview image. {@link #p_PD}
     */
    Paint p_PD;    
    
    /** Фазы анимации overlay */
    float phase_animation_overlay;
    float delta_phase_animation_overlay;    
    
    /** Scaling factor */
    float factor_scaling;      
    
    /** Preview cache */
    float x_pre_cache[];
    float y_pre_cache[];    
    /**
     * The number of active preview points. x_pre_cache and y_pre_cache must hold at least N_pre
     * entries.
     */
    int N_pre;
    float delta_pre;
    float width_pre;    
    
    /** Временные переменные */
    float R_map_min;    
    long t_overlay_current;  
    long t_overlay_elapsed;
    long t_pre_in_elapsed;         
    long t_pre_out_elpased;

    /** Used to get random values */
    Random mRandom;
    
    /**
     * True while reveal frames are being drawn. It is cleared after the single full-opacity frame
     * that follows the reveal.
     */
    boolean pr_last_draw;
    
    Rect mScreenRect;    
    
    /**
     * Default interface Wallpapers Settings.
     * */
    int pref_theme = 0;
    int pref_background = 0;
    int pref_map_objects_color = 0;
    int pref_map_draw_type = 1;    
    int pref_team_traveling_speed = 0;
    int pref_team_left_label = 1;
    int pref_team_right_label = 0;
    boolean pref_team_events_enable = false;
    int pref_duration = 3;
    boolean pref_animation_enable = true;
    boolean pref_background_restore = true;  
    int pref_opacity = 1;
    /**
     * Alpha cap for the preview image, used both during the reveal and as the starting value of
     * the fade.
     */
    int pref_value_opaciry;    
    boolean pref_touch_enable = false;    
    boolean pref_preview_enable = true;
    int pref_preview_image = 1;    
    
    /**
     * Force engine reinitialization on the next draw.
     **/
    boolean pref_engine_reinit = false;    
    
    private class TreasureMapEngine extends Engine implements
            SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Created without a Looper, this Handler runs draw() on the thread that constructed the
         * engine.
         */
        private final Handler mHandler = new Handler();
        private final Runnable mUpdateDisplay = new Runnable() {
            public void run() {
                draw();
            }
        };
        /**
         * The redraw loop reschedules itself only while this is true.
         */
        private boolean mVisible = false;    
        
        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //-----------------------------------------------------------Overlay-------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Служебный метод:<b>Overlay animation Draw</b>.<br />       
         * */        
        private void onOverlayDraw(Canvas c) {            
            int alpha_overlay;
            float alpha_overlay_f;
            if (map.mState == 4) {
                ///ANIMATION
                t_overlay_elapsed = System.currentTimeMillis() - t_overlay_current;
                // The overlay is drawn at most once every 500 ms. The timestamp is reset only
                // after a draw, so frames in between leave the overlay untouched.
                if (t_overlay_elapsed >= 500) {
                    // cos(...) + 1 lies in [0, 2], so the alpha runs from 20 to 60. Phase 0 gives
                    // 2·20 + 20 = 60, and phase 180 gives 0·20 + 20 = 20. The abs has no effect
                    // because its argument is never negative.
                    alpha_overlay_f = (float) (Math.abs(Math.cos(phase_animation_overlay * Math.PI / 180.0f) + 1.0) * 20.0 + 20.0);
                    alpha_overlay = (int) alpha_overlay_f;
                    p_overlay.setAlpha(alpha_overlay);
                    c.drawBitmap(b_overlay, 0, 0, p_overlay);
                    phase_animation_overlay += delta_phase_animation_overlay;
                    if (phase_animation_overlay>=360.0f) phase_animation_overlay = 0.0f;
                    t_overlay_current = System.currentTimeMillis();
                }
            }
        }
       
        
        
        
        
        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //------------------------------------------------------Preview Draw-----------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Служебный метод:<b>TreasureMap preview Draw</b>.<br />     
         * */
        private void onPreviewDraw(Canvas c) {
            if (map.mState == 2) {
                t_pre_in_elapsed = System.currentTimeMillis() - map.t_preview_start;
                if (t_pre_in_elapsed<=3000) {
                    // Growth is per frame, not per millisecond, so the speed depends on the frame
                    // rate. With factor_scaling 1, 100 frames widen the stroke by 170 and the
                    // jitter range by 22.
                    width_pre+=1.7f*factor_scaling;
                    delta_pre+=0.22f*factor_scaling;
                    p_preview_mask.setStrokeWidth(width_pre);
                    for(int i=0; i<N_pre; i++) {
                        float x_1 = x_pre_cache[i];
                        float y_1 = y_pre_cache[i];
                        float x_2;
                        float y_2;
                        x_2 = x_1+onCoor();
                        y_2 = y_1+onCoor();
                        // retry until the new point stays inside the preview image
                        while( !onConvergPre(x_2,y_2) ) {
                            x_2 = x_1+onCoor();
                            y_2 = y_1+onCoor();
                        }
                        x_pre_cache[i] = x_2;
                        y_pre_cache[i] = y_2;
                        // Java's % keeps the sign of nextInt(), so abs is needed to get an alpha
                        // in 0..255.
                        p_preview_mask.setAlpha(Math.abs(mRandom.nextInt()%256));
                        c_preview_mask.drawLine(x_1, y_1, x_2, y_2, p_preview_mask);
                    }
                    ///////////////////////////PreviewImage//////////////////////////////
                    b_preview_out.eraseColor(0);
                    c_preview_out.drawBitmap(b_preview_src, new Matrix(), null);
                    c_preview_out.drawBitmap(b_preview_mask, new Matrix(), p_PD);
                    // The image is centred. A canvas 1080 wide and an image 600 wide give x = 540
                    // - 300 = 240.
                    onMapItemSingleDraw(c, b_preview_out, width_canvas / 2.0f - b_preview_src.getWidth() / 2.0f, height_canvas / 2.0f
                            - b_preview_src.getHeight() / 2.0f, pref_value_opaciry);
                    pr_last_draw = true;
                    ///////////////////////////////////////////////////////////////////
                }
                else{
                    // On the first frame after the 3 s reveal, the full source image is drawn once
                    // at pref_value_opaciry. The fade starts on the following frame.
                    if(pr_last_draw){
                        onMapItemSingleDraw(c, b_preview_src, width_canvas / 2.0f - b_preview_src.getWidth() / 2.0f, height_canvas / 2.0f
                                - b_preview_src.getHeight() / 2.0f, pref_value_opaciry);
                        pr_last_draw = false;
                    } else {
                        // fade the preview out over one second
                        t_pre_out_elpased = System.currentTimeMillis() - map.t_preview_start-3000;
                        // Linear fade over 1000 ms. With opacity 200 and 250 ms elapsed, alpha is
                        // 200 - 50 = 150. At 1000 ms or more it clamps to 0, and a negative
                        // elapsed time clamps to the full opacity.
                        int alpha_pre_out = pref_value_opaciry-(int)((float)pref_value_opaciry*(float)t_pre_out_elpased/(float)1000);
                        if(alpha_pre_out<0) alpha_pre_out = 0;
                        else if(alpha_pre_out>pref_value_opaciry) alpha_pre_out = pref_value_opaciry;
                        onMapItemSingleDraw(c, b_preview_src, width_canvas / 2.0f - b_preview_src.getWidth() / 2.0f, height_canvas / 2.0f
                                - b_preview_src.getHeight() / 2.0f, alpha_pre_out);
                    }
                }
            }
        }
        
        
        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //------------------------------------------Buttons------------------------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Служебный метод: Draw A and B.<br />
         * */
        private void onABDraw(Canvas c) {
            // Top strip, offset_AB tall, over the band left free by drawing the background at
            // offset_AB. The second strip starts at height_canvas and extends height_buttons
            // further down.
            c.drawRect(0, 0, width_canvas, offset_AB, p_AB);
            c.drawRect(0, height_canvas, width_canvas, height_canvas + height_buttons, p_AB);
        }
        
        
        
        
        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //------------------------------------------Random Cicle-------------------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        /**
         * Служебный метод: Random Cicle, PreviewAnimation generate coordinate.<br />
         * */        
        private float onCoor() {
            // The result lies in (-delta_pre, delta_pre), because nextFloat() is in [0, 1). It is
            // 0 whenever delta_pre is 0.
            float coor = 0;
            boolean mSign = mRandom.nextBoolean();
            if(mSign) {
                coor+=(mRandom.nextFloat()*delta_pre);
            }
            else {
                coor-=(mRandom.nextFloat()*delta_pre);
            }
            return coor;
        }
        
        /**
         * Служебный метод: для отрисовки.<br />
         * */
        private float onCoorMapDrawing(float delta) {
            float coor = 0;
            boolean mSign = mRandom.nextBoolean();
            if(mSign) {
                coor+=(mRandom.nextFloat()*delta);
            }
            else {
                coor-=(mRandom.nextFloat()*delta);
            }
            return coor;
        }        
        
        private boolean onConvergPre(float x,float y) {
            boolean converg = false;
            // The bounds are half-open, [0, width) × [0, height), so every accepted point is a
            // valid pixel of the preview image. & evaluates all four tests.
            converg = ((y>=0) & ((x<b_preview_src.getWidth()) & (x>=0)) & (y<b_preview_src.getHeight()));
            return converg;
        }
        
        private boolean onConvergMapDrawing11(float x_current,float y_current) {
            boolean converg = false;
            // Closed bounds [0, R_map_min] on both axes. The variants below double the x limit
            // (21), the y limit (12) or both (22).
            converg = ((y_current>=0) & ((x_current<=R_map_min) & (x_current>=0)) & (y_current<=R_map_min));
            return converg;
        }
        
        private boolean onConvergMapDrawing21(float x_current,float y_current) {
            boolean converg = false;
            converg = ((y_current>=0) & ((x_current<=2.0f*R_map_min) & (x_current>=0)) & (y_current<=R_map_min));
            return converg;
        }
        
        private boolean onConvergMapDrawing12(float x_current,float y_current) {
            boolean converg = false;
            converg = ((y_current>=0) & ((x_current<=R_map_min) & (x_current>=0)) & (y_current<=2.0f*R_map_min));
            return converg;
        }

        private boolean onConvergMapDrawing22(float x_current,float y_current) {
            boolean converg = false;
            converg = ((y_current>=0) & ((x_current<=2.0f*R_map_min) & (x_current>=0)) & (y_current<=2.0f*R_map_min));
            return converg;
        }        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //--------------------------------------------------OnTouchEvent-----------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////        
        /**
         * Обработчик касаний: перемещает крестик на карте.
         * {@link MotionEvent}<br />
         * {@link Map}<br />
         * {@link #map}<br />
         * */        
        @Override
        public void onTouchEvent(MotionEvent event) {
            // & binds tighter than &&, so this reads (map state & touch pref) && (both team
            // states). The touch is handled only when all three states are 4 and touch is enabled.
            if (map.mState == 4 & pref_touch_enable && team_left.mState == 4 & team_right.mState == 4) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x_current = event.getX();
                    // The map is drawn shifted down by offset_AB, so the touch is moved into map
                    // coordinates before the hit test and before it is stored as the cross
                    // position.
                    float y_current = event.getY()-offset_AB;
                    if (map.onConvergMapItem(11, x_current, y_current, 0, map.mSize)) {
                        map.x_cross = event.getX();
                        map.y_cross = event.getY()-offset_AB;
                    }
                }
            }
            // The event is always passed on, whether or not the cross moved.
            super.onTouchEvent(event);
        }        
        

        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //------------------------------------------------------Engine--------------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        @SuppressLint("WrongCall")
        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                // lockCanvas can return null, for example while the surface is not ready. The
                // frame is then skipped, but the next one is still scheduled.
                c = holder.lockCanvas(mScreenRect);
                if (c != null) {
                    onDraw(c);
                }
            }
            finally {
                if (c != null) {
                    try {
                        // A failed post only drops this frame. Swallowing the exception keeps the
                        // redraw loop alive.
                        holder.unlockCanvasAndPost(c);
                    } catch (java.lang.IllegalArgumentException e) {
                        // ignored
                    }
                }
            }
            // Removing first keeps at most one pending redraw. A new one is queued every 10 ms
            // only while mVisible is true, so the loop stops once that flag is false.
            mHandler.removeCallbacks(mUpdateDisplay);
            if (mVisible) {
                mHandler.postDelayed(mUpdateDisplay, 10);
            }
        }

        //onDraw
        private void onDraw(Canvas c) {
            
            // Preference changes only set this flag. The rebuild runs at the start of the next
            // frame, before anything is drawn.
            if (pref_engine_reinit) {
                onEngineInit();
            }
            onHandle(c_back);
            c.drawBitmap(b_back, 0, offset_AB, null);
            /////////////////Preview////////////////////////
            //////////////////////////////////////////////
            if (pref_preview_enable) onPreviewDraw(c);            
            if (pref_map_draw_type == 1) {
                onMapInitDrawingDraw2(c);
            }
            else {
                onMapInitDraw(c);
            }
            
            onMapDraw(c);
            onCrossDraw(c);
            onLblDraw(c);
            onDigDraw(c);
            // The overlay goes into c_back after b_back has already been copied to the screen, so
            // it only shows from the next frame. Each pass layers onto the stored background.
            if (pref_background_restore) onOverlayDraw(c_back);
            // The strips are drawn last so they cover whatever the layers above spill into the top
            // band or below height_canvas.
            onABDraw(c);
        }        

        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //----------------------------------------Preferences-----------------------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Методы:<b>Preference Settigns</b>.<br />
         * {@link #pref_theme}<br />
         * {@link #pref_background}<br />
         * {@link #pref_map_draw_type}<br />
         * {@link #pref_map_objects_color}<br />
         * {@link #pref_team_traveling_speed}<br />
         * {@link #pref_team_left_label}<br />
         * {@link #pref_team_right_label}<br />
         * {@link #pref_team_events_enable}<br />
         * {@link #pref_duration}<br />
         * {@link #pref_animation_enable}<br />
         * {@link #pref_background_restore}<br />
         * {@link #pref_opacity}<br />
         * {@link #pref_touch_enable}<br />
         * {@link #pref_preview_enable}<br />
         * {@link #pref_preview_image}<br />
         * {@link #pref_engine_reinit}<br />
         * {@link #onThemeSet}<br />
         * */          
        private void onPreferencesInit(SharedPreferences sharedPreferences, String key, boolean reinit, boolean initall) {
            // The theme is reread only when its own key changes. initall does not include it,
            // unlike every other key below.
            if (key.equals("pref_theme")) {
                // parseInt throws NumberFormatException if the stored string is not an integer.
                // key must be non-null, since equals is called on it.
                pref_theme = Integer.parseInt(sharedPreferences.getString("pref_theme", "5"));
                onThemeSet(pref_theme);
                // reinit is true when called from the change listener, so every accepted key
                // forces a full engine rebuild on the next frame.
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_background") | initall) {
                pref_background = Integer.parseInt(sharedPreferences.getString("pref_background", "0"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_map_objects_color") | initall) {
                pref_map_objects_color = Integer.parseInt(sharedPreferences.getString("pref_map_objects_color", "4"));
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_map_draw_type") | initall) {
                // The stored default here is "0", while the field starts at 1. The field's initial
                // value holds only until the first read.
                pref_map_draw_type = Integer.parseInt(sharedPreferences.getString("pref_map_draw_type", "0"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_team_traveling_speed") | initall) {
                pref_team_traveling_speed = Integer.parseInt(sharedPreferences.getString("pref_team_traveling_speed", "0"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_team_left_label") | initall) {                
                pref_team_left_label = Integer.parseInt(sharedPreferences.getString("pref_team_left_label", "1"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_team_right_label") | initall) {                
                pref_team_right_label = Integer.parseInt(sharedPreferences.getString("pref_team_right_label", "0"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_team_events_enable") | initall) {   
                pref_team_events_enable = sharedPreferences.getBoolean("pref_team_events_enable", false);
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_duration") | initall) {        
                pref_duration = Integer.parseInt(sharedPreferences.getString("pref_duration", "3"));
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_animation_enable") | initall) {   
                pref_animation_enable = sharedPreferences.getBoolean("pref_animation_enable", true);
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_background_restore") | initall) {   
                pref_background_restore = sharedPreferences.getBoolean("pref_background_restore", true);
                if (reinit) pref_engine_reinit = true;
            }          
            if (key.equals("pref_opacity") | initall) {  
                // The default "0" differs from the field's initial value of 1.
                pref_opacity = Integer.parseInt(sharedPreferences.getString("pref_opacity", "0"));                
                if (reinit) pref_engine_reinit = true;
            }          
            if (key.equals("pref_touch_enable") | initall) {   
                pref_touch_enable = sharedPreferences.getBoolean("pref_touch_enable", false);
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_preview_enable") | initall) {   
                pref_preview_enable = sharedPreferences.getBoolean("pref_preview_enable", true);
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_preview_image") | initall) {     
                pref_preview_image = Integer.parseInt(sharedPreferences.getString("pref_preview_image", "1"));
                if (reinit) pref_engine_reinit = true;
            }
            
        }
        //onThemeSet
        private void onThemeSet(int mTheme) {
            // Only three preference values are written here. The pref_ fields change only when
            // those keys are read back through onPreferencesInit.
            SharedPreferences sharedPreferences = getSharedPreferences("com.brivetro.treasuremap", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (mTheme == 0) {
                editor.putString("pref_background", "0");
                editor.putString("pref_map_objects_color", "0");
                editor.putString("pref_opacity", "1");
            }
            else if (mTheme == 1) {
                editor.putString("pref_background", "1");
                editor.putString("pref_map_objects_color", "1");
                editor.putString("pref_opacity", "0");
            }
            else if (mTheme == 2) {
                editor.putString("pref_background", "3");
                editor.putString("pref_map_objects_color", "5");
                editor.putString("pref_opacity", "1");
            }
            else if (mTheme == 3) {
                editor.putString("pref_background", "4");
                editor.putString("pref_map_objects_color", "2");
                editor.putString("pref_opacity", "0");
            }
            else if (mTheme == 4) {
                editor.putString("pref_background", "5");
                editor.putString("pref_map_objects_color", "3");
                editor.putString("pref_opacity", "2");
            }
            else if (mTheme == 5) {
                editor.putString("pref_background", "0");
                editor.putString("pref_map_objects_color", "4");
                editor.putString("pref_opacity", "0");
            }
            else if (mTheme == 6) {
                editor.putString("pref_background", "7");
                editor.putString("pref_map_objects_color", "6");
                editor.putString("pref_opacity", "0");
            }
            else {
                editor.putString("pref_background", "7");
                editor.putString("pref_map_objects_color", "7");
                editor.putString("pref_opacity", "0");
            }
            // commit writes synchronously on the calling thread, which here is the one handling
            // the preference change.
            editor.commit();
        }
        
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the changed key is reread, because initall is false.
            onPreferencesInit(sharedPreferences, key, true, false);
        }
    }
}
