/*
 * Backs a list preference whose dialog rows show a background name, its icon and a radio button.
 * The constructor loads the names and decodes one bitmap per row. onPrepareDialogBuilder finds the
 * index of the saved value and gives it to the inner adapter, which inflates the rows. A tapped
 * row passes its position to setResult, which saves it as a string and closes the dialog.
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

public class BackgroundListPreferences extends ListPreference{

	public final String[] entries;
	public final Bitmap[] b_icons;
	
	public BackgroundListPreferences(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		
		entries = res.getStringArray(R.array.pref_background_array_names);
		// Names and icons share indexes, so row i shows entries[i] beside b_icons[i]. Eight names
		// are assumed, and any slots past the eighth stay null.
		b_icons = new Bitmap[entries.length];
		
		b_icons[0] = BitmapFactory.decodeResource(res, R.drawable.ic_p_b_1);
		b_icons[1] = BitmapFactory.decodeResource(res, R.drawable.ic_p_b_2);
		b_icons[2] = BitmapFactory.decodeResource(res, R.drawable.ic_p_b_3);
		b_icons[3] = BitmapFactory.decodeResource(res, R.drawable.ic_p_b_4);
		b_icons[4] = BitmapFactory.decodeResource(res, R.drawable.ic_p_b_5);
		b_icons[5] = BitmapFactory.decodeResource(res, R.drawable.ic_p_b_6);
		b_icons[6] = BitmapFactory.decodeResource(res, R.drawable.ic_p_b_7);
		b_icons[7] = BitmapFactory.decodeResource(res, R.drawable.ic_p_b_8);
		
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// The saved string, or "0" when the key is unset, is looked up among the preference's
		// entry values. With no match the index is -1 and no row is checked.
		int index = super.findIndexOfValue(getSharedPreferences().getString(getKey(), "0"));
		ListAdapter adapter = new BackgroundListAdapter(getContext(), this, index);
		builder.setAdapter(adapter, BackgroundListPreferences.this);
		super.onPrepareDialogBuilder(builder);
	}
	
	/**
	 * Saves the row position itself, so the third row stores "2". If the change listener rejects
	 * it nothing is written, yet the dialog still closes.
	 */
	public void setResult(int result) {
		if (callChangeListener(String.valueOf(result))) {
			SharedPreferences.Editor editor = getSharedPreferences().edit();
			editor.putString(getKey(), String.valueOf(result));
			editor.commit();
			setValue(String.valueOf(result));
		}   
		getDialog().dismiss();
	}
	
	
	
	
	public class BackgroundListAdapter extends BaseAdapter {

		Context mContext;
		BackgroundListPreferences blp;
		int index;
		
		public BackgroundListAdapter(Context context, BackgroundListPreferences backgroundListPreferences, int i) {
			mContext = context;
			blp = backgroundListPreferences;
			index = i;
		}

		@Override
		public int getCount() {
			return blp.entries.length;
		}

		@Override
		public Object getItem(int position) {
			return blp.entries[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			View row = inflater.inflate(R.layout.my_list_item, parent, false);
			// Storing the position as the view id lets the click handler recover which row was
			// tapped.
			row.setId(position);
			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setResult(v.getId());
				}
			});
			
			TextView textView = (TextView) row.findViewById(R.id.tvNamesValue);
			textView.setText(blp.entries[position]);
			ImageView imageView = (ImageView) row.findViewById(R.id.ivIcon);
			imageView.setImageBitmap(blp.b_icons[position]);
			RadioButton rb = (RadioButton) row.findViewById(R.id.rbCheck);
			if(position == index)
				rb.setChecked(true);
			else
				rb.setChecked(false);
			return row;
		}

	}
	
	
	
}
