/*
 * Lays out a match lineup as a two-column list, with host players on the left and guests on the
 * right, row by row. setData splits the Lineup's parallel lists into two string lists. getCount
 * and getView read those two lists, so the rows run as long as the longer side. Row backgrounds
 * alternate between two colours.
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
import com.fendavel.stadium.classes.Lineup;

import java.util.LinkedList;

public class LineupListAdapter extends BaseAdapter {
	private final String TAG = "*** LineupListAdapter ***";

	private LayoutInflater myInflater;
	
	/**
	 * Alternating row colours: light grey for even positions and white for odd ones.
	 */
	private final int[] colors = new int[] { 0xFFE5E5E5, 0xFFFFFFFF };
	
	private LinkedList <String> hostInfo, guestInfo;
	
	public LineupListAdapter (Context context){
		myInflater = LayoutInflater.from(context);
		
		hostInfo = new LinkedList<String>();
		guestInfo = new LinkedList<String>();
		
		Log.i (TAG, "Adapter setuped successfully.");
	}
	
	/**
	 * Replaces the players shown before, so showing the tab again lists each player once. Any team
	 * type other than "HOST" counts as guest.
	 */
	public void setData (Lineup lineup){
		hostInfo.clear();
		guestInfo.clear();
		// The loop runs over the player names, so the team type, position and number lists must be
		// at least as long. Each entry joins position, number and name with single spaces. For
		// example, D and 4 give "D 4 " followed by the name.
		for (int i = 0; i < lineup.getPlayerName().size(); i++) {
			if (lineup.getTeamType().get(i).equalsIgnoreCase("HOST")) {
				hostInfo.add(lineup.getPosition().get(i) + " " + lineup.getPlayerNo().get(i) + " "+ lineup.getPlayerName().get(i));
			}else {
				guestInfo.add(lineup.getPosition().get(i) + " " + lineup.getPlayerNo().get(i) + " "+ lineup.getPlayerName().get(i));
			}
		}
		
		Log.i (TAG, "Data passed to the adapter.");
	}

	@Override
	public int getCount() {
		// Rows follow the longer side; the shorter side's extra rows stay blank.
		return Math.max(hostInfo.size(), guestInfo.size());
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
			convertView = myInflater.inflate(R.layout.list_lineup_adapter, null);
			holder = new ViewHolder();

			holder.rlLineupContainer = (RelativeLayout) convertView.findViewById(R.id.rlLineupContainer);
			holder.tvHost = (TextView) convertView.findViewById(R.id.tvHome);
			holder.tvGuest = (TextView) convertView.findViewById(R.id.tvGuest);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Empty text is set explicitly, because a recycled row would otherwise keep the previous
		// player's text.
		holder.tvHost.setText(position < hostInfo.size() ? hostInfo.get(position) : "");
		holder.tvGuest.setText(position < guestInfo.size() ? guestInfo.get(position) : "");
		
        // position % 2 picks the colour: row 0 is grey, row 1 is white, and row 2 is grey again.
        final int colorPos = position % colors.length;
        holder.rlLineupContainer.setBackgroundColor(colors[colorPos]);
		
		return convertView;
	}
	
	static class ViewHolder {
		RelativeLayout rlLineupContainer;
		TextView tvHost, tvGuest;
	}

}
