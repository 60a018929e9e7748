/*
 * Shows the news items of one category and opens a detail screen for a tapped item. The category's
 * reference code arrives as the "REFCODE" extra. onCreate keeps it in refCode, sets up the action
 * bar, home button and click handler, and starts MyAsyncTask when Manager reports the device
 * online. The task builds the feed address from refCode, downloads and parses it into the news
 * field on a worker thread, then binds it to the adapter on the UI thread. A tapped row's title,
 * body, date and image link are read by position and passed under the extra names NewsDetail
 * reads.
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

import com.fendavel.stadium.adapters.NewsListAdapter;
import com.fendavel.stadium.classes.News;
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

public class NewsList extends Activity {

	private final String TAG = "*** NewsList ***";
	private ImageButton imHome = null;
	private ActionBar mActionBar = null;
	private ListView lvItemList = null;
	private NewsListAdapter newsListAdapter = null;
	private News news = null;
	/**
	 * Set from the extras before the task starts; getNewsListItems reads it on the worker thread
	 * to choose the feed.
	 */
	private String refCode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videolist);

		Log.i(TAG, "Try to create activity...");

		Bundle extras = getIntent().getExtras();

		// Without extras nothing is set up, so no list or task exists and the screen shows its
		// bare layout.
		if (extras == null) {

			Log.i(TAG, "No extras arrived! Back to preActivity");

		} else 
		{
			refCode = extras.getString("REFCODE");
			mActionBar = (ActionBar) findViewById(R.id.actionBar);
			mActionBar.setActivity(this);
			mActionBar.setTitle(R.string.nd_title);
			mActionBar.hideRemainingDaysToEuro();
			mActionBar.hideMenu();

			imHome = (ImageButton) findViewById(R.id.ivHome);
			imHome.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(NewsList.this, Home.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});

			lvItemList = (ListView) findViewById(R.id.videoCategory_lvVideo);
			lvItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

					// All four lists are read at the same position, so they must hold entries in
					// the same order; getNewsListItems fills them together, one entry at a time.
					// The description is loaded but not passed on.
					Intent intent = new Intent(NewsList.this, NewsDetail.class);
					intent.putExtra("TITLE", news.getTitle().get(position));
					intent.putExtra("FULLBODY", news.getFullBody().get(position));
					intent.putExtra("PUBDATE", news.getPublishDate().get(position));
					intent.putExtra("IMAGELINK", news.getImageLink().get(position));
					
					startActivity(intent);
				}
			});

			// Empty placeholder until the task replaces it with the parsed result.
			news = new News();
			newsListAdapter = new NewsListAdapter(this);

			if (Manager.isOnline(this)) {

				new MyAsyncTask().execute();
			} // end of if
		} // end of if

	} // end of method onCreate

	/**
	 * Builds the feed address from refCode through Manager. On HTTP 200 it reads the whole body
	 * and passes each entry's description, full body, publish date string, title and image link to
	 * a new News object, in array order. Other statuses, I/O errors and JSON errors are only
	 * logged; the result is never null and holds whatever entries were read before a failure.
	 */
	private News getNewsListItems() {
		
		// This local shadows the news field; the field changes only when the task assigns the
		// returned object.
		News news = new News();
		String connection = null;
		
		connection = Manager.getNewsListFeed(refCode);
		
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
					StringBuilder strBuilder = new StringBuilder();
					String response = "";

					while (true) {
						int ch = in.read();
						if (ch == -1)
							break;

						strBuilder.append((char) ch);
					}

					response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					// Expects a "newsFeedContents" array whose entries each have all five keys;
					// strPublishDate must match the pattern that NewsDetail.formatDate parses.
					JSONArray contestantObjects = jObject.getJSONArray("newsFeedContents");
					for (int i = 0; i < contestantObjects.length(); i++) {

						news.setDescription(contestantObjects.getJSONObject(i).getString("description").toString());
						news.setFullBody(contestantObjects.getJSONObject(i).getString("fullBody").toString());
						news.setPublishDate(contestantObjects.getJSONObject(i).getString("strPublishDate").toString());
						news.setTitle(contestantObjects.getJSONObject(i).getString("title").toString());
						news.setImageLink(contestantObjects.getJSONObject(i).getString("imageLink").toString());

					} // end of loop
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
		
		return news;
	} // end of method getNewsListItems

	private void displayData() {

		newsListAdapter.setData(news);
		lvItemList.setAdapter(newsListAdapter);

	} // end of method displayData

	public class MyAsyncTask 
	extends AsyncTask<Void, Void, Boolean>
	{

		@Override
		protected void onPreExecute() {

			Log.i(TAG, "MyAsyncTask is about to start...");

			mActionBar.showProgressBar();
		} // end of method onPreExecute

		@Override
		protected Boolean doInBackground(Void... params) {

			Boolean status = false;

			// Assigned on the worker thread; displayData reads it afterwards on the UI thread from
			// onPostExecute.
			news = getNewsListItems();

			// getNewsListItems never returns null, so this is true whenever the task completes,
			// and a failed fetch yields an empty or partial list.
			if (news != null) {

				status = true; 
			} // end of if

			return status;
		} // end of method doInBackground

		@Override
		protected void onPostExecute(Boolean result) {

			Log.i(TAG, "MyAsyncTask finished its task. Data returned to caller.");

			if (result) {
				
				displayData();

			} // end of if
			
			// Hidden for every result, pairing with showProgressBar in onPreExecute.
			mActionBar.hideProgressBar();
		} // end of method onPostExecute

	} // end of class MyAsyncTask
}
