/*
 * Fills a list with one row per player statistic entry, reading parallel lists from a
 * StatisticPlayer and team flag bitmaps from a map, both handed in through setData. getCount takes
 * its size from the player id list, and getView reads the name, stat and team id lists at the same
 * position, so each of those lists must be at least that long. Rows are recycled through a
 * ViewHolder kept in the view's tag, and each row's background alternates between two colors by
 * position.
 */
package com.fendavel.stadium.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.StatisticPlayer;

import java.util.Map;

public class StatisticPlayerAdapter extends BaseAdapter {

	private final String TAG								= "*** StatisticPlayerAdapter ***";
	/**
	 * Row backgrounds chosen by position parity: even positions get the first, grey value and odd
	 * positions white, so position 3 gives 3 % 2 = 1, white.
	 */
	private final int [] colors								= { 0xFFE5E5E5, 0xffffffff };

	private LayoutInflater myInflater;
	private StatisticPlayer player;
	private int rowNumber									= 0;
	private Map<String, Bitmap> map;

	public StatisticPlayerAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	/**
	 * Must be called before the list asks for a count or a row, because player and map are only
	 * assigned here; the adapter keeps these references and reads them again on every getView.
	 */
	public void setData(StatisticPlayer statisticPlayer, Map<String, Bitmap> map) {

		this.map = map;
		player = statisticPlayer;

		Log.i(TAG, "StatisticPlayer object passed to the adapter.");
	}

	static class ViewHolder {

		ImageView imFlag;
		RelativeLayout rlSPContainer;
		TextView tvNumber, tvPlayerName, tvStats;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		return player.getPlayerId().size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(final int position) {
		return null;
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

			convertView = myInflater.inflate(R.layout.list_statisticplayer_adapter, null);

			holder = new ViewHolder();
			holder.rlSPContainer = (RelativeLayout) convertView.findViewById(R.id.rlSPContainer);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			holder.tvPlayerName = (TextView) convertView.findViewById(R.id.tvPlayerName);
			holder.tvStats = (TextView) convertView.findViewById(R.id.tvStats);
			holder.imFlag = (ImageView) convertView.findViewById(R.id.imFlag);

			// Storing the holder in the tag lets a recycled row skip the findViewById lookups in
			// the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The number is the row's place, however often the row is drawn.
		rowNumber = position + 1;

		holder.tvNumber.setText(rowNumber + "");
		holder.tvPlayerName.setText(player.getPlayerName().get(position));
		holder.tvStats.setText(player.getStat().get(position));

		// A team id absent from the map shows no flag, also on a recycled row.
		if (map.containsKey(player.getTeamId().get(position))) {
			holder.imFlag.setImageBitmap(map.get(player.getTeamId().get(position)));
			holder.imFlag.setBackgroundColor(Color.TRANSPARENT);
		} else
			holder.imFlag.setImageDrawable(null);

		final int colorPos = position % colors.length;
		holder.rlSPContainer.setBackgroundColor(colors[colorPos]);

		return convertView;
	}

}
