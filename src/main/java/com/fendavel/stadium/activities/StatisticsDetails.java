package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.fendavel.stadium.R;
import com.fendavel.stadium.adapters.StatisticPlayerAdapter;
import com.fendavel.stadium.classes.Flag;
import com.fendavel.stadium.classes.StatisticPlayer;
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

/**
 * StatisticsDetails class will update the details of 
 * each of the topic.
 * 
 *
 */
public class StatisticsDetails extends Activity {

	/**
	 * Log tag shared by every message from this activity.
	 */
	private final String TAG = "*** StatisticsDetails ***";

	private ActionBar mActionBar;
	private ListView listView;
	private ImageButton imHome;
	
	private StatisticPlayerAdapter adapter;
	private StatisticPlayer statisticPlayer;
	private Flag flag;
	
	private Map<String, Bitmap> map;
	
	private String statisticsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statisticsdetails);

		Log.i(TAG, "Try to create activity...");

		// load data from intent
		Bundle extras = getIntent().getExtras();
		// Without extras there is no statistics id to build the feed URL from, so the activity
		// closes instead of loading.
		if (extras == null) {
			Log.i(TAG, "No data passed to this activity. Activity closed.");
			finish();
			return;
		}

		// Used by getStatisticPlayerlItems() on the background thread, so it must be set before
		// the task starts.
		statisticsId = extras.getString("STATISTICSID");
		String statisticsType = extras.getString("STATISTICSTYPE");

		mActionBar = (ActionBar) findViewById(R.id.actionBar);
		mActionBar.setTitle(statisticsType);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();
		
		imHome = (ImageButton) findViewById(R.id.ivHome);
		imHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StatisticsDetails.this, Home.class);
				// CLEAR_TOP returns to an existing Home instance and drops the activities above
				// it, rather than stacking a new Home.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		LayoutInflater inflater = getLayoutInflater();
		// The header is inflated once and placed above the rows so the column titles scroll with
		// the list.
		View header = inflater.inflate(R.layout.list_statisticplayer_header, (ViewGroup) findViewById(R.id.rlSPContainer));
		
		// this header is added to the top of the listView
		listView = (ListView) findViewById(R.id.lvStatisticsPlayer);
		// The header is added before setAdapter() in displayData(); once a header is present,
		// click positions count it as row 0.
		listView.addHeaderView(header);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i(TAG, "Item " + position + " Cliced.");
			}
		});

		// adapter for listView (this class)
		adapter = new StatisticPlayerAdapter(this);

		// Both feeds and the flag images need the network, so nothing is fetched offline and the
		// list stays empty.
		if (Manager.isOnline(this)) {
			new StatisticAsyncTask().execute();
		} else {
			Toast.makeText(this, "Internet connection not found.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Get statistic player data of an id. This method must run in non-UI
	 * thread context only.
	 * 
	 */
	private StatisticPlayer getStatisticPlayerlItems() {
		// On any failure this object is returned as it is, never null, so callers cannot tell an
		// empty feed from an error.
		StatisticPlayer mStatisticPlayer = new StatisticPlayer();

		String connection = Manager.getStatisticsPlayerFeed(statisticsId);

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			// Only a 200 response is read; any other code skips parsing and returns the empty
			// object.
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
					JSONArray contestantObjects = jsonObj.getJSONArray("soccerPlayers");
					// Each array entry feeds all five setters, so the values for one player share
					// the same position across the fields.
					for (int i = 0; i < contestantObjects.length(); i++) {
						
						mStatisticPlayer.setPlayerId(contestantObjects.getJSONObject(i).getString("playerId").toString());
						mStatisticPlayer.setPlayerName(contestantObjects.getJSONObject(i).getString("playerName").toString());
						mStatisticPlayer.setStat(contestantObjects.getJSONObject(i).getString("stat").toString());
						mStatisticPlayer.setTeamId(contestantObjects.getJSONObject(i).getString("teamId").toString());
						mStatisticPlayer.setTeamName(contestantObjects.getJSONObject(i).getString("teamName").toString());
						
					}

				}

				in.close();
			} else {
				Log.e(TAG, "Couldn't open connection in getStatisticPlayerlItems()");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mStatisticPlayer;
	}

	/**
	 * Get home flags icon url. This method must run in non-UI thread context
	 * only.
	 * 
	 */
	private Flag getFlagFeeds() {
		// As with the player feed, failure yields an empty Flag rather than null.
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
						// Only the 44x44 logo URL is downloaded later; the other sizes are stored
						// but not fetched here.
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
	 * Get home flags icon image. This method must run in non-UI thread context
	 * only.
	 * 
	 */
	private Map<String, Bitmap> getFlagImages() {
		// Kept outside the loop so the finally block can close the stream opened in the current
		// iteration.
		InputStream is = null;
		BufferedHttpEntity bufHttpEntity = null;
		Map<String, Bitmap> mMap = new HashMap<String, Bitmap>();

		// Reads the field flag, so getFlagFeeds() must have assigned it first; an empty flag feed
		// gives an empty map.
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
					// Keyed by team id at the same index as the logo URL, so the id and logo lists
					// must stay in the same order. A body that is no image decodes to null: that
					// team gets no flag.
					if (bm != null)
						mMap.put(flag.getTeamId().get(i), Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight()));
					
				} catch (MalformedURLException e) {
					// A failed image is logged and skipped; the remaining flags are still fetched
					// and that team has no map entry.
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
		// The map is published to Manager before the adapter uses it, so other screens can reuse
		// the downloaded flags.
		Manager.setFlags(map);
		adapter.setData(statisticPlayer, map);
		listView.setAdapter(adapter);
	}

	/**
	 * StatisticAsyncTask class will perform the HTTP process in the non-UI
	 * thread. This enable the UI to response immediately to the user.
	 * 
	 */
	public class StatisticAsyncTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * onPreExecute method will perform an action on the task before the
		 * earlier task running. (show progress bar of the action bar.)
		 * This method will be run in UI thread context.
		 */
		@Override
		protected void onPreExecute() {
			Log.i(TAG, "StatisticAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		/**
		 * doInBackground method will run in non-UI thread. It will perform the
		 * HTTP request and obtaining its response. This method is used to run a
		 * long computation in background. (fetch the data from the feed.)
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs off the UI thread; statisticPlayer is written here and read on the UI thread
			// only after onPostExecute.
			boolean status = false;

			// always reload the data from the feed
			statisticPlayer = null;

			if (statisticPlayer == null) {
				statisticPlayer = getStatisticPlayerlItems();
			}

			// this will check for any error during the fetching phase.
			if (statisticPlayer != null) {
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
			Log.i(TAG, "StatisticAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();

			// The flag task starts only after player data arrives, so displayData() always has
			// both the players and the images.
			if (result) {

				if (Manager.isOnline(StatisticsDetails.this)) {
					new MatchFlagsAsyncTask().execute();
				} else {
					Toast.makeText(StatisticsDetails.this, "Internet connection not found.", Toast.LENGTH_LONG)
							.show();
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
			// flag must be assigned before getFlagImages() runs, because that method reads the
			// field rather than a parameter.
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

			// Rows are drawn only here, after both tasks have finished, and never with partial
			// data.
			if (result) {
				displayData();
			}
		}
	}

	
}
