/*
 * Turns two parallel lists, one of icons and one of labels, into ListView rows, and caches each
 * row's child views so a recycled row is refilled without looking them up again.
 */
package com.ts.apk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/** The manage list's adapter: row i shows icon i and label i of the two parallel lists. */
public class lvAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Drawable> dList;
	private ArrayList<String> nameList;

	/**
	 * Holds one row's icon and text views; it is stored as the row's tag, so a recycled
	 * convertView gets its views back through getTag.
	 */
	class ViewHolder {
		private ImageView iv;
		private TextView txt;
	}

	public lvAdapter(Context context, ArrayList<Drawable> dList, ArrayList<String> nameList) {
		this.mContext = context;
		this.dList = dList;
		this.nameList = nameList;
	}

	/**
	 * The count comes from the label list alone, so the icon list must have at least as many
	 * entries, or getView fails on the missing index.
	 */
	public int getCount() {
		return nameList.size();
	}

	public Object getItem(int position) {
		return nameList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_txt, null);
			vh.iv = (ImageView) convertView.findViewById(R.id.lv_iv);
			vh.txt = (TextView) convertView.findViewById(R.id.lv_txt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.iv.setImageDrawable(dList.get(position));
		vh.txt.setText(nameList.get(position));
		return convertView;
	}
}
