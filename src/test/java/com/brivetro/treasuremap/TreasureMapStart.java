/*
 * Runs the app by hand inside Robolectric and prints the launcher's intent, the settings keys and
 * the wallpaper's canvas. It then prints the map and team states for about 16 s.
 */
package com.brivetro.treasuremap;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test (Maven's default run skips it): mvn -q test -Dtest=TreasureMapStart.
 * Robolectric is the host; this class does the system's part: it opens the launcher and the
 * wallpaper's settings, then binds the wallpaper and shows it for some seconds, printing each
 * change of the round.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureMapStart {

	@Test
	@SuppressWarnings("deprecation")
	public void start() throws Exception {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent sent = shadowOf(launcher).getNextStartedActivity();
		System.out.println("launcher sent " + sent + " extras " + sent.getExtras()
				+ (launcher.isFinishing() ? ", finishing" : ""));

		TreasureMapSettings settings = Robolectric.buildActivity(TreasureMapSettings.class).setup().get();
		System.out.println("settings list " + TreasureMapSettingsTest.keys(settings.getPreferenceScreen(), new ArrayList<>()));

		TreasureMap wallpaper = Robolectric.setupService(TreasureMap.class);
		WallpaperHost.start(wallpaper);
		System.out.println("wallpaper " + wallpaper.width_canvas + "x" + wallpaper.height_canvas
				+ ", cross at " + point(wallpaper.map.x_cross, wallpaper.map.y_cross));
		String last = "";
		// The loop is bounded by wall-clock time. Each pass runs 10 ms of frames on the looper.
		long end = System.currentTimeMillis() + 16000;
		while (System.currentTimeMillis() < end) {
			WallpaperHost.frames(10);
			String now = "map " + wallpaper.map.mState + ", left team " + team(wallpaper.team_left)
					+ ", right team " + team(wallpaper.team_right);
			// A line is printed only when the state text changes, so the output stays short.
			if (!now.equals(last)) {
				System.out.println(now + ", cross at " + point(wallpaper.map.x_cross, wallpaper.map.y_cross));
				last = now;
			}
		}
	}

	private static String team(Team team) {
		// A position is shown only from state 4 on, once the team has set off.
		return team.mState + (team.mState >= 4 ? " at " + point(team.x_ss, team.y_ss) : "");
	}

	private static String point(float x, float y) {
		return String.format("(%.0f, %.0f)", x, y);
	}
}
