/*
 * Moves a searching team across the map as a chain of quarter-circle arcs, each split into short
 * sub-steps. setState(FINDING_START) puts the team at its boat, then each onStep call advances one
 * sub-step and starts a new arc once the current one is used up. onStepR picks the arc's end point
 * and circle, onSubStep places the current point x_ss/y_ss and heading sigma on that circle. Arc
 * start points are also kept as fractions of the map size so onInit can rebuild the path after a
 * size change.
 */
package com.brivetro.treasuremap;

import java.util.Random;

public class Team {
	
	int mState;
	Random mRandom;
	Map map;
	int mSide;
	/**
	 * Start point of the current arc as fractions of width and height, used by onReinit to
	 * rescale.
	 */
	float x_1_f, y_1_f, x_2_f, y_2_f;
	int mWidth, mHeight;
	// timestamps of the search phases
	long t_find_start, t_find_find, t_init;
	long t_find_step_start;
	long t_find_anim_start, t_find_dig_start, t_find_battle_start;
	/**
	 * Start (1) and end (2) of the current arc in pixels.
	 */
	float x_1, y_1, x_2, y_2;
	float x_boat, y_boat, x_O, y_O;
	float x_boat_f, y_boat_f;
	float x_ss, y_ss;
	float alpha_pre, alpha;
	int n, n_i;
	float s;
	float x_ss_pre, y_ss_pre;
	/**
	 * k is the arc radius, R the chord length and sigma the heading of the last sub-step in
	 * radians.
	 */
	float k, R, sigma;
	float x_1_delta, y_1_delta, x_2_delta, y_2_delta;
	float beta_1, beta_2;
	float d, beta_delta;
	float gamma;
	float R_min;
	int count_step_side = 0;

	/**
	 * A new team sleeps on the left side, with s = 1 as the first bend direction.
	 */
	public Team() {
		mState = TM.TEAM_STATE_SLEEP;
		mSide = TM.TEAM_SIDE_LEFT;
		s = 1.0f;
		alpha_pre = 0.0f;
		alpha = 0.0f;
	}

	public void onInit(int side, int mWidth, int mHeight, Map map, float R_min) {
		mSide = side;
		this.mWidth = mWidth;
		this.mHeight = mHeight;
		this.map = map;
		this.R_min = R_min;
		mRandom = new Random();
		onReinit();
		t_init = System.currentTimeMillis();
	}

	public void setState(int mState) {
		this.mState = mState;
		switch (mState) {
		case TM.TEAM_STATE_FINDING_START:
			onArr();
			if (mSide == TM.TEAM_SIDE_LEFT) {
				onStepR(x_boat, y_boat, 0.0f);
			} else {
				onStepR(x_boat, y_boat, 180.0f);
			}
			n = 0;
			n_i = 0;
			x_ss = x_boat;
			y_ss = y_boat;
			x_ss_pre = x_boat;
			y_ss_pre = y_boat;
			x_2 = x_boat;
			y_2 = y_boat;
			t_find_step_start = System.currentTimeMillis();
			t_find_start = System.currentTimeMillis();
			break;
		case TM.TEAM_STATE_FINDING_ANIM:
			t_find_anim_start = System.currentTimeMillis();
			break;
		case TM.TEAM_STATE_FINDING_DIG:
			t_find_dig_start = System.currentTimeMillis();
			break;
		case TM.TEAM_STATE_FINDING_BATTLE:
			t_find_battle_start = System.currentTimeMillis();
			break;
		case TM.TEAM_STATE_FINDING_FIND:
			t_find_find = System.currentTimeMillis();
			break;
		}
	}

	/**
	 * A new arc starts from the previous arc's end point only after all n sub-steps of the current
	 * one have been taken. setState resets n and n_i to 0, so the first call always starts an arc.
	 */
	public void onStep() {
		if (n_i == n) {
			onStepR(x_2, y_2, alpha_pre);
		}
		onSubStep(n_i, beta_1, beta_delta);
		n_i++;
		t_find_step_start = System.currentTimeMillis();
	}

	private void onStepR(float x, float y, float alpha_start) {
		x_2_f = x_2 / mWidth;
		y_2_f = y_2 / mHeight;
		// nextInt() % 2 can be -1, 0 or 1, so the first try turns by -45, 0 or 45 degrees.
		float alpha_rand = ((mRandom.nextInt() % 2) * 45.0f);
		// flag for a change of the sign of s (and so of d)
		boolean s_change = false;
		// Candidate turns are tried in a fixed order until an end point passes onConverg; if none
		// does, the last try (-135) is kept.
		onPointProgr(x, y, alpha_start, alpha_rand);
		if (!onConverg(x_2, y_2)) {
			onPointProgr(x, y, alpha_start, 0.0f);
			if (!onConverg(x_2, y_2)) {
				onPointProgr(x, y, alpha_start, -45.0f);
				if (!onConverg(x_2, y_2)) {
					onPointProgr(x, y, alpha_start, 45.0f);
					if (!onConverg(x_2, y_2)) {
						onPointProgr(x, y, alpha_start, -90.0f);
						s_change = true;
						if (!onConverg(x_2, y_2)) {
							onPointProgr(x, y, alpha_start, 90.0f);
							s_change = true;
							if (!onConverg(x_2, y_2)) {
								onPointProgr(x, y, alpha_start, 135.0f);
								s_change = true;
								if (!onConverg(x_2, y_2)) {
									onPointProgr(x, y, alpha_start, -135.0f);
									s_change = true;
								}
							}
						}
					}
				}
			}
		}
		if (s_change) {
			s = -s;
		}
		// The centre lies at 45 degrees to the chord at distance R/√2, so the chord spans exactly
		// 90 degrees of the circle.
		gamma = alpha + (s * 45);
		k = (float) (R / (Math.sqrt(2)));
		x_O = (float) (x_1 + k * (Math.cos(gamma / 180 * Math.PI)));
		y_O = (float) (y_1 + k * (Math.sin(gamma / 180 * Math.PI)));
		x_1_delta = x_1 - x_O;
		y_1_delta = y_1 - y_O;
		x_2_delta = x_2 - x_O;
		y_2_delta = y_2 - y_O;
		beta_1 = (float) ((getBeta(x_1_delta, y_1_delta, k) / Math.PI) * 180);
		beta_2 = (float) ((getBeta(x_2_delta, y_2_delta, k) / Math.PI) * 180);
		d = s;
		float L = (float) ((Math.PI * k) / 2.0);
		// n = floor(L / R_min). With R from 4 to 9 R_min, n comes out at about 4 to 9, so the
		// division below is never by zero. For example, R_min 10 and R 60 give k ≈ 42.4, L ≈ 66.6,
		// n = 6 and beta_delta = 15.
		n = (int) ((L - (L % R_min)) / R_min);
		n_i = 0;
		beta_delta = 90.0f / n;
		alpha_pre = alpha;
		// Without a sharp turn the next arc bends the other way. After a sharp turn the two
		// negations cancel, so the next arc bends the same way again.
		s = -s;
	}

	private void onSubStep(int i, float beta, float beta_delta) {
		x_ss_pre = x_ss;
		y_ss_pre = y_ss;
		float f = (float) ((beta / 180) * Math.PI);
		float f1 = (float) ((beta_delta / 180) * Math.PI);
		// Sub-step i lies i*beta_delta degrees from beta_1, swept in direction d; step 0 is the
		// arc start.
		x_ss = (float) (x_O + k * Math.cos(d * i * f1 + f));
		y_ss = (float) (y_O + k * Math.sin(d * i * f1 + f));
		float x_delta = x_ss_pre - x_ss;
		float y_delta = y_ss_pre - y_ss;
		float r = (float) Math.sqrt(x_delta * x_delta + y_delta * y_delta);
		// sigma is the angle of the vector from the new point back to the previous one.
		sigma = getBeta(x_delta, y_delta, r);
	}

	private void onPointProgr(float x, float y, float alpha_start, float alpha) {
		x_1 = x;
		y_1 = y;
		this.alpha = alpha + alpha_start;
		R = (4 * R_min + 5 * R_min * mRandom.nextFloat());
		x_2 = x_1 + (float) (R * Math.cos(this.alpha / 180 * Math.PI));
		y_2 = y_1 + (float) (R * Math.sin(this.alpha / 180 * Math.PI));
	}

	/**
	 * The zero margins make the map edges the bounds; points on or past an edge are rejected
	 * before the map is asked.
	 */
	private boolean onConverg(float x, float y) {
		boolean b = ((x >= (mWidth - mWidth * 0)) | (x <= (mWidth * 0)))
				| ((y >= (mHeight - mHeight * 0)) | (y <= (mHeight * 0)));
		return b ? false : map.onConvergMapItem(TM.MAP_CONVERG_LEVEL_11_TEAM, x, y, 0,
				map.mSize);

	}

	/**
	 * Angle of (x, y) in radians from 0 to 2π, found with acos of |x|/R and adjusted by quadrant;
	 * the clamp keeps rounding from pushing acos past 1.
	 */
	private float getBeta(float x, float y, float R) {
		// quadrant of the vector (x, y)
		int fi = 0;
		if (x > 0) {
			if (y > 0) {
				fi = 0;
			} else {
				fi = 3;
			}
		} else {
			if (y > 0) {
				fi = 1;
			} else {
				fi = 2;
			}
		}
		float fraction_cos = Math.abs(x / R);
		if (fraction_cos >= 1.0f) {
			fraction_cos = 1.0f;
		}
		float beta = (float) Math.abs(Math.acos(fraction_cos));
		if(fi == 0){
		}else if(fi == 1){
			beta = (float) (Math.PI - beta);
		}else if(fi == 2){
			beta = (float) (Math.PI + beta);
		}else{
			beta = (float) (2 * Math.PI - beta);
		}
		return beta;
	}

	private void onArr() {
		// Water coordinates are read under the map's lock; the left boat is moved one map cell
		// (mSize) to the right.
		synchronized (map) {
			if (mSide == TM.TEAM_SIDE_LEFT) {
				x_boat = map.x_water_a_l + map.mSize;
				x_boat_f = 0.0f;
				y_boat = map.y_water_a_l;
			} else {
				x_boat = map.x_water_a_r;
				x_boat_f = 1.0f;
				y_boat = map.y_water_a_r;
			}
		}
		y_boat_f = y_boat / mHeight;
	}

	/**
	 * In a finding phase the arc is rebuilt from its saved start fractions at the new width and
	 * height.
	 */
	private void onReinit() {
		if (mState == TM.TEAM_STATE_FINDING_START) {
			setState(TM.TEAM_STATE_FINDING_START);
		} else if (mState >= TM.TEAM_STATE_FINDING_ANIM) {
			x_2 = (x_2_f * mWidth);
			y_2 = (y_2_f * mHeight);
			x_ss = (x_2_f * mWidth);
			y_ss = (y_2_f * mHeight);
			x_ss_pre = (x_2_f * mWidth);
			y_ss_pre = (y_2_f * mHeight);
			onStepR(x_2_f * mWidth, y_2_f * mHeight, alpha_pre);
		}
	}

	public float getSigma() {
		return sigma;
	}

	/**
	 * Returns 0 and 1 alternately; the counter resets at 10000, which is even, so the alternation
	 * continues.
	 */
	public int getStepSide() {
		count_step_side++;
		if(count_step_side == 10000){
			count_step_side = 0;
		}
		int ret = (count_step_side % 2);
		return ret;
	}
	
	public boolean onMeet(float x, float y) {
		float delta_x = Math.abs(x_ss - x);
		float delta_y = Math.abs(y_ss - y);
		// A square test: with R_min 10, a point within 13 pixels on both axes counts as a meeting.
		boolean b = (delta_x <= (R_min*1.3f)) & (delta_y <= (R_min*1.3f));
		return b;
	}
}
