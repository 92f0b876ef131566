/*
 * Drives a list preference whose dialog pairs each color name with a decoded icon and a radio
 * button. Construction reads the names and fills the icon array by index. When the dialog is
 * built, the saved value's index goes to the inner adapter so it can tick the current row. A row
 * tap routes through setResult, which persists the chosen position and dismisses the dialog.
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

public class ColorListPreferences extends ListPreference{

	public final String[] entries;
	public final Bitmap[] b_icons;
	
	public ColorListPreferences(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		
		entries = res.getStringArray(R.array.pref_map_objects_color_array_names);
		// Sized from the names so the two arrays stay parallel. Eight icons are filled, so the
		// names array must have at least eight items.
		b_icons = new Bitmap[entries.length];
		
		b_icons[0] = BitmapFactory.decodeResource(res, R.drawable.ic_p_oc_1);
		b_icons[1] = BitmapFactory.decodeResource(res, R.drawable.ic_p_oc_2);
		b_icons[2] = BitmapFactory.decodeResource(res, R.drawable.ic_p_oc_3);
		b_icons[3] = BitmapFactory.decodeResource(res, R.drawable.ic_p_oc_4);
		b_icons[4] = BitmapFactory.decodeResource(res, R.drawable.ic_p_oc_5);
		b_icons[5] = BitmapFactory.decodeResource(res, R.drawable.ic_p_oc_6);
		b_icons[6] = BitmapFactory.decodeResource(res, R.drawable.ic_p_oc_7);
		b_icons[7] = BitmapFactory.decodeResource(res, R.drawable.ic_p_oc_8);
		
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// The index is recomputed from shared preferences each time the dialog is prepared, so the
		// tick follows the last committed value.
		int index = super.findIndexOfValue(getSharedPreferences().getString(getKey(), "0"));
		ListAdapter adapter = new ColorListAdapter(getContext(), this, index);
		builder.setAdapter(adapter, ColorListPreferences.this);
		super.onPrepareDialogBuilder(builder);
	}
	
	public void setResult(int result) {
		// The new value is committed under the key and copied into the preference with setValue
		// only when the change listener accepts it. For example, a tap on row 5 stores "5".
		if (callChangeListener(String.valueOf(result))) {
			SharedPreferences.Editor editor = getSharedPreferences().edit();
			editor.putString(getKey(), String.valueOf(result));
			editor.commit();
			setValue(String.valueOf(result));
		}   
		getDialog().dismiss();
	}
	
	
	
	
	public class ColorListAdapter extends BaseAdapter {

		Context mContext;
		ColorListPreferences clp;
		int index;
		
		public ColorListAdapter(Context context, ColorListPreferences backgroundListPreferences, int i) {
			mContext = context;
			clp = backgroundListPreferences;
			index = i;
		}

		@Override
		public int getCount() {
			return clp.entries.length;
		}

		@Override
		public Object getItem(int position) {
			return clp.entries[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			View row = inflater.inflate(R.layout.my_list_item, parent, false);
			// Each row gets its position as its id because the click handler reads it back through
			// v.getId().
			row.setId(position);
			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setResult(v.getId());
				}
			});

			
			TextView textView = (TextView) row.findViewById(R.id.tvNamesValue);
			textView.setText(clp.entries[position]);
			ImageView imageView = (ImageView) row.findViewById(R.id.ivIcon);
			// Rows past the eighth get a null bitmap and show no icon.
			imageView.setImageBitmap(clp.b_icons[position]);
			RadioButton rb = (RadioButton) row.findViewById(R.id.rbCheck);
			if(position == index)
				rb.setChecked(true);
			else
				rb.setChecked(false);
			return row;
		}

	}
	
	
	
}
