/*
 * Brings a TreasureMap engine up the way the system would under Robolectric and then drives its
 * frames from the main looper. start() is the entry point, and startWalking() builds on it.
 * frames() and runUntil() advance looper time, while the engine's own timers read the wall clock.
 */
package com.brivetro.treasuremap;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Stands in for the system under Robolectric: binds the engine, lets it draw (the system does
 * that when it attaches the engine's window), hands it a surface and makes it visible. Frames then
 * run on the main looper, against the engine's real clocks.
 */
final class WallpaperHost {

	private WallpaperHost() {
	}

	static WallpaperService.Engine start(TreasureMap service) throws Exception {
		WallpaperService.Engine engine = service.onCreateEngine();
		// mDrawingAllowed is a private engine field that the system sets when it attaches the
		// window. It is set here by reflection so that frames draw.
		Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		drawingAllowed.setAccessible(true);
		drawingAllowed.setBoolean(engine, true);
		engine.onCreate(engine.getSurfaceHolder());
		Display display = ((WindowManager) service.getSystemService(WallpaperService.WINDOW_SERVICE)).getDefaultDisplay();
		// The surface gets the default display's size, and this first size change is what resets
		// the map.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, display.getWidth(), display.getHeight());
		engine.onVisibilityChanged(true);
		return engine;
	}

	/**
	 * Starts the wallpaper and runs it to the teams' walk, moving the map's clocks on past the
	 * preview's 4 s and the drawing's 8 s instead of waiting for them.
	 */
	static WallpaperService.Engine startWalking(TreasureMap service) throws Exception {
		WallpaperService.Engine engine = start(service);
		boolean walking = runUntil(() -> {
			// The clocks are shifted again on every pass, so whichever of the two phases is
			// current falls due without waiting.
			service.map.t_preview_start -= 4000;
			service.map.t_drawing_start -= 8000;
			return service.team_left.mState == 4 && service.team_right.mState == 4;
		}, 5000);
		if (!walking) {
			throw new AssertionError("the teams did not set off; map state " + service.map.mState);
		}
		return engine;
	}

	/** Runs the frames that fall due within the next ms of looper time (one every 10 ms). */
	static void frames(long ms) {
		// idleFor moves the main looper's clock on and runs every task that falls due, frames
		// included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs frames until the condition holds or realMs of wall-clock time have gone by. */
	static boolean runUntil(java.util.function.BooleanSupplier condition, long realMs) {
		long end = System.currentTimeMillis() + realMs;
		while (!condition.getAsBoolean()) {
			// The limit is measured on the wall clock, not looper time, because the engine's
			// timers read real time.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			frames(10);
		}
		return true;
	}
}
