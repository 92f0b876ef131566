package com.brivetro.treasuremap;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;

import java.util.Random;

/*
 * Wallpaper subclass
 */

public class TreasureMap extends WallpaperService {

    Map map;

    int pref_value_opaciry;

    // map_init
    Random mRandom;

    // variables for map initial drawing
    int N_map_drawing;
    long t_map_init_elapsed;
    boolean isPortret;

    float offset_AB;
    float delta_map_drawing_11;
    float width_map_drawing_11;
    /**
     * The tracer arrays hold the current end point of each reveal trace. All eight must have at
     * least N_map_drawing entries.
     */
    float[] x_map_drawing_cache11;
    float[] y_map_drawing_cache11;
    float[] x_map_drawing_cache21;
    float[] y_map_drawing_cache21;
    Paint p_map_drawing_mask;

    float[] x_map_drawing_cache12;
    float[] y_map_drawing_cache12;
    float[] x_map_drawing_cache22;
    float[] y_map_drawing_cache22;

    // map Part A
    Bitmap[] b_fire;
    Bitmap[] b_water_a_l;
    Bitmap[] b_water_a_r;
    Bitmap[] b_water_l;
    Bitmap[] b_mount;
    Bitmap[] b_water_u;

    Bitmap[] b_palm_u;
    Bitmap[] b_palm_d;
    Bitmap b_blot;
    Bitmap b_stones;
    Bitmap[] b_object1;
    Bitmap[] b_object2;
    Bitmap[] b_cave;
    Bitmap b_cross;
    Bitmap[] b_RD;
    Bitmap[] b_LD;
    Bitmap[] b_RU;
    Bitmap[] b_LU;
    Bitmap[] b_stonehenge;
    Bitmap[] b_center;

    /**
     * Each *_out bitmap is a per-item composite buffer, written through the matching c_*_out
     * canvas. It must be at least as large as its source item bitmap.
     */
    Bitmap b_fire_out;
    Bitmap b_water_a_l_out;
    Bitmap b_water_a_r_out;
    Bitmap b_water_l_out;
    Bitmap b_water_u_out;
    Bitmap b_mount_out;

    Bitmap b_palm_u_out;
    Bitmap b_palm_d_out;
    Bitmap b_blot_out;
    Bitmap b_stones_out;
    Bitmap b_object1_out;
    Bitmap b_object2_out;
    Bitmap b_cave_out;
    Bitmap b_cross_out;
    Bitmap b_RD_out;
    Bitmap b_LD_out;
    Bitmap b_RU_out;
    Bitmap b_LU_out;
    Bitmap b_stonehenge_out;
    Bitmap b_center_out;

    Canvas c_fire_out;
    Canvas c_water_a_l_out;
    Canvas c_water_a_r_out;
    Canvas c_water_l_out;
    Canvas c_water_u_out;
    Canvas c_mount_out;

    Canvas c_palm_u_out;
    Canvas c_palm_d_out;
    Canvas c_blot_out;
    Canvas c_stones_out;
    Canvas c_object1_out;
    Canvas c_object2_out;
    Canvas c_cave_out;
    Canvas c_cross_out;
    Canvas c_RD_out;
    Canvas c_LD_out;
    Canvas c_RU_out;
    Canvas c_LU_out;
    Canvas c_stonehenge_out;
    Canvas c_center_out;

    /**
     * These masks are drawn on by the tracers and applied to the items through p_PD. The
     * 11/21/12/22 suffixes match the tracer array suffixes.
     */
    Bitmap b_map_mask11;
    Bitmap b_map_mask21;
    Bitmap b_map_mask12;
    Bitmap b_map_mask22;
    Canvas c_map_mask11;
    Canvas c_map_mask21;
    Canvas c_map_mask12;
    Canvas c_map_mask22;

    Paint p_PD;

    /**
     * Wallpaper engine that draws the treasure map and listens for preference changes.
     */
    private class TreasureMapEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Draws the map's reveal animation for one frame. Nothing is drawn in states 0 to 2; only
         * state 3 runs the trace step and composites every item onto mCanvas.
         */
        private void onMapInitDrawingDraw(Canvas mCanvas){
            switch (map.mState){
                case 0:
                case 1:
                case 2:{
                    break;
                }
                case 3: {

                    float tracer_x;
                    float tracer_y;
                    float x_cache;
                    float y_cache;
                    t_map_init_elapsed = System.currentTimeMillis() - map.t_drawing_start;

                    // Both values grow on every frame and are never reset here. After 10 frames
                    // the stroke is 15 wider and delta_map_drawing_11 is 2.2 larger.
                    width_map_drawing_11 += 1.5F;
                    delta_map_drawing_11 += 0.22F;
                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_11);
                    // - -  draw map Part A - -
                    for (int i = 0; i < N_map_drawing; i++) {
                        //draw Part 1

                        tracer_x = x_map_drawing_cache11[i];
                        tracer_y = y_map_drawing_cache11[i];
                        x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                        y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);

                        // This loop has no retry limit. It ends only when onConvergMapDrawing11
                        // accepts a candidate, so the frame stalls until one is accepted.
                        while(!onConvergMapDrawing11(x_cache,y_cache)){
                            x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                            y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        }
                        // The accepted point replaces the tracer, so the next frame extends the
                        // line from here instead of from the start.
                        x_map_drawing_cache11[i] = x_cache;
                        y_map_drawing_cache11[i] = y_cache;
                        // nextInt() % 256 lies in -255..255, and abs maps it to 0..255. For
                        // example, -300 % 256 = -44, which gives alpha 44.
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));
                        // The mask canvas is not cleared in this method, so segments build up
                        // frame by frame and the revealed area only grows.
                        c_map_mask11.drawLine(tracer_x, tracer_y, x_cache, y_cache, p_map_drawing_mask);

                        // Same walk as above, for the second mask, with its own acceptance check
                        // and its own tracer arrays.
                        tracer_x = x_map_drawing_cache21[i];
                        tracer_y = y_map_drawing_cache21[i];
                        x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                        y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        while(!onConvergMapDrawing21(x_cache,y_cache)){
                            x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                            y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        }
                        x_map_drawing_cache21[i] = x_cache;
                        y_map_drawing_cache21[i] = y_cache;
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));
                        c_map_mask21.drawLine(tracer_x, tracer_y, x_cache, y_cache, p_map_drawing_mask);

                        //draw Part 2

                        tracer_x = x_map_drawing_cache12[i];
                        tracer_y = y_map_drawing_cache12[i];
                        x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                        y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        while(!onConvergMapDrawing12(x_cache,y_cache)){
                            x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                            y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        }
                        x_map_drawing_cache12[i] = x_cache;
                        y_map_drawing_cache12[i] = y_cache;
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));
                        c_map_mask12.drawLine(tracer_x, tracer_y, x_cache, y_cache, p_map_drawing_mask);

                        tracer_x = x_map_drawing_cache22[i];
                        tracer_y = y_map_drawing_cache22[i];
                        x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                        y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        while(!onConvergMapDrawing22(x_cache,y_cache)){
                            x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                            y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        }
                        x_map_drawing_cache22[i] = x_cache;
                        y_map_drawing_cache22[i] = y_cache;
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));
                        c_map_mask22.drawLine(tracer_x, tracer_y, x_cache, y_cache, p_map_drawing_mask);
                    }
                    // The composite buffer is cleared to transparent first. Without this, the
                    // previous frame's item and mask pixels would remain under the new ones.
                    b_fire_out.eraseColor(0);
                    // The item goes down first and the mask second, so p_PD combines the mask with
                    // the item pixels already in the buffer. Swapping the two calls changes the
                    // result. Only frame [0] of each item array is used here.
                    c_fire_out.drawBitmap(b_fire[0],new Matrix(),null);
                    c_fire_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    // offset_AB shifts only the y coordinate. Every item below gets the same
                    // shift, so the whole map moves together.
                    onMapItemSingleDraw(mCanvas,b_fire_out,map.x_fire,map.y_fire + offset_AB, pref_value_opaciry);

                    b_water_a_l_out.eraseColor(0);
                    c_water_a_l_out.drawBitmap(b_water_a_l[0],new Matrix(),null);
                    // The three water items share b_map_mask12 and so are revealed in step.
                    c_water_a_l_out.drawBitmap(b_map_mask12,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_water_a_l_out,map.x_water_a_l,map.y_water_a_l + offset_AB, pref_value_opaciry);

                    b_water_a_r_out.eraseColor(0);
                    c_water_a_r_out.drawBitmap(b_water_a_r[0],new Matrix(),null);
                    c_water_a_r_out.drawBitmap(b_map_mask12,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_water_a_r_out,map.x_water_a_r,map.y_water_a_r + offset_AB, pref_value_opaciry);

                    // b_water_l is composited only in portrait; in landscape it does not appear
                    // during this animation.
                    if(isPortret) {
                        b_water_l_out.eraseColor(0);
                        c_water_l_out.drawBitmap(b_water_l[0],new Matrix(),null);
                        c_water_l_out.drawBitmap(b_map_mask12,new Matrix(),p_PD);
                        onMapItemSingleDraw(mCanvas,b_water_l_out,map.x_water_l,map.y_water_l + offset_AB, pref_value_opaciry);
                    }

                    b_water_u_out.eraseColor(0);
                    c_water_u_out.drawBitmap(b_water_u[0],new Matrix(),null);
                    // b_water_u and b_mount share b_map_mask21.
                    c_water_u_out.drawBitmap(b_map_mask21,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_water_u_out,map.x_water_u,map.y_water_u + offset_AB, pref_value_opaciry);

                    b_mount_out.eraseColor(0);
                    c_mount_out.drawBitmap(b_mount[0],new Matrix(),null);
                    c_mount_out.drawBitmap(b_map_mask21,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_mount_out,map.x_mount,map.y_mount + offset_AB, pref_value_opaciry);

                    b_palm_u_out.eraseColor(0);
                    c_palm_u_out.drawBitmap(b_palm_u[0],new Matrix(),null);
                    c_palm_u_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_palm_u_out,map.x_palm_u,map.y_palm_u + offset_AB, pref_value_opaciry);

                    b_palm_d_out.eraseColor(0);
                    c_palm_d_out.drawBitmap(b_palm_d[0],new Matrix(),null);
                    c_palm_d_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_palm_d_out,map.x_palm_d,map.y_palm_d + offset_AB, pref_value_opaciry);

                    b_blot_out.eraseColor(0);
                    c_blot_out.drawBitmap(b_blot,new Matrix(),null);
                    c_blot_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_blot_out,map.x_blot,map.y_blot + offset_AB, pref_value_opaciry);

                    b_stones_out.eraseColor(0);
                    c_stones_out.drawBitmap(b_stones,new Matrix(),null);
                    c_stones_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_stones_out,map.x_stones,map.y_stones + offset_AB, pref_value_opaciry);

                    b_cave_out.eraseColor(0);
                    c_cave_out.drawBitmap(b_cave[0],new Matrix(),null);
                    c_cave_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_cave_out,map.x_cave,map.y_cave + offset_AB, pref_value_opaciry);

                    b_stonehenge_out.eraseColor(0);
                    c_stonehenge_out.drawBitmap(b_stonehenge[0],new Matrix(),null);
                    c_stonehenge_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_stonehenge_out,map.x_stonehenge,map.y_stonehenge + offset_AB, pref_value_opaciry);

                    b_center_out.eraseColor(0);
                    c_center_out.drawBitmap(b_center[0],new Matrix(),null);
                    // The centre and the four corner items use b_map_mask22, which is driven by
                    // the cache22 tracers.
                    c_center_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_center_out,map.x_center,map.y_center + offset_AB, pref_value_opaciry);

                    b_object1_out.eraseColor(0);
                    c_object1_out.drawBitmap(b_object1[0],new Matrix(),null);
                    c_object1_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_object1_out,map.x_object1,map.y_object1 + offset_AB, pref_value_opaciry);

                    b_object2_out.eraseColor(0);
                    c_object2_out.drawBitmap(b_object2[0],new Matrix(),null);
                    c_object2_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_object2_out,map.x_object2,map.y_object2 + offset_AB, pref_value_opaciry);

                    b_cross_out.eraseColor(0);
                    c_cross_out.drawBitmap(b_cross,new Matrix(),null);
                    c_cross_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    // x_cross and y_cross mark the cross's centre, so half the bitmap size is
                    // subtracted to get the top-left corner. A 64-pixel-wide cross at x_cross =
                    // 200 is drawn from x = 168.
                    onMapItemSingleDraw(mCanvas,b_cross_out,map.x_cross - (float)b_cross.getWidth()/2.0F,map.y_cross - (float)b_cross.getHeight()/2.0F + offset_AB, pref_value_opaciry);

                    b_LU_out.eraseColor(0);
                    c_LU_out.drawBitmap(b_LU[0],new Matrix(),null);
                    c_LU_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_LU_out,map.x_LU,map.y_LU + offset_AB, pref_value_opaciry);

                    b_LD_out.eraseColor(0);
                    c_LD_out.drawBitmap(b_LD[0],new Matrix(),null);
                    c_LD_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_LD_out,map.x_LD,map.y_LD + offset_AB, pref_value_opaciry);

                    b_RU_out.eraseColor(0);
                    c_RU_out.drawBitmap(b_RU[0],new Matrix(),null);
                    c_RU_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_RU_out,map.x_RU,map.y_RU + offset_AB, pref_value_opaciry);

                    b_RD_out.eraseColor(0);
                    c_RD_out.drawBitmap(b_RD[0],new Matrix(),null);
                    c_RD_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_RD_out,map.x_RD,map.y_RD + offset_AB, pref_value_opaciry);
                    break;
                }
            }
        }
    }
}
