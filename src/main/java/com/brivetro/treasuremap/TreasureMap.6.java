package com.brivetro.treasuremap;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper that fades in a treasure map and then draws it in full, along with a team's
 * footprints.
 */
public class TreasureMap extends WallpaperService {

	Map map;
	Team team_left;
	
	Bitmap b_step_l;
	Bitmap b_step_r;
	
	Paint p_steps;
	
	float offset_AB;
			
	Bitmap[] b_center;
	Bitmap[] b_object1;
	Bitmap[] b_object2;
	Bitmap[] b_stonehenge;
	Bitmap[] b_cave;
	Bitmap b_stones;
	Bitmap[] b_fire;
	Bitmap b_blot;
	Bitmap[] b_palm_u;
	Bitmap[] b_palm_d;
	Bitmap b_cross;
	Bitmap[] b_mount;
	Bitmap[] b_water_u;
	Bitmap[] b_water_l;
	Bitmap[] b_water_a_r;
	Bitmap[] b_water_a_l;
	Bitmap[] b_RU;
	Bitmap[] b_RD;
	Bitmap[] b_LU;
	Bitmap[] b_LD;
	
	boolean pref_animation_enable = true;
	int pref_value_opaciry;
	
	long t_map_init_elapsed;
	boolean isPortret;
	
	private class TreasureMapEngine extends WallpaperService.Engine implements  
    SharedPreferences.OnSharedPreferenceChangeListener {
				
		// draws the fully shown map (state 4 and later)
		private void onMapDraw(Canvas c)
		{
			// Items are painted in call order, later ones over earlier ones, so reordering changes
			// what covers what. Every y is shifted by offset_AB.
			if(map.mState >= 4)
			{
				onMapItemDraw(c, b_palm_u, map.x_palm_u, map.y_palm_u + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_palm_d, map.x_palm_d, map.y_palm_d + offset_AB, pref_animation_enable, pref_value_opaciry);
				
				onMapItemSingleDraw(c, b_blot, map.x_blot, map.y_blot + offset_AB, pref_value_opaciry);
												
				onMapItemDraw(c, b_fire, map.x_fire, map.y_fire + offset_AB, pref_animation_enable, pref_value_opaciry);				
								
				onMapItemDraw(c, b_water_a_l, map.x_water_a_l, map.y_water_a_l + offset_AB, pref_animation_enable, pref_value_opaciry);
				if(isPortret)
				{
					onMapItemDraw(c, b_water_l, map.x_water_l, map.y_water_l + offset_AB, pref_animation_enable, pref_value_opaciry);
				}
				onMapItemDraw(c, b_water_a_r, map.x_water_a_r, map.y_water_a_r + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_water_u, map.x_water_u, map.y_water_u + offset_AB, pref_animation_enable, pref_value_opaciry);				
				onMapItemDraw(c, b_mount, map.x_mount, map.y_mount + offset_AB, pref_animation_enable, pref_value_opaciry);
				
				onMapItemSingleDraw(c, b_stones, map.x_stones, map.y_stones + offset_AB, pref_value_opaciry);				
				
				onMapItemDraw(c, b_cave, map.x_cave, map.y_cave + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_stonehenge, map.x_stonehenge, map.y_stonehenge + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_center, map.x_center, map.y_center + offset_AB, pref_animation_enable, pref_value_opaciry);
				
				onMapItemDraw(c, b_object1, map.x_object1, map.y_object1 + offset_AB, pref_animation_enable, pref_value_opaciry);				
				onMapItemDraw(c, b_object2, map.x_object2, map.y_object2 + offset_AB, pref_animation_enable, pref_value_opaciry);				
								
				onMapItemDraw(c, b_LU, map.x_LU, map.y_LU + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_LD, map.x_LD, map.y_LD + offset_AB, pref_animation_enable, pref_value_opaciry);
				
				onMapItemDraw(c, b_RU, map.x_RU, map.y_RU + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_RD, map.x_RD, map.y_RD + offset_AB, pref_animation_enable, pref_value_opaciry);				
			}
		}
		
		// fades the map items in one after another while the map is initialising (state 3)
		private void onMapInitDraw(Canvas c) {
			int alpha_temp;
			int alpha_item;
			if(map.mState == 3){
				
				// Kept in a field rather than a local, measured from when the map started drawing.
				t_map_init_elapsed = System.currentTimeMillis() - map.t_drawing_start;
				// Fade clock: alpha grows by 255 every 2500 ms with no upper cap, so 1250 ms gives
				// 127 and 5000 ms gives 510. Each item below subtracts a further 20, about 196 ms,
				// which staggers the fade-ins. The last item, at 400, starts after about 3.9 s.
				alpha_item = (int) (t_map_init_elapsed / 2500.0F * 255.0F);
				
				alpha_temp = alpha_item - 20;
				// Capped at the opacity preference, so an item that has finished fading matches
				// what onMapDraw paints once state 4 is reached.
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_LU, map.x_LU, map.y_LU + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 40;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_LD, map.x_LD, map.y_LD + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 60;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_RU, map.x_RU, map.y_RU + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 80;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_RD, map.x_RD, map.y_RD + offset_AB, pref_animation_enable, alpha_temp);				
								
				alpha_temp = alpha_item - 100;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_water_a_l, map.x_water_a_l, map.y_water_a_l + offset_AB, pref_animation_enable, alpha_temp);
				
				// In landscape the 120 slot is skipped, which leaves a longer pause between the
				// two water items.
				if(isPortret)
				{
					alpha_temp = alpha_item - 120;
					if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
					if(alpha_temp < 0) alpha_temp = 0;
					onMapItemDraw(c, b_water_l, map.x_water_l, map.y_water_l + offset_AB, pref_animation_enable, alpha_temp);
				}
				
				alpha_temp = alpha_item - 140;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_water_a_r, map.x_water_a_r, map.y_water_a_r + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 160;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_water_u, map.x_water_u, map.y_water_u + offset_AB, pref_animation_enable, alpha_temp);				
				
				alpha_temp = alpha_item - 180;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_mount, map.x_mount, map.y_mount + offset_AB, pref_animation_enable, alpha_temp);
				
				
				// The cross is capped at 255 rather than at the opacity preference, and onMapDraw
				// does not draw it.
				alpha_temp = alpha_item - 200;
				if(alpha_temp > 255) alpha_temp = 255;
				if(alpha_temp < 0) alpha_temp = 0;
				// The cross is placed by its centre, so half its width and height are subtracted
				// from its point.
				onMapItemSingleDraw(c, b_cross, map.x_cross - b_cross.getWidth() / 2f,
						map.y_cross - b_cross.getHeight() / 2f + offset_AB, alpha_temp);
				
				
				alpha_temp = alpha_item - 220;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_palm_u, map.x_palm_u, map.y_palm_u + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 240;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_palm_d, map.x_palm_d, map.y_palm_d + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 260;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemSingleDraw(c, b_blot, map.x_blot, map.y_blot + offset_AB, alpha_temp);				
				
				alpha_temp = alpha_item - 280;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_fire, map.x_fire, map.y_fire + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 300;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemSingleDraw(c, b_stones, map.x_stones, map.y_stones + offset_AB, alpha_temp);
				
				alpha_temp = alpha_item - 320;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_cave, map.x_cave, map.y_cave + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 340;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_stonehenge, map.x_stonehenge, map.y_stonehenge + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 360;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_object1, map.x_object1, map.y_object1 + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 380;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_object2, map.x_object2, map.y_object2 + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 400;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_center, map.x_center, map.y_center + offset_AB, pref_animation_enable, alpha_temp);
								
			}
		}

		private void onLeftTeamStepDraw(Canvas c){			
			int left_step_side;
			float sigma;
			// Footprints are drawn only while the team is in state 4.
			if(team_left.mState == 4){
				left_step_side = team_left.getStepSide();
				// Converts sigma from radians to degrees and turns it by -90. A sigma of π/2 gives
				// 0°, so the footprint is drawn unrotated.
				sigma = (float) (team_left.getSigma() * 180 / Math.PI) - 90;
				// p_steps is shared, so its alpha is reset on every call to follow the opacity
				// preference.
				p_steps.setAlpha(pref_value_opaciry);				
				// Step side 0 draws the left footprint, and any other value draws the right one.
				if(left_step_side == 0){
					//left
					
					Matrix mRotL = new Matrix();
					float x_translate = team_left.x_ss - b_step_l.getWidth() / 2f;
					float y_translate = team_left.y_ss - b_step_l.getHeight() / 2f;
					// Rotation is set about the bitmap centre first and translated after, so the
					// centre lands on (x_ss, y_ss) at any angle. Swapping the order would rotate
					// around a different point.
					mRotL.setRotate(sigma, b_step_l.getWidth() / 2f, b_step_l.getHeight() / 2f);
					mRotL.postTranslate(x_translate, y_translate);
					c.drawBitmap(b_step_l, mRotL, p_steps);
				}
				else{
					//right
					Matrix mRotL = new Matrix();
					float x_translate = team_left.x_ss - b_step_r.getWidth() / 2f;
					float y_translate = team_left.y_ss - b_step_r.getHeight() / 2f;
					mRotL.setRotate(sigma, b_step_r.getWidth() / 2f, b_step_r.getHeight() / 2f);
					mRotL.postTranslate(x_translate, y_translate);
					c.drawBitmap(b_step_r, mRotL, p_steps);								
				}
			}
		}
		
	}
}
