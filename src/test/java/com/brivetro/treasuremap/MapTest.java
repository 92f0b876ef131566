/*
 * Checks the map's random-looking layout and its two hit tests without Android. Each test builds a
 * map through layout(), which mirrors the sizes the engine passes in. The tests then read the
 * public item coordinates in pixels together with mSize, the cell edge. The layout test checks
 * bounds and spacing over many rounds. The other tests probe onFind and onConvergMapItem at
 * offsets given in fractions of a cell.
 */
package com.brivetro.treasuremap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapTest {

	/** A layout as the engine makes it: canvas without the top strip, one cell per 1200 px of the longer side. */
	private static Map layout(float width, float height) {
		// The cell is the longer side divided by 1200, times 100. For 720x1280 that gives 1280 /
		// 1200 * 100 ≈ 106.7 px, and for 200x240 it gives 20 px.
		float cell = Math.max(width, height) / 1200 * 100;
		Map map = new Map();
		// The height loses 25 px for the top strip. The longer side, the shorter side and the cell
		// size follow it, in the order onInit takes them.
		map.onInit(width, height - 25, cell, Math.max(width, height), Math.min(width, height), cell);
		// State 1 is the reset, and only after it are the item coordinates read below filled in.
		map.setState(1);
		return map;
	}

	// a layout that finds no room must start over, not spin
	@Test(timeout = 60000)
	public void layoutKeepsEveryItemInsideTheCanvasAndApartFromTheOthers() {
		// Both orientations of each size are checked, plus a cramped 200x240 canvas where items
		// barely fit.
		float[][] canvases = { { 720, 1280 }, { 1280, 720 }, { 320, 470 }, { 470, 320 }, { 1080, 2160 }, { 200, 240 } };
		for (float[] canvas : canvases) {
			// Each canvas is laid out 1000 times, so placements that come up rarely are still
			// checked.
			for (int round = 0; round < 1000; round++) {
				Map m = layout(canvas[0], canvas[1]);
				boolean portrait = m.mHeight > m.mWidth;
				// Each row is {x, y, width in cells, height in cells}. Rows 0 to 9 hold the larger
				// items, and rows 10 onward hold the one-cell items used by the cross check below.
				float[][] boxes = {
						{ m.x_LU, m.y_LU, 2, 2 }, { m.x_LD, m.y_LD, 2, 2 }, { m.x_RU, m.y_RU, 2, 2 }, { m.x_RD, m.y_RD, 2, 2 },
						{ m.x_water_a_l, m.y_water_a_l, 1, 2 }, { m.x_water_a_r, m.y_water_a_r, 1, 2 },
						// the second left water is drawn in portrait only
						portrait ? new float[] { m.x_water_l, m.y_water_l, 1, 2 } : null,
						{ m.x_water_u, m.y_water_u, 2, 1 }, { m.x_mount, m.y_mount, 2, 1 }, { m.x_center, m.y_center, 2, 2 },
						{ m.x_palm_u, m.y_palm_u, 1, 1 }, { m.x_palm_d, m.y_palm_d, 1, 1 }, { m.x_blot, m.y_blot, 1, 1 },
						{ m.x_fire, m.y_fire, 1, 1 }, { m.x_stones, m.y_stones, 1, 1 }, { m.x_cave, m.y_cave, 1, 1 },
						{ m.x_stonehenge, m.y_stonehenge, 1, 1 }, { m.x_object1, m.y_object1, 1, 1 },
						{ m.x_object2, m.y_object2, 1, 1 } };
				for (int i = 0; i < boxes.length; i++) {
					float[] a = boxes[i];
					if (a == null) {
						continue;
					}
					// The 0.01 px slack keeps float rounding on an item that ends exactly at the
					// canvas edge from failing the bound check.
					assertTrue("item " + i + " outside", a[0] >= 0 && a[1] >= 0
							&& a[0] + a[2] * m.mSize <= m.mWidth + 0.01f && a[1] + a[3] * m.mSize <= m.mHeight + 0.01f);
					for (int j = i + 1; j < boxes.length; j++) {
						float[] b = boxes[j];
						if (b != null) {
							assertFalse("items " + i + " and " + j + " overlap on " + canvas[0] + "x" + canvas[1],
									overlap(a, b, m.mSize));
						}
					}
				}
				// the cross keeps 1.5 cells from the one-cell items
				for (int i = 10; i < boxes.length; i++) {
					// The cross fails only when it is closer than 1.5 cells on both axes at once.
					// Being farther on either axis is enough to pass.
					assertFalse("cross at item " + i, Math.abs(boxes[i][0] - m.x_cross) < 1.5f * m.mSize
							&& Math.abs(boxes[i][1] - m.y_cross) < 1.5f * m.mSize);
				}
			}
		}
	}

	/**
	 * Two boxes overlap only if each one starts before the other ends, minus the 0.01 slack, on
	 * both axes. For example, with a 100 px cell, a box at x=0 and a box at x=100 only touch: the
	 * check 100 < 0 + 100 - 0.01 is false, so they do not overlap.
	 */
	private static boolean overlap(float[] a, float[] b, float cell) {
		float e = 0.01f;
		return a[0] < b[0] + b[2] * cell - e && b[0] < a[0] + a[2] * cell - e
				&& a[1] < b[1] + b[3] * cell - e && b[1] < a[1] + a[3] * cell - e;
	}

	/**
	 * The hit zone is pinned from both sides. A quarter-cell offset on both axes hits, while 0.3
	 * cell on x or 0.35 cell on y misses. An error of 0.1 cell turns the quarter-cell x offset
	 * into a miss.
	 */
	@Test
	public void onFindHitsOnlyNearTheCrossAndTheErrorNarrowsTheHit() {
		Map m = layout(720, 1280);
		float c = m.mSize;
		assertTrue(m.onFind(m.x_cross, m.y_cross, 0));
		assertTrue(m.onFind(m.x_cross + 0.25f * c, m.y_cross - 0.25f * c, 0));
		assertFalse(m.onFind(m.x_cross + 0.3f * c, m.y_cross, 0));
		assertFalse(m.onFind(m.x_cross, m.y_cross - 0.35f * c, 0));
		assertFalse(m.onFind(m.x_cross + 0.25f * c, m.y_cross, 0.1f * c));
	}

	/**
	 * Stage 11 is the check the engine uses for where a team may stand.
	 */
	@Test
	public void teamsMayStandOnlyClearOfItemsAndCornerBands() {
		Map m = layout(720, 1280);
		float c = m.mSize;
		// on an item, or within the tenth of a cell around it
		assertFalse(m.onConvergMapItem(11, m.x_fire + 0.5f * c, m.y_fire + 0.5f * c, 0, c));
		// The center item is 2 cells wide, so 2.05 cells from its left edge lies 0.05 cell past
		// it, which is still inside the tenth-of-a-cell margin.
		assertFalse(m.onConvergMapItem(11, m.x_center + 2.05f * c, m.y_center + c, 0, c));
		// in a corner band
		assertFalse(m.onConvergMapItem(11, 0.5f * c, 0.5f * c, 0, c));
		assertFalse(m.onConvergMapItem(11, m.mWidth - 0.5f * c, m.mHeight - 0.5f * c, 0, c));
		// a stage the map does not know
		assertFalse(m.onConvergMapItem(12, m.x_cross, m.y_cross, 0, c));
		// the cross is kept clear of items, so a team may stand on it
		assertTrue(m.onConvergMapItem(11, m.x_cross, m.y_cross, 0, c));
	}
}
