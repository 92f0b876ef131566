/*
 * Checks the settings activity against the wallpaper's preference keys and its engine. It opens
 * list dialogs by clicking rows of the preference screen's root adapter, then reads or clicks the
 * dialog rows. Each chosen value must land in the wallpaper's preferences file and reach a running
 * engine through that file.
 */
package com.brivetro.treasuremap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreasureMapSettingsTest {

	@Test
	@SuppressWarnings("deprecation")
	public void settingsListEveryPreferenceKeyOfTheWallpaper() throws Exception {
		TreasureMapSettings settings = Robolectric.buildActivity(TreasureMapSettings.class).setup().get();
		List<String> keys = keys(settings.getPreferenceScreen(), new ArrayList<>());
		List<String> expected = new ArrayList<>();
		// Every public static PREF_ field of TreasureMap holds a key, and the fixed count of 15
		// catches a key that is added without being listed.
		for (Field f : TreasureMap.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("PREF_")) {
				expected.add((String) f.get(null));
			}
		}
		assertEquals(15, expected.size());
		assertTrue(keys + " lacks some of " + expected, keys.containsAll(expected));
		assertEquals(TreasureMap.PREFERENCES, settings.getPreferenceManager().getSharedPreferencesName());
	}

	@Test
	public void choosingTheFourthBackgroundSavesItAndTheRunningEngineTakesIt() throws Exception {
		// The engine runs before the settings change, so the new value has to reach it through the
		// preferences file.
		TreasureMap wallpaper = Robolectric.setupService(TreasureMap.class);
		WallpaperHost.start(wallpaper);
		TreasureMapSettings settings = Robolectric.buildActivity(TreasureMapSettings.class).setup().get();
		WallpaperHost.frames(20);

		ListView rows = openDialog(settings, TreasureMap.PREF_BACKGROUND);
		// Row 3 is the fourth choice, and it saves the value "3".
		rows.getAdapter().getView(3, null, rows).performClick();

		assertEquals("3", wallpaper.getSharedPreferences(TreasureMap.PREFERENCES, Context.MODE_PRIVATE)
				.getString(TreasureMap.PREF_BACKGROUND, null));
		assertEquals(3, wallpaper.pref_background);
		// The engine takes the value at once and only marks a rebuild, which the next frames carry
		// out and clear.
		assertTrue(wallpaper.pref_engine_reinit);
		WallpaperHost.frames(20);
		assertFalse(wallpaper.pref_engine_reinit);
	}

	@Test
	public void theStoredValueChecksItsRowAndAValueThatMatchesNoRowChecksNone() {
		TreasureMapSettings settings = Robolectric.buildActivity(TreasureMapSettings.class).setup().get();
		// A stored "2" checks row 2, and "9" matches no row, so no row is checked.
		assertEquals(List.of(2), checkedRows(settings, "2"));
		assertEquals(List.of(), checkedRows(settings, "9"));
	}

	private static List<Integer> checkedRows(TreasureMapSettings settings, String stored) {
		settings.getSharedPreferences(TreasureMap.PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(TreasureMap.PREF_MAP_OBJECTS_COLOR, stored).commit();
		ListView rows = openDialog(settings, TreasureMap.PREF_MAP_OBJECTS_COLOR);
		List<Integer> checked = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// The rows use a layout with a radio button, rbCheck, whose state is read here.
			if (((RadioButton) rows.getAdapter().getView(i, null, rows).findViewById(R.id.rbCheck)).isChecked()) {
				checked.add(i);
			}
		}
		((ListPreference) settings.findPreference(TreasureMap.PREF_MAP_OBJECTS_COLOR)).getDialog().dismiss();
		return checked;
	}

	@SuppressWarnings("deprecation")
	private static ListView openDialog(TreasureMapSettings settings, String key) {
		ListPreference list = (ListPreference) settings.findPreference(key);
		// Clicking the preference's position in the screen's list opens its choice dialog, just as
		// a tap on that row would.
		settings.getPreferenceScreen().onItemClick(null, null, position(settings, list), 0);
		return ((AlertDialog) list.getDialog()).getListView();
	}

	@SuppressWarnings("deprecation")
	private static int position(TreasureMapSettings settings, Preference preference) {
		// The root adapter lists every preference, groups included. Preferences are matched by
		// identity, and an unknown preference fails with its key.
		ListAdapter root = settings.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < root.getCount(); i++) {
			if (root.getItem(i) == preference) {
				return i;
			}
		}
		throw new AssertionError(preference.getKey());
	}

	/** The keys of every preference in the group and the groups under it, in order. */
	static List<String> keys(PreferenceGroup group, List<String> keys) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference p = group.getPreference(i);
			if (p instanceof PreferenceGroup) {
				keys((PreferenceGroup) p, keys);
			} else {
				keys.add(p.getKey());
			}
		}
		return keys;
	}
}
