package com.brivetro.treasuremap;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

/**
 * The bitmaps and canvases are fields of the service, not of the engine. Every engine instance
 * this service creates therefore reads and frees the same objects.
 */
public class TreasureMap extends WallpaperService {
	Bitmap b_back = null;
	Bitmap b_overlay = null;
	Bitmap b_blot = null;
	Bitmap b_cross = null;
	Bitmap b_cross_src = null;
	Bitmap b_stones = null;
	Bitmap b_step_l = null;
	Bitmap b_step_r = null;
	/**
	 * Each side holds ten entries, and onClean walks indices 0 to 9. A size change here must be
	 * matched in that loop.
	 */
	Bitmap[] b_lbl_l = new Bitmap[10];
	Bitmap[] b_lbl_r = new Bitmap[10];
	Bitmap b_preview_src = null;
	Bitmap b_preview_mask = null;
	Bitmap b_cross_mask = null;
	Bitmap b_center_mask = null;
	Bitmap b_map_mask11 = null;
	Bitmap b_map_mask21 = null;
	Bitmap b_map_mask12 = null;
	Bitmap b_map_mask22 = null;
	Bitmap b_preview_out = null;
	Bitmap b_water_a_l_out = null;
	Bitmap b_water_a_r_out = null;
	Bitmap b_water_l_out = null;
	Bitmap b_water_u_out = null;
	Bitmap b_mount_out = null;
	Bitmap b_palm_u_out = null;
	Bitmap b_palm_d_out = null;
	Bitmap b_blot_out = null;
	Bitmap b_fire_out = null;
	Bitmap b_stones_out = null;
	Bitmap b_cave_out = null;
	Bitmap b_stonehenge_out = null;
	Bitmap b_center_out = null;
	Bitmap b_object1_out = null;
	Bitmap b_object2_out = null;
	Bitmap b_cross_out = null;
	Bitmap b_LU_out = null;
	Bitmap b_LD_out = null;
	Bitmap b_RU_out = null;
	Bitmap b_RD_out = null;
	/**
	 * Each of these arrays holds four entries, and onClean frees only indices 0 to 3. Resizing one
	 * means changing that loop bound too, or the extra entries are never recycled.
	 */
	Bitmap[] b_water_a_l = new Bitmap[4];
	Bitmap[] b_water_a_r = new Bitmap[4];
	Bitmap[] b_water_l = new Bitmap[4];
	Bitmap[] b_water_u = new Bitmap[4];
	Bitmap[] b_mount = new Bitmap[4];
	Bitmap[] b_palm_u = new Bitmap[4];
	Bitmap[] b_palm_d = new Bitmap[4];
	Bitmap[] b_fire = new Bitmap[4];
	Bitmap[] b_treasure = new Bitmap[4];
	Bitmap[] b_dig = new Bitmap[4];
	Bitmap[] b_stonehenge = new Bitmap[4];
	Bitmap[] b_center = new Bitmap[4];
	Bitmap[] b_object1 = new Bitmap[4];
	Bitmap[] b_object2 = new Bitmap[4];
	Bitmap[] b_LU = new Bitmap[4];
	Bitmap[] b_LD = new Bitmap[4];
	Bitmap[] b_RU = new Bitmap[4];
	Bitmap[] b_RD = new Bitmap[4];
	Bitmap[] b_cave = new Bitmap[4];

	/**
	 * Canvas has no recycle call, so onClean can only drop these references.
	 */
	Canvas c_back = null;
	Canvas c_preview_out = null;
	Canvas c_water_a_l_out = null;
	Canvas c_water_a_r_out = null;
	Canvas c_water_l_out = null;
	Canvas c_water_u_out = null;
	Canvas c_mount_out = null;
	Canvas c_palm_u_out = null;
	Canvas c_palm_d_out = null;
	Canvas c_blot_out = null;
	Canvas c_fire_out = null;
	Canvas c_stones_out = null;
	Canvas c_cave_out = null;
	Canvas c_stonehenge_out = null;
	Canvas c_center_out = null;
	Canvas c_object1_out = null;
	Canvas c_object2_out = null;
	Canvas c_cross_out = null;
	Canvas c_LU_out = null;
	Canvas c_LD_out = null;
	Canvas c_RU_out = null;
	Canvas c_RD_out = null;
	Canvas c_preview_mask = null;
	Canvas c_center_mask = null;
	Canvas c_cross_mask = null;
	Canvas c_map_mask11 = null;
	Canvas c_map_mask21 = null;
	Canvas c_map_mask12 = null;
	Canvas c_map_mask22 = null;

	private class TreasureMapEngine extends Engine implements 
	    SharedPreferences.OnSharedPreferenceChangeListener {
		//------------------- Clean-up remained bitmaps and canvases -------------------

	    private void onClean() {
	    	// Frees every bitmap field declared on the service. Recycling gives back the native
	    	// pixel memory at once instead of waiting for garbage collection. Drawing a recycled
	    	// bitmap afterwards throws, so nothing may use these fields until they are loaded
	    	// again.
	    	int i;
	    	for (i = 0; i < 4; i++) {
	    		// Each field is recycled and then set to null. A second call to onClean, or one
	    		// made before everything was loaded, only hits the null checks and never recycles
	    		// the same bitmap twice.
	    		if (b_water_a_l[i] != null) { b_water_a_l[i].recycle(); b_water_a_l[i]=null; }
	    		if (b_water_a_r[i] != null) { b_water_a_r[i].recycle(); b_water_a_r[i]=null; }
	    		if (b_water_l[i] != null) { b_water_l[i].recycle(); b_water_l[i]=null; }
	    		if (b_water_u[i] != null) { b_water_u[i].recycle(); b_water_u[i]=null; }
	    		if (b_mount[i] != null) { b_mount[i].recycle(); b_mount[i]=null; }
	    		if (b_palm_u[i] != null) { b_palm_u[i].recycle(); b_palm_u[i]=null; }
	    		if (b_palm_d[i] != null) { b_palm_d[i].recycle(); b_palm_d[i]=null; }
	    		if (b_fire[i] != null) { b_fire[i].recycle(); b_fire[i]=null; }
	    		if (b_treasure[i] != null) { b_treasure[i].recycle(); b_treasure[i]=null; }
	    		if (b_dig[i] != null) { b_dig[i].recycle(); b_dig[i]=null; }
	    		if (b_cave[i] != null) { b_cave[i].recycle(); b_cave[i]=null; }
	    		if (b_stonehenge[i] != null) { b_stonehenge[i].recycle(); b_stonehenge[i]=null; }
	    		if (b_center[i] != null) { b_center[i].recycle(); b_center[i]=null; }
	    		if (b_object1[i] != null) { b_object1[i].recycle(); b_object1[i]=null; }
	    		if (b_object2[i] != null) { b_object2[i].recycle(); b_object2[i]=null; }
	    		if (b_LU[i] != null) { b_LU[i].recycle(); b_LU[i]=null; }
	    		if (b_LD[i] != null) { b_LD[i].recycle(); b_LD[i]=null; }
	    		if (b_RU[i] != null) { b_RU[i].recycle(); b_RU[i]=null; }
	    		if (b_RD[i] != null) { b_RD[i].recycle(); b_RD[i]=null; }
	    	}
	    	// The label arrays get their own loop because they hold ten entries, not four.
	    	for (i = 0; i < 10; i++) {
	    		if (b_lbl_l[i] != null) { b_lbl_l[i].recycle(); b_lbl_l[i]=null; }
	    		if (b_lbl_r[i] != null) { b_lbl_r[i].recycle(); b_lbl_r[i]=null; }
	    	}
	    	
	        // Dropping the canvases alongside the bitmaps leaves no canvas reachable from this
	        // service after the clean-up.
	        c_back = null;
	        c_preview_mask = null;
	        c_preview_out = null;
	        c_water_a_l_out = null;
	        c_water_a_r_out = null;
	        c_water_l_out = null;
	        c_water_u_out = null;
	        c_mount_out = null;
	        c_palm_u_out = null;
	        c_palm_d_out = null;
	        c_blot_out = null;
	        c_fire_out = null;
	        c_stones_out = null;
	        c_cave_out = null;
	        c_stonehenge_out = null;
	        c_center_out = null;
	        c_object1_out = null;
	        c_object2_out = null;
	        c_cross_out = null;
	        c_LU_out = null;
	        c_LD_out = null;
	        c_RU_out = null;
	        c_RD_out = null;
	        c_preview_mask = null;
	        c_center_mask = null;
	        c_cross_mask = null;
	        c_map_mask11 = null;
	        c_map_mask21 = null;
	        c_map_mask12 = null;
	        c_map_mask22 = null;
	        
	        // A bitmap field added to the service needs its own line here, otherwise this method
	        // never recycles it.
	        if (b_blot != null) { b_blot.recycle(); b_blot = null; }
	    	if (b_cross != null) { b_cross.recycle(); b_cross = null; }
	    	if (b_cross_src != null) { b_cross_src.recycle(); b_cross_src = null; }
	    	if (b_stones != null) { b_stones.recycle(); b_stones = null; }
	    	if (b_step_l != null) { b_step_l.recycle(); b_step_l = null; }
	    	if (b_step_r != null) { b_step_r.recycle(); b_step_r = null; }
	    	if (b_back != null) { b_back.recycle(); b_back = null; }
	    	
	    	if (b_overlay != null) { b_overlay.recycle(); b_overlay = null; }
	    	if (b_preview_src != null) { b_preview_src.recycle(); b_preview_src = null; }
	    	if (b_preview_mask != null) { b_preview_mask.recycle(); b_preview_mask = null; }
	    	if (b_preview_out != null) { b_preview_out.recycle(); b_preview_out = null; }
	    	if (b_water_a_l_out != null) { b_water_a_l_out.recycle(); b_water_a_l_out = null; }
	    	if (b_water_a_r_out != null) { b_water_a_r_out.recycle(); b_water_a_r_out = null; }
	    	if (b_water_l_out != null) { b_water_l_out.recycle(); b_water_l_out = null; }
	    	if (b_water_u_out != null) { b_water_u_out.recycle(); b_water_u_out = null; }
	    	if (b_mount_out != null) { b_mount_out.recycle(); b_mount_out = null; }
	    	if (b_palm_u_out != null) { b_palm_u_out.recycle(); b_palm_u_out = null; }
	    	if (b_palm_d_out != null) { b_palm_d_out.recycle(); b_palm_d_out = null; }
	    	if (b_blot_out != null) { b_blot_out.recycle(); b_blot_out = null; }
	    	if (b_fire_out != null) { b_fire_out.recycle(); b_fire_out = null; }
	    	if (b_stones_out != null) { b_stones_out.recycle(); b_stones_out = null; }
	    	if (b_cave_out != null) { b_cave_out.recycle(); b_cave_out = null; }
	    	if (b_stonehenge_out != null) { b_stonehenge_out.recycle(); b_stonehenge_out = null; }
	    	if (b_center_out != null) { b_center_out.recycle(); b_center_out = null; }
	    	if (b_object1_out != null) { b_object1_out.recycle(); b_object1_out = null; }
	    	if (b_object2_out != null) { b_object2_out.recycle(); b_object2_out = null; }
	    	if (b_cross_out != null) { b_cross_out.recycle(); b_cross_out = null; }
	    	if (b_LU_out != null) { b_LU_out.recycle(); b_LU_out = null; }
	    	if (b_LD_out != null) { b_LD_out.recycle(); b_LD_out = null; }
	    	if (b_RU_out != null) { b_RU_out.recycle(); b_RU_out = null; }
	    	if (b_RD_out != null) { b_RD_out.recycle(); b_RD_out = null; }
	    	
	    	if (b_center_mask != null) { b_center_mask.recycle(); b_center_mask = null; }
        	if (b_cross_mask != null) { b_cross_mask.recycle(); b_cross_mask = null; }
	    	
        	if (b_map_mask11 != null) { b_map_mask11.recycle(); b_map_mask11 = null; }
        	if (b_map_mask21 != null) { b_map_mask21.recycle(); b_map_mask21 = null; }
        	if (b_map_mask12 != null) { b_map_mask12.recycle(); b_map_mask12 = null; }
        	if (b_map_mask22 != null) { b_map_mask22.recycle(); b_map_mask22 = null; }
	    }

	}
}
