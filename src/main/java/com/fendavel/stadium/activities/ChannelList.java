/*
 * Shows a list of TV channels taken from a JSON feed. onCreate wires the home button and row
 * clicks, then starts ChannelAsyncTask if the device is online. Its background step calls
 * getChannelItems, which downloads and parses the feed into the shared channels field.
 * onPostExecute then binds that field to the list through displayData on the UI thread. Tapping a
 * row opens Channel with the id and name found at the same position.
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
import android.widget.Toast;

import com.fendavel.stadium.adapters.ChannelsAdapter;
import com.fendavel.stadium.classes.Channels;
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

public class ChannelList extends Activity{

	private ActionBar mActionBar;
	private final String TAG = "*** ChannelList ***";
	private ImageButton imHome;
	private ListView lvChannel;
	private ChannelsAdapter channelsAdapter;
	private Channels channels = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channellist);
		Log.i(TAG,"Try to create activity...");
		
		mActionBar = (ActionBar) findViewById(R.id.actionBar);
		mActionBar.setTitle(R.string.More_Ch);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();
				
		imHome=(ImageButton) findViewById(R.id.ivHome);
		
		imHome.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(ChannelList.this,Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		lvChannel = (ListView) findViewById(R.id.lvChannel);
		
		lvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
		public void onItemClick(AdapterView<?> parent, View v,
				int position, long id) {
			
			Log.i(TAG,"Item " + position + " Cliced.");
			Intent intent =new Intent(ChannelList.this,Channel.class);
			// The row position is used directly as an index into the id and name lists of
			// channels, so rows must appear in that list order.
			intent.putExtra("CHANNELID", channels.getId().get(position));
			intent.putExtra("CHANNELNAME", channels.getName().get(position));
			startActivity(intent);
		          
		}
		});
		
		channelsAdapter = new ChannelsAdapter(this);

		// When offline only a toast is shown; no retry happens, and the list stays empty.
		if (Manager.isOnline(this)) {
			new ChannelAsyncTask().execute();
		} else {

			Toast.makeText(this,
					"Internet connection not found.", Toast.LENGTH_LONG).show();
		}
	}
	
	public class ChannelAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Log.i(TAG,"ChannelAsyncTask is about to start...");
			// Show the progress bar on the utility bar
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			boolean status = false;
			
			//Getting all Channel to be displayed
			channels = null;
			if (channels == null) {
				channels= getChannelItems();
			}
			// getChannelItems always returns an object, so this is true even after a failed
			// download, which then shows an empty list.
			if (channels != null) 
				status = true;
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,"ChannelAsyncTask finished its task. Data returned to caller.");

			// Stop showing the progress bar
			mActionBar.hideProgressBar();

			// onPostExecute runs on the UI thread, so the adapter can be set here safely after the
			// background work.
			if (result) {
				displayData();
			} 
		}
	}
	
    //get Channel details and store it in the Class Channels
	private Channels getChannelItems(){
		// This object is created before the request so that every failure path still returns it,
		// possibly with no entries.
		Channels mChannels = new Channels();
		
		String connection = Manager.getChannelFeed();
		URL url;
		try {
			//Open a URL connection to the Servlet
			url = new URL(connection);
			// Open an input stream for response
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			// The request is actually made here; an IOException skips to the catch and returns the
			// empty object.
			int responseCode = conn.getResponseCode();
			Log.i(TAG,"Try to open: " + connection);
			Log.i(TAG,"Response code is: " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) { //200
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				
				// Read response from buffered input stream
				if (in != null) {
					// Construct a string buffer object to hold the data
					int ch;
					StringBuilder strBuilder = new StringBuilder();
					
					// Read one character at a time
					while ((ch = in.read()) != -1) {
						// The body is read one character at a time until -1, using the reader's
						// default charset.
						strBuilder.append((char) ch);
					}
					// Channel details are in JSON format
					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);
					JSONObject  result = new JSONObject(response);
					// The feed must be an object with a "channels" array whose elements hold "id"
					// and "name" strings. A missing key throws JSONException, which ends the loop
					// and returns whatever the setters already received.
					JSONArray contestantObjects = result.getJSONArray("channels");
					
					for (int i = 0; i < contestantObjects.length(); i++) {
						mChannels.setId(contestantObjects.getJSONObject(i).getString("id").toString());
						mChannels.setName(contestantObjects.getJSONObject(i).getString("name").toString());
					}
				}
				in.close();
			} else {
				Log.e(TAG,"Couldn't open connection in getChannelItems()");
				
			}

		} catch (IOException e) {
			e.printStackTrace();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mChannels;
	}

	 public void displayData(){
    	// channels was set by the background step before onPostExecute called this method.
    	channelsAdapter.setData(channels);
    	lvChannel.setAdapter(channelsAdapter);
    }
}
