/*
 * Binds a day's channel events to list rows. Each row shows an event name, one date shared by all
 * rows, and a "start - end" time range, on alternating background colours. setData must be called
 * before the list asks for rows, because getCount and getView read the stored ChannelEvents. Its
 * event-name, start-time and end-time lists are read at the same index.
 */
package com.fendavel.stadium.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.ChannelEvents;

public class ChannelAdapter extends BaseAdapter {

	private final String TAG = "*** ChannelAdapter ***";

	private LayoutInflater myInflater;

	private String date;
	private ChannelEvents channelEvents;

	/**
	 * Opaque ARGB colours, light grey then white, chosen by row index.
	 */
	private final int[] colors = new int[] { 0xFFE5E5E5, 0xFFFFFFFF, };

	public ChannelAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(String date, ChannelEvents channelEvents) {
		this.date = date;
		this.channelEvents = channelEvents;
		Log.i(TAG, "Channel object passed to the adapter.");
	}

	public int getCount() {
		// The row count comes from the end-time list, so the event-name and start-time lists must
		// hold at least as many entries or getView throws IndexOutOfBoundsException.
		return channelEvents.getEndTime().size();
	}

	public Object getItem(int position) {
		// Returns null, so getItemAtPosition on the list yields null for every row.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered. Its child views are cached
		// in a ViewHolder tag so later calls skip findViewById.
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.list_channel_adapter, null);
			holder = new ViewHolder();

			holder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rlContainer);
			holder.tvChannelTitle = (TextView) convertView.findViewById(R.id.tvChannelTitle);
			holder.tvChannelDate = (TextView) convertView.findViewById(R.id.tvChannelDate);
			holder.tvChannelTime = (TextView) convertView.findViewById(R.id.tvChannelTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvChannelTitle.setText(channelEvents.getEventName().get(position));
		holder.tvChannelDate.setText(date);
		holder.tvChannelTime.setText(channelEvents.getStartTime().get(position) + " - "
				+ channelEvents.getEndTime().get(position));

		// Even rows get grey and odd rows white; for example, position 3 gives 3 % 2 = 1, which is
		// white.
		int colorPos = position % colors.length;
		holder.rlContainer.setBackgroundColor(colors[colorPos]);
		return convertView;
	}

	static class ViewHolder {
		RelativeLayout rlContainer;
		TextView tvChannelTitle;
		TextView tvChannelDate;
		TextView tvChannelTime;
	}
}
