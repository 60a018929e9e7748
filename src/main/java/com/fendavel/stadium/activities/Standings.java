/*
 * Shows football group standings in up to four tables by chaining two background downloads.
 * onCreate sets up the action bar, the home button and the four table views. When Manager reports
 * a connection, it starts StandingAsyncTask, which fetches and parses the standings feed into the
 * standing field and sets numberOfGroups. Only on success, and if the device is still online, does
 * that task start MatchFlagsAsyncTask, which fetches the flag feed and downloads each 44x44 logo
 * into map, keyed by team id. Its completion calls displayData, which splits the standing rows
 * evenly across as many tables as there are groups.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fendavel.stadium.classes.Flag;
import com.fendavel.stadium.classes.Standing;
import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.widget.ActionBar;
import com.fendavel.stadium.widget.MatchResaultTable;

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

public class Standings extends Activity {
	
	final private String TAG = "*** Standings ***";
	/**
	 * Group tables. B, C and D are made visible only by the setters that fill them, so with fewer
	 * groups the unused ones keep their layout state.
	 */
	private MatchResaultTable groupA,groupB, groupC, groupD;
	/**
	 * Parsed standings, kept across runs of StandingAsyncTask on this instance: the feed is only
	 * fetched while this is still null.
	 */
	private Standing standing;
	/**
	 * Flag feed data, replaced on every MatchFlagsAsyncTask run; getFlagImages reads it by index.
	 */
	private Flag flag;
	private ActionBar mActionBar;
	private ImageButton imHome;
	/**
	 * Maps team id to its decoded 44x44 flag bitmap. It starts empty, then is replaced whole by
	 * the result of getFlagImages before displayData hands it to Manager and the tables.
	 */
	private Map<String, Bitmap> map;
	/**
	 * Group count from the standings feed. It stays 0 if the feed fails before it is parsed, which
	 * makes StandingAsyncTask report failure, so the division in displayData never sees zero.
	 */
	private int numberOfGroups;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standings);
        Log.i(TAG, "Try to create activity...");
        
        mActionBar = (ActionBar)findViewById(R.id.actionBar);
        mActionBar.setTitle(R.string.act_Standings);
        mActionBar.hideRemainingDaysToEuro();
        mActionBar.hideMenu();
		
		imHome=(ImageButton)findViewById(R.id.ivHome);
		imHome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(Standings.this,Home.class);
				// CLEAR_TOP closes the activities above an existing Home in this task instead of
				// stacking another Home over this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
        
        map=new HashMap<String, Bitmap>();
        
        groupA=(MatchResaultTable)findViewById(R.id.table1);
        groupB=(MatchResaultTable)findViewById(R.id.table2);
        groupC=(MatchResaultTable)findViewById(R.id.table3);
        groupD=(MatchResaultTable)findViewById(R.id.table4);
        
        // Without a connection nothing is loaded and the tables stay empty; there is no retry.
        if(Manager.isOnline(this)){
        	new StandingAsyncTask().execute();
        }
        else{
        	Toast.makeText(this, "Internet connection not found.", Toast.LENGTH_LONG).show();
        }
        
    }

	/**
	 * Runs the standings download off the UI thread and, only when it yields at least one group,
	 * starts the flag download.
	 */
	public class StandingAsyncTask extends AsyncTask<Void,Void,Boolean>
	{
		@Override
		protected void onPreExecute() 
		{
			Log.i(TAG, "StandingAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) 
		{
			boolean status=false;
			if(standing == null)
				standing = getStandingItems(); 
	    	// getStandingItems never returns null; a failed download or parse leaves no groups,
	    	// which counts as failure.
	    	if(standing != null && numberOfGroups > 0)
	    		status=true;
			return status;
		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			Log.i(TAG, "StandingAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if(result){
				// Connectivity is checked again because the flag download is a second round of
				// network requests. displayData is only reached through that task, so with no
				// connection here the tables are never filled.
				if(Manager.isOnline(Standings.this))
					new MatchFlagsAsyncTask().execute();
				else
					Toast.makeText(Standings.this, "Internet connection not found.", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * @category JSON Parsing
	 */
	private Standing getStandingItems()
	{
		Standing mStandings=new Standing();
		String connection=Manager.getStandingsFeed();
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
						// Reads one char at a time until read returns -1 at end of stream, so the
						// whole body is in memory before parsing.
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
					// This is set before the rows are read, so a JSONException in a later row
					// still leaves it non-zero, with only the earlier rows stored.
					numberOfGroups=Integer.parseInt(jObject.getString("noOfGroup").toString());
					JSONArray contestantObjects = jObject.getJSONArray("soccerStandings");
					for (int i=0; i < contestantObjects.length(); i++){
			
						// getString throws JSONException on a missing key, which ends parsing at
						// that row; the rows already stored are kept and returned.
						mStandings.setByGroupName(contestantObjects.getJSONObject(i).getString("byGroupName").toString());
						mStandings.setDraw(contestantObjects.getJSONObject(i).getString("draw").toString());
						mStandings.setGoalAgainst(contestantObjects.getJSONObject(i).getString("goalAgainst").toString());
						mStandings.setGoalDiff(contestantObjects.getJSONObject(i).getString("goalDiff").toString());
						mStandings.setGoalScored(contestantObjects.getJSONObject(i).getString("goalScored").toString());
						mStandings.setLost(contestantObjects.getJSONObject(i).getString("lost").toString());
						mStandings.setPlayed(contestantObjects.getJSONObject(i).getString("played").toString());
						mStandings.setPoints(contestantObjects.getJSONObject(i).getString("points").toString());
						mStandings.setPos(contestantObjects.getJSONObject(i).getString("pos").toString());
						mStandings.setTeamAlias(contestantObjects.getJSONObject(i).getString("teamAlias").toString());
						mStandings.setTeamId(contestantObjects.getJSONObject(i).getString("teamId").toString());
						mStandings.setTeamName(contestantObjects.getJSONObject(i).getString("teamName").toString());
						mStandings.setWon(contestantObjects.getJSONObject(i).getString("won").toString());
					}
					
				}
				in.close();
			}
			else
				Log.e(TAG,"Couldn't open connection in getStandingItems()");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		// Returned even after a failure, possibly empty or only partly filled.
		return mStandings;		
	}
	
	/**
	 * Same download and parse steps as getStandingItems, applied to the teamContents array of the
	 * flag feed. It never returns null, so the null check in MatchFlagsAsyncTask always passes.
	 */
	private Flag getFlagFeeds()
	{
		Flag mFlag=new Flag();
		String connection=Manager.getFlagsFeed();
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
					JSONArray contestantObjects = jObject.getJSONArray("teamContents");
					for (int i=0; i < contestantObjects.length(); i++){
			
						// Team id and logo URLs are stored row by row in the same order, which
						// getFlagImages relies on to pair logo i with team id i.
						mFlag.setTeamId(contestantObjects.getJSONObject(i).getString("teamId").toString());
						mFlag.setTeamLogo100x100(contestantObjects.getJSONObject(i).getString("teamLogo100x100").toString());
						mFlag.setTeamLogo22x22(contestantObjects.getJSONObject(i).getString("teamLogo22x22").toString());
						mFlag.setTeamLogo44x44(contestantObjects.getJSONObject(i).getString("teamLogo44x44").toString());
						mFlag.setTeamName(contestantObjects.getJSONObject(i).getString("teamName").toString());
					}
					
				}
				in.close();
			}
			else
				Log.e(TAG,"Couldn't open connection in getFlagFeeds()");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return mFlag;		
	}
	
	
	/**
	 * Second stage: fetches flags and logos, then fills the tables.
	 */
	public class MatchFlagsAsyncTask extends AsyncTask<Void,Void,Boolean>
	{
		@Override
		protected void onPreExecute() 
		{
			Log.i(TAG, "MatchFlagsAsyncTask is about to start...");
			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) 
		{
			boolean status=false;
			// Clearing flag first makes the following check always true, so each run fetches the
			// feed and the images again.
			flag = null;
			if(flag == null)
		    {
				flag = getFlagFeeds(); 
				map = getFlagImages();
		    }
	    	// Because getFlagFeeds never returns null, the result is always true, and displayData
	    	// runs even when the feed or every image failed, using an empty or partial map.
	    	if(flag != null)
	    		status=true;
			return status;
		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			Log.i(TAG, "MatchFlagsAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if(result){
				displayData();
			}
		}
	}
	
	/**
	 * Downloads the logos one at a time, in order, on the calling background thread; a team whose
	 * download or decode fails is simply absent from the result. The local map shadows the field,
	 * which changes only when the caller assigns the returned map.
	 */
	private Map<String, Bitmap> getFlagImages() {
		
		InputStream is = null;
		Map<String, Bitmap> map = new HashMap<String, Bitmap>();
		// Reads teamLogo44x44 and teamId with the same i; for example, logo 3 is stored under team
		// id 3.
		for(int i=0;i<flag.getTeamLogo44x44().size();i++)
		{
			String urlstr = flag.getTeamLogo44x44().get(i);
			try
			{	
				HttpGet httpRequest = new HttpGet(urlstr);
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(httpRequest);
				HttpEntity entity = response.getEntity();
				// Buffering the entity reads the whole image body into memory before decoding.
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
				is = bufHttpEntity.getContent();
		        
				// decodeStream returns null for data it cannot decode: that team gets no flag.
				Bitmap bm = BitmapFactory.decodeStream(is);
				if (bm == null)
					continue;
		
				// Built from the full width and height, so the copy is the same size as the
				// decoded image.
				Bitmap scaledBitmap = Bitmap.createBitmap(bm, 0, 0,
						bm.getWidth(), bm.getHeight());
				map.put(flag.getTeamId().get(i), scaledBitmap);
		
			}
			catch (MalformedURLException e) {
				Log.d("RemoteImageHandler", "Invalid URL passed" + urlstr);
			} catch (IOException e) {
				Log.d("RemoteImageHandler", "fetchImage IO exception: " + e);
			} finally {
				// Runs on every path, including the continue above, so a stream opened in this
				// pass gets closed.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return map;
	}
		
    private void displayData()
    {
    	Manager.setFlags(map);
    	// Integer division: 16 rows over 4 groups gives 4 per table, with ranges 0–4, 4–8, 8–12
    	// and 12–16. 15 rows would give 3, and the last range passed would end at 12.
    	int numberOfTeamsInGroup=standing.getByGroupName().size()/numberOfGroups;
    	
    	// Only counts of 2, 3 or 4 are split across tables; any other count puts every row into
    	// groupA through the overload without indices.
    	switch(numberOfGroups)
    	{
    		case 2 :
        		setTwoTables(numberOfTeamsInGroup);
    			break;
    		case 3 :
        		setThreeTables(numberOfTeamsInGroup);
        		break;
    		case 4 :
        		setFourTables(numberOfTeamsInGroup);
    			break;
    		default :
    			groupA.addRow(standing, map);
    	}
    	mActionBar.showStage();
    }

	/**
	 * Table k receives indices k*n to (k+1)*n, where n is teams per group; each extra table is
	 * made visible right after it is filled.
	 */
	private void setFourTables(int numberOfTeamsInGroup) {
		groupA.addRow(standing, map, 0, numberOfTeamsInGroup);
		groupB.addRow(standing, map, numberOfTeamsInGroup, 2*numberOfTeamsInGroup);
		groupB.setVisibility(View.VISIBLE);
		groupC.addRow(standing, map, 2*numberOfTeamsInGroup, 3*numberOfTeamsInGroup);
		groupC.setVisibility(View.VISIBLE);
		groupD.addRow(standing, map, 3*numberOfTeamsInGroup, 4*numberOfTeamsInGroup);
		groupD.setVisibility(View.VISIBLE);
	}

	private void setThreeTables(int numberOfTeamsInGroup) {
		groupA.addRow(standing, map, 0, numberOfTeamsInGroup);
		groupB.addRow(standing, map, numberOfTeamsInGroup, 2*numberOfTeamsInGroup);
		groupB.setVisibility(View.VISIBLE);
		groupC.addRow(standing, map, 2*numberOfTeamsInGroup, 3*numberOfTeamsInGroup);
		groupC.setVisibility(View.VISIBLE);
	}

	private void setTwoTables(int numberOfTeamsInGroup) {
		groupA.addRow(standing, map, 0, numberOfTeamsInGroup);
		groupB.addRow(standing, map, numberOfTeamsInGroup, 2*numberOfTeamsInGroup);
		groupB.setVisibility(View.VISIBLE);
	}

}
