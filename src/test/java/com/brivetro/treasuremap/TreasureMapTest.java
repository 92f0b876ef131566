/*
 * Starts the real service and waits, in real time, for the map to run through its states to the
 * teams' walk. It records each state change and checks the gaps between the phase clocks.
 */
package com.brivetro.treasuremap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreasureMapTest {

	@Test
	public void roundRunsFromResetThroughPreviewAndDrawingToTheTeamsWalk() throws Exception {
		TreasureMap service = Robolectric.setupService(TreasureMap.class);
		WallpaperHost.start(service);
		List<Integer> states = new ArrayList<>();
		boolean walked = WallpaperHost.runUntil(() -> {
			// Only changes are recorded, so each state appears once in order.
			if (states.isEmpty() || states.get(states.size() - 1) != service.map.mState) {
				states.add(service.map.mState);
			}
			return service.map.mState == 4 && leftBoat(service.team_left) && leftBoat(service.team_right);
		}, 20000);
		assertTrue("states " + states, walked);
		// onSurfaceChanged's frame reset the map (state 1), the first visible frame started the preview
		assertEquals(List.of(2, 3, 4), states);
		Map map = service.map;
		assertTrue(map.t_start > 0 && map.t_start <= map.t_preview_start);
		assertTrue(map.t_drawing_start - map.t_preview_start >= 4000);
		assertTrue(map.t_inited_start - map.t_drawing_start >= 6500);
		assertEquals(4, service.team_left.mState);
		assertEquals(4, service.team_right.mState);
	}

	private static boolean leftBoat(Team team) {
		// A team has left its boat once its position differs from the boat position on either
		// axis.
		return team.x_ss != team.x_boat || team.y_ss != team.y_boat;
	}
}
