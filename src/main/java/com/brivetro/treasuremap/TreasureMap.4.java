package com.brivetro.treasuremap;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;

import java.util.Random;

/**
 * Live wallpaper service. The engine reads and writes these fields directly, so they carry drawing
 * state from one frame to the next.
 */
public class TreasureMap extends WallpaperService {

    Bitmap[] b_LD;
    Bitmap b_LD_out;
    Bitmap[] b_LU;
    Bitmap b_LU_out;
    Bitmap[] b_RD;
    Bitmap b_RD_out;
    Bitmap[] b_RU;
    Bitmap b_RU_out;
    Bitmap b_blot;
    Bitmap b_blot_out;
    Bitmap[] b_cave;
    Bitmap b_cave_out;
    Bitmap[] b_center;
    Bitmap b_center_mask;
    Bitmap b_center_out;
    Bitmap b_cross;
    Bitmap b_cross_mask;
    Bitmap b_cross_out;
    Bitmap b_cross_src;
    Bitmap[] b_fire;
    Bitmap b_fire_out;
    /**
     * Reveal masks. Strokes are only ever added to them in the code shown, so the revealed area
     * grows frame by frame. mask22 is shared by the four corner pieces, mask12 by the three water
     * pieces, mask21 by water_u and mount, and mask11 by the remaining items. b_cross_mask and
     * b_center_mask each serve one piece.
     */
    Bitmap b_map_mask11;
    Bitmap b_map_mask12;
    Bitmap b_map_mask21;
    Bitmap b_map_mask22;
    Bitmap[] b_mount;
    Bitmap b_mount_out;
    Bitmap[] b_object1;
    Bitmap b_object1_out;
    Bitmap[] b_object2;
    Bitmap b_object2_out;
    Bitmap[] b_palm_d;
    Bitmap b_palm_d_out;
    Bitmap[] b_palm_u;
    Bitmap b_palm_u_out;
    Bitmap[] b_stonehenge;
    Bitmap b_stonehenge_out;
    Bitmap b_stones;
    Bitmap b_stones_out;
    Bitmap[] b_water_a_l;
    Bitmap b_water_a_l_out;
    Bitmap[] b_water_a_r;
    Bitmap b_water_a_r_out;
    Bitmap[] b_water_l;
    Bitmap b_water_l_out;
    Bitmap[] b_water_u;
    Bitmap b_water_u_out;
    /**
     * Each c_*_out canvas is used as the drawing surface of the b_*_out bitmap with the same name.
     * The drawing code clears that bitmap, draws through the canvas, then puts the bitmap on
     * screen.
     */
    Canvas c_LD_out;
    Canvas c_LU_out;
    Canvas c_RD_out;
    Canvas c_RU_out;
    Canvas c_blot_out;
    Canvas c_cave_out;
    Canvas c_center_mask;
    Canvas c_center_out;
    Canvas c_cross_mask;
    Canvas c_cross_out;
    Canvas c_fire_out;
    Canvas c_map_mask11;
    Canvas c_map_mask12;
    Canvas c_map_mask21;
    Canvas c_map_mask22;
    Canvas c_mount_out;
    Canvas c_object1_out;
    Canvas c_object2_out;
    Canvas c_palm_d_out;
    Canvas c_palm_u_out;
    Canvas c_stonehenge_out;
    Canvas c_stones_out;
    Canvas c_water_a_l_out;
    Canvas c_water_a_r_out;
    Canvas c_water_l_out;
    Canvas c_water_u_out;
    Random mRandom;
    Map map;
    float offset_AB;
    Paint p_PD;
    Paint p_map_drawing_mask;
    int pref_value_opaciry;
    long t_map_init_elapsed;
    /**
     * Current tip of each stroke, one array pair per mask. Each array needs at least N_map_drawing
     * entries, and the next segment starts where the last one ended.
     */
    float[] x_map_drawing_cache11;
    float[] x_map_drawing_cache12;
    float[] x_map_drawing_cache21;
    float[] x_map_drawing_cache22;
    float[] x_map_drawing_cache_center;
    float[] x_map_drawing_cache_cross;
    float[] y_map_drawing_cache11;
    float[] y_map_drawing_cache12;
    float[] y_map_drawing_cache21;
    float[] y_map_drawing_cache22;
    float[] y_map_drawing_cache_center;
    float[] y_map_drawing_cache_cross;
    boolean pref_animation_enable = true;
    float factor_scaling;
    boolean isPortret;
    /**
     * Number of strokes added to each active mask per frame.
     */
    int N_map_drawing;
    /**
     * Stroke width and step length per layer. They grow each frame only while that layer's window
     * is open, so strokes get wider and reach further as the reveal goes on.
     */
    float delta_map_drawing_11;
    float width_map_drawing_11;
    float delta_map_drawing_LR;
    float width_map_drawing_LR;
    float delta_map_drawing_sides;
    float width_map_drawing_sides;
    float delta_map_drawing_cross;
    float width_map_drawing_cross;
    float delta_map_drawing_center;
    float width_map_drawing_center;

    private class TreasureMapEngine extends WallpaperService.Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        // Reveals the map piece by piece: random strokes grow on each mask and are cut out of the item bitmaps.
        private void onMapInitDrawingDraw2(Canvas c) {

            if (map.mState == 3) {

                // Windows in ms since map.t_drawing_start: corners 0–3000, water and mount
                // 1500–4500, cross 3000–6000, remaining items and centre 4500–7500. Before its
                // window a layer is not drawn at all; after it, the layer is drawn whole.
                t_map_init_elapsed = System.currentTimeMillis() - map.t_drawing_start;

                if (t_map_init_elapsed <= 3000) {

                    // Growth is per frame, not per millisecond, so the final width depends on
                    // frame rate. For example, factor_scaling 2 at 30 frames/s over 3 s gives 90
                    // frames, adding 270 to the width and about 39.6 to the step.
                    width_map_drawing_LR = width_map_drawing_LR + 1.5f * factor_scaling;
                    delta_map_drawing_LR = delta_map_drawing_LR + 0.22f * factor_scaling;

                    // All layers share this paint, so the width is set again before each layer's
                    // strokes.
                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_LR);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache22[i];
                        float cur_y_0 = y_map_drawing_cache22[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_LR);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_LR);
                        // Random endpoints are retried until onConvergMapDrawing22 accepts one.
                        // There is no retry limit, so the predicate must accept some point the
                        // random offset can reach from every tip, or the frame never finishes.
                        while (!onConvergMapDrawing22(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_LR);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_LR);
                        }

                        x_map_drawing_cache22[i] = cur_x_M;
                        y_map_drawing_cache22[i] = cur_y_M;

                        // Java's % keeps the sign of nextInt(), so the raw value lies in
                        // -255..255, and abs folds it into 0..255. For example, -300 % 256 = -44,
                        // which gives alpha 44.
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_map_mask22.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                    }

                    // The out bitmap is cleared every frame, so each composite starts from nothing
                    // rather than piling onto the last frame's copy. Only the first bitmap of the
                    // piece is masked while revealing.
                    b_LU_out.eraseColor(0);
                    c_LU_out.drawBitmap(b_LU[0], new Matrix(), null);
                    c_LU_out.drawBitmap(b_map_mask22, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_LU_out, map.x_LU, map.y_LU + offset_AB, pref_value_opaciry);

                    b_LD_out.eraseColor(0);
                    c_LD_out.drawBitmap(b_LD[0], new Matrix(), null);
                    c_LD_out.drawBitmap(b_map_mask22, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_LD_out, map.x_LD, map.y_LD + offset_AB, pref_value_opaciry);

                    b_RU_out.eraseColor(0);
                    c_RU_out.drawBitmap(b_RU[0], new Matrix(), null);
                    c_RU_out.drawBitmap(b_map_mask22, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_RU_out, map.x_RU, map.y_RU + offset_AB, pref_value_opaciry);

                    b_RD_out.eraseColor(0);
                    c_RD_out.drawBitmap(b_RD[0], new Matrix(), null);
                    c_RD_out.drawBitmap(b_map_mask22, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_RD_out, map.x_RD, map.y_RD + offset_AB, pref_value_opaciry);

                } else {

                    // After 3000 ms the corners are drawn whole, animated when
                    // pref_animation_enable is set.
                    onMapItemDraw(c, b_LU, map.x_LU, map.y_LU + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_LD, map.x_LD, map.y_LD + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_RU, map.x_RU, map.y_RU + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_RD, map.x_RD, map.y_RD + offset_AB, pref_animation_enable, pref_value_opaciry);
                }

                // This window opens at 1500 ms, while the corners are still being revealed, so the
                // two layers overlap.
                if ((t_map_init_elapsed >= 1500) & (t_map_init_elapsed <= 4500)) {

                    width_map_drawing_sides = width_map_drawing_sides + 1.5f * factor_scaling;
                    delta_map_drawing_sides = delta_map_drawing_sides + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_sides);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache21[i];
                        float cur_y_0 = y_map_drawing_cache21[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        while (!onConvergMapDrawing21(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_sides);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        }

                        x_map_drawing_cache21[i] = cur_x_M;
                        y_map_drawing_cache21[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_map_mask21.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                        // The same stroke index also advances the mask12 layer, so mask21 and
                        // mask12 grow in step with equal width and step length.
                        cur_x_0 = x_map_drawing_cache12[i];
                        cur_y_0 = y_map_drawing_cache12[i];
                        cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        while (!onConvergMapDrawing12(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_sides);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        }

                        x_map_drawing_cache12[i] = cur_x_M;
                        y_map_drawing_cache12[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_map_mask12.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                    }

                    b_water_a_l_out.eraseColor(0);
                    c_water_a_l_out.drawBitmap(b_water_a_l[0], new Matrix(), null);
                    c_water_a_l_out.drawBitmap(b_map_mask12, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_water_a_l_out, map.x_water_a_l, map.y_water_a_l + offset_AB, pref_value_opaciry);

                    b_water_a_r_out.eraseColor(0);
                    c_water_a_r_out.drawBitmap(b_water_a_r[0], new Matrix(), null);
                    c_water_a_r_out.drawBitmap(b_map_mask12, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_water_a_r_out, map.x_water_a_r, map.y_water_a_r + offset_AB, pref_value_opaciry);

                    // water_l is drawn only in portrait, both here and in the full draw below.
                    if (isPortret) {

                        b_water_l_out.eraseColor(0);
                        c_water_l_out.drawBitmap(b_water_l[0], new Matrix(), null);
                        c_water_l_out.drawBitmap(b_map_mask12, new Matrix(), p_PD);

                        onMapItemSingleDraw(c, b_water_l_out, map.x_water_l, map.y_water_l + offset_AB, pref_value_opaciry);
                    }

                    b_water_u_out.eraseColor(0);
                    c_water_u_out.drawBitmap(b_water_u[0], new Matrix(), null);
                    c_water_u_out.drawBitmap(b_map_mask21, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_water_u_out, map.x_water_u, map.y_water_u + offset_AB, pref_value_opaciry);

                    b_mount_out.eraseColor(0);
                    c_mount_out.drawBitmap(b_mount[0], new Matrix(), null);
                    c_mount_out.drawBitmap(b_map_mask21, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_mount_out, map.x_mount, map.y_mount + offset_AB, pref_value_opaciry);

                } else if (t_map_init_elapsed >= 1500) {

                    onMapItemDraw(c, b_water_a_l, map.x_water_a_l, map.y_water_a_l + offset_AB, pref_animation_enable, pref_value_opaciry);
                    if (isPortret) {
                        onMapItemDraw(c, b_water_l, map.x_water_l, map.y_water_l + offset_AB, pref_animation_enable, pref_value_opaciry);
                    }
                    onMapItemDraw(c, b_water_a_r, map.x_water_a_r, map.y_water_a_r + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_water_u, map.x_water_u, map.y_water_u + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_mount, map.x_mount, map.y_mount + offset_AB, pref_animation_enable, pref_value_opaciry);
                }

                if ((t_map_init_elapsed >= 3000) & (t_map_init_elapsed <= 6000)) {

                    width_map_drawing_cross = width_map_drawing_cross + 0.7f * factor_scaling;
                    delta_map_drawing_cross = delta_map_drawing_cross + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_cross);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache_cross[i];
                        float cur_y_0 = y_map_drawing_cache_cross[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_cross);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_cross);
                        while (!onConvergMapDrawing11(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_cross);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_cross);
                        }

                        x_map_drawing_cache_cross[i] = cur_x_M;
                        y_map_drawing_cache_cross[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_cross_mask.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                        // This composite and draw sit inside the stroke loop. The cross is
                        // therefore put on screen N_map_drawing times per frame, each time with
                        // one more stroke in its mask.
                        b_cross_out.eraseColor(0);
                        c_cross_out.drawBitmap(b_cross_src, new Matrix(), null);
                        c_cross_out.drawBitmap(b_cross_mask, new Matrix(), p_PD);
                        // Placed by its centre: a 64-pixel-wide cross at x_cross 300 has its left
                        // edge at 268. It is always drawn at opacity 255 and does not use
                        // pref_value_opaciry.
                        onMapItemSingleDraw(c, b_cross_out, map.x_cross - b_cross.getWidth() / 2.0f, map.y_cross - b_cross.getHeight() / 2.0f + offset_AB, 255);

                    }

                } else if (t_map_init_elapsed >= 3000) {

                    // Once its window closes, the cross is drawn from b_cross, while the reveal
                    // composites from b_cross_src.
                    onMapItemSingleDraw(c, b_cross, map.x_cross - b_cross.getWidth() / 2.0f, map.y_cross - b_cross.getHeight() / 2.0f + offset_AB, 255);

                }

                // Same window as the centre block below. Both set their own stroke width on the
                // shared paint before drawing.
                if ((t_map_init_elapsed >= 4500) & (t_map_init_elapsed <= 7500)) {

                    width_map_drawing_11 = width_map_drawing_11 + 1.5f * factor_scaling;
                    delta_map_drawing_11 = delta_map_drawing_11 + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_11);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache11[i];
                        float cur_y_0 = y_map_drawing_cache11[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_11);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_11);
                        // Tips on this layer are tested with onConvergMapDrawing22, the same
                        // predicate used for the corners.
                        while (!onConvergMapDrawing22(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_11);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_11);
                        }

                        x_map_drawing_cache11[i] = cur_x_M;
                        y_map_drawing_cache11[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_map_mask11.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                    }

                    b_fire_out.eraseColor(0);
                    c_fire_out.drawBitmap(b_fire[0], new Matrix(), null);
                    c_fire_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_fire_out, map.x_fire, map.y_fire + offset_AB, pref_value_opaciry);

                    b_palm_u_out.eraseColor(0);
                    c_palm_u_out.drawBitmap(b_palm_u[0], new Matrix(), null);
                    c_palm_u_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_palm_u_out, map.x_palm_u, map.y_palm_u + offset_AB, pref_value_opaciry);

                    b_palm_d_out.eraseColor(0);
                    c_palm_d_out.drawBitmap(b_palm_d[0], new Matrix(), null);
                    c_palm_d_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_palm_d_out, map.x_palm_d, map.y_palm_d + offset_AB, pref_value_opaciry);

                    b_blot_out.eraseColor(0);
                    // blot and stones have a single bitmap rather than an array, so they are
                    // masked directly. After the window they go through onMapItemSingleDraw and
                    // are never animated.
                    c_blot_out.drawBitmap(b_blot, new Matrix(), null);
                    c_blot_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_blot_out, map.x_blot, map.y_blot + offset_AB, pref_value_opaciry);

                    b_stones_out.eraseColor(0);
                    c_stones_out.drawBitmap(b_stones, new Matrix(), null);
                    c_stones_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_stones_out, map.x_stones, map.y_stones + offset_AB, pref_value_opaciry);

                    b_cave_out.eraseColor(0);
                    c_cave_out.drawBitmap(b_cave[0], new Matrix(), null);
                    c_cave_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_cave_out, map.x_cave, map.y_cave + offset_AB, pref_value_opaciry);

                    b_stonehenge_out.eraseColor(0);
                    c_stonehenge_out.drawBitmap(b_stonehenge[0], new Matrix(), null);
                    c_stonehenge_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_stonehenge_out, map.x_stonehenge, map.y_stonehenge + offset_AB, pref_value_opaciry);

                    b_object1_out.eraseColor(0);
                    c_object1_out.drawBitmap(b_object1[0], new Matrix(), null);
                    c_object1_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_object1_out, map.x_object1, map.y_object1 + offset_AB, pref_value_opaciry);

                    b_object2_out.eraseColor(0);
                    c_object2_out.drawBitmap(b_object2[0], new Matrix(), null);
                    c_object2_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_object2_out, map.x_object2, map.y_object2 + offset_AB, pref_value_opaciry);

                } else if (t_map_init_elapsed >= 4500) {

                    // Draw order here differs from the reveal order above. Where items overlap,
                    // the later one is on top.
                    onMapItemDraw(c, b_palm_u, map.x_palm_u, map.y_palm_u + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_palm_d, map.x_palm_d, map.y_palm_d + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemSingleDraw(c, b_blot, map.x_blot, map.y_blot + offset_AB, pref_value_opaciry);
                    onMapItemDraw(c, b_fire, map.x_fire, map.y_fire + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemSingleDraw(c, b_stones, map.x_stones, map.y_stones + offset_AB, pref_value_opaciry);
                    onMapItemDraw(c, b_cave, map.x_cave, map.y_cave + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_stonehenge, map.x_stonehenge, map.y_stonehenge + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_object1, map.x_object1, map.y_object1 + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_object2, map.x_object2, map.y_object2 + offset_AB, pref_animation_enable, pref_value_opaciry);
                }

                if ((t_map_init_elapsed >= 4500) & (t_map_init_elapsed <= 7500)) {

                    width_map_drawing_center = width_map_drawing_center + 1.5f * factor_scaling;
                    delta_map_drawing_center = delta_map_drawing_center + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_center);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache_center[i];
                        float cur_y_0 = y_map_drawing_cache_center[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_center);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_center);
                        while (!onConvergMapDrawing22(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_center);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_center);
                        }

                        x_map_drawing_cache_center[i] = cur_x_M;
                        y_map_drawing_cache_center[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_center_mask.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                    }

                    // The centre has its own mask, so it reveals independently of the mask11 items
                    // that share its window.
                    b_center_out.eraseColor(0);
                    c_center_out.drawBitmap(b_center[0], new Matrix(), null);
                    c_center_out.drawBitmap(b_center_mask, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_center_out, map.x_center, map.y_center + offset_AB, pref_value_opaciry);

                } else if (t_map_init_elapsed >= 4500) {

                    onMapItemDraw(c, b_center, map.x_center, map.y_center + offset_AB, pref_animation_enable, pref_value_opaciry);
                }
            }
        }
    }

}
