/*
 * Backs a list view with a list of strings. A subclass picks the row layout and the text view id
 * in its constructor and hands over the names through setNames. getView then writes the name at
 * the row's position into that view, reusing a recycled row when the list offers one.
 */
package com.fendavel.stadium.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one name a row, in the list's order, in the text view textId of the row layout.
 */
public class NameListAdapter extends BaseAdapter {

	private LayoutInflater myInflater;
	private final int layout, textId;
	private List<String> names;

	protected NameListAdapter(Context context, int layout, int textId) {
		myInflater = LayoutInflater.from(context);
		this.layout = layout;
		this.textId = textId;
	}

	/**
	 * Stores the list by reference. It must be set before getCount runs, because getCount reads
	 * its size.
	 */
	protected void setNames(List<String> names) {
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = myInflater.inflate(layout, null);
		}
		((TextView) convertView.findViewById(textId)).setText(names.get(position));
		return convertView;
	}
}
