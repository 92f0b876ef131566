package com.brivetro.treasuremap;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.service.wallpaper.WallpaperService;

import java.util.Random;

public class TreasureMap extends WallpaperService {

	Random mRandom;

	long t_dig_start_delay_left, t_dig_start_delay_right, t_battle_anim_current, t_treasure_anim_start, t_lbl_left_init_delay_current, t_lbl_right_init_delay_current;

	int pref_map_draw_type = 1;
	boolean pref_team_events_enable = false, pref_preview_enable = true;

	float x_lbl_left, y_lbl_left, x_lbl_right, y_lbl_right;
	Bitmap b_preview_mask, b_map_mask11, b_map_mask12, b_map_mask21, b_map_mask22, b_cross_mask, b_center_mask, b_overlay;
	Canvas c_back;

	float phase_animation_cross, factor_scaling;

	long time_left_step_random;

	long time_left_freez_start, time_left_freez_start_delay, time_left_freez_time;

	float delta_pre, width_pre;
	float delta_map_drawing_11, width_map_drawing_11;
	float delta_map_drawing_LR, width_map_drawing_LR;
	float delta_map_drawing_sides, width_map_drawing_sides;
	float delta_map_drawing_cross, width_map_drawing_cross;
	float delta_map_drawing_center, width_map_drawing_center;

	long pref_value_step_time_left, pref_value_step_time_right;
	long pref_value_map_life_time;

	Map map;

	Team team_left, team_right;

	long T_lbl_left, T_lbl_right;
	long T_lbl_left_step_start, T_lbl_right_step_start;

	float delta_left_sspre_ss_x, delta_left_sspre_ss_y;
	float delta_right_sspre_ss_x, delta_right_sspre_ss_y;
	long time_right_step_random;

	private class TreasureMapEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		/**
		 * Advances the map and team state machines by one frame. All timers use wall-clock time,
		 * so changing the system clock shifts every running delay.
		 */
		private void onHandle(Canvas c) {
			switch (map.mState) {

			// Teams go back to -1 so that state 4 re-reads their label positions and draws fresh
			// dig delays.
			case (0): {
				// Enter on init_game
				team_left.setState(-1);
				team_right.setState(-1);

				map.setState(1);

				break;
			}
			case (1): {
				// Init maps

				map.setState(2);

				c_back.drawBitmap(b_overlay, new Matrix(), null);

				b_preview_mask.eraseColor(Color.TRANSPARENT);

				delta_pre = 1f * factor_scaling;
				width_pre = 15f * factor_scaling;

				phase_animation_cross = 0f;

				b_map_mask11.eraseColor(Color.TRANSPARENT);
				b_map_mask12.eraseColor(Color.TRANSPARENT);
				b_map_mask21.eraseColor(Color.TRANSPARENT);
				b_map_mask22.eraseColor(Color.TRANSPARENT);
				b_cross_mask.eraseColor(Color.TRANSPARENT);
				b_center_mask.eraseColor(Color.TRANSPARENT);

				// Every new map restarts all drawing offsets and stroke widths at one scaled unit.
				delta_map_drawing_11 = delta_map_drawing_LR = delta_map_drawing_sides = delta_map_drawing_cross = delta_map_drawing_center = 1f * factor_scaling;

				width_map_drawing_11 = width_map_drawing_LR = width_map_drawing_sides = width_map_drawing_cross = width_map_drawing_center = 1f * factor_scaling;

				break;
			}

			case (2): {
				// Preview map

				long time_preview_elapsed = System.currentTimeMillis() - map.t_preview_start;
				if (pref_preview_enable) {
					// The preview lasts 4000 ms. It is skipped entirely when disabled.
					if (time_preview_elapsed >= 4000) {
						map.setState(3);
					}
				} else
					map.setState(3);

				break;
			}
			case (3): {
				// drawing map

				long time_drawing_elapsed = System.currentTimeMillis()
						- map.t_drawing_start;

				// Draw type 1 takes 8000 ms. All other types take 6500 ms.
				if (pref_map_draw_type == 1) {

					if (time_drawing_elapsed >= 8000) {
						map.setState(4);
					}

				} else {

					if (time_drawing_elapsed >= 6500) {
						map.setState(4);
					}

				}

				break;
			}

			case (4): {

				// Each team only advances while the other has not reached state 7. Left runs
				// first, so if left finds the treasure in this frame, right is already frozen in
				// the same frame.
				if (team_right.mState < 7) {

					switch (team_left.mState) {

					case -1: {
						team_left.setState(3);

						x_lbl_left = team_left.x_ss_pre;
						y_lbl_left = team_left.y_ss_pre;

						t_lbl_left_init_delay_current = System.currentTimeMillis();

						break;
					}
					case 3: {
						team_left.setState(4);

						// The first dig waits 4000 to 8000 ms after the team starts.
						t_dig_start_delay_left = (long) (4000f + 4000f * mRandom
								.nextFloat()); // don't dig at the beginning of go
						break;
					}
					case 4: {

						boolean find = map.onFind(team_left.x_ss, team_left.y_ss, 0f);
						if (find) {
							team_left.setState(7);
							t_treasure_anim_start = System
									.currentTimeMillis();
						}

						if ((System.currentTimeMillis() - team_left.t_find_anim_start >= 4000)
								& pref_team_events_enable) {
							// Meetings are checked only from the left team and put both teams in
							// state 6. Only the left team's case 6 ends the battle and returns
							// both to 4.
							boolean meet = team_left.onMeet(team_right.x_ss,
									team_right.y_ss);
							if (meet) {

								team_left
										.setState(6);
								team_right
										.setState(6);
								t_battle_anim_current = System
										.currentTimeMillis();

							}

						}



						// onDig
						if (team_left.mState == 4) {
							long time_dig_delay_elapsed = System
									.currentTimeMillis()
									- team_left.t_find_anim_start;
							if ((time_dig_delay_elapsed >= t_dig_start_delay_left)
									& pref_team_events_enable) {
								// Later digs wait 6000 to 10000 ms, measured from the same start
								// time as the first.
								t_dig_start_delay_left = (long) (4000f + 4000f
										* mRandom.nextFloat())
										+ 2000; // don't dig at the beginning of go
								team_left.setState(5);
							}
						}

						// freez
						long time_step_elapsed = System.currentTimeMillis()
								- team_left.t_find_step_start;

						long time_left_freez_elapced = System.currentTimeMillis()
								- time_left_freez_start;
						if (time_left_freez_elapced >= time_left_freez_start_delay) {
							time_left_freez_start = System.currentTimeMillis()
									+ time_left_step_random;
							time_left_step_random += time_left_freez_time;

							// The next freeze check waits 2000 to 6000 ms, plus the previous
							// freeze time.
							time_left_freez_start_delay = (long) (4000f * mRandom
									.nextFloat() + 2000f) + time_left_freez_time;
							time_left_freez_time = (long) (500f * mRandom
									.nextFloat());
						}

						// steps
						if (time_step_elapsed >= time_left_step_random) {

							team_left.onStep();

							// The step interval is pref * (1 + 6r) with r in [0,1). For example,
							// 500 gives 500 to 3500 ms.
							time_left_step_random = (long) (6 * pref_value_step_time_left
									* mRandom.nextFloat() + pref_value_step_time_left);

							T_lbl_left = time_left_step_random;
							T_lbl_left_step_start = System.currentTimeMillis();

							delta_left_sspre_ss_x = team_left.x_ss
									- team_left.x_ss_pre;
							delta_left_sspre_ss_y = team_left.y_ss
									- team_left.y_ss_pre;

							onLeftTeamStepDraw(c);

						}


						break;
					}

					case 5: {
						if (System.currentTimeMillis()
								- team_left.t_find_dig_start >= 2000) {
							team_left.setState(4);
						}
						break;
					}
					case 6: {
						if (System.currentTimeMillis()
								- team_left.t_find_battle_start >= 2000) {
							team_left.setState(4);
							team_right.setState(4);
						}
						break;
					}
					case 7: {
						if (System.currentTimeMillis() - team_left.t_find_find >= 3000) {
							team_left.setState(12);
						}
						break;
					}
					// A finished team sends the map back to state 0, which starts a new round.
					case 12: {
						map.setState(0);
						break;
					}
					default: {
						break;
					}

					} // end switch team_left state

				} // end if
				if (team_left.mState < 7) {
					switch (team_right.mState) {
					case -1: {
						team_right.setState(3);

						x_lbl_right = team_right.x_ss_pre;
						y_lbl_right = team_right.y_ss_pre;

						t_lbl_right_init_delay_current = System
								.currentTimeMillis();

						break;
					}
					case 3: {
						team_right.setState(4);

						t_dig_start_delay_right = (long) (4000f + 4000f
								* mRandom.nextFloat()); // don't dig at the
														// beginning of go
						break;
					}
					case 4: {

						boolean find = map.onFind(team_right.x_ss,
								team_right.y_ss, 0f);
						if (find) {
							team_right.setState(7);
							t_treasure_anim_start = System
									.currentTimeMillis();
						}

						// onDig
						if (team_right.mState == 4) {
							long time_dig_delay_elapsed = System
									.currentTimeMillis()
									- team_right.t_find_anim_start;
							if ((time_dig_delay_elapsed >= t_dig_start_delay_right)
									& pref_team_events_enable) {
								t_dig_start_delay_right = (long) (4000f + 4000f
										* mRandom.nextFloat())
										+ 2000; // don't dig at the beginning of
												// go
								team_right.setState(5);
							}
						}

						// steps
						long time_step_elapsed = System.currentTimeMillis()
								- team_right.t_find_step_start;
						if (time_step_elapsed >= time_right_step_random) {

							team_right.onStep();

							time_right_step_random = (long) (6 * pref_value_step_time_right
									* mRandom.nextFloat() + pref_value_step_time_right);

							T_lbl_right = time_right_step_random;
							T_lbl_right_step_start = System
									.currentTimeMillis();

							delta_right_sspre_ss_x = team_right.x_ss
									- team_right.x_ss_pre;
							delta_right_sspre_ss_y = team_right.y_ss
									- team_right.y_ss_pre;

							onRightTeamStepDraw(c);

						}
						break;
					}
					case 5: {
						if (System.currentTimeMillis()
								- team_right.t_find_dig_start >= 2000) {
							team_right.setState(4);
						}
						break;
					}
					case 7: {
						if (System.currentTimeMillis() - team_right.t_find_find >= 3000) {
							team_right.setState(12);
						}
						break;
					}
					case 12: {
						map.setState(0);
						break;
					}
					default: {
						break;
					}

					} // end switch team_right state
				} // end if


				long time_elapsed = (System.currentTimeMillis() - map.t_start);

				// When the map lifetime is over and not both teams have found
				// the treasure, the map and both teams are reset
				boolean state;
				// State 12 also counts as not found here, so a round whose timer runs out is reset
				// even if a team has already moved on to 12.
				state = ((time_elapsed >= pref_value_map_life_time) & ((team_left.mState != 7) | (team_right.mState != 7)));

				if (state) {
					map.setState(0);

					team_left.setState(-1);
					team_right.setState(-1);

				}

				break;
			}
			default: {
				break;
			}
			} // end switch map state
		}

	}
}
