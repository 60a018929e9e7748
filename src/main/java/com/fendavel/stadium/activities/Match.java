/*
 * Shows one match: a header filled from the launching Intent's extras, plus eight tab buttons
 * whose content is fetched over HTTP. A tab click stores its index in menuOption, restyles the
 * buttons and starts the AsyncTask for that tab. Each task builds a feed URL from the match id
 * through Manager, reads the JSON reply into a model object, and in onPostExecute stores and shows
 * it only if its tab is still selected. displayData then shows either the scrolling text area or
 * the shared ListView with that tab's adapter. Row clicks play videos only on the two video tabs,
 * and the MENU_MAXIS tab first checks the device's public IP against a feed.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendavel.stadium.adapters.CommentaryListAdapter;
import com.fendavel.stadium.adapters.LineupListAdapter;
import com.fendavel.stadium.adapters.StatisticsAdapter;
import com.fendavel.stadium.adapters.SummaryListAdapter;
import com.fendavel.stadium.adapters.VideoListAdapter;
import com.fendavel.stadium.classes.Commentary;
import com.fendavel.stadium.classes.Lineup;
import com.fendavel.stadium.classes.Preview;
import com.fendavel.stadium.classes.Statistics;
import com.fendavel.stadium.classes.Summary;
import com.fendavel.stadium.classes.Video;
import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.widget.ActionBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for the eight tab buttons; the home button and the
 * list rows use their own anonymous listeners.
 */
public class Match extends Activity implements OnClickListener {

	/**
	 * Tag for every log line here except the raw JSON dumps, which are logged under their own
	 * literal tag.
	 */
	private final String TAG = "*** Match ***";

	/**
	 * Each constant is both the value kept in menuOption and the case key in onClick,
	 * setBackground, getDataFromServer, displayData and the row-click listener, so a new tab needs
	 * a case in all five switches.
	 */
	private final int MENU_PREVIEW = 0;
	private final int MENU_STATISTICS = 1;
	private final int MENU_VIDEOS = 2;
	private final int MENU_REPORT = 3;
	private final int MENU_LINEUP = 4;
	private final int MENU_SUMMARY = 5;
	private final int MENU_COMMENTARY = 6;
	private final int MENU_MAXIS = 7;

	private ActionBar mActionBar;
	private ImageButton imHome;
	private TextView tvHostName, tvHostScore, tvGuestName, tvGuestScore,
			tvStadiumName, tvLive_Finished, tvVersus, tvDate, tvPreview;
	private ImageView ivHost, ivGuest;
	/**
	 * Flag bitmaps taken from the "IMGHOST" and "IMGGUEST" extras; when one is null, initViews
	 * leaves that ImageView with its layout defaults.
	 */
	private Bitmap bmHost, bmGuest;
	private Button btnMatchPreview, btnMatchStatistics, btnMatchVideos,
			btnMatchReport, btnMatchLineUp, btnMatchSummary, btnMatchCommentary, btnMatchMaxis;
	private ListView listView;
	private ScrollView svPreview;

	/**
	 * Match fields from the "INFO" extra, read by index: 0 and 1 team names, 2 and 3 scores, 4
	 * stadium, 5 date and time, 6 match id.
	 */
	private String[] info;
	/**
	 * Match id from info[6]; every feed builder in Manager receives it, so every tab's data
	 * depends on this one value.
	 */
	private String strId;
	/**
	 * Chooses between showing the scores with "-" and showing blanks with "Vs" in initViews; a
	 * missing "ISPLAYED" extra reads as false.
	 */
	private boolean isPlayed = false;
	/**
	 * Starts at MENU_PREVIEW (0), which matches the highlighted Preview button in initViews and
	 * the preview load that onCreate starts.
	 */
	private int menuOption = 0;

	/**
	 * Loaded models, written only in the tasks' onPostExecute on the main thread; preview is
	 * shared by the Preview and Report tabs, and video by both video tabs.
	 */
	private Preview preview;
	private Statistics statistics;
	private Video video;
	private Summary summary;
	private Commentary commentary;
	private Lineup lineup;

	/**
	 * Created once in onCreate and reused; displayData gives an adapter new data and then sets it
	 * on the one shared ListView.
	 */
	private StatisticsAdapter statisticsAdapter;
	private VideoListAdapter videoListAdapter;
	private SummaryListAdapter summaryListAdapter;
	private CommentaryListAdapter commentaryListAdapter;
	private LineupListAdapter lineupListAdapter;
	
	/**
	 * Set by Maxis3GAsyncTask from the IP check and read by playMaxisVideo; it stays false until
	 * that task has run, so row taps on that tab show the warning dialog until then.
	 */
	private boolean isMaxisVideosAllaowed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match);

		Log.i(TAG, "Try to create activity...");

		// Without extras there is nothing to show, so the activity finishes and returns before any
		// view lookup.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			Log.i(TAG, "No data passed to this activity. Activity closed.");
			closeActivity();
			return;
		}

		info = new String[7];
		// The array from the extra replaces the one allocated on the line above; a missing "INFO"
		// key gives null, which is handled next.
		info = extras.getStringArray("INFO");

		if (info == null) {
			closeActivity();
			return;
		}

		strId = info[6];

		bmHost = extras.getParcelable("IMGHOST");
		bmGuest = extras.getParcelable("IMGGUEST");
		// The score or "Vs" choice in initViews depends on this flag.
		isPlayed = extras.getBoolean("ISPLAYED");

		mActionBar = (ActionBar) findViewById(R.id.actionBar);

		mActionBar.setTitle(R.string.act_match_title);
		// Home title only: the countdown and the menu of the shared action bar are hidden on this
		// screen.
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();

		imHome = (ImageButton) findViewById(R.id.ivHome);

		// The home button uses FLAG_ACTIVITY_CLEAR_TOP, so if Home is already in the task, the
		// activities above it, this one included, are finished and Home comes to the front.
		imHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Match.this, Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		ivHost = (ImageView) findViewById(R.id.ivFixture_Host);
		ivGuest = (ImageView) findViewById(R.id.ivFixture_Guest);
		tvHostName = (TextView) findViewById(R.id.tvFixture_Host);
		tvGuestName = (TextView) findViewById(R.id.tvFixture_Guest);
		tvHostScore = (TextView) findViewById(R.id.tvFixture_HostScore);
		tvGuestScore = (TextView) findViewById(R.id.tvFixture_GuestScore);
		tvStadiumName = (TextView) findViewById(R.id.tvFixture_Stadium);
		tvLive_Finished = (TextView) findViewById(R.id.tvFixture_LF);
		tvVersus = (TextView) findViewById(R.id.tvFixture_Vs);
		tvDate = (TextView) findViewById(R.id.tvMatchDate);
		tvPreview = (TextView) findViewById(R.id.tvMatch_Preview);

		btnMatchPreview = (Button) findViewById(R.id.btnMatchPreview);
		btnMatchStatistics = (Button) findViewById(R.id.btnMatchStatistics);
		btnMatchVideos = (Button) findViewById(R.id.btnMatchVideos);
		btnMatchReport = (Button) findViewById(R.id.btnMatchReport);
		btnMatchLineUp = (Button) findViewById(R.id.btnMatchLineUp);
		btnMatchSummary = (Button) findViewById(R.id.btnMatchSummary);
		btnMatchCommentary = (Button) findViewById(R.id.btnMatchCommentary);
		btnMatchMaxis = (Button) findViewById(R.id.btnMatchMaxis);

		btnMatchPreview.setOnClickListener(this);
		btnMatchStatistics.setOnClickListener(this);
		btnMatchVideos.setOnClickListener(this);
		btnMatchReport.setOnClickListener(this);
		btnMatchLineUp.setOnClickListener(this);
		btnMatchSummary.setOnClickListener(this);
		btnMatchCommentary.setOnClickListener(this);
		btnMatchMaxis.setOnClickListener(this);
		
		svPreview = (ScrollView) findViewById(R.id.svPreview);
		listView = (ListView) findViewById(R.id.lvStatistics);
		// menuOption is read when the row is tapped, not when the list was filled; rows of
		// statistics, lineup, summary and commentary fall through the switch and do nothing.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Log.i(TAG, "Menu item " + position + " Clicked.");
				switch (menuOption) {
				case MENU_VIDEOS:
					playVideo(position);
					break;
				case MENU_MAXIS:
					playMaxisVideo(position);
					break;
				}
			}

		});

		// initViews needs both the extras read above and every view looked up before it runs.
		initViews();

		// The adapters must exist before any task reaches displayData, which is why they are
		// created before the first load starts.
		statisticsAdapter = new StatisticsAdapter(this);
		videoListAdapter = new VideoListAdapter(this);
		summaryListAdapter = new SummaryListAdapter(this);
		commentaryListAdapter = new CommentaryListAdapter(this);
		lineupListAdapter = new LineupListAdapter(this);

		// Only the preview loads at start, matching menuOption 0; when offline, a toast is shown
		// and the content area keeps its layout state.
		if (Manager.isOnline(this))
			new PreviewAsyncTask().execute();
		else {
			Toast.makeText(this, "Internet connection not found.",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		// An id with no case leaves menuOption unchanged, so the current tab is refetched; tapping
		// the selected tab again also refetches.
		switch (v.getId()) {
		case R.id.btnMatchPreview:
			menuOption = MENU_PREVIEW;
			break;
		case R.id.btnMatchStatistics:
			menuOption = MENU_STATISTICS;
			break;
		case R.id.btnMatchVideos:
			menuOption = MENU_VIDEOS;
			break;
		case R.id.btnMatchReport:
			menuOption = MENU_REPORT;
			break;
		case R.id.btnMatchLineUp:
			menuOption = MENU_LINEUP;
			break;
		case R.id.btnMatchSummary:
			menuOption = MENU_SUMMARY;
			break;
		case R.id.btnMatchCommentary:
			menuOption = MENU_COMMENTARY;
			break;
		case R.id.btnMatchMaxis:
			menuOption = MENU_MAXIS;
			break;
		}
		Log.i(TAG, "Menu item " + menuOption + " Clicked.");
		// The highlight is updated before the fetch starts, so the button changes at once while
		// the content changes only when the task ends.
		setBackground();
		getDataFromServer();
	}

	/**
	 * Every button is reset to the plain look first, which clears the last highlight, and then
	 * only the button matching menuOption gets the purple background and white text.
	 */
	private void setBackground() {
		btnMatchPreview.setBackgroundResource(R.drawable.btn_match);
		btnMatchStatistics.setBackgroundResource(R.drawable.btn_match);
		btnMatchVideos.setBackgroundResource(R.drawable.btn_match);
		btnMatchReport.setBackgroundResource(R.drawable.btn_match);
		btnMatchLineUp.setBackgroundResource(R.drawable.btn_match);
		btnMatchSummary.setBackgroundResource(R.drawable.btn_match);
		btnMatchCommentary.setBackgroundResource(R.drawable.btn_match);
		btnMatchMaxis.setBackgroundResource(R.drawable.btn_match);
		btnMatchPreview.setTextColor(Color.BLACK);
		btnMatchStatistics.setTextColor(Color.BLACK);
		btnMatchVideos.setTextColor(Color.BLACK);
		btnMatchReport.setTextColor(Color.BLACK);
		btnMatchLineUp.setTextColor(Color.BLACK);
		btnMatchSummary.setTextColor(Color.BLACK);
		btnMatchCommentary.setTextColor(Color.BLACK);
		btnMatchMaxis.setTextColor(Color.BLACK);
		switch (menuOption) {
		case MENU_PREVIEW:
			btnMatchPreview.setBackgroundResource(R.drawable.btn_purple);
			btnMatchPreview.setTextColor(Color.WHITE);
			break;
		case MENU_STATISTICS:
			btnMatchStatistics.setBackgroundResource(R.drawable.btn_purple);
			btnMatchStatistics.setTextColor(Color.WHITE);
			break;
		case MENU_VIDEOS:
			btnMatchVideos.setBackgroundResource(R.drawable.btn_purple);
			btnMatchVideos.setTextColor(Color.WHITE);
			break;
		case MENU_REPORT:
			btnMatchReport.setBackgroundResource(R.drawable.btn_purple);
			btnMatchReport.setTextColor(Color.WHITE);
			break;
		case MENU_LINEUP:
			btnMatchLineUp.setBackgroundResource(R.drawable.btn_purple);
			btnMatchLineUp.setTextColor(Color.WHITE);
			break;
		case MENU_SUMMARY:
			btnMatchSummary.setBackgroundResource(R.drawable.btn_purple);
			btnMatchSummary.setTextColor(Color.WHITE);
			break;
		case MENU_COMMENTARY:
			btnMatchCommentary.setBackgroundResource(R.drawable.btn_purple);
			btnMatchCommentary.setTextColor(Color.WHITE);
			break;
		case MENU_MAXIS:
			btnMatchMaxis.setBackgroundResource(R.drawable.btn_purple);
			btnMatchMaxis.setTextColor(Color.WHITE);
			break;

		}
	}

	private void initViews() {
		if (bmHost != null) {
			ivHost.setImageBitmap(bmHost);
			ivHost.setBackgroundColor(Color.TRANSPARENT);
		}
		if (bmGuest != null) {
			ivGuest.setImageBitmap(bmGuest);
			ivGuest.setBackgroundColor(Color.TRANSPARENT);
		}
		// Team names and stadium are taken directly from info; nothing here checks the array's
		// length.
		tvHostName.setText(info[0]);
		tvGuestName.setText(info[1]);
		tvStadiumName.setText(info[4]);

		// The value is split by position: for a 16-character value, the date is characters 0 to 9,
		// character 10 is dropped as the separator, and the time is the last five characters, 11
		// to 15.
		String fullDate = info[5];
		String date = fullDate.substring(0, fullDate.length() - 6);
		String houre = fullDate.substring(fullDate.length() - 5);
		tvLive_Finished.setText(houre);
		tvDate.setText(date);

		// For a played match, info[2] and info[3] are the scores; otherwise blanks keep the score
		// boxes empty and the middle shows "Vs".
		if (isPlayed) {
			tvHostScore.setText(info[2]);
			tvGuestScore.setText(info[3]);
			tvVersus.setText("-");
		} else {
			tvHostScore.setText(" ");
			tvGuestScore.setText(" ");
			tvVersus.setText("Vs");
		}
		// Same highlight that setBackground gives MENU_PREVIEW, applied here because setBackground
		// has not run yet at start.
		btnMatchPreview.setBackgroundResource(R.drawable.btn_purple);
		btnMatchPreview.setTextColor(Color.WHITE);
	}

	private void closeActivity() {
		finish();
	}

	/** ********************* Task part ******************************** */

	private void getDataFromServer() {

		// Connectivity is checked on every tab change; when offline, menuOption and the highlight
		// have already moved, but the content area still shows the previous tab's data.
		if (Manager.isOnline(this)) {
			switch (menuOption) {
			case MENU_PREVIEW:
				new PreviewAsyncTask().execute();
				break;
			case MENU_STATISTICS:
				new StatisticsAsyncTask().execute();
				break;
			case MENU_VIDEOS:
				new VideoAsyncTask().execute();
				break;
			case MENU_REPORT:
				new ReportAsyncTask().execute();
				break;
			case MENU_LINEUP:
				new LineUpAsyncTask().execute();
				break;
			case MENU_SUMMARY:
				new SummaryAsyncTask().execute();
				break;
			case MENU_COMMENTARY:
				new CommentaryAsyncTask().execute();
				break;
			case MENU_MAXIS:
				new Maxis3GAsyncTask().execute();
				break;
			}
		} else {
			Toast.makeText(this, "Internet connection not found.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * VideoAsyncTask and Maxis3GAsyncTask clear video in onPreExecute, so a row tapped while a
	 * video list is reloading returns here without playing.
	 */
	private void playVideo(int position) {
		if (video == null)
			return;
		// The row position is used as the index into the stored iPhone URL list, so the adapter
		// rows must keep the order of the parsed videoNewsContents array.
		String strURL = video.getIphoneVideoUrl().get(position);
		Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(strURL), "video/*");
        startActivity(intent);
	}
	
	private void playMaxisVideo(final int position) {
		// Playback on the MENU_MAXIS tab depends on isMaxisVideosAllaowed from the last IP check;
		// when false, a dialog is shown instead.
		if(!isMaxisVideosAllaowed) {
			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Warning");
			alertDialog.setMessage("Sorry! You are not connected to Internet through Maxis 3G broadband.");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.dismiss();
				}
			});
			
			alertDialog.setIcon(R.drawable.access_denied);
			
			alertDialog.show();
		}
		else {
			playVideo(position);
		}
	}

	/** ********************* Preview data get part ******************************** */

	private Preview getPreviewData() {
		// The object is created before the request and always returned, so a failed request or
		// parse still gives a Preview, with empty or partly set fields.
		Preview mPreview = new Preview();

		String connection;
		connection = Manager.getPreviewFeed(strId);

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// getResponseCode sends the request; the body is read only for a 200 reply, and any
			// other code is just logged.
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					// Reads one char at a time until end of stream so the full JSON text is in
					// memory before parsing.
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String response = builder.toString();

					Log.i("JSON returned by server:", response);

					// Fields are set in order body, publishedDate, refKey, title; getString throws
					// on a missing key, so, for example, a missing "refKey" leaves body and date
					// set but title unset.
					JSONObject jObject = new JSONObject(response);

					mPreview.setBody(jObject.getString("body").toString());
					mPreview.setPublishedDate(jObject.getString("publishedDate")
							.toString());
					mPreview.setRefKey(jObject.getString("refKey").toString());
					mPreview.setTitle(jObject.getString("title").toString());

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getPreviewData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mPreview;
	}

	/** ********************* StatisticsData data part ******************************** */

	private Statistics getStatisticsData() {
		// Same request and read steps as getPreviewData, with the same rule that the new object is
		// returned even on failure.
		Statistics mStatistics = new Statistics();

		String connection;
		connection = Manager.getStatisticsFeed(strId);

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String response = builder.toString();

					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);

					// JSONObject.getString converts non-string values to text, so a numeric
					// possession of 55 arrives as "55"; the twelve team values plus refKey are all
					// kept as strings.
					mStatistics.setAwayTeamCorners(jObject.getString("awayTeamCorners")
									.toString());
					mStatistics.setAwayTeamFouls(jObject.getString("awayTeamFouls").toString());
					mStatistics.setAwayTeamOffsides(jObject.getString("awayTeamOffsides")
									.toString());
					mStatistics.setAwayTeamPossession(jObject.getString("awayTeamPossession")
									.toString());
					mStatistics.setAwayTeamShotsTarget(jObject.getString("awayTeamShotsTarget")
									.toString());
					mStatistics.setAwayTeamShotsWide(jObject.getString("awayTeamShotsWide")
									.toString());
					mStatistics.setHomeTeamCorners(jObject.getString("homeTeamCorners")
									.toString());
					mStatistics.setHomeTeamFouls(jObject.getString("homeTeamFouls").toString());
					mStatistics.setHomeTeamOffsides(jObject.getString("homeTeamOffsides")
									.toString());
					mStatistics.setHomeTeamPossession(jObject.getString("homeTeamPossession")
									.toString());
					mStatistics.setHomeTeamShotsTarget(jObject.getString("homeTeamShotsTarget")
									.toString());
					mStatistics.setHomeTeamShotsWide(jObject.getString("homeTeamShotsWide")
									.toString());
					mStatistics.setRefKey(jObject.getString("refKey").toString());

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getStatisticsData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mStatistics;
	}

	// ************************ Video Data part ******************************

	private Video getVideoData() {
		// Same request and read steps as getPreviewData, but the reply holds an array of videos
		// rather than single fields.
		Video mVideo = new Video();

		String connection = Manager.getVideoFeed(strId);

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String response = builder.toString();

					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					// A reply without "videoNewsContents" throws JSONException, and the returned
					// Video has nothing set; an empty array also leaves it unset.
					JSONArray contestantObjects = jObject
							.getJSONArray("videoNewsContents");

					// Each array element passes its eight fields to the Video setters in the same
					// order, and playVideo later reads the URLs by row position.
					for (int i = 0; i < contestantObjects.length(); i++) {
						mVideo.setCopyright(contestantObjects.getJSONObject(i)
								.getString("copyright"));
						mVideo.setCreationDate(contestantObjects
								.getJSONObject(i).getString("creationDate"));
						mVideo.setDefaultImage128x96(contestantObjects
								.getJSONObject(i).getString(
										"defaultImage128x96"));
						mVideo.setDescription(contestantObjects
								.getJSONObject(i).getString("description"));
						mVideo.setDuration(contestantObjects.getJSONObject(i)
								.getString("duration"));
						mVideo.setId(contestantObjects.getJSONObject(i)
								.getString("id"));
						mVideo.setIpadVideoUrl(contestantObjects.getJSONObject(
								i).getString("ipadVideoUrl"));
						mVideo.setIphoneVideoUrl(contestantObjects
								.getJSONObject(i).getString("iphoneVideoUrl"));
						mVideo.setTitle(contestantObjects.getJSONObject(i)
								.getString("title"));
					}

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getvideoData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mVideo;
	}

	// ************************ Report Data part ******************************

	private Preview getReportData() {
		// Same shape as the preview reply but from the report feed; the result replaces the shared
		// preview field and is shown in the same TextView.
		Preview mPreview = new Preview();

		String connection;
		connection = Manager.getReportFeed(strId);

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String response = builder.toString();

					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);

					mPreview.setBody(jObject.getString("body").toString());
					mPreview.setPublishedDate(jObject.getString("publishedDate")
							.toString());
					mPreview.setRefKey(jObject.getString("refKey").toString());
					mPreview.setTitle(jObject.getString("title").toString());

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getReportData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mPreview;
	}

	// ************************ Summary Data part ******************************

	private Summary getSummaryData() {
		// Same request and read steps as getPreviewData, returning a Summary even when the request
		// or parse fails.
		Summary mSummary = new Summary();

		String connection;
		connection = Manager.getSummaryFeed(strId);

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String response = builder.toString();

					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					// Each element of "soccerMatchEvents" passes six string fields to the Summary
					// setters; a missing key in element i stops the loop, and the elements before
					// it stay set.
					JSONArray contestantObjects = jObject
							.getJSONArray("soccerMatchEvents");

					for (int i = 0; i < contestantObjects.length(); i++) {
						mSummary.setEventDesc(contestantObjects
								.getJSONObject(i).getString("eventDesc"));
						mSummary.setEventType(contestantObjects
								.getJSONObject(i).getString("eventType"));
						mSummary.setIntMinutes(contestantObjects
								.getJSONObject(i).getString("intMinutes"));
						mSummary.setMinute(contestantObjects.getJSONObject(i)
								.getString("minute"));
						mSummary.setPlayerName(contestantObjects.getJSONObject(
								i).getString("playerName"));
						mSummary.setTeamType(contestantObjects.getJSONObject(i)
								.getString("teamType"));
					}

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getSummaryData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mSummary;
	}

	// ************************** Commentary Data *********************************

	private Commentary getCommentaryData() {
		// Same request and read steps as getPreviewData; each commentary entry gives only its text
		// and minute.
		Commentary mCommentary = new Commentary();

		String connection;
		connection = Manager.getCommentaryFeed(strId);

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String response = builder.toString();

					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					JSONArray contestantObjects = jObject
							.getJSONArray("soccerMatchCommentaries");

					for (int i = 0; i < contestantObjects.length(); i++) {
						mCommentary.setText(contestantObjects
								.getJSONObject(i).getString("text"));
						mCommentary.setMinute(contestantObjects
								.getJSONObject(i).getString("minute"));
					}

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getCommentaryData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mCommentary;
	}

	// ************************** Lineup Data *********************************

	private Lineup getLineupData() {
		// Same request and read steps as getPreviewData, filled from two arrays in one reply.
		Lineup mLineup = new Lineup();

		String connection;
		connection = Manager.getLineupFeed(strId);

		try {

			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String response = builder.toString();

					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					// Away players are read first, each tagged "GUEST" before its fields are set,
					// then home players tagged "HOST"; if "awayTeamLineUp" is missing, the
					// exception skips the home list too.
					JSONArray contestantObjects = jObject
							.getJSONArray("awayTeamLineUp");

					for (int i = 0; i < contestantObjects.length(); i++) {
						mLineup.setTeamType("GUEST");
						mLineup.setPlayerName(contestantObjects
								.getJSONObject(i).getString("playerName"));
						mLineup.setPlayerNo(contestantObjects.getJSONObject(i)
								.getString("playerNo"));
						mLineup.setPosition(contestantObjects.getJSONObject(i)
								.getString("position"));
						mLineup.setPositionDesc(contestantObjects
								.getJSONObject(i).getString("positionDesc"));
					}
					contestantObjects = jObject.getJSONArray("homeTeamLineUp");
					for (int i = 0; i < contestantObjects.length(); i++) {
						mLineup.setTeamType("HOST");
						mLineup.setPlayerName(contestantObjects
								.getJSONObject(i).getString("playerName"));
						mLineup.setPlayerNo(contestantObjects.getJSONObject(i)
								.getString("playerNo"));
						mLineup.setPosition(contestantObjects.getJSONObject(i)
								.getString("position"));
						mLineup.setPositionDesc(contestantObjects
								.getJSONObject(i).getString("positionDesc"));
					}

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getLineupData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mLineup;
	}
	
	/**
	 * Returns null when the reply is not 200 or reading fails; otherwise returns the address text
	 * parsed from the reply page.
	 */
	private String getDeviceIp() {
		String response = null;
		try {
			// Public service that returns the requesting client's public IP inside a small HTML
			// page.
			String connection = "http://checkip.dyndns.org/";
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					response = builder.toString();
					// Keeps the text after the last space and before the closing tags; a body
					// ending "Address: X</body></html>" gives "X".
					response = response.substring((response.lastIndexOf(" ") + 1), response.indexOf("</body></html>"));

					Log.i("Device IP address is:", response);
				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getLineupData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return response;
	}
	
	/**
	 * Returns true only when the feed replies 200 and its "isAllowAccessFlag" equals "Y" in any
	 * letter case; any other code, an I/O error or a JSON error gives false.
	 */
	private boolean isMaxisIp(String ip) {
		boolean response = false;
		String connection;
		
		connection = Manager.getMaxis3GFeed(ip);
		try {

			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String strResponse = builder.toString();

					Log.i("JSON returned by server:", strResponse);

					JSONObject jObject = new JSONObject(strResponse);
					if(jObject.getString("isAllowAccessFlag").toString().equalsIgnoreCase("Y")) {
						response = true;
					}

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getLineupData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}
	
	// ************************ Maxis Video Data part ******************************

	private Video getMaxisVideoData() {
		// Same parsing as getVideoData, applied to the feed from getMaxisVideoFeed.
		Video mVideo = new Video();

		String connection = Manager.getMaxisVideoFeed(strId);

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					StringBuilder builder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						builder.append((char) ch);
					}
					String response = builder.toString();

					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					JSONArray contestantObjects = jObject
							.getJSONArray("videoNewsContents");

					for (int i = 0; i < contestantObjects.length(); i++) {
						mVideo.setCopyright(contestantObjects.getJSONObject(i)
								.getString("copyright"));
						mVideo.setCreationDate(contestantObjects
								.getJSONObject(i).getString("creationDate"));
						mVideo.setDefaultImage128x96(contestantObjects
								.getJSONObject(i).getString(
										"defaultImage128x96"));
						mVideo.setDescription(contestantObjects
								.getJSONObject(i).getString("description"));
						mVideo.setDuration(contestantObjects.getJSONObject(i)
								.getString("duration"));
						mVideo.setId(contestantObjects.getJSONObject(i)
								.getString("id"));
						mVideo.setIpadVideoUrl(contestantObjects.getJSONObject(
								i).getString("ipadVideoUrl"));
						mVideo.setIphoneVideoUrl(contestantObjects
								.getJSONObject(i).getString("iphoneVideoUrl"));
						mVideo.setTitle(contestantObjects.getJSONObject(i)
								.getString("title"));
					}

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getvideoData()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mVideo;
	}
	
	/** ********************* Refresh UI with data ******************************** */

	private void displayData() {

		// Both content areas are hidden first, so only the one chosen below is visible.
		hideContentArea();
		switch (menuOption) {
			case MENU_PREVIEW:
				// Preview and Report share the scroll view and its TextView, and differ only in
				// which task last wrote preview.
				svPreview.setVisibility(View.VISIBLE);
				tvPreview.setText(preview.getBody());
				break;
			case MENU_STATISTICS:
				listView.setVisibility(View.VISIBLE);
				// Setting the adapter again after setData makes the list rebuild its rows from the
				// new model.
				statisticsAdapter.setData(statistics);
				listView.setAdapter(statisticsAdapter);
				break;
			case MENU_VIDEOS:
				listView.setVisibility(View.VISIBLE);
				videoListAdapter.setData(video);
				listView.setAdapter(videoListAdapter);
				break;
			case MENU_REPORT:
				svPreview.setVisibility(View.VISIBLE);
				tvPreview.setText(preview.getBody());
				break;
			case MENU_LINEUP:
				listView.setVisibility(View.VISIBLE);
				lineupListAdapter.setData(lineup);
				listView.setAdapter(lineupListAdapter);
				break;
			case MENU_SUMMARY:
				listView.setVisibility(View.VISIBLE);
				summaryListAdapter.setData(summary);
				listView.setAdapter(summaryListAdapter);
				break;
			case MENU_COMMENTARY:
				listView.setVisibility(View.VISIBLE);
				commentaryListAdapter.setData(commentary);
				listView.setAdapter(commentaryListAdapter);
				break;
			case MENU_MAXIS:
				listView.setVisibility(View.VISIBLE);
				// Both video tabs share videoListAdapter and the video field; only the row-click
				// path tells them apart.
				videoListAdapter.setData(video);
				listView.setAdapter(videoListAdapter);
				break;
		}
	}

	/**
	 * INVISIBLE keeps both views' layout space, so the screen does not shift when tabs switch.
	 */
	private void hideContentArea() {
		svPreview.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);
	}

	/** ********************* Tasks ******************************** */

	// Each task keeps its result until onPostExecute and shows it only while its tab is still
	// chosen, so the main thread never reads a field that a load is replacing. A video list load
	// first empties the list that row clicks read, so no row plays until the new rows are shown.

	public class PreviewAsyncTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Holds the parsed result between doInBackground and onPostExecute, so the shared field
		 * changes only on the main thread.
		 */
		private Preview loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "PreviewAsyncTask is about to start...");
			// Every task shows the bar on start and hides it on finish, including when its result
			// is dropped because the tab changed.
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			loaded = getPreviewData();

			// getPreviewData never returns null, so status is true whenever the load returns, even
			// after an HTTP or JSON failure.
			if (loaded != null)
				status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"PreviewAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			// If the user has switched tabs while this load ran, the result is dropped and the
			// screen keeps the other tab's content.
			if (result && menuOption == MENU_PREVIEW) {
				preview = loaded;
				displayData();
			}
		}
	}

	public class StatisticsAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private Statistics loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "StatisticsAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			// getStatisticsData always returns an object, so a failed load shows an empty
			// statistics list rather than keeping the old one.
			loaded = getStatisticsData();

			if (loaded != null)
				status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"StatisticsAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if (result && menuOption == MENU_STATISTICS) {
				statistics = loaded;
				displayData();
			}
		}
	}

	public class VideoAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private Video loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "VideoasyncTask is about to start...");
			mActionBar.showProgressBar();
			video = null;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			loaded = getVideoData();

			if (loaded != null)
				status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"VideoasyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			// The video list appears only when this tab is still selected; playVideo then reads
			// the newly stored list.
			if (result && menuOption == MENU_VIDEOS) {
				video = loaded;
				displayData();
			}
		}
	}

	public class ReportAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private Preview loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "ReportAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			loaded = getReportData();

			if (loaded != null)
				status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"ReportAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			// The report is written to the preview field shared with the Preview tab, so each of
			// the two tabs shows the last text loaded for it.
			if (result && menuOption == MENU_REPORT) {
				preview = loaded;
				displayData();
			}
		}
	}

	public class SummaryAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private Summary loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "SummaryAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			loaded = getSummaryData();

			if (loaded != null)
				status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"SummaryAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if (result && menuOption == MENU_SUMMARY) {
				// Commentary, summary and lineup tasks follow the same pattern: keep the parsed
				// model locally and publish it only if their tab is still selected.
				summary = loaded;
				displayData();
			}
		}
	}

	public class CommentaryAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private Commentary loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "CommentaryAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			loaded = getCommentaryData();

			if (loaded != null)
				status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"CommentaryAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if (result && menuOption == MENU_COMMENTARY) {
				commentary = loaded;
				displayData();
			}
		}
	}

	public class LineUpAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private Lineup loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "LineUpAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			loaded = getLineupData();

			if (loaded != null)
				status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"LineUpAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if (result && menuOption == MENU_LINEUP) {
				// A lineup with both teams goes to one adapter, with the "GUEST" or "HOST" tag
				// telling the rows apart.
				lineup = loaded;
				displayData();
			}
		}
	}
	
/**
 * Same task pattern as VideoAsyncTask, but the background step first runs the IP lookup and the
 * access check, and only then loads the video feed.
 */
public class Maxis3GAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private Video loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "Maxis3GAsyncTask is about to start...");
			mActionBar.showProgressBar();
			video = null;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;
			
			// The three requests run one after another on the background thread: public IP, then
			// the access check for that IP, then the video list.
			String ip = getDeviceIp();
			// The flag is written before the videos load, so it is already set when the rows
			// appear and playMaxisVideo reads it.
			isMaxisVideosAllaowed = isMaxisIp(ip);

			// Videos load whatever the access result; the flag only decides whether a tapped row
			// plays or shows the warning dialog.
			loaded = getMaxisVideoData();

			if (loaded != null)
				status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,
					"Maxis3GAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			// Like the other tasks, the list is published only while MENU_MAXIS is still the
			// selected tab.
			if (result && menuOption == MENU_MAXIS) {
				video = loaded;
				displayData();
			}
		}
	}
}
