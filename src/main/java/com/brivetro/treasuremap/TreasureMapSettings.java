/*
 * Lists the wallpaper's settings screen from an XML resource and keeps each chosen value in the
 * wallpaper's named preferences file.
 */
package com.brivetro.treasuremap;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings: every PREF_* key of TreasureMap, saved into the preferences file that
 * the engine reads.
 */
public class TreasureMapSettings extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file name has to be set before the XML is inflated, or the inflated preferences
		// would read and save the default preferences file, which the engine does not read.
		getPreferenceManager().setSharedPreferencesName(TreasureMap.PREFERENCES);
		addPreferencesFromResource(R.xml.settings);
	}
}
