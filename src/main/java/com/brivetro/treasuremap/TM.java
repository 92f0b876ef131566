/*
 * Holds only static final constants shared by other classes: sizes, durations, and int codes for
 * map states, team states, convergence levels and sides.
 */
package com.brivetro.treasuremap;

public class TM {


	public static final float MAP_SIZE_MIN = 100f;
	
	public static final float MAP_SIZE_HEIGHT = 1200f;
	public static final float R_MIN = 20f;

	/**
	 * Each product is computed in int arithmetic before widening to long: 60,000, 120,000 and
	 * 180,000.
	 */
	public static final long MAP_LIFE_TIME_1 = 1000 * 60 * 1;
	public static final long MAP_LIFE_TIME_2 = 1000 * 60 * 2;
	public static final long MAP_LIFE_TIME_3 = 1000 * 60 * 3;
	/**
	 * 1000 × 60 × 60 × 100 is 360,000,000, still inside int range, so the multiplication does not
	 * overflow.
	 */
	public static final long MAP_LIFE_TIME_4 = 1000 * 60 * 60 * 100;
	
	public static final long MAP_DRAWING_DR_TIME = 1000 * 8;
	/**
	 * This and the next two evaluate to 2,500, 1,500 and 6,500.
	 */
	public static final long MAP_DRAWING_ITEM_TIME = 1000 * 2 + 500;
	public static final long MAP_DRAWING_SMART_ITEM_TIME = 1000 + 500;
	public static final long MAP_DRAWING_TR_TIME = 1000 * 6 + 500;
		
	
	public static final String LOG = "vav";

	/**
	 * The preview in and out times, 3,000 and 1,000, add up to the 4,000 preview time.
	 */
	public static final long MAP_OVERLAY_STROB_TIME = 500;
	public static final long MAP_PREVIEW_TIME = 4000;
	public static final long MAP_PREVIEW_IN_TIME = 3000;
	public static final long MAP_PREVIEW_OUT_TIME = 1000;
	public static final long MAP_ITEM_ANIM_TIME = 400;		
	
	/**
	 * Map state codes run 0 to 4 with no gaps, and each is distinct.
	 */
	public static final int MAP_STATE_SLEEP = 0;
	public static final int MAP_STATE_RESET = 1;
	public static final int MAP_STATE_PREVIEW = 2;
	public static final int MAP_STATE_DRAWING = 3;
	public static final int MAP_STATE_INITED = 4;
	
	
	/**
	 * Team state codes are not contiguous: -1, then 3 to 7, then 12, with no two team states
	 * sharing a value.
	 */
	public static final int TEAM_STATE_SLEEP = -1;
	public static final int TEAM_STATE_FINDING_START = 3;
	public static final int TEAM_STATE_FINDING_ANIM = 4;
	public static final int TEAM_STATE_FINDING_DIG = 5;
	public static final int TEAM_STATE_FINDING_BATTLE = 6;
	public static final int TEAM_STATE_FINDING_FIND = 7;
	
	public static final int TEAM_STATE_STOP = 12;
	
	
	public static final long TEAM_FINDING_DIG_ANIM_TIME = 1000 * 2;
	public static final long TEAM_FINDING_DIG_ITEM_ANIM_TIME = 400;
	public static final long TEAM_FINDING_DIG_DELAY_TIME = 1000 * 4;
	public static final long TEAM_FINDING_FIND_ANIM_TIME = 1000 * 3;
	public static final long TEAM_FINDING_FIND_ITEM_ANIM_TIME = 200;
	public static final long TEAM_FINDING_BATTLE_ANIM_TIME = 1000 * 2;
	public static final long TEAM_BATTLE_ITEM_ANIM_TIME = 100;
	public static final long TEAM_FINDING_LBL_FIND_ITEM_ANIM_TIME = 150;
	/**
	 * Integer division gives 1,500.
	 */
	public static final long TEAM_FINDING_FIND_DRAWING_ANIM_TIME = 1000 * 3 / 2;
	public static final long TEAM_FINDING_AFTER_BATTLE_DELAY_TIME = 1000 * 4;
	
	/**
	 * Step times fall with each index, from 100 down to 25. The right-side set below runs from 90
	 * to 20, so at every index the right value is smaller.
	 */
	public static final long TEAM_LEFT_STEP_TIME_0 = 100;
	public static final long TEAM_LEFT_STEP_TIME_1 = 70;
	public static final long TEAM_LEFT_STEP_TIME_2 = 50;
	public static final long TEAM_LEFT_STEP_TIME_3 = 35;
	public static final long TEAM_LEFT_STEP_TIME_4 = 25;

	public static final long TEAM_RIGHT_STEP_TIME_0 = 90;
	public static final long TEAM_RIGHT_STEP_TIME_1 = 60;
	public static final long TEAM_RIGHT_STEP_TIME_2 = 45;
	public static final long TEAM_RIGHT_STEP_TIME_3 = 30;
	public static final long TEAM_RIGHT_STEP_TIME_4 = 20;
	
	public static final long TEAM_LEFT_FREEZ_TIME = 500;
	public static final long TEAM_LEFT_FREEZ_DELAY = 2000;
	
	public static final long LBL_INIT_DELAY_TIME = 2000;
	
	/**
	 * Convergence levels number 1 to 11 in order, starting at 1 rather than 0.
	 */
	public static final int MAP_CONVERG_LEVEL_1_CENTER = 1;
	public static final int MAP_CONVERG_LEVEL_2_PALM = 2;
	public static final int MAP_CONVERG_LEVEL_3_PALM = 3;
	public static final int MAP_CONVERG_LEVEL_4_BLOT = 4;
	public static final int MAP_CONVERG_LEVEL_5_FIRE = 5;
	public static final int MAP_CONVERG_LEVEL_6_STONES = 6;
	public static final int MAP_CONVERG_LEVEL_7_CAVE = 7;
	public static final int MAP_CONVERG_LEVEL_8_STONEHENGE = 8;
	public static final int MAP_CONVERG_LEVEL_9_OBJECT1 = 9;
	public static final int MAP_CONVERG_LEVEL_10_OBJECT2 = 10;
	public static final int MAP_CONVERG_LEVEL_11_TEAM = 11;
	
	/**
	 * Side codes and step-side codes use the same values, 0 for left and 1 for right.
	 */
	public static final int TEAM_SIDE_LEFT  = 0;
	public static final int TEAM_SIDE_RIGHT = 1;

	public static final int TEAM_STEP_SIDE_LEFT  = 0;
	public static final int TEAM_STEP_SIDE_RIGHT = 1;
	
}
