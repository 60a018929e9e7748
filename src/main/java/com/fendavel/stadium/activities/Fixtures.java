/*
 * Shows a day strip of fixtures and the matches of the chosen day, with team flags, and opens
 * match details on a tap. Loading is a chain of background tasks: the calendar feed is read first,
 * then the drawn calendar triggers a match-list load for the selected day, and the first match
 * list also triggers a one-time load of flag data and images before the list is shown. Each
 * network method runs in doInBackground, and results are handed to the UI only in onPostExecute.
 * The fields calendarList, calendarMatchList, flag, map, isPlayed and selectedDay are shared state
 * between the tasks and the click handlers.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fendavel.stadium.R;
import com.fendavel.stadium.adapters.FixtureAdapter;
import com.fendavel.stadium.classes.CalendarList;
import com.fendavel.stadium.classes.CalendarMatchList;
import com.fendavel.stadium.classes.Flag;
import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.widget.ActionBar;
import com.fendavel.stadium.widget.Calendar_Item;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Taps on calendar items reach this activity through its own onClick; taps on list rows and on the
 * home button use anonymous listeners.
 */
public class Fixtures extends Activity implements OnClickListener {

	private final String TAG = "*** Fixtures ***";
	private ActionBar mActionBar;

	private ImageButton imHome;
	private HorizontalScrollView hsv;
	private LinearLayout llCalendar;
	private ListView listView;

	/**
	 * Receives the current match list and the flag map in displayData, and is only attached to the
	 * list view at that point.
	 */
	private FixtureAdapter fixtureAdapter;
	/**
	 * One entry per match of the current day, filled by formatDate in the same order as localTime,
	 * so both are read with the list row position.
	 */
	private LinkedList<Boolean> isPlayed;
	private LinkedList<String> localTime;

	/**
	 * Read by index as parallel lists: position i of the day, month, active-flag and strId lists
	 * describes the same calendar day.
	 */
	private CalendarList calendarList;
	private Flag flag;
	/**
	 * Team id to 44x44 flag bitmap. It stays empty until MatchFlagsAsyncTask replaces it, and its
	 * size decides whether flags are fetched again.
	 */
	private Map<String, Bitmap> map;
	private CalendarMatchList calendarMatchList;

	/**
	 * Index into calendarList of the day whose matches are loaded; also the tag value of the
	 * matching calendar item.
	 */
	private int selectedDay = 0;
	/**
	 * False until the first day tap; chooses whether drawCalendar highlights the server's active
	 * day or the tapped day.
	 */
	private boolean isClicked = false;
	/**
	 * Index of the day whose active flag is Y, kept across redraws so later days keep their dot
	 * after a tap.
	 */
	private int currentDay = 0;

	/**
	 * Set only in displayData, so day taps are ignored until a match list and the flags have been
	 * shown once.
	 */
	public boolean isCalendarFullyLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fixtures);
		Log.i(TAG, "Try to create activity...");

		mActionBar = (ActionBar) findViewById(R.id.actionBar);
		mActionBar.setTitle(R.string.act_Fixtures);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();

		imHome = (ImageButton) findViewById(R.id.ivHome);
		imHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		hsv = (HorizontalScrollView) findViewById(R.id.hsvCalendar);
		llCalendar = (LinearLayout) findViewById(R.id.llCalendarItems);

		fixtureAdapter = new FixtureAdapter(this);
		isPlayed = new LinkedList<Boolean>();

		map = new HashMap<String, Bitmap>();

		listView = (ListView) findViewById(R.id.fixture_list);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Log.i(TAG, "Item " + position + " Cliced.");

				// Only rows whose detail flag is Y open a match screen; other taps are just
				// logged.
				if (calendarMatchList.getMatchHasDetailFlag().get(position)
						.equalsIgnoreCase("Y")) {
					// Recomputed on each tap, so the played state is judged against the time of
					// the tap; this also refills isPlayed.
					localTime = getLocalTime();

					// The position indexes every parallel list of calendarMatchList and localTime,
					// so they must all hold one entry per row in the same order.
					String[] info = { 
							calendarMatchList.getHomeTeamAlias().get(position),
							calendarMatchList.getVisitingTeamAlias().get(position),
							calendarMatchList.getHomeTeamScore().get(position),
							calendarMatchList.getVisitingTeamScore().get(position),
							calendarMatchList.getStadiumName().get(position),
							localTime.get(position),
							calendarMatchList.getStrId().get(position) };

					Intent intent = new Intent(Fixtures.this, Match.class);
					intent.putExtra("INFO", info);
					// isPlayed was just rebuilt by getLocalTime, so this entry matches the row.
					intent.putExtra("ISPLAYED", isPlayed.get(position));
					// A team with no decoded flag sends no image extra at all.
					if (map.containsKey(calendarMatchList.getHomeTeamId().get(
							position)))
						intent.putExtra(
								"IMGHOST",
								map.get(calendarMatchList
										.getHomeTeamId().get(position)));
					if (map.containsKey(calendarMatchList.getVisitingTeamId()
							.get(position)))
						intent.putExtra(
								"IMGGUEST",
								map.get(calendarMatchList
										.getVisitingTeamId().get(position)));

					startActivity(intent);
				}
			}
		});

		// Without a connection nothing is loaded, and day taps stay disabled because
		// isCalendarFullyLoaded never becomes true.
		if (Manager.isOnline(this)) {
			new CalendarListAsyncTask().execute();
		} else {
			Toast.makeText(this, "Internet connection not found.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Blocking network call, run from CalendarListAsyncTask. It always returns an object: a
	 * non-200 reply gives an empty list, and a parse or IO error gives the entries read before the
	 * error.
	 */
	private CalendarList getCalendarList() {
		CalendarList mCalendarList = new CalendarList();
		String connection = Manager.getCalendarListFeed();
		URL url;
		try {
			url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// getResponseCode sends the request and waits for the status, so the two log lines
			// below run after the round trip.
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				if (in != null) {
					int ch;
					StringBuilder strBuilder = new StringBuilder();
					// Reads one char at a time; BufferedReader buffers the stream, so this does
					// not hit the socket per character.
					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}
					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					JSONArray contestantObjects = new JSONObject(response)
							.getJSONArray("soccerCalendars");

					// Each record adds one value to every list of mCalendarList in the same order,
					// so the lists stay aligned by index. getString throws on a missing key, which
					// ends the loop and leaves earlier records in place.
					for (int i = 0; i < contestantObjects.length(); i++) {
						mCalendarList.setDisplayDay(contestantObjects
								.getJSONObject(i).getString("displayDay")
								.toString());
						mCalendarList.setDisplayMonth(contestantObjects
								.getJSONObject(i).getString("displayMonth")
								.toString());
						mCalendarList.setDisplayYear(contestantObjects
								.getJSONObject(i).getString("displayYear")
								.toString());
						mCalendarList.setIsActiveFlag(contestantObjects
								.getJSONObject(i).getString("isActiveFlag")
								.toString());
						mCalendarList.setRefKey(contestantObjects
								.getJSONObject(i).getString("refKey")
								.toString());
						mCalendarList.setSportsEventRefKey(contestantObjects
								.getJSONObject(i)
								.getString("sportsEventRefKey").toString());
						mCalendarList.setStrId(contestantObjects
								.getJSONObject(i).getString("strId").toString());
					}
				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getCalendarList()");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mCalendarList;
	}

	/**
	 * Blocking call that loads the matches of the day at selectedDay, using that day's strId to
	 * build the feed address. It follows the same read and parse steps as getCalendarList and
	 * likewise never returns null.
	 */
	private CalendarMatchList getCalendarMatchList() {
		CalendarMatchList mCalendarMatchList = new CalendarMatchList();
		String connection = Manager
				.getCalendarMatchListFeed(calendarList.getStrId().get(
						selectedDay));
		URL url;
		try {
			url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				if (in != null) {
					int ch;
					StringBuilder strBuilder = new StringBuilder();
					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}
					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					JSONArray contestantObjects = new JSONObject(response)
							.getJSONArray("soccerMatchs");

					// As in getCalendarList, every match record feeds all the lists in the same
					// order, so row i of the list view reads entry i of each list.
					for (int i = 0; i < contestantObjects.length(); i++) {
						mCalendarMatchList.setGroup(contestantObjects
								.getJSONObject(i).getString("group").toString());
						mCalendarMatchList.setHomeTeamAlias(contestantObjects
								.getJSONObject(i).getString("homeTeamAlias")
								.toString());
						mCalendarMatchList.setHomeTeamId(contestantObjects
								.getJSONObject(i).getString("homeTeamId")
								.toString());
						mCalendarMatchList.setHomeTeamName(contestantObjects
								.getJSONObject(i).getString("homeTeamName")
								.toString());
						mCalendarMatchList.setHomeTeamScore(contestantObjects
								.getJSONObject(i).getString("homeTeamScore")
								.toString());
						mCalendarMatchList
								.setMatchHasDetailFlag(contestantObjects
										.getJSONObject(i)
										.getString("matchHasDetailFlag")
										.toString());
						mCalendarMatchList.setMatchId(contestantObjects
								.getJSONObject(i).getString("matchId")
								.toString());
						mCalendarMatchList.setMatchMinutes(contestantObjects
								.getJSONObject(i).getString("matchMinutes")
								.toString());
						mCalendarMatchList.setMatchPeriod(contestantObjects
								.getJSONObject(i).getString("matchPeriod")
								.toString());
						mCalendarMatchList.setMatchStatus(contestantObjects
								.getJSONObject(i).getString("matchStatus")
								.toString());
						mCalendarMatchList
								.setMatchTimeZoneDate(contestantObjects
										.getJSONObject(i)
										.getString("matchTimeZoneDate")
										.toString());
						mCalendarMatchList.setRefKey(contestantObjects
								.getJSONObject(i).getString("refKey")
								.toString());
						mCalendarMatchList.setRoundType(contestantObjects
								.getJSONObject(i).getString("roundType")
								.toString());
						mCalendarMatchList
								.setSportsEventRefKey(contestantObjects
										.getJSONObject(i)
										.getString("sportsEventRefKey")
										.toString());
						mCalendarMatchList.setStadiumCity(contestantObjects
								.getJSONObject(i).getString("stadiumCity")
								.toString());
						mCalendarMatchList.setStadiumName(contestantObjects
								.getJSONObject(i).getString("stadiumName")
								.toString());
						mCalendarMatchList.setStage(contestantObjects
								.getJSONObject(i).getString("stage").toString());
						mCalendarMatchList.setStrId(contestantObjects
								.getJSONObject(i).getString("strId").toString());
						mCalendarMatchList
								.setVisitingTeamAlias(contestantObjects
										.getJSONObject(i)
										.getString("visitingTeamAlias")
										.toString());
						mCalendarMatchList.setVisitingTeamId(contestantObjects
								.getJSONObject(i).getString("visitingTeamId")
								.toString());
						mCalendarMatchList
								.setVisitingTeamName(contestantObjects
										.getJSONObject(i)
										.getString("visitingTeamName")
										.toString());
						mCalendarMatchList
								.setVisitingTeamScore(contestantObjects
										.getJSONObject(i)
										.getString("visitingTeamScore")
										.toString());
					}
				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in CalendarMatchList()");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mCalendarMatchList;
	}

	/**
	 * Blocking call that reads the team list with each team's id, name and logo addresses, in
	 * index-aligned lists; it never returns null.
	 */
	private Flag getFlagFeeds() {
		Flag mFlag = new Flag();
		String connection = Manager.getFlagsFeed();
		URL url;
		try {
			url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				if (in != null) {
					int ch;
					StringBuilder strBuilder = new StringBuilder();
					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}
					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					JSONArray contestantObjects = new JSONObject(response).getJSONArray("teamContents");

					for (int i = 0; i < contestantObjects.length(); i++) {
						mFlag.setTeamId(contestantObjects.getJSONObject(i)
								.getString("teamId").toString());
						mFlag.setTeamLogo100x100(contestantObjects
								.getJSONObject(i).getString("teamLogo100x100")
								.toString());
						mFlag.setTeamLogo22x22(contestantObjects.getJSONObject(
								i).getString("teamLogo22x22").toString());
						mFlag.setTeamLogo44x44(contestantObjects.getJSONObject(i)
								.getString("teamLogo44x44").toString());
						mFlag.setTeamName(contestantObjects.getJSONObject(i)
								.getString("teamName").toString());
					}
				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getFlagFeeds()");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mFlag;
	}

	/**
	 * Downloads each 44x44 logo listed in flag, one HTTP request per team, and decodes it into a
	 * bitmap. A failed download is logged and skipped, so the loop moves on to the next team and
	 * the map may hold fewer entries than teams.
	 */
	private Map<String, Bitmap> getFlagImages() {
		InputStream is = null;
		Map<String, Bitmap> mMap = new HashMap<String, Bitmap>();
		for (int i = 0; i < flag.getTeamLogo44x44().size(); i++) {
			String urlstr = flag.getTeamLogo44x44().get(i);
			try {
				// A new client per image; BufferedHttpEntity reads the whole body into memory
				// before decoding.
				HttpGet httpRequest = new HttpGet(urlstr);
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient
						.execute(httpRequest);
				HttpEntity entity = response.getEntity();
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(
						entity);

				is = bufHttpEntity.getContent();
				Bitmap bm = BitmapFactory.decodeStream(is);
				// The decoded image is copied at full size and stored under the team id with the
				// same index as the logo URL. A body that is no image decodes to null: that team
				// gets no flag.
				if (bm != null)
					mMap.put(flag.getTeamId().get(i), Bitmap.createBitmap(bm, 0, 0,
							bm.getWidth(), bm.getHeight()));
			} catch (MalformedURLException e) {
				// Caught only for the outer try shape; the HTTP client reports its own failures as
				// IOException, handled below.
				Log.d("RemoteImageHandler", "Invalid URL passed" + urlstr);
			} catch (IOException e) {
				Log.d("RemoteImageHandler", "fetchImage IO exception: " + e);
			} finally {
				// Closes the stream of this pass; is is reused by the next pass, so the stream of
				// a previous pass is closed again if a later request fails before reassigning it.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return mMap;
	}

	/**
	 * Runs on the UI thread after both the match list and the flag map are ready; enabling day
	 * taps here keeps a tap from starting a load while the first one is still running.
	 */
	private void displayData() {
		isCalendarFullyLoaded = true;
		fixtureAdapter.setData(calendarMatchList, map);
		listView.setAdapter(fixtureAdapter);
	}

	/* ------- Calendar Stuff ------- */

	private void prepairCalendar() {
		// drawCalendar sets selectedDay to the active day before getMatchesOfDay starts the load
		// that uses it, so this order matters.
		drawCalendar();
		getMatchesOfDay();
	}

	/**
	 * Builds one Calendar_Item per day and appends it to the strip; callers that redraw must clear
	 * the strip first, as setBackground does, or items are doubled.
	 */
	private void drawCalendar() {
		for (int i = 0; i < calendarList.getDisplayDay().size(); i++) {
			Calendar_Item calItem = new Calendar_Item(this);
			calItem.setMonth(calendarList.getDisplayMonth().get(i));
			calItem.setDay(calendarList.getDisplayDay().get(i));
			// The tag is the day index; onClick parses it back into selectedDay.
			calItem.setTag(i);
			calItem.setOnClickListener(this);

			// Before any tap, the highlight follows the active flag and moves selectedDay to that
			// day; after a tap, the highlight follows selectedDay.
			if (!isClicked) {
				if (calendarList.getIsActiveFlag().get(i)
						.equalsIgnoreCase("Y")) {
					calItem.setBackgroundResource(R.drawable.bg_calendar_selected);
					calItem.setTextColor(Color.WHITE);

					selectedDay = i;
					currentDay = i;

					// The post runs after this loop has added the items, so the strip has children
					// to scroll over. Each item is taken as about 100 pixels wide: day index 3
					// scrolls to x = 300.
					hsv.postDelayed(new Runnable() {
						public void run() {
							hsv.scrollTo(selectedDay * 100, 0);
						}
					}, 100);
				}
			} else {
				if (i == selectedDay) {
					calItem.setBackgroundResource(R.drawable.bg_calendar_selected);
					calItem.setTextColor(Color.WHITE);
				}
			}

			// Days at or after the active day get a dot, but only when the active day's index is
			// above zero; for example with currentDay 2, items 2, 3 and later are dotted.
			if (currentDay != 0) {
				if (currentDay <= i)
					calItem.showDot();
			}
			llCalendar.addView(calItem);
		}
	}

	@Override
	public void onClick(View v) {
		if (isCalendarFullyLoaded) {
			isClicked = true;
			// The tag was set as an Integer in drawCalendar; it goes through toString and parseInt
			// to get the int back.
			selectedDay = Integer.parseInt(v.getTag().toString());
			Log.i(TAG, "Item tag: " + selectedDay);

			// Redraws the strip first so the highlight moves at once, then loads the matches of
			// the new day.
			setBackground();
			getMatchesOfDay();
		} else
			Log.i(TAG, "Please wait until all information of calendar loads.");
	}
	
	private void getMatchesOfDay(){
		if (Manager.isOnline(this)) {
			new MatchListAsyncTask().execute();
		} else {
			Toast.makeText(this, "Internet connection not found.", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Called only while the flag map is empty, from MatchListAsyncTask.
	 */
	private void getFlags(){
		if (Manager.isOnline(this)) {
			new MatchFlagsAsyncTask().execute();
		} else {
			Toast.makeText(this, "Internet connection not found.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Removes every calendar item and draws them again, which applies the new highlight.
	 */
	private void setBackground() {
		llCalendar.removeAllViews();
		drawCalendar();
	}

	/**
	 * Converts every match time to device-local text and, through formatDate, rebuilds isPlayed
	 * with one entry per match in the same order.
	 */
	private LinkedList<String> getLocalTime() {
		LinkedList<String> localTime = new LinkedList<String>();
		// formatDate() refills isPlayed in step with the returned times
		isPlayed.clear();
		for (int i = 0; i < calendarMatchList.getMatchTimeZoneDate().size(); i++) {
			String date = calendarMatchList.getMatchTimeZoneDate().get(
					i);
			date = formatDate(date);
			localTime.add(date);
		}
		return localTime;
	}

	/**
	 * Parses a server time with its numeric offset and prints it in the device's default zone. For
	 * example 21:00:00 with offset +0200 prints as 19:00 on a device set to UTC. It also appends
	 * to isPlayed, so it must only be called from getLocalTime.
	 */
	private String formatDate(String date) {
		DateTimeFormatter inputFormatter = DateTimeFormat.forPattern(
				"yyyy-MM-dd HH:mm:ss Z").withLocale(Locale.US);
		DateTime parsed = inputFormatter.parseDateTime(date);

		DateTimeFormatter outputFormatter = DateTimeFormat
				.forPattern("EEE, dd MMM yyyy HH:mm").withLocale(Locale.US)
				.withZone(DateTimeZone.getDefault());

		DateTime dateTime = new DateTime();
		long gameDate = parsed.getMillis();
		long currentDate = dateTime.getMillis();
		// A match counts as played once its start time is in the past; nothing about its status or
		// score is checked.
		if (currentDate > gameDate) {
			isPlayed.add(true);
		} else {
			isPlayed.add(false);
		}

		return outputFormatter.print(parsed);
	}
	
	/**
	 * First task of the chain; on success it draws the calendar, which starts the match-list task.
	 */
	public class CalendarListAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "CalendarListAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			// Cleared and then always refilled; getCalendarList never returns null, so status is
			// always true and the calendar is drawn even when the feed failed.
			calendarList = null;
			if (calendarList == null) {
				calendarList = getCalendarList();
			}

			if (calendarList != null) {
				status = true;
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"CalendarListAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if (result) {
				prepairCalendar();
			}
		}
	}

	/**
	 * Loads the matches of selectedDay each time a day is chosen, then either shows them or first
	 * fetches flags.
	 */
	public class MatchListAsyncTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Holds the new list between the background step and onPostExecute, so calendarMatchList
		 * is only swapped on the UI thread.
		 */
		private CalendarMatchList loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MatchListAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			// The list is replaced on every day change. The new one is kept here until
			// onPostExecute, so the item click handler reads the list of the rows on screen.
			loaded = getCalendarMatchList();

			if (loaded != null) {
				status = true;
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"MatchListAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if (result) {
				// The swap and the adapter refresh both happen on the UI thread, so a row tap
				// cannot see the new list while the old rows are shown.
				calendarMatchList = loaded;
				// The flag feed is fetched only while the map is empty. If every image failed to
				// decode, the map stays empty and flags are requested again on each day change.
				if(map.size() == 0)	getFlags();
				else displayData();
			}
		}
	}
	
	/**
	 * Fetches team data and flag images once, then shows the match list that triggered it.
	 */
	public class MatchFlagsAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MatchFlagsAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			// getFlagFeeds never returns null, so the branch always runs and status is always
			// true, even if no flags were loaded.
			flag = null;
			if(flag == null){
				flag = getFlagFeeds();
				// Needs flag to be set first, because it reads the logo and team id lists from it.
				map = getFlagImages();
			}
			if(flag != null) status = true;
			
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"MatchFlagsAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if(result)
				displayData();
		}
	}
}
