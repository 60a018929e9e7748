/*
 * Shows a list of video categories fetched as JSON from the feed address Manager supplies, and
 * opens VideoList for the category the user taps. onCreate wires the action bar, the home button
 * and row clicks, then starts MyAsyncTask only when Manager reports the device online. The task's
 * background step stores the result of getVideoCategoryItems in the videoCategory field.
 * onPostExecute then hands that field to the adapter through displayData on the UI thread. The row
 * click handler reads the same field, so it depends on the refKey entries lining up with the rows
 * by index.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.fendavel.stadium.adapters.VideoCategoryAdapter;
import com.fendavel.stadium.classes.VideoCategoryItems;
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

public class VideoCategory extends Activity {
	private final String TAG = "*** VideoCategory ***";

	// XML Widget
	private ListView lvCategoryList;
	private VideoCategoryAdapter videoAdapter;
	private ImageButton imHome;

	// Object
	private VideoCategoryItems videoCategory;
	private ActionBar mActionBar;

	/**
	 * Kept as a field, but only written and read inside getVideoCategoryItems.
	 */
	private JSONObject jObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videocategory);
		Log.i(TAG, "Try to create activity...");

		mActionBar = (ActionBar) findViewById(R.id.actionBar);
		mActionBar.setActivity(this);
		mActionBar.setTitle(R.string.vd_title);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();

		imHome = (ImageButton) findViewById(R.id.ivHome);
		imHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VideoCategory.this, Home.class);
				// FLAG_ACTIVITY_CLEAR_TOP goes back to a Home instance already in the back stack
				// by finishing the activities above it, rather than stacking another Home on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		lvCategoryList = (ListView) findViewById(R.id.videoCategory_lvVideo);

		lvCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// position is the row index, so refKey entries must be in the same order as the
				// rows the adapter shows. Rows exist only after displayData sets the adapter, and
				// by then videoCategory holds the fetched data.
				String refCode = videoCategory.getRefKey().get(position);

				Intent intent = new Intent(VideoCategory.this, VideoList.class);
				// VideoList reads "REFCODE" back from its extras to choose which category feed to
				// load.
				intent.putExtra("REFCODE", refCode);
				startActivity(intent);

			}
		});

		videoCategory = null;
		videoAdapter = new VideoCategoryAdapter(this);
		// When offline no task runs, so no adapter is set and the list stays empty.
		if (Manager.isOnline(this))
			new MyAsyncTask().execute();

	}

	/**
	 * Runs on the background thread: does a blocking GET on the category feed, reads the whole
	 * body and parses it. An IOException or JSONException is printed and the object built so far
	 * is returned, so the result is never null.
	 */
	private VideoCategoryItems getVideoCategoryItems() {
		VideoCategoryItems mVideoCategoryItems = new VideoCategoryItems();
		String connection = Manager.getVideoCategoryFeed();
		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// getResponseCode sends the request. Only HTTP 200 is parsed; any other code leaves
			// the returned object empty.
			int responseCode = conn.getResponseCode();
			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				if (in != null) {
					StringBuilder strBuilder = new StringBuilder();
					int ch;
					// Reads one char at a time until read returns -1 at end of stream, decoding
					// with the platform default charset.
					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}

					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);
					jObject = new JSONObject(response);
					JSONArray contestantObjects;

					// getJSONArray throws JSONException if the key is missing or not an array,
					// which jumps to the catch below before any element is added.
					contestantObjects = jObject.getJSONArray("videoCategoryContents");
					for (int i = 0; i < contestantObjects.length(); i++) {
						// Each array element passes one categoryName and one refKey to the
						// setters, in array order. An element missing either key throws and ends
						// the loop at that element.
						mVideoCategoryItems.setCategoryName(contestantObjects.getJSONObject(i)
								.getString("categoryName").toString());
						mVideoCategoryItems.setRefKey(contestantObjects.getJSONObject(i).getString("refKey").toString());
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
		return mVideoCategoryItems;
	}

	private void displayData() {
		videoAdapter.setData(videoCategory);
		lvCategoryList.setAdapter(videoAdapter);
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

			videoCategory = getVideoCategoryItems();

			// getVideoCategoryItems never returns null, so status is true even after a failed
			// request.
			if (videoCategory != null) {
				status = true;
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "MyAsyncTask finished its task. Data returned to caller.");
			// Runs on the UI thread, where binding the adapter to the ListView is allowed.
			if (result)
				displayData();
			// The progress bar is hidden whether or not data was shown, matching showProgressBar
			// in onPreExecute.
			mActionBar.hideProgressBar();
		}

	}
}
