/*
 * Lists a team's squad, one row per player, with the name and a role line. setData keeps the Squad
 * object, and getCount counts its appearances list. getView reads the name, position and type
 * lists at the same index and falls back from position to type. Rows are recycled through a
 * ViewHolder and striped in two colours.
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
import com.fendavel.stadium.classes.Squad;

public class SquadAdapter extends BaseAdapter {
	private final String TAG = "*** PlayerAdapter ***";
	
	private LayoutInflater myInflater;
	
	private Squad squad;
	
	private final int[] colors = new int[] { 0xFFE5E5E5, 0xFFFFFFFF };
	

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            - Current activity context.
	 */
	public SquadAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	/**
	 * Set data for adapter.
	 * 
	 * @param squad
	 *            - Squad object contain information of squad list.
	 */
	public void setData(Squad squad) {
		// Only the reference is kept, so later changes to the Squad's lists show up on the next
		// redraw.
		this.squad = squad;

		Log.i(TAG, "Data passed to the adapter.");
	}

	@Override
	public int getCount() {
		// The appearances list sets the row count, so the name, position and type lists must be at
		// least as long.
		return squad.getAppearances().size();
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
			convertView = myInflater.inflate(R.layout.list_squad_adapter, null);
			holder = new ViewHolder();

			holder.rlSquadContainer = (RelativeLayout) convertView
					.findViewById(R.id.rlSetting_item);
			holder.tvPlayerName = (TextView) convertView
					.findViewById(R.id.list_squad_playername);
			holder.tvTeamName = (TextView) convertView
					.findViewById(R.id.list_squad_teamname);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvPlayerName.setText(squad.getName().get(position));
		
		// An empty position string is replaced by the type at the same index, so a player without
		// a position still gets a role line.
		String pos = squad.getPosition().get(position);
		if (pos.equalsIgnoreCase("")){
			pos = squad.getType().get(position);
		}

		holder.tvTeamName.setText(pos);

		// Position 3 gives 3 % 2 = 1, which selects the white entry.
		final int colorPos = position % colors.length;
		holder.rlSquadContainer.setBackgroundColor(colors[colorPos]);
		return convertView;
	}

	static class ViewHolder {
		RelativeLayout rlSquadContainer;
		TextView tvPlayerName, tvTeamName;
	}

}
