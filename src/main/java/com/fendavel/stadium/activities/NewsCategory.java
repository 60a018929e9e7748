/*
 * Lists news categories loaded from a JSON feed and opens the news list for a tapped category.
 * onCreate sets up the action bar, home button and list click handler, then starts MyAsyncTask
 * only when Manager reports the device online. The task's background step downloads and parses the
 * feed into the newsCategory field, and its UI-thread step binds that object to the adapter and
 * hides the progress bar. The click handler reads refKey by list position, so it relies on keys
 * being stored in the same order as the names shown.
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

import com.fendavel.stadium.adapters.NewsCategoryAdapter;
import com.fendavel.stadium.classes.NewsCategoryItems;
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

public class NewsCategory 
	extends Activity
{
	private final String TAG 					= "*** NewsCategory ***";
	private ImageButton imHome					= null;
	private ActionBar mActionBar				= null;
	private NewsCategoryItems newsCategory		= null;
	private NewsCategoryAdapter newsAdapter		= null;
	private ListView lvCategoryList				= null;
	/**
	 * Holds the last parsed feed object; it is set during the background fetch.
	 */
	private JSONObject jObject					= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videocategory);

		Log.i(TAG, "Try to create activity...");

		mActionBar = (ActionBar)findViewById(R.id.actionBar);
		mActionBar.setActivity(this);
		mActionBar.setTitle(R.string.nd_category);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();
		
		imHome = (ImageButton)findViewById(R.id.ivHome);
		imHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(NewsCategory.this, Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		lvCategoryList = (ListView)findViewById(R.id.videoCategory_lvVideo);
		lvCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Position maps straight to the refKey list, which getNewsCategoryItems fills in
				// the same order as the names. Clicks can only happen once displayData has set the
				// adapter.
				String refCode =  newsCategory.getRefKey().get(position);
				
				Intent intent = new Intent(NewsCategory.this, NewsList.class);
				// The category's reference key is passed as "REFCODE", which NewsList reads to
				// build its feed address.
				intent.putExtra("REFCODE", refCode);
				startActivity(intent);
			}
		});

		newsCategory 	= null;
		newsAdapter = new NewsCategoryAdapter(this);

		// When offline no task runs, so the list never gets an adapter and stays empty.
		if (Manager.isOnline(this)) {

			new MyAsyncTask().execute();
		}

	} // end of method onCreate

	/**
	 * Gets the feed address from Manager and, on HTTP 200, reads the whole body, parses it, and
	 * passes each entry's categoryName and refKey to the items object in array order. Any other
	 * status, an I/O error or a JSON error is only logged, and whatever entries were handled
	 * before the failure are returned; the result is never null.
	 */
	private NewsCategoryItems getNewsCategoryItems() {

		NewsCategoryItems mNewsCategoryItems = new NewsCategoryItems();
		String connection = null;

		connection = Manager.getNewsCategoryFeed();
		
		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// getResponseCode connects and sends the request; this runs on the AsyncTask's worker
			// thread, not the UI thread.
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				if (in != null) {
					StringBuilder strBuilder = new StringBuilder();
					String response = "";

					while (true) {
						// Reads one char at a time until -1 marks the end of the stream; the
						// reader decodes with the platform's default charset.
						int ch = in.read();
						if (ch == -1)
							break;

						strBuilder.append((char) ch);
					}

					response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					jObject = new JSONObject(response);
					// Expects a top-level object with a "newsCategoryContents" array; a missing
					// array, or a missing field in an entry, throws JSONException and stops the
					// loop at that entry.
					JSONArray contestantObjects = jObject.getJSONArray("newsCategoryContents");
					for (int i = 0; i < contestantObjects.length(); i++) 
					{

						mNewsCategoryItems.setCategoryName(contestantObjects.getJSONObject(i).getString("categoryName").toString());
						mNewsCategoryItems.setRefKey(contestantObjects.getJSONObject(i).getString("refKey").toString());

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

		return mNewsCategoryItems;

	} // end of method getNewsCategoryItems

	private void displayData() {

		newsAdapter.setData(newsCategory);
		lvCategoryList.setAdapter(newsAdapter);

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

			// getNewsCategoryItems always returns an object, so status is true whenever the task
			// completes, and a failed fetch shows an empty or partial list.
			newsCategory = getNewsCategoryItems();

			if(newsCategory!= null)
				status = true;

			return status;
		} // end of method doInBackground

		@Override
		protected void onPostExecute(Boolean result) {

			Log.i(TAG, "MyAsyncTask finished its task. Data returned to caller.");

			// displayData runs here on the UI thread, since views may only be touched from it.
			if(result)
				displayData();

			// The bar is hidden whether or not data was shown, pairing with showProgressBar in
			// onPreExecute.
			mActionBar.hideProgressBar();
		} // end of method onPostExecute

	} // end of class MyAsyncTask

}// end of class NewsCategory
