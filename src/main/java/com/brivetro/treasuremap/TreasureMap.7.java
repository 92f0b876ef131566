package com.brivetro.treasuremap;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;

// Wallpaper service with shared animation timers, bitmaps, paints and positions. Its engine
// draws the steps, labels, digging, map items, battle, treasure and cross overlays each frame.
public class TreasureMap extends WallpaperService {
	 private class TreasureMapEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private void onCrossDraw(Canvas c)
		    {
		    	
		    	if (map.mState==4) {
		    		
		    		// pulsing scale between 0.8 and 1.0
		    		float factor_scaling_cross=(float) (0.9F+0.1F*Math.cos(phase_animation_cross*Math.PI/180));
		    				
		    		int mLeftSrc = 0;
		    		int mTopSrc = 0 ;
		    		int mRightSrc = b_cross.getWidth();
		    		int mBottomSrc = b_cross.getHeight();
		    		
		    		// Destination rectangle is centred on the cross point and scaled by the pulse,
		    		// e.g. a 100 px wide bitmap at factor 0.8 spans 80 px, 40 px each side of
		    		// x_cross.
		    		float mLeftDst=map.x_cross-(float)(b_cross.getWidth())*factor_scaling_cross/2;
		    		float mTopDst=map.y_cross-(float)(b_cross.getHeight())*factor_scaling_cross/2+offset_AB;
		    		float mRightDst=map.x_cross+(float)(b_cross.getWidth())*factor_scaling_cross/2;
		    		float mBottomDst=map.y_cross+(float)(b_cross.getHeight())*factor_scaling_cross/2+offset_AB;
		    		 
		    		Rect mSrc = new Rect(mLeftSrc, mTopSrc, mRightSrc, mBottomSrc);
		    		RectF mDst = new RectF(mLeftDst, mTopDst, mRightDst, mBottomDst);
		    		
		    		// State 7 on either team replaces the cross with the fading-in treasure, and
		    		// state 12 on either team hides the cross entirely.
		    		if(team_left.mState==7|team_right.mState==7) {
		    			
		    			t_treasure_anim_elapsed=System.currentTimeMillis()-t_treasure_anim_start;
		    			// Fade-in over 1500 ms, e.g. 750 ms elapsed gives alpha 127, then it is
		    			// capped at the opacity preference.
		    			int alpha_item=(int) (((float)(t_treasure_anim_elapsed))/1500.0F*255);
		    			
		    		    	 if (alpha_item<0) {alpha_item=0;}
		    		    	 if (alpha_item>pref_value_opaciry) {alpha_item=pref_value_opaciry;}
		    		     
		    		     onTreasureItemDraw(c,b_treasure,map.x_cross-(float)(b_treasure[0].getWidth())/2,map.y_cross-(float)(b_treasure[0].getHeight())/2+offset_AB,pref_animation_enable,alpha_item);
		    		} else if ((team_left.mState!=12)&(team_right.mState!=12)){
		    		
		    		// p_item is shared with every other overlay, so its alpha must be reset here,
		    		// and the cross always draws fully opaque.
		    		p_item.setAlpha(255);
		    		p_item.setFilterBitmap(true);
	    		
		    		c.drawBitmap(b_cross, mSrc, mDst, p_item);
		    		
		    		// Filtering is wanted only for this scaled draw, so it is switched off again
		    		// before the unscaled overlays reuse p_item.
		    		p_item.setFilterBitmap(false);
		    		}
		    		// The phase keeps advancing in state 4 even while the treasure is shown
		    		// instead of the cross.
		    		phase_animation_cross=phase_animation_cross+delta_phase_animation_cross;
	    		    
	    			// Wraps to exactly 0, so any overshoot past 360 is dropped rather than carried
	    			// over.
	    			if(phase_animation_cross>=360) {phase_animation_cross=0;};
		    			
		    		
		    	}
		    }
		private void onDigItemRightDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		// The current frame is drawn before the timer check, so a frame stays on screen at
	    		// least 400 ms and the index moves by at most one per call.
	    		c.drawBitmap(b_item[i_dig_anim_right], x, y, p_item);
	    	t_dig_anim_item_elapsed_right=System.currentTimeMillis()-t_dig_anim_item_curent_right;
	    		if (t_dig_anim_item_elapsed_right>=400L) 
	    		{
	    			i_dig_anim_right=i_dig_anim_right+1;
	    			t_dig_anim_item_curent_right=System.currentTimeMillis();
	    		}
	    		// The wrap is checked after the increment so the index is already in range on the
	    		// next call.
	    		if(i_dig_anim_right>=size)
	    		{
	    			i_dig_anim_right=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_dig_anim_right], x, y, p_item);
	    	}
	    }
		
	    /**
	     * Same frame stepping as the map items but at 200 ms, with i_treasure_item_anim as the
	     * frame index.
	     */
	    private void onTreasureItemDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_treasure_item_anim], x, y, p_item);
	    	t_treasure_item_anim_elapsed=System.currentTimeMillis()-t_treasure_item_anim_current;
	    		if (t_treasure_item_anim_elapsed>=200L) 
	    		{
	    			i_treasure_item_anim=i_treasure_item_anim+1;
	    			t_treasure_item_anim_current=System.currentTimeMillis();
	    		}
	    		if(i_treasure_item_anim>=size)
	    		{
	    			i_treasure_item_anim=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_treasure_item_anim], x, y, p_item);
	    	}
	    }

	    /**
	     * Same frame stepping at 100 ms per frame, with i_batle_anim as the frame index.
	     */
	    private void onBattleItemDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_batle_anim], x, y, p_item);
	    	t_battle_anim_elapsed=System.currentTimeMillis()-t_battle_anim_current;
	    		if (t_battle_anim_elapsed>=100L) 
	    		{
	    			i_batle_anim=i_batle_anim+1;
	    			t_battle_anim_current=System.currentTimeMillis();
	    		}
	    		if(i_batle_anim>=size)
	    		{
	    			i_batle_anim=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_batle_anim], x, y, p_item);
	    	}
	    }

	    private void onMapItemSingleDraw(Canvas c,Bitmap b_item,float x,float y,int alpha) 
	    {
    		p_item.setAlpha(alpha);
	    	c.drawBitmap(b_item, x, y, p_item);
	    }
	    
	    private void onMapItemDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_animation], x, y, p_item);
	    		t_map_anim_elapsed=System.currentTimeMillis()-t_map_anim_current;
	    		if (t_map_anim_elapsed>=400L) 
	    		{
	    			i_animation=i_animation+1;
	    			t_map_anim_current=System.currentTimeMillis();
	    		}
	    		if(i_animation>=size)
	    		{
	    			i_animation=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_animation], x, y, p_item);
	    	}
	    }
		
	    private void onLblDraw(Canvas c)
		    {
		    	  
		    	 if(team_left.mState>=4) {
		    		 
		    		 t_lbl_left_init_delay_elapsed=System.currentTimeMillis()-t_lbl_left_init_delay_current;
		    		 // The label fades in over 2000 ms after its delay start, e.g. 1000 ms gives
		    		 // 127, capped at the opacity preference.
		    		 int alpha_lbl=(int) (((float)(t_lbl_left_init_delay_elapsed))/2000.0F*255);
		    		 
		    		 if (alpha_lbl<0) {alpha_lbl=0;}
		    		 if (alpha_lbl>pref_value_opaciry) {alpha_lbl=pref_value_opaciry;}
		    		 
		    		 t_lbl_left=System.currentTimeMillis()-T_lbl_left_step_start;

			    		 // Linear move from the previous step point, e.g. at half of T_lbl_left
			    		 // the label is halfway along the delta. After T_lbl_left the last
			    		 // computed position is kept.
			    		 if(t_lbl_left<=T_lbl_left) 
			    		 {
			    			 x_lbl_left=team_left.x_ss_pre+delta_left_sspre_ss_x*t_lbl_left/T_lbl_left;
				    		 y_lbl_left=team_left.y_ss_pre+delta_left_sspre_ss_y*t_lbl_left/T_lbl_left;
			    		 } 
			    		 

			    		 
			    		 onLblItemLeftDraw(c, b_lbl_l, x_lbl_left+delta_left_x_offset,y_lbl_left+offset_AB-delta_left_y_offset, pref_animation_enable, alpha_lbl);
		    		 
		    	 }
		    	 
		    	 if(team_right.mState>=4) {
		    		 
		    		 t_lbl_right_init_delay_elapsed=System.currentTimeMillis()-t_lbl_right_init_delay_current;
		    		 int alpha_lbl=(int) (((float)(t_lbl_right_init_delay_elapsed))/2000.0F*255);
		    		 
		    		 if (alpha_lbl<0) {alpha_lbl=0;}
		    		 if (alpha_lbl>pref_value_opaciry) {alpha_lbl=pref_value_opaciry;}
		    		 
		    		 t_lbl_right=System.currentTimeMillis()-T_lbl_right_step_start;

			    		 if(t_lbl_right<=T_lbl_right) 
			    		 {
			    			 x_lbl_right=team_right.x_ss_pre+delta_right_sspre_ss_x*t_lbl_right/T_lbl_right;
				    		 y_lbl_right=team_right.y_ss_pre+delta_right_sspre_ss_y*t_lbl_right/T_lbl_right;
			    		 } 
			    		 
			    		 
		    		 onLblItemRightDraw(c, b_lbl_r, x_lbl_right+delta_right_x_offset,y_lbl_right+offset_AB-delta_right_y_offset, pref_animation_enable, alpha_lbl);
		    		 
		    	 }
		    	 
			    		 
		    }
		
		private void onDigDraw(Canvas c)
		    {
		    	 if(team_left.mState==5) {
		    		float x_dig=team_left.x_ss;
		    		float y_dig=team_left.y_ss;
		    		
		    		// Centring uses frame 0's size for every frame, so all dig frames are expected
		    		// to share one size.
		    		onDigItemLeftDraw(c, b_dig, x_dig-(float)b_dig[0].getWidth()/2,y_dig-(float)b_dig[0].getHeight()/2+offset_AB,pref_animation_enable,pref_value_opaciry);
		    		 
		    	 }
		    	 
		    	 if(team_right.mState==5) {
		    		float x_dig=team_right.x_ss;
		    		float y_dig=team_right.y_ss;
		   		
		    		onDigItemRightDraw(c, b_dig, x_dig-(float)b_dig[0].getWidth()/2,y_dig-(float)b_dig[0].getHeight()/2+offset_AB,pref_animation_enable,pref_value_opaciry);
		    		 
		    	 }
		    }
		/**
		 * Left and right teams keep separate dig frame indices and timers so their animations run
		 * independently.
		 */
		private void onDigItemLeftDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_dig_anim_left], x, y, p_item);
	    	t_dig_anim_item_elapsed_left=System.currentTimeMillis()-t_dig_anim_item_curent_left;
	    		if (t_dig_anim_item_elapsed_left>=400L) 
	    		{
	    			i_dig_anim_left=i_dig_anim_left+1;
	    			t_dig_anim_item_curent_left=System.currentTimeMillis();
	    		}
	    		if(i_dig_anim_left>=size)
	    		{
	    			i_dig_anim_left=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_dig_anim_left], x, y, p_item);
	    	}
	    }
	    
	    /**
	     * The label frames run backwards, and when the index reaches 0 it jumps back to size-1.
	     */
	    private void onLblItemLeftDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_lbl_anim_left], x, y, p_item);
	    	t_lbl_anim_item_elapsed_left=System.currentTimeMillis()-t_lbl_anim_item_current_left;
	    		if (t_lbl_anim_item_elapsed_left>=150L) 
	    		{
	    			i_lbl_anim_left=i_lbl_anim_left-1;
	    			t_lbl_anim_item_current_left=System.currentTimeMillis();
	    		}
	    		if(i_lbl_anim_left<=0)
	    		{
	    			i_lbl_anim_left=size-1;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_lbl_anim_left], x, y, p_item);
	    	}
	    }
	    
	    private void onLblItemRightDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_lbl_anim_right], x, y, p_item);
	    	t_lbl_anim_item_elapsed_right=System.currentTimeMillis()-t_lbl_anim_item_current_right;
	    		if (t_lbl_anim_item_elapsed_right>=150L) 
	    		{
	    			i_lbl_anim_right=i_lbl_anim_right-1;
	    			t_lbl_anim_item_current_right=System.currentTimeMillis();
	    		}
	    		if(i_lbl_anim_right<=0)
	    		{
	    			i_lbl_anim_right=size-1;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_lbl_anim_right], x, y, p_item);
	    	}
	    }
	    
		private void onRightTeamStepDraw(Canvas c) 
	    {
	    	if(team_right.mState==4) {
	    		
	    		
				int right_step_side=team_right.getStepSide();
				// Heading is converted from radians to degrees and turned by -90 to match the
				// footprint bitmap's orientation.
				float sigma=(float)(team_right.getSigma()*180.0F/Math.PI)-90;
				p_steps.setAlpha(pref_value_opaciry);
		    	
				// Step side 0 draws the left footprint and any other value draws the right one.
				if(right_step_side==0) 
		    	{
					Matrix mRotL = new Matrix();
					float x_translate=team_right.x_ss-(float)b_step_l.getWidth()/2;
					float y_translate=team_right.y_ss-(float)b_step_l.getHeight()/2;
					// The bitmap is rotated about its own centre first and then translated so that
					// centre lands on x_ss, y_ss; swapping the order would rotate it about the
					// wrong point.
					mRotL.setRotate(sigma,(float)b_step_l.getWidth()/2,(float)b_step_l.getHeight()/2);
					mRotL.postTranslate(x_translate, y_translate);

					
		    		c.drawBitmap(b_step_l, mRotL, p_steps);
		    	} else 
		    	{
		    		Matrix mRotL = new Matrix();
					float x_translate=team_right.x_ss-(float)b_step_r.getWidth()/2;
					float y_translate=team_right.y_ss-(float)b_step_r.getHeight()/2;
					mRotL.setRotate(sigma,(float)b_step_r.getWidth()/2,(float)b_step_r.getHeight()/2);
					mRotL.postTranslate(x_translate, y_translate);

					
			    	c.drawBitmap(b_step_r, mRotL,p_steps);
		    	}
	    		
	    	}
	    }
	    
	  
	    
	  
	}
	 /**
	  * Animation clocks are stored as System.currentTimeMillis values, and each elapsed value is
	  * recomputed every frame.
	  */
	 long t_map_anim_elapsed,t_map_anim_current;
	    long t_battle_anim_elapsed,t_battle_anim_current;
	    long t_treasure_anim_elapsed,t_treasure_anim_start;
	    long t_treasure_item_anim_current,t_treasure_item_anim_elapsed;
	    long t_dig_anim_item_curent_left,t_dig_anim_item_elapsed_left;
	    long t_dig_anim_item_curent_right,t_dig_anim_item_elapsed_right;
	    long t_lbl_left,T_lbl_left,T_lbl_left_step_start,t_lbl_right,T_lbl_right,T_lbl_right_step_start;
		long t_lbl_anim_item_current_left,t_lbl_anim_item_elapsed_left;
		long t_lbl_anim_item_current_right,t_lbl_anim_item_elapsed_right;
		long t_lbl_left_init_delay_current,t_lbl_left_init_delay_elapsed;
		long t_lbl_right_init_delay_current,t_lbl_right_init_delay_elapsed;
		
	    Map map;
	    Team team_left,team_right;
	    
	    float x_lbl_left;
	    float y_lbl_left;
	    float x_lbl_right;
	    float y_lbl_right;
	    
	   
	    
	    float delta_left_x_offset;
	    float delta_left_y_offset;
	    
	    float delta_right_x_offset;
	    float delta_right_y_offset;
	    
	    float delta_left_sspre_ss_x;
	    float delta_left_sspre_ss_y;
	    
	    float delta_right_sspre_ss_x;
	    float delta_right_sspre_ss_y;
	    
	    float phase_animation_cross;
	    float delta_phase_animation_cross;
	    
	
	    
	    Bitmap b_cross,b_step_l,b_step_r;
	    Bitmap[] b_dig;
	    Bitmap[] b_treasure;
	    Bitmap[] b_lbl_l,b_lbl_r;
	    Paint p_item, p_steps;
	    boolean pref_animation_enable=true;
	    int pref_value_opaciry;
	    float offset_AB;
	    /**
	     * Frame indices persist across frames and must stay below the length of the bitmap array
	     * they index.
	     */
	    int i_animation=0;
	    int i_batle_anim,i_treasure_item_anim,i_dig_anim_left,i_dig_anim_right,i_lbl_anim_left,i_lbl_anim_right;
	    
	   
}
