/*
 * Lists statistic types from the statistics feed and opens StatisticsDetails for the one tapped.
 * onCreate sets up the action bar, the home button and the list click handler, then starts
 * StatisticsAsyncTask when Manager reports a connection. The background step of that task fetches
 * and parses the feed into the statistics field. Its completion calls displayData, which hands the
 * parsed data to the adapter and attaches it to the list. A click reads the id and type at the
 * tapped position from the same field.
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

import com.fendavel.stadium.adapters.StatisticAdapter;
import com.fendavel.stadium.classes.Statistic;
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

public class Statistics extends Activity {

	final private String TAG = "*** Statistics ***";
	/**
	 * Parsed feed. The click handler treats the list position as the index into both its id list
	 * and its type list.
	 */
	private Statistic statistics;
	private ListView listView;
	private StatisticAdapter adapter;
	private ActionBar mActionBar;
	private ImageButton imHome;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channellist);
		Log.i(TAG, "Try to create activity...");
        
        mActionBar = (ActionBar)findViewById(R.id.actionBar);
        mActionBar.setTitle(R.string.More_St);
        mActionBar.hideRemainingDaysToEuro();
        mActionBar.hideMenu();
        
        imHome=(ImageButton)findViewById(R.id.ivHome);
		imHome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(Statistics.this,Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		listView=(ListView)findViewById(R.id.lvChannel);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent,View v,int position,long id){
				Log.i(TAG,"Item " + position + " Cliced.");
				Intent intent=new Intent(Statistics.this,StatisticsDetails.class);
				// Rows exist only after displayData attaches the adapter, which happens after
				// statistics is assigned, so the field is set by the time a row can be tapped.
				intent.putExtra("STATISTICSID",statistics.getId().get(position));
				intent.putExtra("STATISTICSTYPE", statistics.getStatisticType().get(position));
				startActivity(intent);

			}
		});
		
		adapter=new StatisticAdapter(this);
		
		// When offline, only the toast is shown and the list stays empty; there is no retry.
		if(Manager.isOnline(this)){
			new StatisticsAsyncTask().execute();
		}
		else{
			Toast.makeText(this, "Internet connection not found.", Toast.LENGTH_LONG).show();
		}
	}
	
	public class StatisticsAsyncTask extends AsyncTask<Void,Void,Boolean>
	{
		@Override
		protected void onPreExecute() 
		{
			Log.i(TAG, "StatisticsAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) 
		{
			boolean status=false;
			// Reset first, so the check below always passes and every run fetches the feed again.
			statistics = null;
			if(statistics == null)
		    {
				statistics = getStatisticsItems(); 
		    }
	    	// getStatisticsItems never returns null, so the result is always true, and displayData
	    	// runs even after a failed download, showing an empty or partial list.
	    	if(statistics != null)
	    		status=true;
			return status;
		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			Log.i(TAG, "StatisticsAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if(result){
				displayData();
			}
		}
	}
		
	private Statistic getStatisticsItems()
	{
		Statistic mStatistic=new Statistic();
		String connection=Manager.getStatisticsFeed();
		try 
		{
			//create new connection with URL
			URL url=new URL(connection);
			//need to know use HTTP
			HttpURLConnection conn=(HttpURLConnection)url.openConnection();
			//get response code
			int responseCode=conn.getResponseCode();
			Log.i(TAG,"Try to open: "+connection);
			Log.i(TAG,"Response code is: "+responseCode);
			//If response code is 200 then
			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				//get input stream from URL connection
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));	
				if(in != null)
				{
					StringBuilder strBuilder = new StringBuilder();
					while(true)
					{
						// Reads until -1 marks the end of the stream, building the whole response
						// before parsing.
						int ch = in.read();
						if(ch == -1)
							break;
						strBuilder.append((char)ch);
					}
					
					String response = strBuilder.toString();
					
					//Log JSON
					Log.i("JSON returned by server:", response);
					
					//parse JSON data
					JSONObject jObject = new JSONObject(response);
					JSONArray contestantObjects = jObject.getJSONArray("soccerStatisticTypes");
					for (int i=0; i < contestantObjects.length(); i++){
			
						// id and statisticType are stored row by row in the same order, which lets
						// the click handler read a matching pair at one position. A missing key
						// throws JSONException and stops parsing at that row; earlier rows are
						// kept.
						mStatistic.setId(contestantObjects.getJSONObject(i).getString("id").toString());
						mStatistic.setStatisticType(contestantObjects.getJSONObject(i).getString("statisticType").toString());
					}
					
				}
				in.close();
			}
			else
				Log.e(TAG,"Couldn't open connection in getStatisticsItems()");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return mStatistic;		
	}
	
	/**
	 * Called on the UI thread from onPostExecute. setData runs before setAdapter so the list is
	 * built from the new rows.
	 */
	public void displayData(){
		adapter.setData(statistics);
		listView.setAdapter(adapter);
	}
}
