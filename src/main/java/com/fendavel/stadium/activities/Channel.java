package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fendavel.stadium.adapters.ChannelAdapter;
import com.fendavel.stadium.classes.ChannelCalendar;
import com.fendavel.stadium.classes.ChannelEvents;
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
 * Shows one channel's calendar as a row of day buttons and the events of the selected day. It
 * needs the "CHANNELID" extra. The calendar is loaded first, and its first id drives the first
 * events load.
 */
public class Channel extends Activity implements View.OnClickListener{

	private ActionBar mActionBar;
	private final String TAG = "*** ChannelList ***";
	private ImageButton imHome;
	private ListView listView;
	private ChannelAdapter channelAdaper;
	private ChannelCalendar channelCalendar;
	private ChannelEvents channelEvents = null;
	private LinearLayout llCalendar;
	private String channelId, calendarId;
	/**
	 * Index into the calendar lists. It starts at 0 so the first loaded day is shown until a day
	 * button is pressed.
	 */
	private int selectedDay=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channelevents);
		Log.i(TAG,"Try to create activity...");
		
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			Log.i(TAG,"No data passed to this activity. Activity closed.");
			finish();
			return;
		} 
		
		channelId = extras.getString("CHANNELID");
		String chName = extras.getString("CHANNELNAME");
		
		mActionBar = (ActionBar) findViewById(R.id.actionBar);
		mActionBar.setTitle(chName);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();
				
		imHome=(ImageButton) findViewById(R.id.ivHome);
		
		imHome.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(Channel.this,Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		listView = (ListView) findViewById(R.id.lvChannelEvents);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
		public void onItemClick(AdapterView<?> parent, View v,
				int position, long id) {
			
			Log.i(TAG,"Item " + position + " Cliced.");          
		}
		});
		llCalendar = (LinearLayout) findViewById(R.id.llCalendar);
		channelAdaper = new ChannelAdapter(this);

		// The events load is started only after the calendar task finishes, because it needs a
		// calendar id.
		if (Manager.isOnline(this)) {
			new CalendarAsyncTask().execute();
		} else {

			Toast.makeText(this,
					"Internet connection not found.", Toast.LENGTH_LONG).show();
		}
	}
	
    //get Channel Calendar details and store it in the Class ChannelCalendar
	private ChannelCalendar getChannelCalendarlItems(){
		// Returned even when the request or parsing fails, so the caller never receives null and a
		// failure shows up as empty lists.
		ChannelCalendar mChannelCalendar = new ChannelCalendar();
		
		String connection = Manager.getChannelCalendarFeed(channelId);
		URL url;
		try {
			//Open a URL connection to the Servlet
			url = new URL(connection);
			// Open an input stream for response
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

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
						strBuilder.append((char) ch);
					}
					// Calendar details are in JSON format
					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);
					// A body that is not a JSON object, or lacks "tvChannelCalendars", throws
					// JSONException. That is caught below and the calendar stays partly or wholly
					// empty.
					JSONObject  result = new JSONObject(response);
					JSONArray contestantObjects = result.getJSONArray("tvChannelCalendars");
					
					// Each set call adds one entry, keeping the day, month, year and id lists
					// aligned by index. If a field is missing partway through a row, the lists end
					// with different lengths.
					for (int i = 0; i < contestantObjects.length(); i++) {
						mChannelCalendar.setChannelNo(contestantObjects.getJSONObject(i).getString("channelNo").toString());
						mChannelCalendar.setDisplayDay(contestantObjects.getJSONObject(i).getString("displayDay").toString());
						mChannelCalendar.setDisplayMonth(contestantObjects.getJSONObject(i).getString("displayMonth").toString());
						mChannelCalendar.setDisplayYear(contestantObjects.getJSONObject(i).getString("displayYear").toString());
						mChannelCalendar.setId(contestantObjects.getJSONObject(i).getString("id").toString());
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
		return mChannelCalendar;
	}

    //get Channel Events details and store it in the Class ChannelEvents
	private ChannelEvents getChannelEventsItems(String calendarId){
		// Called with the chosen day's calendar id. The result is never null.
		ChannelEvents mChannelEvents = new ChannelEvents();
		
		String connection = Manager.getChannelEventsFeed(calendarId);
		URL url;
		try {
			//Open a URL connection to the Servlet
			url = new URL(connection);
			// Open an input stream for response
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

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
						strBuilder.append((char) ch);
					}
					// Event details are in JSON format
					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);
					JSONObject  result = new JSONObject(response);
					JSONArray contestantObjects = result.getJSONArray("channelEvents");
					
					// One entry per event, with the four fields kept aligned by index, the same
					// way as in the calendar parsing.
					for (int i = 0; i < contestantObjects.length(); i++) {
						mChannelEvents.setEndTime(contestantObjects.getJSONObject(i).getString("endTime").toString());
						mChannelEvents.setEventDateTime(contestantObjects.getJSONObject(i).getString("eventDateTime").toString());
						mChannelEvents.setEventName(contestantObjects.getJSONObject(i).getString("eventName").toString());
						mChannelEvents.setStartTime(contestantObjects.getJSONObject(i).getString("startTime").toString());
	
					}
				}
				in.close();
			} else {
				Log.e(TAG,"Couldn't open connection in getChannelEventsItems()");
				
			}

		} catch (IOException e) {
			e.printStackTrace();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mChannelEvents;
	}
	
	public class CalendarAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Log.i(TAG,"CalendarAsyncTask is about to start...");
			// Show the progress bar on the utility bar
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			// The fetch never returns null; a failed download leaves the calendar without days,
			// which counts as failure.
			boolean status = false;
			
			//Getting the channel calendar to be displayed
			channelCalendar = null;
			if (channelCalendar == null) {
				channelCalendar= getChannelCalendarlItems();
			}
			if (channelCalendar != null && !channelCalendar.getId().isEmpty()) 
				status = true;
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,"CalendarAsyncTask finished its task. Data returned to caller.");

			// Stop showing the progress bar
			mActionBar.hideProgressBar();

			if (result) {
				drawCalendar();
				// The calendar has at least one day here. The first day's id seeds the first events
				// load.
				calendarId = channelCalendar.getId().get(0);
				if (Manager.isOnline(Channel.this)) {
					new ChannelEventAsyncTask().execute();
				} else {

					Toast.makeText(Channel.this,
							"Internet connection not found.", Toast.LENGTH_LONG).show();
				}
			} 
		}
	}
	

	/**
	 * Started again for every day button that is pressed. Overlapping runs all write
	 * channelEvents, and the one that finishes last wins.
	 */
	public class ChannelEventAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private ChannelEvents loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG,"ChannelEventAsyncTask is about to start...");
			// Show the progress bar on the utility bar
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			boolean status = false;
			
			//Getting the channel events to be displayed; kept here until onPostExecute, so
			//displayData never reads events that a later run is replacing
			loaded= getChannelEventsItems(calendarId);
			if (loaded != null) 
				status = true;
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG,"ChannelEventAsyncTask finished its task. Data returned to caller.");

			// Stop showing the progress bar
			mActionBar.hideProgressBar();

			if (result) {
				channelEvents = loaded;
				displayData();
			} 
		}
	}
	
    public void displayData(){

		// Builds the heading from the three date parts at selectedDay, for example "12 June 2012".
		// All three lists must be at least selectedDay+1 long.
		String str = channelCalendar.getDisplayDay().get(selectedDay)+" "+
			         channelCalendar.getDisplayMonth().get(selectedDay)+" "+
		             channelCalendar.getDisplayYear().get(selectedDay);

    	channelAdaper.setData(str, channelEvents);
    	listView.setAdapter(channelAdaper);
    }


    private  void drawCalendar(){
	    	// One button per calendar entry. Its tag holds the list index, which onClick turns
	    	// back into selectedDay.
	    	for (int i = 0; i < channelCalendar.getDisplayDay().size(); i++) {
	    		Button btn = new Button(this);
	    		btn.setText(channelCalendar.getDisplayDay().get(i)+" "+channelCalendar.getDisplayMonth().get(i));
	    		btn.setTag(i);
	    		btn.setOnClickListener(this);
	    		llCalendar.addView(btn);
	    	}
	    }
	    
	    

		@Override
		public void onClick(View v) {
			// The tag is the Integer set in drawCalendar, read back through its string form.
			selectedDay = Integer.parseInt(v.getTag().toString());
			Log.i(TAG,"Item tag: " + selectedDay);
			
			//Getting the calendar ID. This ID will be used to load the events for the selected date.
			calendarId = channelCalendar.getId().get(selectedDay);
			if (Manager.isOnline(this)) {
				new ChannelEventAsyncTask().execute();
			} else {

				Toast.makeText(this,
						"Internet connection not found.", Toast.LENGTH_LONG).show();
			}
						
		}
}
