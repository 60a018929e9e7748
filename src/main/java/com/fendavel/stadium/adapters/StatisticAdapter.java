/*
 * Shows the available statistic types as a single-text list, reusing the channels row layout.
 * setData stores a Statistic object, the row count comes from its id list, and each row shows the
 * statistic type at the same index.
 */
package com.fendavel.stadium.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.Statistic;

public class StatisticAdapter extends BaseAdapter {
	private final String TAG = "*** StatisticAdapter ***";

	private Statistic statistic;
	private LayoutInflater myInflater;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            - Current activity context.
	 */
	public StatisticAdapter(Context context) {
		myInflater = LayoutInflater.from(context);

		Log.i(TAG, "Adapter setuped successfully.");
	}

	/**
	 * Set data for adapter.
	 * 
	 * @param statistic
	 *            - Statistic object.
	 */
	public void setData(Statistic statistic) {
		this.statistic = statistic;

		Log.i(TAG, "Channel object passed to the adapter.");
	}

	@Override
	public int getCount() {
		// The statistic type list must be at least as long as the id list. setData must run before
		// the list asks for a count.
		return statistic.getId().size();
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
		final ViewHolder holder;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.list_channels_adapter,
					null);

			holder = new ViewHolder();
			holder.tvChannelName = (TextView) convertView
					.findViewById(R.id.tvChannelName);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imvIcon3);

			// The row layout's icon is hidden once, at inflation. Recycled rows keep that state,
			// so the binding step does not reset it.
			holder.imageView.setVisibility(View.INVISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Only the text changes when a row is rebound.
		holder.tvChannelName.setText(statistic.getStatisticType().get(position));

		return convertView;
	}

	static class ViewHolder {
		ImageView imageView;
		TextView tvChannelName;
	}
}
