/*
 * Shows fixture rows with team names, flags, stadium, kickoff time in the device's zone, and
 * either the score or "Vs" depending on whether kickoff has passed. setData stores the match list
 * and the flag map. It then precomputes two lists parallel to the rows: formatted local times, and
 * a played flag that formatDate appends on each call. getView reads all of these by row position,
 * so every list in CalendarMatchList must be at least as long as the strId list that sets the
 * count.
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
import com.fendavel.stadium.classes.CalendarMatchList;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FixtureAdapter extends BaseAdapter {

	private final String TAG = "*** FixtureAdapter ***";

	private LayoutInflater myInflater;

	/**
	 * Formatted kickoff text, one entry per row.
	 */
	private LinkedList<String> localTime;
	/**
	 * True once the kickoff instant is in the past. Filled only as a side effect of formatDate.
	 */
	private LinkedList<Boolean> isPlayed;
	/**
	 * Flag bitmaps keyed by team id; a team without an entry shows no image.
	 */
	private Map<String, Bitmap> map;

	private CalendarMatchList calendarMatchList;

	public FixtureAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		localTime = new LinkedList<String>();
		isPlayed = new LinkedList<Boolean>();
		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(CalendarMatchList calendarMatchList, Map<String, Bitmap> map ) {
		this.calendarMatchList = calendarMatchList;
		this.map = map;

		// Both lists are cleared first so a repeated setData call does not append after the old
		// rows. isPlayed depends on this because formatDate only ever adds to it.
		localTime.clear();
		isPlayed.clear();

		for (int i = 0; i < calendarMatchList.getMatchTimeZoneDate().size(); i++) {
			String date = calendarMatchList.getMatchTimeZoneDate().get(i);

			date = formatDate(date);

			localTime.add(date);
		}
		Log.i(TAG, "calendarMatchList object passed to the adapter.");
	}

	/**
	 * Parses a "yyyy-MM-dd HH:mm:ss Z" timestamp and prints it in the device's default zone as
	 * "EEE, dd MMM yyyy - HH:mm". For example, an input at 18:00 with offset +0200 prints 16:00 on
	 * a device set to UTC. parseDateTime throws IllegalArgumentException for a string that does
	 * not match the pattern.
	 */
	private String formatDate(String date) {

		DateTimeFormatter inputFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z").withLocale(Locale.US);
		DateTime parsed = inputFormatter.parseDateTime(date);
		DateTimeFormatter outputFormatter = DateTimeFormat.forPattern("EEE, dd MMM yyyy - HH:mm").withLocale(
				Locale.US).withZone(DateTimeZone.getDefault());

		// Date Comparison
		DateTime dateTime = new DateTime();

		long gameDate = parsed.getMillis();
		long currentDate = dateTime.getMillis();

		// Compares epoch milliseconds, so the zones do not matter. A match that has kicked off but
		// not finished already counts as played.
		if (currentDate > gameDate) {
			isPlayed.add(true);
		} else {
			isPlayed.add(false);
		}

		return outputFormatter.print(parsed);
	}

	public int getCount() {
		// The row count comes from strId, while localTime and isPlayed follow the
		// matchTimeZoneDate list, so the two lists must be the same length.
		return calendarMatchList.getStrId().size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.list_fixture_adapter, null);
			holder = new ViewHolder();

			holder.ivHost = (ImageView) convertView.findViewById(R.id.ivFixture_Host);
			holder.ivGuest = (ImageView) convertView.findViewById(R.id.ivFixture_Guest);
			holder.tvHostName = (TextView) convertView.findViewById(R.id.tvFixture_Host);
			holder.tvGuestName = (TextView) convertView.findViewById(R.id.tvFixture_Guest);
			holder.tvHostScore = (TextView) convertView.findViewById(R.id.tvFixture_HostScore);
			holder.tvGuestScore = (TextView) convertView.findViewById(R.id.tvFixture_GuestScore);
			holder.tvStadiumName = (TextView) convertView.findViewById(R.id.tvFixture_Stadium);
			holder.tvLive_Finished = (TextView) convertView.findViewById(R.id.tvFixture_LF);
			holder.tvVersus = (TextView) convertView.findViewById(R.id.tvFixture_Vs);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvHostName.setText(calendarMatchList.getHomeTeamAlias().get(position));
		holder.tvGuestName.setText(calendarMatchList.getVisitingTeamAlias().get(position));
		holder.tvStadiumName.setText(calendarMatchList.getStadiumName().get(position));
		holder.tvLive_Finished.setText(localTime.get(position));

		// Played rows show both scores with a dash. Other rows blank the scores with a space and
		// show "Vs", so a recycled row never keeps an old score.
		if (isPlayed.get(position)) {
			holder.tvHostScore.setText(calendarMatchList.getHomeTeamScore().get(position));
			holder.tvGuestScore.setText(calendarMatchList.getVisitingTeamScore().get(position));
			holder.tvVersus.setText("-");
		} else {
			holder.tvHostScore.setText(" ");
			holder.tvGuestScore.setText(" ");
			holder.tvVersus.setText("Vs");
		}
		
		// Set Icon; a team with no flag shows none, also on a recycled row
		if (map.containsKey(calendarMatchList.getHomeTeamId().get(position))) {
			holder.ivHost.setImageBitmap(map.get(calendarMatchList.getHomeTeamId().get(position)));
			// The transparent background is set only when a flag bitmap exists for the team.
			holder.ivHost.setBackgroundColor(Color.TRANSPARENT);
		} else
			holder.ivHost.setImageDrawable(null);
		if (map.containsKey(calendarMatchList.getVisitingTeamId().get(position))) {
			holder.ivGuest.setImageBitmap(map.get(calendarMatchList.getVisitingTeamId().get(position)));
			holder.ivGuest.setBackgroundColor(Color.TRANSPARENT);
		} else
			holder.ivGuest.setImageDrawable(null);

		return convertView;
	}

	static class ViewHolder {
		ImageView ivHost;
		ImageView ivGuest;
		TextView tvHostName;
		TextView tvGuestName;
		TextView tvHostScore;
		TextView tvGuestScore;
		TextView tvStadiumName;
		TextView tvLive_Finished;
		TextView tvVersus;
	}

}
