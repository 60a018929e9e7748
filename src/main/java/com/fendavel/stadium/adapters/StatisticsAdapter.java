/*
 * Shows a fixed table of six match statistics, each row holding the home value, a title and the
 * away value. setData copies six home and six away values from a Statistics object into two arrays
 * whose indices line up with TITLE, and getView reads all three at the same position. getCount is
 * always six, taken from TITLE, so setData must run before any row is drawn or the arrays are
 * still null. Rows are recycled through a ViewHolder in the view's tag and alternate two
 * background colors.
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
import com.fendavel.stadium.classes.Statistics;

public class StatisticsAdapter extends BaseAdapter {

	private final String TAG								= "*** StatisticsAdapter ***";
	/**
	 * The order here fixes the meaning of each index in hostInfo and guestInfo; position 4, for
	 * example, shows Possession between the home and away possession values. Adding a title needs
	 * matching entries in both arrays and a larger size in setData.
	 */
	private final String [] TITLE							= { "Shots on Target", "Shots Wide", "Offsides", "Corners", "Possession", "Fouls" };

	private final int [] colors								= { 0xFFE5E5E5, 0xffffffff };

	private LayoutInflater myInflater;

	private String[] hostInfo;
	private String[] guestInfo;

	public StatisticsAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(Statistics statisticsItems) {

		// Size six matches TITLE.length, and each index below must follow the TITLE order.
		hostInfo = new String [6];
		guestInfo = new String [6];

		hostInfo[0] = statisticsItems.getHomeTeamShotsTarget();
		hostInfo[1] = statisticsItems.getHomeTeamShotsWide();
		hostInfo[2] = statisticsItems.getHomeTeamOffsides();
		hostInfo[3] = statisticsItems.getHomeTeamCorners();
		hostInfo[4] = statisticsItems.getHomeTeamPossession();
		hostInfo[5] = statisticsItems.getHomeTeamFouls();

		guestInfo[0] = statisticsItems.getAwayTeamShotsTarget();
		guestInfo[1] = statisticsItems.getAwayTeamShotsWide();
		guestInfo[2] = statisticsItems.getAwayTeamOffsides();
		guestInfo[3] = statisticsItems.getAwayTeamCorners();
		guestInfo[4] = statisticsItems.getAwayTeamPossession();
		guestInfo[5] = statisticsItems.getAwayTeamFouls();

		Log.i(TAG, "Data passed to the adapter.");
	}

	static class ViewHolder {

		TextView tvStatisticsHost, tvStatisticsTitle, tvStatisticsGeust;
		RelativeLayout rlStatisticsContainer;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		// The row count does not depend on the data passed in.
		return TITLE.length;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(final int position) {
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			convertView = myInflater.inflate(R.layout.list_statistics_adapter, null);

			holder = new ViewHolder();

			holder.rlStatisticsContainer = (RelativeLayout) convertView.findViewById(R.id.rlStatisticsContainer);
			holder.tvStatisticsHost = (TextView) convertView.findViewById(R.id.tvStatisticsHost);
			holder.tvStatisticsTitle = (TextView) convertView.findViewById(R.id.tvStatisticsTitle);
			holder.tvStatisticsGeust = (TextView) convertView.findViewById(R.id.tvStatisticsGeust);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvStatisticsHost.setText(hostInfo[position]);
		holder.tvStatisticsTitle.setText(TITLE[position]);
		holder.tvStatisticsGeust.setText(guestInfo[position]);

		final int colorPos = position % colors.length;
		// Position 0 is grey, 1 white, 2 grey again, and so on.
		holder.rlStatisticsContainer.setBackgroundColor(colors[colorPos]);

		return convertView;
	}

}
