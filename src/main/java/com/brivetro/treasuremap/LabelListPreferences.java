/*
 * Implements a list preference whose dialog lists each label name with an icon and a radio button.
 * The constructor loads the names and two bitmaps. onPrepareDialogBuilder turns the saved value
 * into a row index for the inner adapter. The adapter's row clicks call setResult to save the
 * position and close the dialog.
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

public class LabelListPreferences extends ListPreference{

	public final String[] entries;
	public final Bitmap[] b_icons;
	
	public LabelListPreferences(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		
		entries = res.getStringArray(R.array.pref_team_label_array_names);
		// Only the first two icon slots are filled, so the names array needs at least two items
		// and any further rows get no icon.
		b_icons = new Bitmap[entries.length];

		b_icons[0] = BitmapFactory.decodeResource(res, R.drawable.ic_p_lb_1);
		b_icons[1] = BitmapFactory.decodeResource(res, R.drawable.ic_p_lb_2);
		
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// findIndexOfValue compares against the preference's entry values, not the names, so a
		// saved "1" ticks the row whose entry value equals "1".
		int index = super.findIndexOfValue(getSharedPreferences().getString(getKey(), "0"));
		ListAdapter adapter = new LabelListAdapter(getContext(), this, index);
		builder.setAdapter(adapter, LabelListPreferences.this);
		super.onPrepareDialogBuilder(builder);
	}
	
	/**
	 * The written value is the position as text. A rejected change leaves storage untouched, but
	 * the dialog is still dismissed.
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
	
	
	
	
	public class LabelListAdapter extends BaseAdapter {

		Context mContext;
		LabelListPreferences llp;
		int index;
		
		public LabelListAdapter(Context context, LabelListPreferences backgroundListPreferences, int i) {
			mContext = context;
			llp = backgroundListPreferences;
			index = i;
		}

		@Override
		public int getCount() {
			return llp.entries.length;
		}

		@Override
		public Object getItem(int position) {
			return llp.entries[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			View row = inflater.inflate(R.layout.my_list_item, parent, false);
			// The position stored as the row id is what onClick hands to setResult.
			row.setId(position);
			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setResult(v.getId());
				}
			});

			
			TextView textView = (TextView) row.findViewById(R.id.tvNamesValue);
			textView.setText(llp.entries[position]);
			ImageView imageView = (ImageView) row.findViewById(R.id.ivIcon);
			imageView.setImageBitmap(llp.b_icons[position]);
			RadioButton rb = (RadioButton) row.findViewById(R.id.rbCheck);
			if(position == index)
				rb.setChecked(true);
			else
				rb.setChecked(false);
			return row;
		}

	}
	
	
	
}
