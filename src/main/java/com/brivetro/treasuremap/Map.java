/*
 * Places the pieces of a treasure-map picture at random on a canvas. It keeps each piece's
 * position twice: in pixels, and as a fraction of the canvas size. It can also test whether a
 * point lands on the cross or lies clear of the placed pieces. onInit stores the canvas and piece
 * sizes and creates the Random. setState with TM.MAP_STATE_RESET then runs onAlloc, which pins the
 * corners and edge pieces, draws the cross, and then places ten more pieces in a fixed order,
 * redrawing each until onConvergMapItem accepts it against the pieces placed before it. A later
 * onInit with a new canvas size, in a state at or past TM.MAP_STATE_INITED, runs onReloc, which
 * multiplies the stored fractions back into pixels so the same layout is kept in proportion.
 */
package com.brivetro.treasuremap;

import java.util.Random;

public class Map {
    /**
     * Canvas height in pixels, set by onInit. Every y fraction is divided by it and multiplied
     * back by it in onReloc. A zero height makes those float divisions give NaN or Infinity rather
     * than throw.
     */
    float mHeight;
    /**
     * Created in onInit and read only by onAlloc. So onInit has to run before
     * setState(TM.MAP_STATE_RESET), or the first nextFloat call throws a NullPointerException.
     */
    Random mRandom;
    /**
     * Unit length for the layout. Piece boxes, margins, draw ranges and corner squares are all
     * multiples of it, so a larger value leaves less free room on the same canvas.
     */
    float mSize;
    float mWidth;
    float max_side;
    float max_size;
    float min_side;
    /**
     * Wall-clock start times in milliseconds, written only by setState, one per state that records
     * a time.
     */
    long t_drawing_start;
    long t_inited_start;
    long t_preview_start;
    /**
     * Taken after onAlloc returns, so on a crowded canvas it marks the end of layout generation,
     * not the moment the state was set.
     */
    long t_start;
    /**
     * Each piece has a pixel pair (x_name, y_name) and a fraction pair (x_name_f, y_name_f). The
     * overlap tests treat the pixel pair as the low-x, low-y corner of a box that reaches mSize or
     * 2*mSize toward larger x and y. The fraction is that corner divided by mWidth or mHeight, so
     * 300 on a 1000-wide canvas is stored as 0.3.
     */
    float x_LD;
    float x_LD_f;
    float x_LU;
    float x_LU_f;
    float x_RD;
    float x_RD_f;
    float x_RU;
    float x_RU_f;
    float x_blot;
    float x_blot_f;
    float x_botle;
    float x_botle_f;
    float x_bwater_d;
    float x_bwater_d_f;
    float x_bwater_u;
    float x_bwater_u_f;
    float x_cave;
    float x_cave_f;
    float x_center;
    float x_center_f;
    float x_cross;
    float x_cross_f;
    float x_fire;
    float x_fire_f;
    float x_mount;
    float x_mount_f;
    float x_object1;
    float x_object1_f;
    float x_object2;
    float x_object2_f;
    float x_palm_d;
    float x_palm_d_f;
    float x_palm_u;
    float x_palm_u_f;
    float x_rose;
    float x_rose_f;
    float x_stonehenge;
    float x_stonehenge_f;
    float x_stones;
    float x_stones_f;
    float x_water_a_l;
    float x_water_a_l_f;
    float x_water_a_r;
    float x_water_a_r_f;
    float x_water_l;
    float x_water_l_f;
    float x_water_ld;
    float x_water_ld_f;
    float x_water_lu;
    float x_water_lu_f;
    float x_water_rd;
    float x_water_rd_f;
    float x_water_ru;
    float x_water_ru_f;
    float x_water_u;
    float x_water_u_f;
    float y_LD;
    float y_LD_f;
    float y_LU;
    float y_LU_f;
    float y_RD;
    float y_RD_f;
    float y_RU;
    float y_RU_f;
    float y_blot;
    float y_blot_f;
    float y_botle;
    float y_botle_f;
    float y_bwater_d;
    float y_bwater_d_f;
    float y_bwater_u;
    float y_bwater_u_f;
    float y_cave;
    float y_cave_f;
    float y_center;
    float y_center_f;
    float y_cross;
    float y_cross_f;
    float y_fire;
    float y_fire_f;
    float y_mount;
    float y_mount_f;
    float y_object1;
    float y_object1_f;
    float y_object2;
    float y_object2_f;
    float y_palm_d;
    float y_palm_d_f;
    float y_palm_u;
    float y_palm_u_f;
    float y_rose;
    float y_rose_f;
    float y_stonehenge;
    float y_stonehenge_f;
    float y_stones;
    float y_stones_f;
    float y_water_a_l;
    float y_water_a_l_f;
    float y_water_a_r;
    float y_water_a_r_f;
    float y_water_l;
    float y_water_l_f;
    float y_water_ld;
    float y_water_ld_f;
    float y_water_lu;
    float y_water_lu_f;
    float y_water_rd;
    float y_water_rd_f;
    float y_water_ru;
    float y_water_ru_f;
    float y_water_u;
    float y_water_u_f;
    /**
     * onReinit compares this with >= against TM.MAP_STATE_INITED, so the numeric order of the TM
     * state values decides which states get a rescale.
     */
    int mState = TM.MAP_STATE_SLEEP;

    /**
     * Can be called again after a size change. It overwrites the stored canvas and piece sizes,
     * replaces the Random, and then lets onReinit either redraw or rescale depending on the
     * current state.
     */
    public void onInit(float width_canvas, float height_canvas, float mSize, float max_side, float min_side, float max_size){
        this.mSize = mSize;
        mWidth = width_canvas;
        mHeight = height_canvas;
        this.max_side = max_side;
        this.min_side = min_side;
        this.max_size = max_size;
        // Unseeded, so each onInit starts a new random sequence and a following reset gives a
        // different layout.
        mRandom = new Random();
        onReinit();
    }

    /**
     * Returns true when (x, y) is strictly inside a square window centred on the cross point,
     * reaching 0.3*mSize - error on each side. With mSize 100, x_cross 500 and error 10, x must
     * lie in (480, 520), and y likewise around y_cross. A negative error widens the window; an
     * error of 0.3*mSize or more empties it, so the result is then always false.
     */
    public boolean onFind(float x, float y, float error){
        boolean false1 = (x < x_cross + mSize*0.3f -error) & (x > x_cross - mSize*0.3f +error);
        boolean false2 = (y < y_cross + mSize*0.3f -error) & (y > y_cross - mSize*0.3f +error);

        // Both axis tests must hold; the non-short-circuit & evaluates each side but gives the
        // same result as &&.
        return false1 & false2;
    }

    /**
     * Stores the new state first, then does that state's work. Only TM.MAP_STATE_RESET changes the
     * layout; the other listed states just record their start time.
     */
    public void setState(int state){
        mState = state;
        switch(mState){
            case TM.MAP_STATE_RESET:
                // Draws a whole new layout, replacing every position and fraction set by onAlloc.
                // It uses the canvas size and mSize from the last onInit, which must have run
                // first.
                onAlloc(mHeight, mWidth, mSize);
                t_start = System.currentTimeMillis();
                break;
            case TM.MAP_STATE_PREVIEW:
                t_preview_start = System.currentTimeMillis();
                break;
            case TM.MAP_STATE_DRAWING:
                t_drawing_start = System.currentTimeMillis();
                break;
            case TM.MAP_STATE_INITED:
                t_inited_start = System.currentTimeMillis();
                break;
            // Any other state value is still stored in mState, so it still affects the >= test in
            // onReinit.
            default:
                break;
        }
    }

    /**
     * Places the pieces in a fixed order, because each onConvergMapItem stage reads the positions
     * set before it: corners, side and top water, mountain and cross first, then centre, upper
     * palm, lower palm, blot, fire, stones, cave, stonehenge, object1 and object2. Moving a piece
     * earlier would test it against values left over from the previous layout. The parameters
     * shadow the fields of the same names and receive the same values from setState.
     */
    private void onAlloc(float mHeight, float mWidth, float mSize){

        // Every redraw below counts here. The items placed first can leave no room for a later
        // one, as on a short or narrow canvas, so past 1000 redraws the layout starts over. A
        // canvas with no room for any layout, such as a portrait one under 8.5*mSize tall, still
        // finds none.
        int tries = 0;

        // Four corner squares of side 2*mSize, pinned flush to the canvas corners. With mSize 100
        // on a 1000 by 1600 canvas, RD starts at (800, 1400).
        x_LU = 0;
        y_LU = 0;
        x_LD = 0;
        y_LD = mHeight - 2*mSize;
        x_RU = mWidth - 2*mSize;
        y_RU = 0;
        x_RD = mWidth - 2*mSize;
        y_RD = mHeight - 2*mSize;

        // Fractions are taken right after each piece is accepted, so the onReloc call at the end
        // rebuilds the same pixel values from them.
        x_LU_f = x_LU/mWidth;
        y_LU_f = y_LU/mHeight;
        x_LD_f = x_LD/mWidth;
        y_LD_f = y_LD/mHeight;
        x_RU_f = x_RU/mWidth;
        y_RU_f = y_RU/mHeight;
        x_RD_f = x_RD/mWidth;
        y_RD_f = y_RD/mHeight;

        x_water_a_l = 0;
        // Side water is drawn from [2*mSize, mHeight - 4*mSize); with mSize 100 and mHeight 1600
        // that is [200, 1200). Below 6*mSize of height the span turns negative, and draws fall
        // between mHeight - 4*mSize and 2*mSize instead.
        y_water_a_l = 2*mSize + (mHeight - 6*mSize)*mRandom.nextFloat();
        // The right-hand water is pinned mSize in from the right edge, while both left-hand waters
        // sit at x 0.
        x_water_a_r = mWidth - mSize;
        y_water_a_r = 2*mSize + (mHeight - 6*mSize)*mRandom.nextFloat();

        x_water_a_l_f = x_water_a_l/mWidth;
        y_water_a_l_f = y_water_a_l/mHeight;
        x_water_a_r_f = x_water_a_r/mWidth;
        y_water_a_r_f = y_water_a_r/mHeight;

        x_water_l = 0;
        y_water_l = 2*mSize + (mHeight - 6*mSize)*mRandom.nextFloat();

        // в портретной ориентации обе левые воды разносятся по вертикали
        float delta = Math.abs(y_water_a_l - y_water_l);
        if(mHeight > mWidth){
            // This retry loop looks for a value at least 2.5*mSize away from y_water_a_l. With
            // L = mHeight - 6*mSize there is one for every y_water_a_l only when L/2 > 2.5*mSize,
            // that is mHeight > 11*mSize. Example: mHeight 1000 and mSize 100 give L = 400, so if
            // y_water_a_l lands near 400 no value in [200, 600) is 250 away and the layout starts
            // over. It only runs when mHeight > mWidth.
            while(delta < 2.5f*mSize){
                // The nested onAlloc rebuilds every field with a fresh tries count and finishes
                // with onReloc. The return then stops this outer call, so its loop does not go on
                // placing pieces over the new layout.
                if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
                y_water_l = 2*mSize + (mHeight - 6*mSize)*mRandom.nextFloat();
                delta = Math.abs(y_water_a_l - y_water_l);
            }
        }

        x_water_l_f = x_water_l/mWidth;
        y_water_l_f = y_water_l/mHeight;

        y_water_u = 0;
        // Top water spans x in [2*mSize, mWidth - 4*mSize), clear of the 2*mSize corner squares,
        // with no overlap test against anything else.
        x_water_u = 2*mSize + (mWidth - 6*mSize)*mRandom.nextFloat();
        x_water_u_f = x_water_u/mWidth;
        y_water_u_f = y_water_u/mHeight;

        x_mount = 2*mSize + (mWidth - 6*mSize)*mRandom.nextFloat();
        // The mountain sits mSize above the bottom edge; only its x is random, over the same range
        // as the top water.
        y_mount = mHeight - mSize;
        x_mount_f = x_mount/mWidth;
        y_mount_f = y_mount/mHeight;

        // The cross is drawn near the middle, with no overlap test: x in [mWidth/2 - mSize,
        // mWidth/2 + mSize) and y in [mHeight/2 - 2*mSize, mHeight/2 + 2*mSize). On 1000 by 1600
        // with mSize 100 that is x in [400, 600) and y in [600, 1000).
        x_cross = mWidth/2 - mSize + 2*mSize*mRandom.nextFloat();
        y_cross = mHeight/2 - 2*mSize + 4*mSize*mRandom.nextFloat();
        x_cross_f = x_cross/mWidth;
        y_cross_f = y_cross/mHeight;

        x_center = (mWidth - 4*mSize)*mRandom.nextFloat() + mSize;
        // y follows the same rule as x, spanning [mSize, mHeight - 3*mSize). Stage 1 reads the
        // cross and the corners, which is why both are set above.
        y_center = (mHeight - 4*mSize)*mRandom.nextFloat() + mSize;
        // The center is drawn from [mSize, mWidth - 3*mSize) and redrawn until stage 1 accepts it.
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_1_CENTER, x_center, y_center, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_center = (mWidth - 4*mSize)*mRandom.nextFloat() + mSize;
            y_center = (mHeight - 4*mSize)*mRandom.nextFloat() + mSize;
        }
        x_center_f = x_center/mWidth;
        y_center_f = y_center/mHeight;

        // The later pieces draw from [mSize, mWidth - 2*mSize) and [mSize, mHeight - 2*mSize).
        // That range overlaps the corner squares, so corner hits are left to the rejection test.
        // The shared tries counter keeps growing across these loops, so a layout that needed many
        // centre redraws has fewer left for the palms.
        x_palm_u = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_palm_u = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_2_PALM, x_palm_u, y_palm_u, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_palm_u = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_palm_u = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_palm_u_f = x_palm_u/mWidth;
        y_palm_u_f = y_palm_u/mHeight;

        x_palm_d = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_palm_d = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        // Stage 3 adds the upper palm to the stage 2 checks, so this loop can only run after the
        // upper palm's position is final.
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_3_PALM, x_palm_d, y_palm_d, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_palm_d = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_palm_d = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_palm_d_f = x_palm_d/mWidth;
        y_palm_d_f = y_palm_d/mHeight;

        x_blot = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_blot = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        // Stage 4 also rejects points near both palms; each later stage adds exactly the piece
        // accepted just before it.
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_4_BLOT, x_blot, y_blot, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_blot = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_blot = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_blot_f = x_blot/mWidth;
        y_blot_f = y_blot/mHeight;

        x_fire = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_fire = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_5_FIRE, x_fire, y_fire, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_fire = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_fire = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_fire_f = x_fire/mWidth;
        y_fire_f = y_fire/mHeight;

        x_stones = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_stones = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        // Stages 6 to 10 each check the cross, the centre, the corners and every smaller piece
        // accepted earlier. The water, the mountain and the cross's own margins stay as they were
        // in stage 2.
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_6_STONES, x_stones, y_stones, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_stones = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_stones = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_stones_f = x_stones/mWidth;
        y_stones_f = y_stones/mHeight;

        x_cave = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_cave = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_7_CAVE, x_cave, y_cave, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_cave = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_cave = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_cave_f = x_cave/mWidth;
        y_cave_f = y_cave/mHeight;

        x_stonehenge = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_stonehenge = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_8_STONEHENGE, x_stonehenge, y_stonehenge, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_stonehenge = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_stonehenge = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_stonehenge_f = x_stonehenge/mWidth;
        y_stonehenge_f = y_stonehenge/mHeight;

        x_object1 = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_object1 = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_9_OBJECT1, x_object1, y_object1, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_object1 = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_object1 = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_object1_f = x_object1/mWidth;
        y_object1_f = y_object1/mHeight;

        x_object2 = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
        y_object2 = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        // The last piece placed here, so its stage tests against all eleven earlier checks.
        while(!onConvergMapItem(TM.MAP_CONVERG_LEVEL_10_OBJECT2, x_object2, y_object2, 0, mSize)){
            if(++tries > 1000){ onAlloc(mHeight, mWidth, mSize); return; }
            x_object2 = (mWidth - 3*mSize)*mRandom.nextFloat() + mSize;
            y_object2 = (mHeight - 3*mSize)*mRandom.nextFloat() + mSize;
        }
        x_object2_f = x_object2/mWidth;
        y_object2_f = y_object2/mHeight;

        // Recomputes the pixel values from the fractions just stored and re-pins the edge pieces,
        // the same step a later resize uses.
        onReloc();
    }

    /**
     * Called from onInit. In the reset state it builds a fresh layout for the new canvas. In any
     * state at or past TM.MAP_STATE_INITED it keeps the layout and only rescales it. In other
     * states, such as the initial one, it does nothing.
     */
    private void onReinit(){
        if(mState == TM.MAP_STATE_RESET){
            setState(TM.MAP_STATE_RESET);
        }
        else if(mState >= TM.MAP_STATE_INITED){
            onReloc();
        }
    }

    /**
     * Converts stored fractions into pixels for the current mWidth and mHeight. Example:
     * x_palm_u_f 0.3 gives 300 on a 1000-wide canvas and 180 after onInit with width 600.
     */
    private void onReloc(){

        x_bwater_u = x_bwater_u_f*mWidth;
        y_bwater_u = y_bwater_u_f*mHeight;
        x_bwater_d = x_bwater_d_f*mWidth;
        y_bwater_d = y_bwater_d_f*mHeight;

        // Corners, the side-water x values, the top-water y and the mountain y are rebuilt from
        // the canvas edges and mSize, not from fractions. This keeps them flush with the edges at
        // any aspect ratio, even when a fraction would drift.
        x_LU = 0;
        y_LU = 0;
        x_LD = 0;
        y_LD = mHeight - mSize*2;
        x_RU = mWidth - mSize*2;
        y_RU = 0;
        x_RD = mWidth - mSize*2;
        y_RD = mHeight - mSize*2;

        x_water_a_l = 0;
        y_water_a_l = y_water_a_l_f*mHeight;
        x_water_a_r = mWidth - mSize;
        y_water_a_r = y_water_a_r_f*mHeight;

        x_water_l = 0;
        y_water_l = y_water_l_f*mHeight;

        x_water_u = x_water_u_f*mWidth;
        y_water_u = 0;

        x_botle = x_botle_f*mWidth;
        y_botle = y_botle_f*mHeight;

        x_mount = x_mount_f*mWidth;
        // Pinned mSize above the bottom edge whatever the new height, matching onAlloc.
        y_mount = mHeight - mSize;

        x_rose = x_rose_f*mWidth;
        y_rose = y_rose_f*mHeight;

        x_cross = x_cross_f*mWidth;
        y_cross = y_cross_f*mHeight;

        x_palm_u = x_palm_u_f*mWidth;
        y_palm_u = y_palm_u_f*mHeight;
        x_palm_d = x_palm_d_f*mWidth;
        y_palm_d = y_palm_d_f*mHeight;

        x_blot = x_blot_f*mWidth;
        y_blot = y_blot_f*mHeight;
        x_fire = x_fire_f*mWidth;
        y_fire = y_fire_f*mHeight;

        x_stones = x_stones_f*mWidth;
        y_stones = y_stones_f*mHeight;
        x_cave = x_cave_f*mWidth;
        y_cave = y_cave_f*mHeight;
        x_stonehenge = x_stonehenge_f*mWidth;
        y_stonehenge = y_stonehenge_f*mHeight;

        // The centre is restored from its fraction like the smaller pieces, so after a large
        // aspect change it is no longer re-tested against the corners.
        x_center = x_center_f*mWidth;
        y_center = y_center_f*mHeight;

        x_object1 = x_object1_f*mWidth;
        y_object1 = y_object1_f*mHeight;
        x_object2 = x_object2_f*mWidth;
        y_object2 = y_object2_f*mHeight;

    }

    /**
     * Tests one candidate point for the given stage. It returns true only when the point falls in
     * none of that stage's forbidden boxes. Every box is an open interval on each axis, so a point
     * exactly on a boundary is allowed. The mSize parameter, not the field, scales all the boxes.
     */
    public boolean onConvergMapItem(int stage, float x_item, float y_item, float error_percent, float mSize) {
        //error > 0 - уменьшение площади перекрытия,
        // error< 0 - увеличение площади перекрытия
        boolean result = false;
        // The error argument is a fraction of mSize. With mSize 100, an error of 0.1 becomes 10
        // px, and it shrinks each forbidden box by 10 on both sides.
        error_percent *= mSize;

        if(stage == TM.MAP_CONVERG_LEVEL_1_CENTER){
            // The cross window for the centre is asymmetric: 2.5*mSize below x_cross and 1.5*mSize
            // above it. With mSize 100 and x_cross 500, x in (250, 650) is forbidden, but only
            // together with y in the matching window around y_cross.
            boolean false1_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 2.5f*mSize+error_percent));
            boolean false1_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 2.5f*mSize+error_percent));

            boolean false1 = false1_1 & false1_2;

            //углы карты
            boolean false2_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false2_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(2*mSize)+error_percent));
            boolean false2_3 = ((x_item > x_RU - 2*mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false2_4 = ((x_item > x_RD - 2*mSize+error_percent) & (y_item > y_RD - 2*mSize+error_percent));
            // A point is rejected if the centre's 2*mSize square placed there would overlap a
            // corner: the boxes reach 2*mSize from x_LU and y_LU (0), and start 2*mSize before
            // x_RU, y_LD, x_RD and y_RD.
            boolean false2 = false2_1 | false2_2 | false2_3 | false2_4;


            // Example: mSize 100 on a 1000 by 1600 canvas. A centre at (700, 100) is refused by
            // the RU box, because x > 600 and y < 200. A centre at (300, 300) passes if it is
            // clear of the cross window.
            result = !(false1  | false2);
        }
        else if(stage == TM.MAP_CONVERG_LEVEL_2_PALM) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            // From stage 2 on, the candidate is treated as an mSize box. It is refused within
            // 1.5*mSize of the cross point on both axes, a symmetric window, unlike stage 1.
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            // The centre box spans (x_center - mSize, x_center + 2*mSize). This refuses any mSize
            // box that would overlap the centre's 2*mSize square.
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            // These corner boxes are one mSize narrower on the far sides than in stage 1. On a
            // 1000 by 1600 canvas with mSize 100, LD refuses x < 200 with y > 1300, and RD refuses
            // x > 700 with y > 1300.
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            // Stage 2 has no earlier palm to avoid, so it checks only the cross, the centre and
            // the corners.
            result = !(false2 | false3 | false3a);
        }
        else if(stage == TM.MAP_CONVERG_LEVEL_3_PALM) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            //пальма
            boolean false4_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u - mSize+error_percent));
            // Two mSize boxes overlap exactly when their corners are less than mSize apart on both
            // axes. So the lower palm may sit flush against the upper one, but not overlap it.
            boolean false4_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u - mSize+error_percent));

            boolean false4 = false4_1 & false4_2;


            // Same checks as stage 2, plus the upper palm.
            result = !(false2 | false3 | false3a | false4);
        }
        else if(stage == TM.MAP_CONVERG_LEVEL_4_BLOT) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            //пальма
            boolean false4_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u - mSize+error_percent));
            boolean false4_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u - mSize+error_percent));

            boolean false4 = false4_1 & false4_2;

            //пальма 2
            boolean false5_1 = ((x_item < x_palm_d + mSize-error_percent) & (x_item > x_palm_d - mSize+error_percent));
            // Stage 4 is stage 3 plus this lower-palm box, which uses the same plus-or-minus mSize
            // rule.
            boolean false5_2 = ((y_item < y_palm_d + mSize-error_percent) & (y_item > y_palm_d - mSize+error_percent));

            boolean false5 = false5_1 & false5_2;


            result = !(false2 | false3 | false3a | false4 | false5);
        }

        else if(stage == TM.MAP_CONVERG_LEVEL_5_FIRE) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            //пальма
            boolean false4_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u - mSize+error_percent));
            boolean false4_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u - mSize+error_percent));

            boolean false4 = false4_1 & false4_2;

            //пальма 2
            boolean false5_1 = ((x_item < x_palm_d + mSize-error_percent) & (x_item > x_palm_d - mSize+error_percent));
            boolean false5_2 = ((y_item < y_palm_d + mSize-error_percent) & (y_item > y_palm_d - mSize+error_percent));

            boolean false5 = false5_1 & false5_2;

            //клякса
            boolean false6_1 = ((x_item < x_blot + mSize-error_percent) & (x_item > x_blot - mSize+error_percent));
            // Stage 5 is stage 4 plus the blot box.
            boolean false6_2 = ((y_item < y_blot + mSize-error_percent) & (y_item > y_blot - mSize+error_percent));

            boolean false6 = false6_1 & false6_2;


            result = !(false2 | false3 | false3a | false4 | false5 | false6);
        }
        else if(stage == TM.MAP_CONVERG_LEVEL_6_STONES) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            //пальма
            boolean false4_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u - mSize+error_percent));
            boolean false4_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u - mSize+error_percent));

            boolean false4 = false4_1 & false4_2;

            //пальма 2
            boolean false5_1 = ((x_item < x_palm_d + mSize-error_percent) & (x_item > x_palm_d - mSize+error_percent));
            boolean false5_2 = ((y_item < y_palm_d + mSize-error_percent) & (y_item > y_palm_d - mSize+error_percent));

            boolean false5 = false5_1 & false5_2;

            //клякса
            boolean false6_1 = ((x_item < x_blot + mSize-error_percent) & (x_item > x_blot - mSize+error_percent));
            boolean false6_2 = ((y_item < y_blot + mSize-error_percent) & (y_item > y_blot - mSize+error_percent));

            boolean false6 = false6_1 & false6_2;

            //костёр
            boolean false7_1 = ((x_item < x_fire + mSize-error_percent) & (x_item > x_fire - mSize+error_percent));
            // Stage 6 is stage 5 plus the fire box.
            boolean false7_2 = ((y_item < y_fire + mSize-error_percent) & (y_item > y_fire - mSize+error_percent));

            boolean false7 = false7_1 & false7_2;


            result = !(false2 | false3 | false3a | false4 | false5 | false6 | false7);
        }
        else if(stage == TM.MAP_CONVERG_LEVEL_7_CAVE) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            //пальма
            boolean false4_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u - mSize+error_percent));
            boolean false4_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u - mSize+error_percent));

            boolean false4 = false4_1 & false4_2;

            //пальма 2
            boolean false5_1 = ((x_item < x_palm_d + mSize-error_percent) & (x_item > x_palm_d - mSize+error_percent));
            boolean false5_2 = ((y_item < y_palm_d + mSize-error_percent) & (y_item > y_palm_d - mSize+error_percent));

            boolean false5 = false5_1 & false5_2;

            //клякса
            boolean false6_1 = ((x_item < x_blot + mSize-error_percent) & (x_item > x_blot - mSize+error_percent));
            boolean false6_2 = ((y_item < y_blot + mSize-error_percent) & (y_item > y_blot - mSize+error_percent));

            boolean false6 = false6_1 & false6_2;

            //костёр
            boolean false7_1 = ((x_item < x_fire + mSize-error_percent) & (x_item > x_fire - mSize+error_percent));
            boolean false7_2 = ((y_item < y_fire + mSize-error_percent) & (y_item > y_fire - mSize+error_percent));

            boolean false7 = false7_1 & false7_2;

            //камни 1
            boolean false8_1 = ((x_item < x_stones + mSize-error_percent) & (x_item > x_stones - mSize+error_percent));
            // Stage 7 is stage 6 plus the stones box.
            boolean false8_2 = ((y_item < y_stones + mSize-error_percent) & (y_item > y_stones - mSize+error_percent));

            boolean false8 = false8_1 & false8_2;

            result = !(false2 | false3 | false3a | false4 | false5 | false6 | false7 | false8);
        }


        else if(stage == TM.MAP_CONVERG_LEVEL_8_STONEHENGE) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            //пальма
            boolean false4_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u - mSize+error_percent));
            boolean false4_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u - mSize+error_percent));

            boolean false4 = false4_1 & false4_2;

            //пальма 2
            boolean false5_1 = ((x_item < x_palm_d + mSize-error_percent) & (x_item > x_palm_d - mSize+error_percent));
            boolean false5_2 = ((y_item < y_palm_d + mSize-error_percent) & (y_item > y_palm_d - mSize+error_percent));

            boolean false5 = false5_1 & false5_2;

            //клякса
            boolean false6_1 = ((x_item < x_blot + mSize-error_percent) & (x_item > x_blot - mSize+error_percent));
            boolean false6_2 = ((y_item < y_blot + mSize-error_percent) & (y_item > y_blot - mSize+error_percent));

            boolean false6 = false6_1 & false6_2;

            //костёр
            boolean false7_1 = ((x_item < x_fire + mSize-error_percent) & (x_item > x_fire - mSize+error_percent));
            boolean false7_2 = ((y_item < y_fire + mSize-error_percent) & (y_item > y_fire - mSize+error_percent));

            boolean false7 = false7_1 & false7_2;

            //камни 1
            boolean false8_1 = ((x_item < x_stones + mSize-error_percent) & (x_item > x_stones - mSize+error_percent));
            boolean false8_2 = ((y_item < y_stones + mSize-error_percent) & (y_item > y_stones - mSize+error_percent));

            boolean false8 = false8_1 & false8_2;

            //пещера
            boolean false9_1 = ((x_item < x_cave + mSize-error_percent) & (x_item > x_cave - mSize+error_percent));
            // Stage 8 is stage 7 plus the cave box.
            boolean false9_2 = ((y_item < y_cave + mSize-error_percent) & (y_item > y_cave - mSize+error_percent));

            boolean false9 = false9_1 & false9_2;

            result = !(false2 | false3 | false3a | false4 | false5 | false6 | false7 | false8 | false9);
        }


        else if(stage == TM.MAP_CONVERG_LEVEL_9_OBJECT1) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            //пальма
            boolean false4_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u - mSize+error_percent));
            boolean false4_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u - mSize+error_percent));

            boolean false4 = false4_1 & false4_2;

            //пальма 2
            boolean false5_1 = ((x_item < x_palm_d + mSize-error_percent) & (x_item > x_palm_d - mSize+error_percent));
            boolean false5_2 = ((y_item < y_palm_d + mSize-error_percent) & (y_item > y_palm_d - mSize+error_percent));

            boolean false5 = false5_1 & false5_2;

            //клякса
            boolean false6_1 = ((x_item < x_blot + mSize-error_percent) & (x_item > x_blot - mSize+error_percent));
            boolean false6_2 = ((y_item < y_blot + mSize-error_percent) & (y_item > y_blot - mSize+error_percent));

            boolean false6 = false6_1 & false6_2;

            //костёр
            boolean false7_1 = ((x_item < x_fire + mSize-error_percent) & (x_item > x_fire - mSize+error_percent));
            boolean false7_2 = ((y_item < y_fire + mSize-error_percent) & (y_item > y_fire - mSize+error_percent));

            boolean false7 = false7_1 & false7_2;

            //камни 1
            boolean false8_1 = ((x_item < x_stones + mSize-error_percent) & (x_item > x_stones - mSize+error_percent));
            boolean false8_2 = ((y_item < y_stones + mSize-error_percent) & (y_item > y_stones - mSize+error_percent));

            boolean false8 = false8_1 & false8_2;

            //пещера
            boolean false9_1 = ((x_item < x_cave + mSize-error_percent) & (x_item > x_cave - mSize+error_percent));
            boolean false9_2 = ((y_item < y_cave + mSize-error_percent) & (y_item > y_cave - mSize+error_percent));

            boolean false9 = false9_1 & false9_2;

            //стоунхендж
            boolean false10_1 = ((x_item < x_stonehenge + mSize-error_percent) & (x_item > x_stonehenge - mSize+error_percent));
            // Stage 9 is stage 8 plus the stonehenge box.
            boolean false10_2 = ((y_item < y_stonehenge + mSize-error_percent) & (y_item > y_stonehenge - mSize+error_percent));

            boolean false10 = false10_1 & false10_2;

            result = !(false2 | false3 | false3a | false4 | false5 | false6 | false7 | false8 | false9 | false10);
        }
        else if(stage == TM.MAP_CONVERG_LEVEL_10_OBJECT2) {
            //крест
            boolean false2_1 = ((x_item < x_cross + 1.5f*mSize-error_percent) & (x_item > x_cross - 1.5f*mSize+error_percent));
            boolean false2_2 = ((y_item < y_cross + 1.5f*mSize-error_percent) & (y_item > y_cross - 1.5f*mSize+error_percent));
            boolean false2 = false2_1 & false2_2;

            //центр
            boolean false3_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center - mSize+error_percent));
            boolean false3_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center - mSize+error_percent));

            boolean false3 = false3_1 & false3_2;

            //углы карты
            boolean false3a_1 = ((x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent));
            boolean false3a_2 = ((x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD -(mSize)+error_percent));
            boolean false3a_3 = ((x_item > x_RU - mSize+error_percent) & (y_item < y_RU + 2*mSize-error_percent));
            boolean false3a_4 = ((x_item > x_RD - mSize+error_percent) & (y_item > y_RD - mSize+error_percent));
            boolean false3a = false3a_1 | false3a_2 | false3a_3 | false3a_4;

            //пальма
            boolean false4_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u - mSize+error_percent));
            boolean false4_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u - mSize+error_percent));

            boolean false4 = false4_1 & false4_2;

            //пальма 2
            boolean false5_1 = ((x_item < x_palm_d + mSize-error_percent) & (x_item > x_palm_d - mSize+error_percent));
            boolean false5_2 = ((y_item < y_palm_d + mSize-error_percent) & (y_item > y_palm_d - mSize+error_percent));

            boolean false5 = false5_1 & false5_2;

            //клякса
            boolean false6_1 = ((x_item < x_blot + mSize-error_percent) & (x_item > x_blot - mSize+error_percent));
            boolean false6_2 = ((y_item < y_blot + mSize-error_percent) & (y_item > y_blot - mSize+error_percent));

            boolean false6 = false6_1 & false6_2;

            //костёр
            boolean false7_1 = ((x_item < x_fire + mSize-error_percent) & (x_item > x_fire - mSize+error_percent));
            boolean false7_2 = ((y_item < y_fire + mSize-error_percent) & (y_item > y_fire - mSize+error_percent));

            boolean false7 = false7_1 & false7_2;

            //камни 1
            boolean false8_1 = ((x_item < x_stones + mSize-error_percent) & (x_item > x_stones - mSize+error_percent));
            boolean false8_2 = ((y_item < y_stones + mSize-error_percent) & (y_item > y_stones - mSize+error_percent));

            boolean false8 = false8_1 & false8_2;

            //пещера
            boolean false9_1 = ((x_item < x_cave + mSize-error_percent) & (x_item > x_cave - mSize+error_percent));
            boolean false9_2 = ((y_item < y_cave + mSize-error_percent) & (y_item > y_cave - mSize+error_percent));

            boolean false9 = false9_1 & false9_2;

            //стоунхендж
            boolean false10_1 = ((x_item < x_stonehenge + mSize-error_percent) & (x_item > x_stonehenge - mSize+error_percent));
            boolean false10_2 = ((y_item < y_stonehenge + mSize-error_percent) & (y_item > y_stonehenge - mSize+error_percent));

            boolean false10 = false10_1 & false10_2;

            //object 1
            boolean false11_1 = ((x_item < x_object1 + mSize-error_percent) & (x_item > x_object1 - mSize+error_percent));
            // Stage 10 is stage 9 plus the object1 box, the last piece placed before object2.
            boolean false11_2 = ((y_item < y_object1 + mSize-error_percent) & (y_item > y_object1 - mSize+error_percent));

            boolean false11 = false11_1 & false11_2;

            result = !(false2 | false3 | false3a | false4 | false5 | false6 | false7 | false8 | false9 | false10| false11);
        }
        else if((stage == TM.MAP_CONVERG_LEVEL_11_TEAM)){
            // Stage 11 overwrites the caller's error with -0.1*mSize. Every box below therefore
            // grows by 0.1*mSize on each side, whatever was passed in.
            error_percent = -0.1f*mSize;
            //центр
            boolean false12_1 = ((x_item < x_center + 2*mSize-error_percent) & (x_item > x_center + error_percent));
            // Unlike the other stages, this tests the point itself against each piece's own box,
            // from its corner to its corner plus its size. With mSize 100, it refuses x in
            // (x_center - 10, x_center + 210) together with the matching y range.
            boolean false12_2 = ((y_item < y_center + 2*mSize-error_percent) & (y_item > y_center + error_percent));

            boolean false12 = false12_1 & false12_2;

            //пальма
            boolean false13_1 = ((x_item < x_palm_u + mSize-error_percent) & (x_item > x_palm_u + error_percent));
            boolean false13_2 = ((y_item < y_palm_u + mSize-error_percent) & (y_item > y_palm_u + error_percent));

            boolean false13= false13_1 & false13_2;

            //пальма 2
            boolean false14_1 = ((x_item < x_palm_d + mSize-error_percent) & (x_item > x_palm_d + error_percent));
            boolean false14_2 = ((y_item < y_palm_d + mSize-error_percent) & (y_item > y_palm_d + error_percent));

            boolean false14 = false14_1 & false14_2;

            //костёр
            boolean false15_1 = ((x_item < x_fire + mSize-error_percent) & (x_item > x_fire + error_percent));
            boolean false15_2 = ((y_item < y_fire + mSize-error_percent) & (y_item > y_fire + error_percent));

            boolean false15 = false15_1 & false15_2;

            //water a l
            boolean false16_1 = ((x_item < x_water_a_l + mSize-error_percent) & (x_item > x_water_a_l + error_percent));
            // The side waters count as boxes mSize wide and 2*mSize tall.
            boolean false16_2 = ((y_item < y_water_a_l + 2*mSize-error_percent) & (y_item > y_water_a_l + error_percent));

            boolean false16 = false16_1 & false16_2;

            //water l
            boolean false17_1 = ((x_item < x_water_l + mSize-error_percent) & (x_item > x_water_l + error_percent));
            boolean false17_2 = ((y_item < y_water_l + 2*mSize-error_percent) & (y_item > y_water_l + error_percent));

            boolean false17 = false17_1 & false17_2;

            //water a r
            boolean false18_1 = ((x_item < x_water_a_r + mSize-error_percent) & (x_item > x_water_a_r + error_percent));
            boolean false18_2 = ((y_item < y_water_a_r + 2*mSize-error_percent) & (y_item > y_water_a_r + error_percent));

            boolean false18 = false18_1 & false18_2;

            //water u
            boolean false19_1 = ((x_item < x_water_u + 2*mSize-error_percent) & (x_item > x_water_u + error_percent));
            // The top water and the mountain count as boxes 2*mSize wide and mSize tall. The blot,
            // the stones and the cross are not among the boxes this stage checks.
            boolean false19_2 = ((y_item < y_water_u + mSize-error_percent) & (y_item > y_water_u + error_percent));

            boolean false19 = false19_1 & false19_2;

            //mount
            boolean false20_1 = ((x_item < x_mount + 2*mSize-error_percent) & (x_item > x_mount + error_percent));
            boolean false20_2 = ((y_item < y_mount + mSize-error_percent) & (y_item > y_mount + error_percent));

            boolean false20 = false20_1 & false20_2;

            //cave
            boolean false21_1 = ((x_item < x_cave + mSize-error_percent) & (x_item > x_cave + error_percent));
            boolean false21_2 = ((y_item < y_cave + mSize-error_percent) & (y_item > y_cave + error_percent));

            boolean false21= false21_1 & false21_2;

            //stonehenge
            boolean false22_1 = ((x_item < x_stonehenge + mSize-error_percent) & (x_item > x_stonehenge + error_percent));
            boolean false22_2 = ((y_item < y_stonehenge + mSize-error_percent) & (y_item > y_stonehenge + error_percent));

            boolean false22 = false22_1 & false22_2;

            //object 1
            boolean false23_1 = ((x_item < x_object1 + mSize-error_percent) & (x_item > x_object1 + error_percent));
            boolean false23_2 = ((y_item < y_object1 + mSize-error_percent) & (y_item > y_object1 + error_percent));

            boolean false23 = false23_1 & false23_2;

            //object 2
            boolean false24_1 = ((x_item < x_object2 + mSize-error_percent) & (x_item > x_object2 + error_percent));
            boolean false24_2 = ((y_item < y_object2 + mSize-error_percent) & (y_item > y_object2 + error_percent));

            boolean false24 = false24_1 & false24_2;



            //restrictions
            boolean musthave_1 = (x_item < x_LU + 2*mSize-error_percent) & (y_item < y_LU + mSize-error_percent);
            boolean musthave_2 = (x_item < x_LU + mSize-error_percent) & (y_item < y_LU + 2*mSize-error_percent);
            boolean musthave_3 = (x_item > x_RU + error_percent) & (y_item < y_RU + mSize-error_percent);
            boolean musthave_4 = (x_item > x_RU + mSize + error_percent) & (y_item < y_RU + 2*mSize-error_percent);
            boolean musthave_5 = (x_item < x_LD + mSize-error_percent) & (y_item > y_LD + error_percent);
            boolean musthave_6 = (x_item < x_LD + 2*mSize-error_percent) & (y_item > y_LD + mSize + error_percent);
            boolean musthave_7 = (x_item > x_RD + mSize + error_percent) & (y_item > y_RD + error_percent);
            boolean musthave_8 = (x_item > x_RD +error_percent) &(y_item > y_RD + mSize + error_percent) ;

            // Any of the eight strips, two per corner, refuses the point. The same rule is applied
            // to RU, LD and RD, measured from their x_ and y_ corners.
            boolean should_stay = musthave_1 | musthave_2 | musthave_3
                    | musthave_4 | musthave_5 | musthave_6 | musthave_7
                    | musthave_8;

            // The point is accepted only if it is outside all thirteen piece boxes and outside
            // every corner strip.
            result = !(false12 | false13 | false14 | false15 | false16 | false17 | false18 | false19 | false20 | false21 | false22 | false23 | false24 | should_stay);

        }
        else result = false;
        // A stage value matched by none of the branches returns false. A redraw loop given such a
        // stage would never accept a point.
        return result;
    }

}
