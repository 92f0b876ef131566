/*
 * Runs the full wallpaper engine under Robolectric through WallpaperHost and steers it by writing
 * preferences and by moving the map's and teams' start times into the past. Frames then advance
 * the state machine without real waiting. Team states seen here are 4 walking, 5 digging, 6
 * battling, 7 found and -1 for a new round.
 */
package com.brivetro.treasuremap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreasureMapEngineTest {

	/**
	 * JUnit builds a new test instance for each test, so every test gets a fresh service and
	 * starts from whatever preferences it writes itself.
	 */
	private final TreasureMap wallpaper = Robolectric.setupService(TreasureMap.class);
	private final SharedPreferences prefs = wallpaper.getSharedPreferences(TreasureMap.PREFERENCES, Context.MODE_PRIVATE);

	@Test
	public void withTeamEventsAWalkingTeamDigsAndWalksOnAndTeamsThatMeetBattle() throws Exception {
		// The flag is committed before the engine starts, so the very first round runs with team
		// events on.
		prefs.edit().putBoolean(TreasureMap.PREF_TEAM_EVENTS_ENABLE, true).commit();
		WallpaperHost.startWalking(wallpaper);
		Team left = wallpaper.team_left;
		Team right = wallpaper.team_right;

		left.t_find_anim_start -= 8000; // its first dig falls due 4 to 8 s after setting off
		WallpaperHost.frames(10);
		// State 5 is the dig.
		assertEquals(5, left.mState);
		left.t_find_dig_start -= 2000; // a dig lasts 2 s
		WallpaperHost.frames(10);
		assertEquals(4, left.mState);

		left.t_find_anim_start -= 4000; // meetings count from 4 s after walking on
		// Putting the right team 5 px from the left team on both axes is well inside the meeting
		// distance.
		right.x_ss = left.x_ss + 5;
		right.y_ss = left.y_ss - 5;
		WallpaperHost.frames(10);
		// State 6 is the battle, and both teams enter it together.
		assertEquals(6, left.mState);
		assertEquals(6, right.mState);
		left.t_find_battle_start -= 2000; // a battle lasts 2 s
		WallpaperHost.frames(10);
		assertEquals(4, left.mState);
		assertEquals(4, right.mState);
	}

	@Test
	public void withoutTeamEventsTeamsNeitherDigNorBattle() throws Exception {
		// No preference is written here, so the default leaves team events off and neither timer
		// below has any effect.
		WallpaperHost.startWalking(wallpaper);
		Team left = wallpaper.team_left;
		Team right = wallpaper.team_right;
		left.t_find_anim_start -= 8000;
		right.t_find_anim_start -= 8000;
		right.x_ss = left.x_ss;
		right.y_ss = left.y_ss;
		WallpaperHost.frames(10);
		assertEquals(4, left.mState);
		assertEquals(4, right.mState);
	}

	@Test
	public void withTouchEnabledATapOnTheMapMovesTheCross() throws Exception {
		prefs.edit().putBoolean(TreasureMap.PREF_TOUCH_ENABLE, true).commit();
		WallpaperService.Engine engine = WallpaperHost.startWalking(wallpaper);
		// The private window flags show whether the engine asked to receive touches, so they are
		// read by reflection.
		Field flags = WallpaperService.Engine.class.getDeclaredField("mWindowFlags");
		flags.setAccessible(true);
		assertEquals("the engine takes touch events", 0, flags.getInt(engine) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

		float[] spot = freeSpot(wallpaper.map);
		// Taps arrive in screen coordinates, which sit offset_AB below the map's coordinates, so
		// the offset is added here and the cross should land back on the map point.
		tap(engine, spot[0], spot[1] + wallpaper.offset_AB);
		assertEquals(spot[0], wallpaper.map.x_cross, 0.01f);
		assertEquals(spot[1], wallpaper.map.y_cross, 0.01f);
	}

	@Test
	public void withTouchDisabledTheCrossStays() throws Exception {
		WallpaperService.Engine engine = WallpaperHost.startWalking(wallpaper);
		float x = wallpaper.map.x_cross;
		float y = wallpaper.map.y_cross;
		float[] spot = freeSpot(wallpaper.map);
		tap(engine, spot[0], spot[1] + wallpaper.offset_AB);
		assertEquals(x, wallpaper.map.x_cross, 0);
		assertEquals(y, wallpaper.map.y_cross, 0);
	}

	/** A point in map coordinates, away from the cross, where a team may stand. */
	private static float[] freeSpot(Map map) {
		for (float y = map.mSize; y < map.mHeight; y += 5) {
			for (float x = map.mSize; x < map.mWidth; x += 5) {
				if (map.onConvergMapItem(11, x, y, 0, map.mSize) && Math.abs(x - map.x_cross) > map.mSize) {
					return new float[] { x, y };
				}
			}
		}
		throw new AssertionError("no free spot");
	}

	private static void tap(WallpaperService.Engine engine, float x, float y) {
		// The event carries the tap position, with zero times and no meta state.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		engine.onTouchEvent(down);
		// Recycling hands the event back to MotionEvent's pool once the engine has taken it.
		down.recycle();
	}

	@Test
	public void aThemeWrittenWhileTheEngineRunsSetsItsSceneAndTheNextFrameRebuilds() throws Exception {
		WallpaperHost.startWalking(wallpaper);
		prefs.edit().putString(TreasureMap.PREF_THEME, "3").commit();

		// Theme "3" writes its own background, color and opacity back to the file, and the engine
		// fields match them before any frame runs.
		assertEquals("4", prefs.getString(TreasureMap.PREF_BACKGROUND, null));
		assertEquals("2", prefs.getString(TreasureMap.PREF_MAP_OBJECTS_COLOR, null));
		assertEquals("0", prefs.getString(TreasureMap.PREF_OPACITY, null));
		assertEquals(4, wallpaper.pref_background);
		assertEquals(2, wallpaper.pref_map_objects_color);
		assertEquals(0, wallpaper.pref_opacity);
		assertTrue(wallpaper.pref_engine_reinit);

		WallpaperHost.frames(10);
		assertFalse(wallpaper.pref_engine_reinit);
		// An opacity choice of 0 ends up as an alpha of 255 once the next frame has rebuilt the
		// scene.
		assertEquals(255, wallpaper.pref_value_opaciry);
		assertEquals("a new round", -1, wallpaper.team_left.mState);
	}

	@Test
	public void hiddenWithoutSurfaceOrDestroyedTheEnginePostsNoFramesAndVisibleAgainFramesRun() throws Exception {
		// Starting the engine and making it visible leaves a frame scheduled on the main looper.
		WallpaperService.Engine engine = WallpaperHost.start(wallpaper);
		assertTrue(framePending());
		engine.onVisibilityChanged(false);
		assertFalse(framePending());
		engine.onVisibilityChanged(true);
		assertTrue(framePending());
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertFalse(framePending());
		engine.onVisibilityChanged(true);
		assertTrue(framePending());
		engine.onDestroy();
		assertFalse(framePending());
	}

	private static boolean framePending() {
		// A next task time of zero means the main looper has nothing scheduled.
		return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO);
	}

	@Test
	public void aRoundIsResetWhenItsLifeTimeRunsOutAndNotBefore() throws Exception {
		// Duration "0" gives a round one minute of life, which the two clock shifts below add up
		// to.
		prefs.edit().putString(TreasureMap.PREF_DURATION, "0").commit();
		WallpaperHost.startWalking(wallpaper);
		wallpaper.map.t_start -= 59000;
		WallpaperHost.frames(10);
		assertEquals(4, wallpaper.map.mState);
		// The time is taken before the reset, so a later t_start proves a fresh layout was made.
		long end = System.currentTimeMillis();
		wallpaper.map.t_start -= 1000; // one minute in all
		WallpaperHost.frames(10);
		assertTrue(wallpaper.map.mState < 4 && wallpaper.team_left.mState == -1 && wallpaper.team_right.mState == -1);
		assertTrue("a new layout", WallpaperHost.runUntil(() -> wallpaper.map.t_start >= end, 1000));
	}

	@Test
	public void aTeamThatFindsTheTreasureStopsTheOtherAndANewRoundStarts() throws Exception {
		WallpaperHost.startWalking(wallpaper);
		Team left = wallpaper.team_left;
		Team right = wallpaper.team_right;
		// Moving the cross onto the left team makes its next frame a find, which is state 7.
		wallpaper.map.x_cross = left.x_ss;
		wallpaper.map.y_cross = left.y_ss;
		WallpaperHost.frames(10);
		assertEquals(7, left.mState);
		float x = right.x_ss;
		// The right team's step clock is pushed 5 s back, yet its position must not move while the
		// find is shown.
		right.t_find_step_start -= 5000;
		WallpaperHost.frames(10);
		assertEquals("the other team waits", x, right.x_ss, 0);
		long shown = System.currentTimeMillis();
		left.t_find_find -= 3000; // the find is shown for 3 s
		assertTrue(WallpaperHost.runUntil(() -> left.mState == -1, 1000));
		assertEquals(-1, right.mState);
		assertTrue("a new layout", wallpaper.map.mState < 4 && wallpaper.map.t_start >= shown);
	}
}
