/*
 * Lists the videos of one category, whose reference code arrives in the REFCODE extra, and hands
 * the tapped video's URL to an app that can play it. onCreate does all its setup only when extras
 * are present; without them the screen stays blank and no fetch starts. MyAsyncTask fetches the
 * feed for refCode off the UI thread through getVideoListItems and stores the result in the video
 * field. onPostExecute binds that field to the adapter through displayData. Row clicks read
 * iphoneVideoUrl from the same field by row index.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.fendavel.stadium.adapters.VideoListAdapter;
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

public class VideoList extends Activity {

	private final String TAG = "*** VideoList ***";

	// XML Widget
	private ListView lvItemList;
	private VideoListAdapter videoListAdapter;
	private ImageButton imHome;

	// Object
	private Video video;
	private ActionBar mActionBar;

	/**
	 * Set from the intent extra in onCreate and read by getVideoListItems to build the feed
	 * address; it stays null if the extra is absent.
	 */
	private String refCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videolist);
		Log.i(TAG, "Try to create activity...");

		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// Only logs. The activity is not finished, and mActionBar, the list and the task are
			// never set up.
			Log.i(TAG, "No extras arrived! Back to preActivity");
		} else {

			refCode = extras.getString("REFCODE");

			mActionBar = (ActionBar) findViewById(R.id.actionBar);
			mActionBar.setActivity(this);
			mActionBar.setTitle(R.string.vd_title);
			mActionBar.hideRemainingDaysToEuro();
			mActionBar.hideMenu();

			imHome = (ImageButton) findViewById(R.id.ivHome);
			imHome.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(VideoList.this, Home.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});

			lvItemList = (ListView) findViewById(R.id.videoCategory_lvVideo);

			lvItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					
					// The row position indexes iphoneVideoUrl; that URL is the one launched, not
					// the ipadVideoUrl that is also parsed.
					String strURL = video.getIphoneVideoUrl().get(position);

					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(strURL), "video/*");
					startActivity(intent);

				}
			});

			// Gives the field a value before the task runs; doInBackground replaces it with the
			// fetched object.
			video = new Video();
			videoListAdapter = new VideoListAdapter(this);
			if (Manager.isOnline(this))
				new MyAsyncTask().execute();

		}
	}

	/**
	 * Runs on the background thread. The local video shadows the field, which changes only when
	 * doInBackground assigns this return value. Errors are printed and the partly filled object is
	 * returned, never null.
	 */
	private Video getVideoListItems() {
		Video video = new Video();
		String connection = Manager.getVideoListFeed(refCode);
		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();
			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				if (in != null) {
					StringBuilder strBuilder = new StringBuilder();
					int ch;
					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}

					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);
					JSONObject jObject = new JSONObject(response);
					JSONArray contestantObjects;

					// videoNewsContents must be an array of objects, each carrying all eight
					// string keys read below. getString throws JSONException for a missing key,
					// which ends the loop at that element.
					contestantObjects = jObject.getJSONArray("videoNewsContents");
					for (int i = 0; i < contestantObjects.length(); i++) {

						// Each element passes its eight values to the setters in array order, so
						// the adapter and click handler can read them by row position.
						video.setCreationDate(contestantObjects.getJSONObject(i).getString("creationDate").toString());
						video.setDefaultImage128x96(contestantObjects.getJSONObject(i).getString("defaultImage128x96")
								.toString());
						video.setDescription(contestantObjects.getJSONObject(i).getString("description").toString());
						video.setDuration(contestantObjects.getJSONObject(i).getString("duration").toString());
						video.setId(contestantObjects.getJSONObject(i).getString("id").toString());
						video.setIpadVideoUrl(contestantObjects.getJSONObject(i).getString("ipadVideoUrl").toString());
						video.setIphoneVideoUrl(contestantObjects.getJSONObject(i).getString("iphoneVideoUrl")
								.toString());
						video.setTitle(contestantObjects.getJSONObject(i).getString("title").toString());
					}

				}
				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getLatestNewsItems()");
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return video;
	}

	private void displayData() {
		videoListAdapter.setData(video);
		lvItemList.setAdapter(videoListAdapter);
	}

	/*
	 * Inner Class --> MyAsyncTask
	 */
	public class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			// Written on the background thread. AsyncTask runs onPostExecute, which reads it on
			// the UI thread, only after this method returns.
			video = getVideoListItems();

			// getVideoListItems never returns null, so status is true even after a failed request.
			if (video != null) {
				status = true;
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "MyAsyncTask finished its task. Data returned to caller.");
			if (result)
				displayData();
			// Hidden in every case, matching showProgressBar in onPreExecute.
			mActionBar.hideProgressBar();
		}

	}
}
