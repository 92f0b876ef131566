/*
 * Theme picker preference whose dialog shows each theme name with an icon and a radio button. The
 * constructor loads the names and icons, onPrepareDialogBuilder builds the list and marks the
 * stored choice, and tapping a row calls setResult to save that row's position as the new value.
 */
package com.brivetro.treasuremap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

public class ThemeListPreferences extends ListPreference {

	public final Bitmap b_icons[];
	public final String[] entries;

	public ThemeListPreferences(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		// The names array needs at least eight entries, or the fixed icon indices below throw
		// ArrayIndexOutOfBoundsException; any names past eight get no icon.
		entries = res.getStringArray(R.array.pref_theme_array_names);
		// load icons
		b_icons = new Bitmap[entries.length];
		b_icons[0] = BitmapFactory.decodeResource(res, R.drawable.ic_p_th_1);
		b_icons[1] = BitmapFactory.decodeResource(res, R.drawable.ic_p_th_2);
		b_icons[2] = BitmapFactory.decodeResource(res, R.drawable.ic_p_th_3);
		b_icons[3] = BitmapFactory.decodeResource(res, R.drawable.ic_p_th_4);
		b_icons[4] = BitmapFactory.decodeResource(res, R.drawable.ic_p_th_5);
		b_icons[5] = BitmapFactory.decodeResource(res, R.drawable.ic_p_th_6);
		b_icons[6] = BitmapFactory.decodeResource(res, R.drawable.ic_p_th_7);
		b_icons[7] = BitmapFactory.decodeResource(res, R.drawable.ic_p_th_8);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// The stored value defaults to "0"; findIndexOfValue returns -1 when no entry value
		// matches, so then no radio button is checked.
		int index = findIndexOfValue(getSharedPreferences().getString(getKey(),"0"));
		ListAdapter adapter = new ThemeListAdapter(this.getContext(),this, index);
		builder.setAdapter(adapter, this);
		super.onPrepareDialogBuilder(builder);
	}

	/**
	 * The value is the row position as text, saved only if the change listener accepts it; the
	 * dialog closes either way.
	 */
	public void setResult(int result) {
		if (callChangeListener(String.valueOf(result))){
		            // Let the preference update its value
			SharedPreferences.Editor editor = getSharedPreferences().edit();
			editor.putString(getKey(), String.valueOf(result));
			editor.commit();
			setValue(String.valueOf(result));
		}        
		getDialog().dismiss();
	}

	public class ThemeListAdapter extends BaseAdapter {
		Context mContext;
		ThemeListPreferences tlp;
		int index;
		public ThemeListAdapter(Context c, ThemeListPreferences tlp, int index) {
			mContext = c;
			this.tlp = tlp;
			this.index = index;
		}

		@Override
		public int getCount() {
			return tlp.entries.length;
		}

		@Override
		public Object getItem(int position) {
			return tlp.entries[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The context must be an Activity for this cast; a new row is inflated on every call.
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			View row = inflater.inflate(R.layout.my_list_item, parent, false);
			// The row id carries the position so the click handler can pass it to setResult.
			row.setId(position);
			row.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					setResult(v.getId());
				}
			});
			TextView tv = (TextView) row.findViewById(R.id.tvNamesValue);
			tv.setText(tlp.entries[position]);
			ImageView iv = (ImageView) row.findViewById(R.id.ivIcon);
			iv.setImageBitmap(tlp.b_icons[position]);
			RadioButton rb = (RadioButton) row.findViewById(R.id.rbCheck);
			if(position == index){
				rb.setChecked(true);
			}else{
				rb.setChecked(false);
			}
			return row;
		}
	}
}
