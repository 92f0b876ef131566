/*
 * Checks the launcher activity under Robolectric. It must ask the system to preview this
 * wallpaper's service as a live wallpaper and then close itself, so the launcher leaves nothing on
 * the back stack.
 */
package com.brivetro.treasuremap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensTheLiveWallpaperPreviewOfTreasureMapAndFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shadow records intents instead of delivering them, so the intent sent during setup
		// can be read back here.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, sent.getAction());
		// The component extra names the wallpaper service class in this package, which is the one
		// the preview will bind.
		assertEquals(new ComponentName(activity, TreasureMap.class),
				sent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}
}
