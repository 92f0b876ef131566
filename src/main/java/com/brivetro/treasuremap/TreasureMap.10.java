package com.brivetro.treasuremap;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose drawing state lives in fields of the service, not of the engine.
 * TreasureMapEngine is an inner class, so every engine instance reads and overwrites these same
 * fields. The platform may run more than one engine at a time, for example a preview and the home
 * screen, and a reload in one replaces the bitmaps the other draws with.
 */
public class TreasureMap extends WallpaperService {

	/**
	 * Chooses between the portrait background resources and their _l variants. onBitmapLoad reads
	 * it only when picking b_back and b_overlay, so it must be set before that call.
	 */
	boolean isPortret;

	// Sizes
	int width_canvas;
	/**
	 * Together with width_canvas, this is the exact pixel size b_back and b_overlay are stretched
	 * to. The float is truncated when passed on, and both values must be at least 1 or
	 * createScaledBitmap throws IllegalArgumentException.
	 */
	float height_canvas_noAB;
	// Sizes

	int pref_background = 0;
	/**
	 * pref_background picks one of eight background resources: 0 to 6 explicitly, and any other
	 * value the eighth. pref_map_objects_color picks the sprite color set: 0 to 6 have their own
	 * branches and every other value uses the last set.
	 */
	int pref_map_objects_color = 0;
	/**
	 * For both label sides, 0 selects the lbl_1 family of ten digit images and any other value
	 * selects lbl_2. With the defaults, left 1 and right 0, the two sides start with different
	 * families.
	 */
	int pref_team_left_label = 1;
	int pref_team_right_label = 0;
	/**
	 * 0 selects the first preview image of the active color set and any other value the second.
	 * The default 1 therefore shows the second.
	 */
	int pref_preview_image = 1;

	/**
	 * Within onBitmapLoad this scales only the two footprint bitmaps, and it works independently
	 * of the factor_scaling argument. A value of exactly 1 leaves them at their decoded size.
	 */
	float factor_scaling_team;

	/**
	 * Base size in pixels of one map cell. Every sprite, _out buffer and mask is 1 or 2 cells per
	 * side. Each size is cast to int separately: with 30.6, a one-cell side is 30 but a two-cell
	 * side is (int) 61.2 = 61, not 60. Both the value and its doubled form must truncate to at
	 * least 1, or createBitmap and createScaledBitmap throw IllegalArgumentException.
	 */
	float R_map_min;

	/**
	 * Replaced by a new rectangle at the origin with the full surface size on every
	 * onSurfaceChanged.
	 */
	Rect mScreenRect;

	/**
	 * b_back and b_overlay are decoded and scaled separately from the same resource, so they are
	 * two distinct objects. Drawing through c_back changes b_back only, and b_overlay keeps the
	 * unmodified stretched image.
	 */
	Bitmap b_back;
	Bitmap b_overlay;
	/**
	 * b_preview_mask and b_preview_out are created with the size of the scaled b_preview_src, so
	 * all three always share dimensions.
	 */
	Bitmap b_preview_src;
	Bitmap b_preview_mask;
	Bitmap b_preview_out;
	Bitmap b_cross_src;
	Bitmap b_cross_out;
	Bitmap b_cross_mask;
	Bitmap b_cross;
	/**
	 * Frame arrays with four slots. onBitmapLoad fills indexes 0 to 3 without allocating the
	 * arrays, so each must already exist with length of at least 4. Each single _out bitmap has
	 * the size of one scaled frame.
	 */
	Bitmap[] b_water_a_l;
	Bitmap b_water_a_l_out;
	Bitmap[] b_water_a_r;
	Bitmap b_water_a_r_out;
	Bitmap[] b_water_l;
	Bitmap b_water_l_out;
	Bitmap[] b_water_u;
	Bitmap b_water_u_out;
	Bitmap b_step_l;
	Bitmap b_step_r;
	Bitmap[] b_mount;
	Bitmap b_mount_out;
	Bitmap[] b_fire;
	Bitmap b_fire_out;
	Bitmap[] b_palm_u;
	Bitmap b_palm_u_out;
	Bitmap[] b_palm_d;
	Bitmap b_palm_d_out;
	Bitmap[] b_treasure;
	Bitmap[] b_object1;
	Bitmap b_object1_out;
	Bitmap[] b_object2;
	Bitmap b_object2_out;
	Bitmap[] b_dig;
	Bitmap b_blot;
	Bitmap b_blot_out;
	Bitmap[] b_stonehenge;
	Bitmap b_stonehenge_out;
	Bitmap[] b_cave;
	Bitmap b_cave_out;
	Bitmap b_stones;
	Bitmap b_stones_out;
	/**
	 * Label arrays are written and scaled at indexes 0 to 9, so each must already exist with
	 * length of at least 10. The index equals the trailing digit of the resource name.
	 */
	Bitmap[] b_lbl_l;
	Bitmap[] b_lbl_r;

	Bitmap[] b_center;
	Bitmap b_center_out;
	/**
	 * The mask digits give width then height in cells. 11 is one by one, 21 is two wide by one
	 * high, 12 is one wide by two high, and 22 is two by two. These match the shapes of the scaled
	 * sprites, so each sprite can reuse the mask of its shape.
	 */
	Bitmap b_map_mask11;
	Bitmap b_map_mask21;
	Bitmap b_map_mask12;
	Bitmap b_map_mask22;
	Bitmap b_center_mask;

	Bitmap[] b_RU;
	Bitmap b_RU_out;
	Bitmap[] b_LU;
	Bitmap b_LU_out;
	Bitmap[] b_RD;
	Bitmap b_RD_out;
	Bitmap[] b_LD;
	Bitmap b_LD_out;

	/**
	 * Each canvas here draws into the bitmap of the matching b_ name, as set up at the end of
	 * onBitmapLoad.
	 */
	Canvas c_back;
	Canvas c_preview_mask;
	Canvas c_preview_out;

	Canvas c_water_a_l_out;
	Canvas c_water_a_r_out;
	Canvas c_water_l_out;
	Canvas c_water_u_out;
	Canvas c_cross_out;
	Canvas c_cross_mask;
	Canvas c_mount_out;
	Canvas c_fire_out;
	Canvas c_palm_u_out;
	Canvas c_palm_d_out;
	Canvas c_object1_out;
	Canvas c_object2_out;
	Canvas c_blot_out;
	Canvas c_stones_out;
	Canvas c_stonehenge_out;
	Canvas c_cave_out;

	/**
	 * The mask canvases draw into the mask bitmaps of the same suffix. The digits follow the same
	 * width-then-height cell rule as b_map_mask11 to b_map_mask22.
	 */
	Canvas c_center_out;
	Canvas c_center_mask;
	Canvas c_map_mask11;
	Canvas c_map_mask21;
	Canvas c_map_mask12;
	Canvas c_map_mask22;
	Canvas c_LU_out;
	Canvas c_LD_out;
	Canvas c_RU_out;
	Canvas c_RD_out;

	/**
	 * Wallpaper engine that rebuilds its bitmaps from the pref_ fields of the enclosing service,
	 * and stops scheduled drawing whenever it is hidden, its surface goes away or it is destroyed.
	 */
	private class TreasureMapEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		/**
		 * A Handler built without arguments binds to the Looper of the thread that constructs the
		 * engine. mUpdateDisplay posted here therefore runs draw() on that thread.
		 */
		private final Handler mHandler = new Handler();

		/**
		 * The Runnable that goes through mHandler. Removing it by this same reference is what
		 * cancels pending frames in the visibility and teardown callbacks.
		 */
		private final Runnable mUpdateDisplay = new Runnable() {
			public void run() {
				draw();
			}
		};

		/**
		 * Starts false, so nothing counts as visible until the platform reports visibility. It is
		 * cleared again on surface destruction and on destroy.
		 */
		private boolean mVisible = false;

		/**
		 * Rebuilds every sprite, buffer, mask and canvas from the current preference fields, in a
		 * fixed order: decode the color set, scale to R_map_min, create the empty _out and mask
		 * bitmaps, pick and stretch the background, then bind canvases. Before the call,
		 * R_map_min, width_canvas, height_canvas_noAB and isPortret must be set, and every frame
		 * array must already exist. Each call replaces every reference, so anything still holding
		 * a bitmap or canvas from an earlier call keeps the old object.
		 * BitmapFactory.decodeResource returns null when a resource cannot be decoded, and such a
		 * null only shows up at its first use further down.
		 */
		private void onBitmapLoad(Resources res, float factor_scaling) {

			// BMP LOAD

			// Water collision
			if (pref_map_objects_color == 0) {
				// Color set 0 uses the resource names without a color suffix. The other sets
				// repeat the same layout with a suffix on each name.
				b_water_a_l[0] = BitmapFactory.decodeResource(res,
						R.drawable.wal_1);
				b_water_a_l[1] = BitmapFactory.decodeResource(res,
						R.drawable.wal_2);
				b_water_a_l[2] = BitmapFactory.decodeResource(res,
						R.drawable.wal_3);
				b_water_a_l[3] = BitmapFactory.decodeResource(res,
						R.drawable.wal_4);

				b_water_l[0] = BitmapFactory.decodeResource(res, R.drawable.wl_1);
				b_water_l[1] = BitmapFactory.decodeResource(res, R.drawable.wl_2);
				b_water_l[2] = BitmapFactory.decodeResource(res, R.drawable.wl_3);
				b_water_l[3] = BitmapFactory.decodeResource(res, R.drawable.wl_4);

				// The water frames fill all four slots in order 1 to 4, and the scaling loop below
				// reads every slot. A branch that left a slot unset would fail there.
				b_water_a_r[0] = BitmapFactory.decodeResource(res,
						R.drawable.war_1);
				b_water_a_r[1] = BitmapFactory.decodeResource(res,
						R.drawable.war_2);
				b_water_a_r[2] = BitmapFactory.decodeResource(res,
						R.drawable.war_3);
				b_water_a_r[3] = BitmapFactory.decodeResource(res,
						R.drawable.war_4);

				b_water_u[0] = BitmapFactory.decodeResource(res,
						R.drawable.wau_1);
				b_water_u[1] = BitmapFactory.decodeResource(res,
						R.drawable.wau_2);
				b_water_u[2] = BitmapFactory.decodeResource(res,
						R.drawable.wau_3);
				b_water_u[3] = BitmapFactory.decodeResource(res,
						R.drawable.wau_4);

				// The blot is a single bitmap, not a frame array. It is scaled later to one square
				// cell.
				b_blot = BitmapFactory.decodeResource(res, R.drawable.blo_1);

				// Water collision

				// Fire collision
				b_fire[0] = BitmapFactory.decodeResource(res, R.drawable.fir_1);
				b_fire[1] = BitmapFactory.decodeResource(res, R.drawable.fir_2);
				b_fire[2] = BitmapFactory.decodeResource(res, R.drawable.fir_3);
				b_fire[3] = BitmapFactory.decodeResource(res, R.drawable.fir_4);

				// Fire collision

				// Mount collision
				b_mount[0] = BitmapFactory.decodeResource(res, R.drawable.mon_1);
				b_mount[1] = BitmapFactory.decodeResource(res, R.drawable.mon_2);
				b_mount[2] = BitmapFactory.decodeResource(res, R.drawable.mon_3);
				b_mount[3] = BitmapFactory.decodeResource(res, R.drawable.mon_4);

				// Mount collision

				// Palm collision
				b_palm_u[0] = BitmapFactory.decodeResource(res,
						R.drawable.pal_1);
				b_palm_u[1] = BitmapFactory.decodeResource(res,
						R.drawable.pal_2);
				b_palm_u[2] = BitmapFactory.decodeResource(res,
						R.drawable.pal_3);
				b_palm_u[3] = BitmapFactory.decodeResource(res,
						R.drawable.pal_4);

				b_palm_d[0] = BitmapFactory.decodeResource(res,
						R.drawable.pas_1);
				b_palm_d[1] = BitmapFactory.decodeResource(res,
						R.drawable.pas_2);
				b_palm_d[2] = BitmapFactory.decodeResource(res,
						R.drawable.pas_3);
				b_palm_d[3] = BitmapFactory.decodeResource(res,
						R.drawable.pas_4);

				// Palm collision

				// Treasure Ico
				b_treasure[0] = BitmapFactory.decodeResource(res,
						R.drawable.tre_1);
				b_treasure[1] = BitmapFactory.decodeResource(res,
						R.drawable.tre_2);
				b_treasure[2] = BitmapFactory.decodeResource(res,
						R.drawable.tre_3);
				b_treasure[3] = BitmapFactory.decodeResource(res,
						R.drawable.tre_4);

				// Treasure Ico

				// Dig Ico
				b_dig[0] = BitmapFactory.decodeResource(res, R.drawable.dig_1);
				b_dig[1] = BitmapFactory.decodeResource(res, R.drawable.dig_2);
				b_dig[2] = BitmapFactory.decodeResource(res, R.drawable.dig_3);
				b_dig[3] = BitmapFactory.decodeResource(res, R.drawable.dig_4);
				// Dig Ico

				// Stones background
				b_stones = BitmapFactory.decodeResource(res, R.drawable.sts_1);

				// All four stonehenge slots decode the same image, so the frame index never
				// changes what is shown. Each slot still holds its own decoded copy.
				b_stonehenge[0] = BitmapFactory.decodeResource(res,
						R.drawable.sto_1);
				b_stonehenge[1] = BitmapFactory.decodeResource(res,
						R.drawable.sto_1);
				b_stonehenge[2] = BitmapFactory.decodeResource(res,
						R.drawable.sto_1);
				b_stonehenge[3] = BitmapFactory.decodeResource(res,
						R.drawable.sto_1);

				// Like stonehenge, every cave slot holds a separately decoded copy of one image.
				b_cave[0] = BitmapFactory.decodeResource(res, R.drawable.cav_1);
				b_cave[1] = BitmapFactory.decodeResource(res, R.drawable.cav_1);
				b_cave[2] = BitmapFactory.decodeResource(res, R.drawable.cav_1);
				b_cave[3] = BitmapFactory.decodeResource(res, R.drawable.cav_1);

				// Stones background

				// Center Move Ico
				b_center[0] = BitmapFactory
						.decodeResource(res, R.drawable.cen_1);
				b_center[1] = BitmapFactory
						.decodeResource(res, R.drawable.cen_2);
				b_center[2] = BitmapFactory
						.decodeResource(res, R.drawable.cen_3);
				b_center[3] = BitmapFactory
						.decodeResource(res, R.drawable.cen_4);
				// Center Move Ico

				// Object1
				b_object1[0] = BitmapFactory.decodeResource(res,
						R.drawable.obj_1);
				// Slots 0 to 3 of b_object1 all come from obj_1 in this set, as in the others.
				b_object1[1] = BitmapFactory.decodeResource(res,
						R.drawable.obj_1);
				b_object1[2] = BitmapFactory.decodeResource(res,
						R.drawable.obj_1);
				b_object1[3] = BitmapFactory.decodeResource(res,
						R.drawable.obj_1);
				// Object1

				// Object2
				b_object2[0] = BitmapFactory.decodeResource(res,
						R.drawable.obj2_1);
				b_object2[1] = BitmapFactory.decodeResource(res,
						R.drawable.obj2_2);
				b_object2[2] = BitmapFactory.decodeResource(res,
						R.drawable.obj2_3);
				b_object2[3] = BitmapFactory.decodeResource(res,
						R.drawable.obj2_4);
				// Object2

				// Corners UP
				b_LU[0] = BitmapFactory.decodeResource(res, R.drawable.lu2_1);
				b_LU[1] = BitmapFactory.decodeResource(res, R.drawable.lu2_2);
				b_LU[2] = BitmapFactory.decodeResource(res, R.drawable.lu2_3);
				b_LU[3] = BitmapFactory.decodeResource(res, R.drawable.lu2_4);
				// Corners UP

				// Corners DOWN
				b_LD[0] = BitmapFactory.decodeResource(res, R.drawable.ld2_1);
				b_LD[1] = BitmapFactory.decodeResource(res, R.drawable.ld2_2);
				b_LD[2] = BitmapFactory.decodeResource(res, R.drawable.ld2_3);
				b_LD[3] = BitmapFactory.decodeResource(res, R.drawable.ld2_4);

				// Corners DOWN

				// Corners UP RIGTH
				b_RU[0] = BitmapFactory.decodeResource(res, R.drawable.ru2_1);
				b_RU[1] = BitmapFactory.decodeResource(res, R.drawable.ru2_2);
				b_RU[2] = BitmapFactory.decodeResource(res, R.drawable.ru2_3);
				b_RU[3] = BitmapFactory.decodeResource(res, R.drawable.ru2_4);

				// Corners UP RIGTH

				// Corners DOWN RIGTH
				b_RD[0] = BitmapFactory.decodeResource(res, R.drawable.rd2_1);
				b_RD[1] = BitmapFactory.decodeResource(res, R.drawable.rd2_2);
				b_RD[2] = BitmapFactory.decodeResource(res, R.drawable.rd2_3);
				b_RD[3] = BitmapFactory.decodeResource(res, R.drawable.rd2_4);

				// Corners DOWN RIGTH

				// Cross Move Ico normal
				b_cross = BitmapFactory.decodeResource(res, R.drawable.cro_1);
				// Cross Move Ico normal

				// Cross Source
				b_cross_src = BitmapFactory.decodeResource(res,
						R.drawable.cro_1_n);
				// Cross Source

				// Footstep
				b_step_l = BitmapFactory.decodeResource(res, R.drawable.stl_1);
				// The footprints are single bitmaps. They are scaled by factor_scaling_team, not
				// factor_scaling, and they have no _out buffer.
				b_step_r = BitmapFactory.decodeResource(res, R.drawable.str_1);
				// Footstep

				// Preview
				if (pref_preview_image == 0) {
					// This is the only preview choice for color set 0: 0 gives pre_1 and any other
					// value gives pre_2.
					b_preview_src = BitmapFactory.decodeResource(res,
							R.drawable.pre_1);
				} else {
					b_preview_src = BitmapFactory.decodeResource(res,
							R.drawable.pre_2);
				}
				// Preview

				// Team labels
				if (pref_team_right_label == 0) {
					// Ten right-side label frames. pref_team_right_label 0 picks the lbl_1 family
					// and any other value the lbl_2 family.
					b_lbl_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_0);

					b_lbl_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_1);

					b_lbl_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_2);

					b_lbl_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_3);

					b_lbl_r[4] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_4);

					b_lbl_r[5] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_5);

					b_lbl_r[6] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_6);

					b_lbl_r[7] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_7);

					b_lbl_r[8] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_8);

					b_lbl_r[9] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_9);

				} else {
					b_lbl_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_0);

					b_lbl_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_1);

					b_lbl_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_2);

					b_lbl_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_3);

					b_lbl_r[4] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_4);

					b_lbl_r[5] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_5);

					b_lbl_r[6] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_6);

					b_lbl_r[7] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_7);

					b_lbl_r[8] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_8);

					b_lbl_r[9] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_9);

				}

				// The left side is chosen independently of the right. When both pick the same
				// family, the two arrays hold separately decoded copies of identical images.
				if (pref_team_left_label == 0) {
					b_lbl_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_0);

					b_lbl_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_1);

					b_lbl_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_2);

					b_lbl_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_3);

					b_lbl_l[4] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_4);

					b_lbl_l[5] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_5);

					b_lbl_l[6] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_6);

					b_lbl_l[7] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_7);

					b_lbl_l[8] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_8);

					b_lbl_l[9] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_9);

				} else {
					b_lbl_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_0);

					b_lbl_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_1);

					b_lbl_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_2);

					b_lbl_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_3);

					b_lbl_l[4] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_4);

					b_lbl_l[5] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_5);

					b_lbl_l[6] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_6);

					b_lbl_l[7] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_7);

					b_lbl_l[8] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_8);

					b_lbl_l[9] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_9);

				}

				// Team labels
			} else {

				// Every value other than 0 arrives in this outer else. The values 1 to 6 each have
				// their own branch, and anything else, negative or above 6, takes the last one.
				if (pref_map_objects_color == 1) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_s_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_s_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_s_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_s_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_s_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_s_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_s_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_s_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_s_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_s_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_s_3);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_s_4);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_s_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_s_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_s_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_s_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_s_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_s_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_s_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_s_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_s_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_s_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_s_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_s_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_s_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_s_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_s_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_s_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_s_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_s_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_s_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_s_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_s_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_s_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_s_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_s_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_s_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_s_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_s_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_s_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_s_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_s_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_s_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_s_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_s_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_s_1);

					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_s_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_s_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_s_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_s_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_s_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_s_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_s_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_s_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_s_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_s_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_s_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_s_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_s_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_s_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_s_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_s_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_s_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_s_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_s_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_s_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_s_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_s_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_s_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_s_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_s_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_s_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_s_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_s_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_s_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_s_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_s_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_s_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_s_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_s_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_s_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_s_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_9);

					}

					// Team labels
				}

				else if (pref_map_objects_color == 2) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_b_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_b_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_b_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_b_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_b_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_b_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_b_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_b_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_b_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_b_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_b_3);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_b_4);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_b_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_b_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_b_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_b_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_b_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_b_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_b_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_b_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_b_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_b_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_b_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_b_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_b_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_b_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_b_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_b_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_b_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_b_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_b_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_b_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_b_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_b_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_b_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_b_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_b_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_b_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_b_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_b_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_b_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_b_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_b_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_b_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_b_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_b_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_b_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_b_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_b_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_b_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_b_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_b_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_b_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_b_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_b_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_b_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_b_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_b_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_b_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_b_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_b_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_b_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_b_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_b_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_b_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_b_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_b_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_b_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_b_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_b_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_b_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_b_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_b_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_b_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_b_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_b_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_b_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_b_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_b_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_b_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_b_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_b_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_9);

					}

					// Team labels
				} else if (pref_map_objects_color == 3) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_w_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_w_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_w_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_w_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_w_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_w_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_w_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_w_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_w_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_w_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_w_3);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_w_4);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_w_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_w_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_w_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_w_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_w_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_w_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_w_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_w_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_w_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_w_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_w_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_w_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_w_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_w_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_w_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_w_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_w_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_w_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_w_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_w_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_w_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_w_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_w_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_w_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_w_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_w_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_w_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_w_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_w_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_w_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_w_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_w_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_w_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_w_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_w_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_w_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_w_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_w_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_w_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_w_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_w_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_w_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_w_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_w_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_w_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_w_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_w_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_w_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_w_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_w_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_w_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_w_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_w_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_w_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_w_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_w_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_w_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_w_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_w_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_w_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_w_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_w_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_w_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_w_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_w_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_w_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_w_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_w_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_w_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_w_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_9);

					}

					// Team labels

				} else if (pref_map_objects_color == 4) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_c_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_c_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_c_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_c_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_c_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_c_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_c_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_c_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_c_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_c_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_c_2);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_c_3);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_c_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_c_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_c_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_c_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_c_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_c_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_c_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_c_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_c_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_c_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_c_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_c_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_c_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_c_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_c_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_c_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_c_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_c_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_c_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_c_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_c_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_c_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_c_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_c_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_c_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_c_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_c_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_c_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_c_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_c_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_c_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_c_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_c_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_c_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_c_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_c_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_c_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_c_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_c_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_c_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_c_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_c_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_c_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_c_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_c_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_c_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.tree_c_1);
					// From set 4 onward, b_object2 is filled from the tree_ resources instead of
					// obj2_. Code reading b_object2 sees no difference.
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.tree_c_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.tree_c_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.tree_c_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_c_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_c_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_c_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_c_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_c_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_c_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_c_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_c_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_c_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_c_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_c_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_c_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_c_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_c_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_c_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_c_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_1);
					// Set 4 takes its footprints from the unsuffixed set-0 resources.
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_c_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_c_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_9);

					}

					// Team labels
				} else if (pref_map_objects_color == 5) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_cs_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_cs_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_cs_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_cs_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_cs_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_cs_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_cs_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_cs_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_cs_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_cs_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_cs_2);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_cs_3);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wu_cs_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wu_cs_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wu_cs_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wu_cs_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_cs_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_cs_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_cs_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_cs_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_cs_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_cs_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_cs_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_cs_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_cs_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_cs_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_cs_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_cs_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_cs_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_sc_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_sc_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_sc_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_sc_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_cs_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_cs_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_cs_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_cs_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_cs_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_cs_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_cs_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_cs_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_cs_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_cs_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_cs_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_cs_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_cs_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_cs_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_cs_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_cs_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_cs_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_cs_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_cs_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_cs_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_cs_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_cs_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_cs_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_cs_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_cs_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.tree_cs_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.tree_cs_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.tree_cs_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.tree_cs_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_cs_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_cs_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_cs_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_cs_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_cs_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_cs_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_cs_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_cs_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_cs_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_cs_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_cs_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_cs_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_cs_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_cs_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_cs_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_cs_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_s_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_s_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						// Set 5 takes its preview and team labels from the _s resources also used
						// by set 1.
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_s_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_s_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_9);

					}

					// Team labels
				} else if (pref_map_objects_color == 6) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bw_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bw_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bw_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bw_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bw_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bw_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bw_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bw_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_bw_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_bw_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_bw_2);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_bw_3);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_bw_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_bw_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_bw_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_bw_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_bw_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bw_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bw_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bw_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bw_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bw_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bw_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bw_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bw_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bw_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bw_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bw_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bw_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bw_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bw_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bw_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bw_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bw_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bw_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bw_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bw_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res, R.drawable.dig_1);
					// Sets 6 and the final set use the set-0 dig frames.
					b_dig[1] = BitmapFactory.decodeResource(res, R.drawable.dig_2);
					b_dig[2] = BitmapFactory.decodeResource(res, R.drawable.dig_3);
					b_dig[3] = BitmapFactory.decodeResource(res, R.drawable.dig_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_bw_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bw_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bw_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bw_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bw_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bw_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bw_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bw_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bw_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bw_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bw_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bw_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bw_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bw_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bw_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bw_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bw_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bw_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bw_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bw_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bw_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bw_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bw_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bw_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bw_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bw_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bw_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bw_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bw_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bw_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bw_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bw_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bw_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bw_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bw_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bw_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bw_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_9);

					}

					// Team labels
				} else {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bwc_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bwc_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bwc_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bwc_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bwc_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bwc_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bwc_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bwc_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_bwc_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_bwc_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_bwc_2);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_bwc_3);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wu_bwc_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wu_bwc_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wu_bwc_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wu_bwc_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_bwc_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bwc_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bwc_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bwc_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bwc_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bwc_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bwc_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bwc_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bwc_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bwc_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bwc_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bwc_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bwc_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bwc_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bwc_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bwc_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bwc_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bwc_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bwc_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bwc_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bwc_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res, R.drawable.dig_1);
					b_dig[1] = BitmapFactory.decodeResource(res, R.drawable.dig_2);
					b_dig[2] = BitmapFactory.decodeResource(res, R.drawable.dig_3);
					b_dig[3] = BitmapFactory.decodeResource(res, R.drawable.dig_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_bwc_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bwc_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bwc_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bwc_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bwc_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bwc_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bwc_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bwc_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bwc_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bwc_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bwc_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bwc_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bwc_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bwc_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bwc_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bwc_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bwc_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bwc_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bwc_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bwc_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bwc_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bwc_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bwc_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bwc_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bwc_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bwc_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bwc_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bwc_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bwc_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bwc_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bwc_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bwc_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bwc_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bwc_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bwc_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bwc_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bwc_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_bwc_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_bwc_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_9);

					}

					// Team labels
				}

			}

			// BMP SCALING

			if (factor_scaling != 1) {

				// factor_scaling is tested only against exactly 1 here; the target sizes come from
				// R_map_min, not from factor_scaling. So the factor is just an on/off switch for
				// the sprites. When it is exactly 1, every frame keeps its decoded resource size,
				// while the _out buffers and masks below are still sized from R_map_min. A value
				// such as 0.9999 still triggers a full rescale.
				for (int i = 0; i <= 3; i++) {
					// The side water pieces are one cell wide and two cells high. With R_map_min
					// 30.6 that is 30 by 61, which matches b_water_a_l_out and b_map_mask12 below.
					// The filter flag true gives bilinear sampling when shrinking or enlarging.
					b_water_a_l[i] = Bitmap.createScaledBitmap(b_water_a_l[i],
							(int) R_map_min, (int) (R_map_min * 2), true);
					b_water_a_r[i] = Bitmap.createScaledBitmap(b_water_a_r[i],
							(int) R_map_min, (int) (R_map_min * 2), true);
					b_water_l[i] = Bitmap.createScaledBitmap(b_water_l[i],
							(int) R_map_min, (int) (R_map_min * 2), true);
					// The top water piece and the mountain are the transposed shape, two cells
					// wide and one high, matching b_map_mask21.
					b_water_u[i] = Bitmap.createScaledBitmap(b_water_u[i],
							(int) (R_map_min * 2), (int) (R_map_min), true);
					b_mount[i] = Bitmap.createScaledBitmap(b_mount[i],
							(int) (R_map_min * 2), (int) (R_map_min), true);
					// Fire, both palms, treasure, dig, cave, stonehenge and both objects are
					// square single cells, matching b_map_mask11.
					b_fire[i] = Bitmap.createScaledBitmap(b_fire[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_palm_d[i] = Bitmap.createScaledBitmap(b_palm_d[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_palm_u[i] = Bitmap.createScaledBitmap(b_palm_u[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_treasure[i] = Bitmap.createScaledBitmap(b_treasure[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_dig[i] = Bitmap.createScaledBitmap(b_dig[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_cave[i] = Bitmap.createScaledBitmap(b_cave[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_stonehenge[i] = Bitmap.createScaledBitmap(
							b_stonehenge[i], (int) (R_map_min),
							(int) (R_map_min), true);
					// The center icon and the four corners are two cells square and share the
					// b_map_mask22 size. With R_map_min 30.6 that is 61 by 61.
					b_center[i] = Bitmap.createScaledBitmap(b_center[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
					b_object1[i] = Bitmap.createScaledBitmap(b_object1[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_object2[i] = Bitmap.createScaledBitmap(b_object2[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_LU[i] = Bitmap.createScaledBitmap(b_LU[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
					b_LD[i] = Bitmap.createScaledBitmap(b_LD[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
					b_RU[i] = Bitmap.createScaledBitmap(b_RU[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
					b_RD[i] = Bitmap.createScaledBitmap(b_RD[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
				}

			}

			if (factor_scaling != 1) {

				// The label frames are scaled to one square cell each. The loop bound 9 must match
				// the ten label slots.
				for (int i = 0; i <= 9; i++) {
					b_lbl_l[i] = Bitmap.createScaledBitmap(b_lbl_l[i],
							(int) R_map_min, (int) R_map_min, true);
					b_lbl_r[i] = Bitmap.createScaledBitmap(b_lbl_r[i],
							(int) R_map_min, (int) R_map_min, true);
				}

			}

			if (factor_scaling != 1) {

				// b_cross and b_cross_src come from the same two resources in every color branch,
				// so only their size depends on settings. Both become one square cell, which is
				// also the size of b_cross_out and b_cross_mask below.
				b_cross = Bitmap.createScaledBitmap(b_cross,
						(int) R_map_min, (int) R_map_min, true);
						b_cross_src = Bitmap.createScaledBitmap(b_cross_src,
								(int) R_map_min, (int) R_map_min, true);

				// The blot and stones are scaled to one cell to match b_blot_out and b_stones_out.
				b_blot = Bitmap.createScaledBitmap(b_blot, (int) R_map_min,
						(int) R_map_min, true);

				b_stones = Bitmap.createScaledBitmap(b_stones, (int) R_map_min,
						(int) R_map_min, true);

				// The preview scales from its own size, not from R_map_min. For example, a 400 by
				// 300 image with factor 1.5 becomes 400 × 1.5 × 0.7 = 420 by 300 × 1.5 × 0.7 =
				// 315. A small factor can truncate a side to 0, which createScaledBitmap rejects.
				b_preview_src = Bitmap.createScaledBitmap(b_preview_src,
						(int) (b_preview_src.getWidth() * factor_scaling * 0.7f),
						(int) (b_preview_src.getHeight() * factor_scaling * 0.7f),
						true);

			}
			// For example, a 40 by 24 footprint with factor_scaling_team 0.75 becomes 30 by 18.
			// The int cast truncates, so 0.8 gives 32 by 19 rather than 19.2.
			if (factor_scaling_team != 1) {
				b_step_l = Bitmap.createScaledBitmap(b_step_l,
						(int) (b_step_l.getWidth() * factor_scaling_team),
						(int) (b_step_l.getHeight() * factor_scaling_team), true);

				b_step_r = Bitmap.createScaledBitmap(b_step_r,
						(int) (b_step_r.getWidth() * factor_scaling_team),
						(int) (b_step_r.getHeight() * factor_scaling_team), true);
			}
			
			/* Bitmap creating */
			b_preview_mask = Bitmap.createBitmap(b_preview_src.getWidth(),
					b_preview_src.getHeight(), Bitmap.Config.ARGB_8888);

			// Both preview buffers, the mask above and the output here, take their size from
			// b_preview_src after it has been scaled. The preview scaling step must therefore stay
			// above this point, or the buffers would keep the resource size. A null b_preview_src
			// would throw here even when factor_scaling is 1, because getWidth() is always called.
			b_preview_out = Bitmap.createBitmap(b_preview_src.getWidth(),
					b_preview_src.getHeight(), Bitmap.Config.ARGB_8888);

			// Clears the mask to fully transparent before anything is drawn into it through
			// c_preview_mask.
			b_preview_mask.eraseColor(Color.TRANSPARENT);

			// Each _out buffer matches the scaled shape of its sprite: water sides one by two
			// cells, top water and mountain two by one, single-cell items square. ARGB_8888 keeps
			// an alpha channel at 4 bytes per pixel, so a 60 by 60 two-cell buffer takes 14,400
			// bytes.
			b_water_a_l_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_water_a_r_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_water_l_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_water_u_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_mount_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_palm_u_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_palm_d_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_blot_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_fire_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_stones_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_cave_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_stonehenge_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			// The center output is two cells square, like the center frames.
			b_center_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_object1_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_object2_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);

			// The cross output is one square cell, the same size as the scaled b_cross and
			// b_cross_src.
			b_cross_out = Bitmap.createBitmap((int) R_map_min,
					(int) R_map_min, Bitmap.Config.ARGB_8888);

			// The corner outputs are two cells square, matching the scaled b_LU, b_LD, b_RU and
			// b_RD frames.
			b_LU_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_LD_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_RU_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_RD_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);

			/* Mask creating */
			b_center_mask = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			// The center mask matches b_center_out and the cross mask matches b_cross_out, so each
			// mask lines up pixel for pixel with its output.
			b_cross_mask = Bitmap.createBitmap((int) R_map_min,
					(int) R_map_min, Bitmap.Config.ARGB_8888);

			// These four masks cover the four sprite shapes by cell count. A sprite drawn with a
			// mask of a different shape would not line up.
			b_map_mask11 = Bitmap.createBitmap((int) R_map_min,
					(int) R_map_min, Bitmap.Config.ARGB_8888);
			b_map_mask21 = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_map_mask12 = Bitmap.createBitmap((int) (R_map_min),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_map_mask22 = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);

			// Values 0 to 6 select backgrounds 1 to 7. Any other value gives the eighth. isPortret
			// then picks the plain or the _l resource.
			if (pref_background == 0) {
				if (isPortret) {
					// b_overlay is decoded a second time instead of sharing b_back, which keeps
					// the two objects separate.
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_1);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_1);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_1_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_1_l);
				}
			} else if (pref_background == 1) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_2);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_2);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_2_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_2_l);
				}
			} else if (pref_background == 2) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_3);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_3);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_3_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_3_l);
				}
			} else if (pref_background == 3) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_4);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_4);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_4_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_4_l);
				}
			} else if (pref_background == 4) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_5);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_5);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_5_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_5_l);
				}
			} else if (pref_background == 5) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_6);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_6);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_6_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_6_l);
				}
			} else if (pref_background == 6) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_7);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_7);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_7_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_7_l);
				}
			} else {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_8);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_8);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_8_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_8_l);
				}
			}

			// Both backgrounds are stretched to exactly width_canvas by height_canvas_noAB without
			// keeping the aspect ratio. For example, a 1080 by 1920 resource on a 720 by 1184
			// target scales x by 0.667 and y by 0.617. The filter flag false means
			// nearest-neighbour sampling. The height is truncated, so 1184.9 becomes 1184.
			b_back = Bitmap.createScaledBitmap(b_back, width_canvas,
					(int) height_canvas_noAB, false);
			b_overlay = Bitmap.createScaledBitmap(b_overlay, width_canvas,
					(int) height_canvas_noAB, false);

			/* Canvas creating */
			c_back = new Canvas(b_back);
			// The canvases are built last because a Canvas draws into the Bitmap object it was
			// given. If a bitmap field is reassigned after its canvas is built, the canvas keeps
			// drawing into the old object. That is why b_back is scaled before c_back is made, and
			// why every _out and mask bitmap exists before its canvas.
			c_preview_mask = new Canvas(b_preview_mask);
			c_preview_out = new Canvas(b_preview_out);

			// Each canvas binds to the _out bitmap created above for the same sprite.
			c_water_a_l_out = new Canvas(b_water_a_l_out);
			c_water_a_r_out = new Canvas(b_water_a_r_out);
			c_water_l_out = new Canvas(b_water_l_out);
			c_water_u_out = new Canvas(b_water_u_out);
			c_mount_out = new Canvas(b_mount_out);
			c_palm_u_out = new Canvas(b_palm_u_out);
			c_palm_d_out = new Canvas(b_palm_d_out);
			c_blot_out = new Canvas(b_blot_out);
			c_fire_out = new Canvas(b_fire_out);
			c_stones_out = new Canvas(b_stones_out);
			c_cave_out = new Canvas(b_cave_out);
			c_stonehenge_out = new Canvas(b_stonehenge_out);
			c_center_out = new Canvas(b_center_out);
			c_object1_out = new Canvas(b_object1_out);
			c_object2_out = new Canvas(b_object2_out);
			c_cross_out = new Canvas(b_cross_out);

			// The corner canvases draw into the two-cell corner output buffers.
			c_LU_out = new Canvas(b_LU_out);
			c_LD_out = new Canvas(b_LD_out);
			c_RU_out = new Canvas(b_RU_out);
			c_RD_out = new Canvas(b_RD_out);

			/* Mask canvas creating */
			c_center_mask = new Canvas(b_center_mask);
			c_cross_mask = new Canvas(b_cross_mask);

			// The map-mask canvases follow the same 11, 21, 12, 22 width-then-height cell naming
			// as their bitmaps.
			c_map_mask11 = new Canvas(b_map_mask11);
			c_map_mask21 = new Canvas(b_map_mask21);
			c_map_mask12 = new Canvas(b_map_mask12);
			c_map_mask22 = new Canvas(b_map_mask22);

		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			// A frame is drawn at once on becoming visible rather than waiting for a queued
			// callback, which was removed when the wallpaper was hidden.
			if (visible) {
				draw();
			} else {
				// Removes any pending mUpdateDisplay, so no frame is drawn while the wallpaper is
				// hidden. Becoming visible again restarts drawing through the direct draw() call
				// above.
				mHandler.removeCallbacks(mUpdateDisplay);

			}
		}

		/**
		 * Called after the surface is created and again on every size or format change. Each call
		 * replaces mScreenRect and reruns initialisation before drawing.
		 */
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// The superclass call comes first so the platform state is updated before anything
			// here reads the surface.
			super.onSurfaceChanged(holder, format, width, height);
			// The rectangle starts at 0,0 and spans the whole surface as reported by this
			// callback.
			mScreenRect = new Rect(0, 0, width, height);

			// The order is fixed: the new surface bounds are stored first, then onEngineInit()
			// runs, and only then is a frame drawn. onSurfaceChanged fires after creation and
			// again on every size or format change, such as a rotation, so this sequence reruns
			// each time.
			onEngineInit();
			draw();
		}

		/**
		 * After this call the surface must not be drawn on. Clearing mVisible and removing
		 * mUpdateDisplay stops any queued frame from reaching it.
		 */
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible here keeps the engine from counting as visible once its surface is
			// gone.
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);

		}

		/**
		 * The engine may be destroyed while a frame is still queued. Removing mUpdateDisplay keeps
		 * that frame from running after destruction.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Clearing mVisible here mirrors onSurfaceDestroyed, so both teardown paths leave the
			// engine marked not visible.
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);

		}

	}
}
