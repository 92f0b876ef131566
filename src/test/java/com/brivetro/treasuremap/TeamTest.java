/*
 * Drives one Team against a laid-out Map with no engine. It checks where a team sets off, that
 * every arc of its walk ends inside the view, how a resize rescales the walk, and how close two
 * teams must be to meet.
 */
package com.brivetro.treasuremap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TeamTest {

	@Test
	public void walkSetsOffFromTheBoatAndEveryArcEndsInsideTheView() {
		// a wide open field: small items, arcs of 80 to 180 px
		Map map = new Map();
		// A 2000x2000 field with 10 px cells leaves the walk almost unobstructed.
		map.onInit(2000, 2000, 10, 2000, 2000, 10);
		map.setState(1);
		for (int side = 0; side <= 1; side++) {
			Team team = new Team();
			team.onInit(side, 2000, 2000, map, 20);
			team.setState(3);
			// The left water is one cell wide, so the left team starts at its right edge. The
			// right team starts at the right water's x.
			assertEquals(side == 0 ? map.x_water_a_l + map.mSize : map.x_water_a_r, team.x_ss, 0);
			assertEquals(side == 0 ? map.y_water_a_l : map.y_water_a_r, team.y_ss, 0);
			team.setState(4);
			for (int step = 0; step < 5000; step++) {
				team.onStep();
				assertTrue("arc end " + team.x_2 + ", " + team.y_2,
						team.x_2 > 0 && team.x_2 < 2000 && team.y_2 > 0 && team.y_2 < 2000);
			}
			// a size change in mid-walk picks the walk up where the current arc starts, scaled
			float x_arc = team.x_1, y_arc = team.y_1;
			// Halving the view from 2000 to 1000 puts the team at half of the current arc's start
			// point.
			team.onInit(side, 1000, 1000, map, 20);
			assertEquals(x_arc / 2, team.x_ss, 0.01f);
			assertEquals(y_arc / 2, team.y_ss, 0.01f);
		}
	}

	@Test
	public void teamsMeetWithinOneAndAHalfStepsOnBothAxes() {
		Map map = new Map();
		map.onInit(720, 1255, 106, 1280, 720, 106);
		map.setState(1);
		Team team = new Team();
		team.onInit(0, 720, 1255, map, 20);
		team.setState(3);
		// An offset of 26 px on both axes still meets, while 27 px on either axis alone does not.
		assertTrue(team.onMeet(team.x_ss + 26, team.y_ss - 26));
		assertFalse(team.onMeet(team.x_ss + 27, team.y_ss));
		assertFalse(team.onMeet(team.x_ss, team.y_ss - 27));
	}
}
