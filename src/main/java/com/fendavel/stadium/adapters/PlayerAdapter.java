/*
 * Lists one player's details as label and value rows. setData supplies the values as a string
 * array. getView pairs each value with the label at the same index in TITLE and alternates the row
 * background.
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

public class PlayerAdapter extends BaseAdapter {
	private final String TAG = "*** PlayerAdapter ***";
	
	private LayoutInflater myInflater;
	
	/**
	 * Holds the values in the same order as TITLE. It is null until setData runs, and getCount
	 * needs it set.
	 */
	private String [] player;
	
	private final int[] colors = new int[] { 0xFFE5E5E5, 0xFFFFFFFF };
	
	/**
	 * Holds fifteen labels. The player array must hold no more than 15 values, because getView
	 * indexes TITLE with every position up to player.length - 1.
	 */
	private final String [] TITLE = new String[] { "Appearances", "Goals", "Id", "MinutesPlayed", "Name", "PenaltyGoals", "Position", "RedCards", "SecondYellowCards", "ShirtNumber", "SubsOnBench", "SubstituteIn", "SubstituteOut", "Type", "YellowCards"};

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            - Current activity context.
	 */
	public PlayerAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	/**
	 * Set data for adapter.
	 * 
	 * @param player
	 *            - Array of string contains player information.
	 */
	public void setData(String[] player) {
		this.player = player;

		Log.i(TAG, "Data passed to the adapter.");
	}

	@Override
	public int getCount() {
		return player.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = myInflater
					.inflate(R.layout.list_player_adapter, null);
			holder = new ViewHolder();

			holder.rlSquadContainer = (RelativeLayout) convertView
					.findViewById(R.id.rlSetting_item);
			holder.tvPlayerName = (TextView) convertView
					.findViewById(R.id.list_player_playername);
			holder.tvDescription = (TextView) convertView
					.findViewById(R.id.list_player_description);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Label and value share the index, so value 1 is shown beside "Goals".
		holder.tvPlayerName.setText(TITLE [position]);
		holder.tvDescription.setText(player[position]);

		// Even rows get 0xFFE5E5E5 and odd rows get white.
		final int colorPos = position % colors.length;
		holder.rlSquadContainer.setBackgroundColor(colors[colorPos]);
		return convertView;
	}

	static class ViewHolder {
		RelativeLayout rlSquadContainer;
		TextView tvPlayerName, tvDescription;
	}

}
