package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.fendavel.stadium.R;
import com.fendavel.stadium.adapters.TeamAdapter;
import com.fendavel.stadium.classes.Flag;
import com.fendavel.stadium.classes.Team;
import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.widget.ActionBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Teams extends Activity {

	/**
	 * Log tag shared by every message from this activity.
	 */
	private final String TAG = "*** Teams ***";

	private ActionBar mActionBar;
	private ListView listView;
	private ImageButton imHome;

	private TeamAdapter adapter;
	private Team team;
	private Flag flag;
	private Map<String, Bitmap> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channellist);

		Log.i(TAG, "Try to create activity...");

		mActionBar = (ActionBar) findViewById(R.id.actionBar);
		// Reuses the channel list layout; the ids lvChannel and actionBar come from that layout.
		mActionBar.setTitle(R.string.More_Tm);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();
		
		imHome = (ImageButton) findViewById(R.id.ivHome);
		imHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Teams.this, Home.class);
				// CLEAR_TOP returns to an existing Home instance and drops the activities above
				// it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// No header is added here, so the click position maps straight onto the team lists.
		listView = (ListView) findViewById(R.id.lvChannel);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i(TAG, "Item " + position + " Cliced.");
				
				// Opens the standing details for the tapped team, passing its name and id as
				// extras.
				Intent intent = new Intent(Teams.this, StandingDetails.class);
				
				// team is assigned only by the background task, and rows exist only after it has
				// finished, so team is set by the time a row is tapped.
				intent.putExtra("TEAMNAME", team.getTeamName().get(position));
				intent.putExtra("TEAMID", team.getTeamId().get(position));
				
				startActivity(intent);
			}
		});

		adapter = new TeamAdapter(this);

		// Both feeds and the flag images need the network; offline the list stays empty.
		if (Manager.isOnline(this)) {
			new TeamAsyncTask().execute();
		} else {
			Toast.makeText(this, "Internet connection not found.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Get the list of teams. This method must run in non-UI
	 * thread context only.
	 * 
	 */
	private Team getTeamItems() {
		// On any failure this empty Team is returned, never null, so TeamAsyncTask still reports
		// success.
		Team mTeam = new Team();

		String connection = Manager.getListOfTeamsFeed();

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			// Only a 200 response is parsed; other codes leave the result empty.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				if (in != null) {
					StringBuilder strBuilder = new StringBuilder();
					int ch;

					// Reads one char at a time through InputStreamReader, which decodes using the
					// platform default charset.
					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}
					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					// using Java's JSON implementation for parsing the String
					// response
					JSONObject jsonObj = new JSONObject(response);

					// get all datas for this activity
					JSONArray contestantObjects = jsonObj.getJSONArray("soccerTeams");
					// Each array entry sets refKey, id and name together, keeping the three fields
					// aligned by position for the click handler.
					for (int i = 0; i < contestantObjects.length(); i++) {
						mTeam.setRefKey(contestantObjects.getJSONObject(i).getString("refKey").toString());
						mTeam.setTeamId(contestantObjects.getJSONObject(i).getString("teamId").toString());
						mTeam.setTeamName(contestantObjects.getJSONObject(i).getString("teamName").toString());
					}

				}

				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getTeamItems()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mTeam;
	}

	/**
	 * Get home teams flags icon url. This method must run in non-UI
	 * thread context only.
	 * 
	 */
	private Flag getFlagFeeds() {
		// On failure this empty Flag is returned rather than null.
		Flag mFlag = new Flag();

		String connection = Manager.getFlagsFeed();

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

					// using Java's JSON implementation for parsing the String
					// response
					JSONObject jsonObj = new JSONObject(response);

					// get all datas for this activity
					JSONArray contestantObjects = jsonObj.getJSONArray("teamContents");
					for (int i = 0; i < contestantObjects.length(); i++) {
						mFlag.setTeamId(contestantObjects.getJSONObject(i).getString("teamId").toString());
						mFlag.setTeamLogo100x100(contestantObjects.getJSONObject(i).getString("teamLogo100x100").toString());
						mFlag.setTeamLogo22x22(contestantObjects.getJSONObject(i).getString("teamLogo22x22").toString());
						mFlag.setTeamLogo44x44(contestantObjects.getJSONObject(i).getString("teamLogo44x44").toString());
						mFlag.setTeamName(contestantObjects.getJSONObject(i).getString("teamName").toString());
					}

				}

				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getFlagFeeds()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mFlag;
	}

	/**
	 * Get home teams flags icon image. This method must run in non-UI
	 * thread context only.
	 * 
	 */
	private Map<String, Bitmap> getFlagImages() {
		// Declared outside the loop so the finally block can close the stream opened in the
		// current iteration.
		InputStream is = null;
		BufferedHttpEntity bufHttpEntity = null;
		Map<String, Bitmap> mMap = new HashMap<String, Bitmap>();

		// Reads the field flag, so getFlagFeeds() must have run first; an empty feed yields an
		// empty map.
		for (int i = 0; i < flag.getTeamLogo44x44().size(); i++) {
			String urlstr = flag.getTeamLogo44x44().get(i);

			try {
				try {

					HttpGet httpRequest = new HttpGet(urlstr);
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse response = httpclient.execute(httpRequest);
					HttpEntity entity = response.getEntity();
					bufHttpEntity = new BufferedHttpEntity(entity);

					is = bufHttpEntity.getContent();

					Bitmap bm = BitmapFactory.decodeStream(is);
					// Keyed by the team id at the same index as the logo URL, so the two lists
					// must stay in the same order. A body that is no image decodes to null: that
					// team gets no flag.
					if (bm != null)
						mMap.put(flag.getTeamId().get(i),
								Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight()));

				} catch (MalformedURLException e) {
					// A failed download is logged and skipped; that team simply has no bitmap in
					// the map.
					Log.d("RemoteImageHandler", "Invalid URL passed" + urlstr);
				} catch (IOException e) {
					Log.d("RemoteImageHandler", "fetchImage IO exception: " + e);
				}

			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ioe) {
					}
				}
			}
		}

		return mMap;
	}

	/**
	 * Set and display data in this particular activity.
	 * 
	 */
	public void displayData() {
		// The map is handed to Manager before the adapter uses it, so other screens can reuse the
		// downloaded flags.
		Manager.setFlags(map);
		adapter.setData(team, map);
		listView.setAdapter(adapter);
	}

	/**
	 * TeamAsyncTask class will perform the HTTP process in the non-UI thread.
	 * This enable the UI to response immediately to the user.
	 * 
	 */
	public class TeamAsyncTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * onPreExecute method will perform an action on the task before the
		 * earlier task running. (show progress bar of the action bar.)
		 * This method will be run in UI thread context.
		 */
		@Override
		protected void onPreExecute() {
			Log.i(TAG, "TeamAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		/**
		 * doInBackground method will run in non-UI thread. It will perform the
		 * HTTP request and obtaining its response. This method is used to run a
		 * long computation in background. (fetch the data from the feed.)
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs off the UI thread; team becomes visible to the click handler only after the
			// list is shown.
			boolean status = false;

			// always reload the data from the feed
			team = null;

			if (team == null) {
				team = getTeamItems();
			}

			// this will check for any error during the fetching phase.
			if (team != null) {
				status = true;
			}

			return status;
		}

		/**
		 * onPostExecute method will receive the result from the doInBackground
		 * method, this process is running in the UI thread. this will start
		 * loading the flags when data was fetched.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "TeamAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();

			// Flags load only after the team list arrives, so displayData() has both the teams and
			// the images.
			if (result) {

				if (Manager.isOnline(Teams.this)) {
					new MatchFlagsAsyncTask().execute();
				} else {
					Toast.makeText(Teams.this, "Internet connection not found.", Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	/**
	 * MatchFlagsAsyncTask class will perform the HTTP process in the non-UI
	 * thread. This enable the UI to response immediately to the user.
	 * 
	 */
	public class MatchFlagsAsyncTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * onPreExecute method will perform an action on the task before the
		 * earlier task running. (show progress bar of the action bar.)
		 * This method will be run in UI thread context.
		 */
		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MatchFlagsAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		/**
		 * doInBackground method will run in non-UI thread. It will perform the
		 * HTTP request and obtaining its response. This method is used to run a
		 * long computation in background. (fetch the data from the feed.)
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			// flag must be assigned before getFlagImages(), because that method reads the field.
			boolean status = false;

			// always reload the flags from the feed
			flag = null;

			if (flag == null) {
				flag = getFlagFeeds();
				map = getFlagImages();
			}

			// this will check for any error during the fetching phase.
			if (flag != null) {
				status = true;
			}

			return status;
		}

		/**
		 * onPostExecute method will receive the result from the doInBackground
		 * method, this process is running in the UI thread. this will set and
		 * display the respective data on that tab.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "MatchFlagsAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();

			// The list adapter is attached only here, after both fetches have completed.
			if (result) {
				displayData();
			}
		}
	}
}
