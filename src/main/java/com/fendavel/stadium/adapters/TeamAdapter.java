/*
 * Lists teams with a name and a flag, taking names from a Team object and flag bitmaps from a map
 * keyed by team id, both supplied through setData before the list is queried. The count comes from
 * the team id list, and getView reads the name and id at the same position, so the name list must
 * be at least as long. Rows are recycled through a ViewHolder stored in the view's tag, and rows
 * get no alternating background.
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
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.Team;

import java.util.Map;

public class TeamAdapter extends BaseAdapter {

	private final String TAG						= "*** TeamAdapter ***";
	private LayoutInflater myInflater;

	/**
	 * Package-private, so other classes in this package can reach the map directly; getView looks
	 * keys up by team id on every draw.
	 */
	Map<String, Bitmap> map;

	private Team team;

	public TeamAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(Team team, Map<String, Bitmap> map) {

		this.team = team;
		this.map = map;

		Log.i(TAG, "Channel object passed to the adapter.");
	}

	static class ViewHolder {

		ImageView imvFlag;
		TextView tvTeamName;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		return team.getTeamId().size();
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

			convertView = myInflater.inflate(R.layout.list_teams_adapter, null);

			holder = new ViewHolder();
			holder.imvFlag = (ImageView) convertView.findViewById(R.id.imvFlag);
			holder.tvTeamName = (TextView) convertView.findViewById(R.id.tvTeamName);

			// The tag carries the holder, so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTeamName.setText(team.getTeamName().get(position));

		// When a team id has no bitmap, the row shows no flag, also when recycled.
		if (map.containsKey(team.getTeamId().get(position))) {
			holder.imvFlag.setImageBitmap(map.get(team.getTeamId().get(position)));
			holder.imvFlag.setBackgroundColor(Color.TRANSPARENT);
		} else
			holder.imvFlag.setImageDrawable(null);

		return convertView;
	}

}
