/*
 * Provides a list preference whose dialog shows each opacity name with an icon and a radio button.
 * Names and three icons are loaded once at construction. Each time the dialog is prepared, the
 * saved value's index is passed to the inner adapter. A tap on a row calls setResult with that
 * row's position, which is saved and ends the dialog.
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

public class OpacityListPreferences extends ListPreference{

	public final String[] entries;
	public final Bitmap[] b_icons;
	
	public OpacityListPreferences(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		
		entries = res.getStringArray(R.array.pref_opacity_array_names);
		// The icon array matches the names in length, but only indexes 0 to 2 are filled, so at
		// least three names are required.
		b_icons = new Bitmap[entries.length];

		b_icons[0] = BitmapFactory.decodeResource(res, R.drawable.ic_p_op_1);
		b_icons[1] = BitmapFactory.decodeResource(res, R.drawable.ic_p_op_2);
		b_icons[2] = BitmapFactory.decodeResource(res, R.drawable.ic_p_op_3);
		
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// With nothing saved the lookup uses "0". An unmatched value gives -1, leaving every radio
		// button off.
		int index = super.findIndexOfValue(getSharedPreferences().getString(getKey(), "0"));
		ListAdapter adapter = new OpacityListAdapter(getContext(), this, index);
		builder.setAdapter(adapter, OpacityListPreferences.this);
		super.onPrepareDialogBuilder(builder);
	}
	
	public void setResult(int result) {
		// callChangeListener lets a listener veto the value. On acceptance the position, e.g. "1"
		// for the second row, is committed and set on the preference.
		if (callChangeListener(String.valueOf(result))) {
			SharedPreferences.Editor editor = getSharedPreferences().edit();
			editor.putString(getKey(), String.valueOf(result));
			editor.commit();
			setValue(String.valueOf(result));
		}   
		getDialog().dismiss();
	}
	
	
	
	
	public class OpacityListAdapter extends BaseAdapter {

		Context mContext;
		OpacityListPreferences olp;
		int index;
		
		public OpacityListAdapter(Context context, OpacityListPreferences backgroundListPreferences, int i) {
			mContext = context;
			olp = backgroundListPreferences;
			index = i;
		}

		@Override
		public int getCount() {
			return olp.entries.length;
		}

		@Override
		public Object getItem(int position) {
			return olp.entries[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			View row = inflater.inflate(R.layout.my_list_item, parent, false);
			// Row ids double as positions, so the click handler knows the selection without extra
			// state.
			row.setId(position);
			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setResult(v.getId());
				}
			});

			
			TextView textView = (TextView) row.findViewById(R.id.tvNamesValue);
			textView.setText(olp.entries[position]);
			ImageView imageView = (ImageView) row.findViewById(R.id.ivIcon);
			imageView.setImageBitmap(olp.b_icons[position]);
			RadioButton rb = (RadioButton) row.findViewById(R.id.rbCheck);
			if(position == index)
				rb.setChecked(true);
			else
				rb.setChecked(false);
			return row;
		}

	}
	
	
	
}
