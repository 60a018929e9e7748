/*
 * Lists match events, one row per entry, with a minute in the middle and the player name and event
 * icon on the home or away side. Summary supplies parallel lists: the minute list sets the count,
 * and team type, event type and player name are read at the same position, so they must be at
 * least as long. setData must be called before the list queries the adapter. getView recycles rows
 * through a ViewHolder, clears both sides, then fills only the side named by the team type and
 * colors the background by position parity.
 */
package com.fendavel.stadium.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.Summary;

public class SummaryListAdapter extends BaseAdapter {

	private final String TAG					= "*** SummaryListAdapter ***";
	private LayoutInflater myInflater;
	private final int [] colors					= { 0xFFE5E5E5, 0xffffffff };

	private Summary summary;

	public SummaryListAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(Summary summary) {

		this.summary = summary;

		Log.i(TAG, "Data passed to the adapter.");
	}

	static class ViewHolder {

		TextView tvSummaryMinute, tvHostPlayerName, tvGuestPlayerName;
		ImageView ivHostEvent, ivGeustEvent;
		RelativeLayout rlSummaryContainer;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		// The minute list alone decides how many rows exist.
		return summary.getIntMinutes().size();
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

			convertView = myInflater.inflate(R.layout.list_summary_adapter, null);

			holder = new ViewHolder();

			holder.rlSummaryContainer = (RelativeLayout) convertView.findViewById(R.id.rlSummaryContainer);
			holder.tvSummaryMinute = (TextView) convertView.findViewById(R.id.tvSummaryMinute);
			holder.tvHostPlayerName = (TextView) convertView.findViewById(R.id.tvHostPlayerName);
			holder.tvGuestPlayerName = (TextView) convertView.findViewById(R.id.tvGuestPlayerName);
			holder.ivHostEvent = (ImageView) convertView.findViewById(R.id.ivHostEvent);
			holder.ivGeustEvent = (ImageView) convertView.findViewById(R.id.ivGeustEvent);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final String type = summary.getTeamType().get(position);
		final String event = summary.getEventType().get(position);

		// A recycled row is cleared first, so only this event's side shows a name and an icon.
		holder.tvHostPlayerName.setText("");
		holder.tvGuestPlayerName.setText("");
		holder.ivHostEvent.setBackgroundResource(0);
		holder.ivGeustEvent.setBackgroundResource(0);

		// Only the home side's views are set here.
		if (type.equalsIgnoreCase("HOME")) {

			holder.tvHostPlayerName.setText(summary.getPlayerName().get(position));

			// The minute is shown with an apostrophe appended, so a value of 45 reads 45'.
			holder.tvSummaryMinute.setText(summary.getIntMinutes().get(position) + "'");

			// Codes are matched case-insensitively; an unknown code shows no icon.
			if (event.equalsIgnoreCase("YC")) {
				holder.ivHostEvent.setBackgroundResource(R.drawable.ic_yellow_card);
			}

			if (event.equalsIgnoreCase("RC")) {
				holder.ivHostEvent.setBackgroundResource(R.drawable.ic_red_card);
			}

			// Codes G and PG share the same ball icon.
			if (event.equalsIgnoreCase("G")) {
				holder.ivHostEvent.setBackgroundResource(R.drawable.ic_ball);
			}

			if (event.equalsIgnoreCase("PG")) {
				holder.ivHostEvent.setBackgroundResource(R.drawable.ic_ball);
			}

			if (event.equalsIgnoreCase("SI")) {
				// Home substitution icons use the in-right and out-left drawables; the away side
				// below uses the mirrored pair.
				holder.ivHostEvent.setBackgroundResource(R.drawable.ic_substitute_in_right);
			}

			if (event.equalsIgnoreCase("SO")) {
				holder.ivHostEvent.setBackgroundResource(R.drawable.ic_substitute_out_left);
			}

		}

		// A team type that is neither HOME nor AWAY matches no branch and leaves both sides empty
		// after the clearing above.
		if (type.equalsIgnoreCase("AWAY")) {

			holder.tvGuestPlayerName.setText(summary.getPlayerName().get(position));

			holder.tvSummaryMinute.setText(summary.getIntMinutes().get(position) + "'");

			// Each event code is tested on its own; since the codes differ, at most one of these
			// ifs sets the icon.
			if (event.equalsIgnoreCase("YC")) {
				holder.ivGeustEvent.setBackgroundResource(R.drawable.ic_yellow_card);
			}

			if (event.equalsIgnoreCase("RC")) {
				holder.ivGeustEvent.setBackgroundResource(R.drawable.ic_red_card);
			}

			if (event.equalsIgnoreCase("G")) {
				holder.ivGeustEvent.setBackgroundResource(R.drawable.ic_ball);
			}

			if (event.equalsIgnoreCase("PG")) {
				holder.ivGeustEvent.setBackgroundResource(R.drawable.ic_ball);
			}

			if (event.equalsIgnoreCase("SI")) {
				holder.ivGeustEvent.setBackgroundResource(R.drawable.ic_substitute_in_left);
			}

			if (event.equalsIgnoreCase("SO")) {
				holder.ivGeustEvent.setBackgroundResource(R.drawable.ic_substitute_out_right);
			}

		}

		// Position 0 is grey, 1 white, and so on alternating.
		final int colorPos = position % colors.length;

		holder.rlSummaryContainer.setBackgroundColor(colors[colorPos]);

		return convertView;
	}

}
