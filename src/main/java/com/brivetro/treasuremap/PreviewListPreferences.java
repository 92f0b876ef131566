/*
 * Defines a list preference whose dialog shows preview image names, each with an icon and a radio
 * button. The constructor reads the names and decodes two icons. onPrepareDialogBuilder resolves
 * the stored value to an index for the inner adapter. The adapter wires every row's click to
 * setResult, which saves the row position as a string, updates the preference and dismisses the
 * dialog.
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

public class PreviewListPreferences extends ListPreference{

	public final String[] entries;
	public final Bitmap[] b_icons;
	
	public PreviewListPreferences(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		
		entries = res.getStringArray(R.array.pref_preview_image_array_names);
		// Icons are stored by the same index as their names. With two decoded, at least two names
		// are needed, and any extra rows have no icon.
		b_icons = new Bitmap[entries.length];
		
		b_icons[0] = BitmapFactory.decodeResource(res, R.drawable.ic_p_pr_1);
		b_icons[1] = BitmapFactory.decodeResource(res, R.drawable.ic_p_pr_2);
		
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// The default "0" applies only when the key is unset. The index found here fixes which row
		// starts checked.
		int index = super.findIndexOfValue(getSharedPreferences().getString(getKey(), "0"));
		ListAdapter adapter = new PreviewListAdapter(getContext(), this, index);
		builder.setAdapter(adapter, PreviewListPreferences.this);
		super.onPrepareDialogBuilder(builder);
	}
	
	/**
	 * The commit writes synchronously before setValue updates the preference. If the change
	 * listener declines, neither happens, but the dialog closes.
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
	
	
	
	
	public class PreviewListAdapter extends BaseAdapter {

		Context mContext;
		PreviewListPreferences blp;
		int index;
		
		public PreviewListAdapter(Context context, PreviewListPreferences backgroundListPreferences, int i) {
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
			// The click handler reads this id back as the chosen position, e.g. the first row
			// gives setResult(0).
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
