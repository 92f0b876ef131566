/*
 * Opens the system live wallpaper picker and closes itself at once.
 */
package com.brivetro.treasuremap;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent();
		
		
		// Above API 15 the intent opens the change screen for the TreasureMap wallpaper directly;
		// older versions get the general live wallpaper chooser.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
		    i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		    String p = TreasureMap.class.getPackage().getName();
		    String c = TreasureMap.class.getCanonicalName();
		    i.putExtra( WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
		    new ComponentName( p, c ));
		} else {
		    i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		startActivityForResult(i,0);
		// Finishing right away leaves only the picker on screen.
		finish();
	}

	

}
