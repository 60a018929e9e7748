package com.fendavel.stadium.adapters;

import android.content.Context;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.Channels;

/**
 * Lists the TV channels by name, in the feed's order.
 */
public class ChannelsAdapter extends NameListAdapter {

	/**
	 * Each row uses list_channels_adapter, and the name goes into its tvChannelName text view.
	 */
	public ChannelsAdapter(Context context) {
		super(context, R.layout.list_channels_adapter, R.id.tvChannelName);
	}

	/**
	 * Shows the channels' name list itself; call this before the adapter is attached.
	 */
	public void setData(Channels data) {
		setNames(data.getName());
	}
}
