/*
 * Fetches a JSON feed of knockout matches and shows them in seven StageTable views: four matches
 * from the first parsed list, two from the second and one from the third. onCreate binds the views
 * and the flag bitmaps. It starts StageAsyncTask only when Manager reports the device online;
 * otherwise it shows a toast and the tables keep their layout defaults. The task runs
 * getStageItems off the UI thread and stores the result in matchList. onPostExecute then calls
 * displayData on the UI thread, but only when that list is non-empty. Each display step formats
 * the kickoff through formatDate, which also sets isPlayed, and scores appear only when that flag
 * says the kickoff has passed.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fendavel.stadium.classes.CalendarMatchList;
import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.widget.ActionBar;
import com.fendavel.stadium.widget.StageTable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Stages extends Activity {

	private final String TAG = "*** Stages ***";
	private ImageButton imHome;
	private ActionBar mActionBar;
	private StageTable table1;
	private StageTable table2;
	private StageTable table3;
	private StageTable table4;
	private StageTable table5;
	private StageTable table6;
	private StageTable table7;
	/**
	 * Static, so every instance of this activity shares it; each onCreate reassigns it, and the
	 * display methods look up team ids in it to find flag bitmaps.
	 */
	private static Map<String, Bitmap> map;
	/**
	 * Boxed and null until formatDate first runs. Every read sits right after a formatDate call
	 * for the same match, which keeps the unboxing in the score checks from meeting null.
	 */
	private Boolean isPlayed;
	/**
	 * Written by the background task and read by the display methods; positions 0, 1 and 2 hold
	 * the three stage lists in the order getStageItems adds them.
	 */
	private LinkedList<CalendarMatchList> matchList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain the action bar, the home button and the seven StageTable ids
		// looked up below; findViewById returns null for an absent id, and the calls that follow
		// would then fail.
		setContentView(R.layout.activity_stages);
		Log.i(TAG, "Try to create activity...");
		
		// get ActionBar
		mActionBar = ( ActionBar ) findViewById ( R.id.actionBar );
		mActionBar.setTitle ( R.string.act_Stages );
		mActionBar.hideRemainingDaysToEuro ();
		mActionBar.hideMenu ();
		
		imHome = ( ImageButton ) findViewById ( R.id.ivHome );
		imHome.setOnClickListener ( new View.OnClickListener () {
			
			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_CLEAR_TOP returns to a Home already in the back stack by finishing
				// the activities above it, so this screen is removed instead of staying under a
				// new Home.
				Intent intent = new Intent ( Stages.this, Home.class );
				intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
				startActivity ( intent );
			}
		});
		
		// Prepare tables that will be filled with data
		table1 = ( StageTable ) findViewById ( R.id.StageTable_1 );
		table2 = ( StageTable ) findViewById ( R.id.StageTable_2 );
		table3 = ( StageTable ) findViewById ( R.id.StageTable_3 );
		table4 = ( StageTable ) findViewById ( R.id.StageTable_4 );
		table5 = ( StageTable ) findViewById ( R.id.StageTable_5 );
		table6 = ( StageTable ) findViewById ( R.id.StageTable_6 );
		// table1 to table4 receive the first list's four matches, table5 and table6 the second
		// list's two, and table7 the single match of the third list.
		table7 = ( StageTable ) findViewById ( R.id.StageTable_7 );
		
		// get associative array with flags
		map = Manager.getFlags ();
		
		// check if we have internet connection
		if ( Manager.isOnline ( this ) ) {
			
			// start AsyncTask
			new StageAsyncTask ().execute ();
			
		} else {
			
			// print notification
			Toast.makeText ( this, "Internet connection not found.", Toast.LENGTH_LONG ).show ();
			
		}
		
	}
	
	/**
	 * Being an inner class, it reads and writes the activity's fields directly: doInBackground
	 * stores the parsed lists in matchList, and onPostExecute shows them. The Boolean result is
	 * true only when that list is non-empty.
	 */
	public class StageAsyncTask extends AsyncTask<Void, Void, Boolean> {
		
		@Override
		protected void onPreExecute() {
			
			// Runs on the UI thread before doInBackground, so the action bar views may be touched
			// here; onPostExecute hides the progress bar again.
			Log.i ( TAG, "StageAsyncTask is about to start..." );
			
			// show ProgressBar in ActionBar
			mActionBar.showProgressBar ();
			
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			
			boolean status = false;
			
			// ***** data *****
			matchList = null;
			
			// matchList was just cleared, so this check always passes and every run of the task
			// fetches the feed anew.
			if ( matchList == null ) {

				// Runs on the worker thread; getStageItems does network I/O, which Android refuses
				// on the main thread.
				matchList = getStageItems ();
				
			}
			// ***** END data *****

			// an empty list means the feed could not be loaded
			if ( matchList != null && ! matchList.isEmpty () ) status = true;
			
			// False when getStageItems returned an empty list, which is what it returns on a
			// non-200 status, on an I/O error before the adds and on any JSON error.
			return status;
		}
		
		@Override
		protected void onPostExecute ( Boolean result ) {
			
			// Runs on the UI thread after doInBackground returns. The progress bar is hidden on
			// both outcomes; on a false result the tables keep what the layout gave them, and the
			// user gets no message.
			Log.i ( "Inside AsyncTask", "StageAsyncTask finished its task. Try to display data..." );
			
			// hide ProgressBar in ActionBar
			mActionBar.hideProgressBar ();
			
			// start displaying data; it will run on UI Thread
			// remember that display* methods not working in non-UI Thread
			
			if ( result ) {

				displayData ();
				
			}
			
		}

	}
	
	// parse information about Stages
	private LinkedList<CalendarMatchList> getStageItems () {
		
		// One list object per stage. Each array loop below feeds its matches into its own object,
		// and the display methods later read them back by position.
		CalendarMatchList quarterFinals = new CalendarMatchList ();
		CalendarMatchList semiFinals = new CalendarMatchList ();
		CalendarMatchList matchFinals = new CalendarMatchList ();
		// Stays empty unless all three arrays parse, so a network or JSON failure yields an empty
		// list rather than a partial one.
		LinkedList<CalendarMatchList> llObjects = new LinkedList<CalendarMatchList> ();
		
		JSONObject jObject;
		JSONArray contestantObjects;
		HttpURLConnection con;
		int responseCode;
		StringBuilder strBuilder;
		BufferedReader in;

		// set up a String object and fill it with a URL to some JSON data
		String connection = Manager.getStagesFeed ();

		try {
			
			// check if service works and has some data
			con = ( HttpURLConnection ) new URL ( connection ).openConnection ();
			// getResponseCode opens the connection and sends the request, so a network failure
			// first surfaces here as an IOException.
			responseCode = con.getResponseCode ();
			Log.i ( TAG, "Try to open: " + connection );
			Log.i ( TAG, "Response code is: " + responseCode  );
			
			// if connection working let's get data,
			// otherwise return an empty list
			if ( responseCode == HttpURLConnection.HTTP_OK ) {

				// create the string to gather our results in
				strBuilder = new StringBuilder ();

				// open a BufferedReader
				in = new BufferedReader ( new InputStreamReader ( con.getInputStream () ) );
				
				if ( in != null ) {
					
					int ch;
					// Reads one character at a time until read returns -1 at end of stream,
					// building the whole body before parsing; the reader decodes with the platform
					// default charset.
					while ( ( ch = in.read () ) != -1 ) {

						strBuilder.append ( ( char ) ch );

					}

					String response = strBuilder.toString ();
					Log.i ( "JSON returned by server:", response );

					// A body that is not a JSON object, or that lacks any of the three arrays or
					// any field named below, throws JSONException and ends the method with the
					// still-empty list.
					jObject = new JSONObject ( response );

					// set quarterFinals object
					contestantObjects = jObject.getJSONArray ( "quaterFinals" );

					// set elements
					for ( int i = 0; i < contestantObjects.length (); i++ ) {
						
						// Every element must carry each of these fields, since getString throws on
						// a missing key. setQuarterFinal later reads positions 0 to 3 from the
						// matching getters, so the feed is expected to list at least four matches
						// in this array.
						quarterFinals.setGroup ( contestantObjects.getJSONObject ( i ).getString ( "group" ).toString () );
						quarterFinals.setHomeTeamAlias ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamAlias" ).toString () );
						quarterFinals.setHomeTeamId ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamId" ).toString () );
						quarterFinals.setHomeTeamName ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamName" ).toString () );
						quarterFinals.setHomeTeamScore ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamScore" ).toString () );
						quarterFinals.setMatchHasDetailFlag ( contestantObjects.getJSONObject ( i ).getString ( "matchHasDetailFlag" ).toString () );
						quarterFinals.setMatchId ( contestantObjects.getJSONObject ( i ).getString ( "matchId" ).toString () );
						quarterFinals.setMatchMinutes ( contestantObjects.getJSONObject ( i ).getString ( "matchMinutes" ).toString () );
						quarterFinals.setMatchPeriod ( contestantObjects.getJSONObject ( i ).getString ( "matchPeriod" ).toString () );
						quarterFinals.setMatchStatus ( contestantObjects.getJSONObject ( i ).getString ( "matchStatus" ).toString () );
						quarterFinals.setMatchTimeZoneDate ( contestantObjects.getJSONObject ( i ).getString ( "matchTimeZoneDate" ).toString () );
						quarterFinals.setRefKey ( contestantObjects.getJSONObject ( i ).getString ( "refKey" ).toString () );
						quarterFinals.setRoundType ( contestantObjects.getJSONObject ( i ).getString ( "roundType" ).toString () );
						quarterFinals.setSportsEventRefKey ( contestantObjects.getJSONObject ( i ).getString ( "sportsEventRefKey" ).toString () );
						quarterFinals.setStadiumCity ( contestantObjects.getJSONObject ( i ).getString ( "stadiumCity" ).toString () );
						quarterFinals.setStadiumName ( contestantObjects.getJSONObject ( i ).getString ( "stadiumName" ).toString () );
						quarterFinals.setStage ( contestantObjects.getJSONObject ( i ).getString ( "stage" ).toString () );
						quarterFinals.setStrId ( contestantObjects.getJSONObject ( i ).getString ( "strId" ).toString () );
						quarterFinals.setVisitingTeamAlias( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamAlias" ).toString () );
						quarterFinals.setVisitingTeamId ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamId" ).toString () );
						quarterFinals.setVisitingTeamName ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamName" ).toString () );
						quarterFinals.setVisitingTeamScore ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamScore" ).toString () );

					}
					
					// set semiFinals object
					contestantObjects = jObject.getJSONArray ( "semiFinals" );

					// set elements
					for ( int i = 0; i < contestantObjects.length (); i++ ) {
						
						// Same field set as the first array; setSemiFinal reads positions 0 and 1,
						// so at least two elements are expected here.
						semiFinals.setGroup ( contestantObjects.getJSONObject ( i ).getString ( "group" ).toString () );
						semiFinals.setHomeTeamAlias ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamAlias" ).toString () );
						semiFinals.setHomeTeamId ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamId" ).toString () );
						semiFinals.setHomeTeamName ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamName" ).toString () );
						semiFinals.setHomeTeamScore ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamScore" ).toString () );
						semiFinals.setMatchHasDetailFlag ( contestantObjects.getJSONObject ( i ).getString ( "matchHasDetailFlag" ).toString () );
						semiFinals.setMatchId ( contestantObjects.getJSONObject ( i ).getString ( "matchId" ).toString () );
						semiFinals.setMatchMinutes ( contestantObjects.getJSONObject ( i ).getString ( "matchMinutes" ).toString () );
						semiFinals.setMatchPeriod ( contestantObjects.getJSONObject ( i ).getString ( "matchPeriod" ).toString () );
						semiFinals.setMatchStatus ( contestantObjects.getJSONObject ( i ).getString ( "matchStatus" ).toString () );
						semiFinals.setMatchTimeZoneDate ( contestantObjects.getJSONObject ( i ).getString ( "matchTimeZoneDate" ).toString () );
						semiFinals.setRefKey ( contestantObjects.getJSONObject ( i ).getString ( "refKey" ).toString () );
						semiFinals.setRoundType ( contestantObjects.getJSONObject ( i ).getString ( "roundType" ).toString () );
						semiFinals.setSportsEventRefKey ( contestantObjects.getJSONObject ( i ).getString ( "sportsEventRefKey" ).toString () );
						semiFinals.setStadiumCity ( contestantObjects.getJSONObject ( i ).getString ( "stadiumCity" ).toString () );
						semiFinals.setStadiumName ( contestantObjects.getJSONObject ( i ).getString ( "stadiumName" ).toString () );
						semiFinals.setStage ( contestantObjects.getJSONObject ( i ).getString ( "stage" ).toString () );
						semiFinals.setStrId ( contestantObjects.getJSONObject ( i ).getString ( "strId" ).toString () );
						semiFinals.setVisitingTeamAlias( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamAlias" ).toString () );
						semiFinals.setVisitingTeamId ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamId" ).toString () );
						semiFinals.setVisitingTeamName ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamName" ).toString () );
						semiFinals.setVisitingTeamScore ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamScore" ).toString () );

					}
					
					// set matchFinal object
					contestantObjects = jObject.getJSONArray ( "matchFinal" );

					// set elements
					for ( int i = 0; i < contestantObjects.length (); i++ ) {
						
						// setFinal reads only position 0 of this list, so one element is enough,
						// and any later elements are never shown.
						matchFinals.setGroup ( contestantObjects.getJSONObject ( i ).getString ( "group" ).toString () );
						matchFinals.setHomeTeamAlias ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamAlias" ).toString () );
						matchFinals.setHomeTeamId ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamId" ).toString () );
						matchFinals.setHomeTeamName ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamName" ).toString () );
						matchFinals.setHomeTeamScore ( contestantObjects.getJSONObject ( i ).getString ( "homeTeamScore" ).toString () );
						matchFinals.setMatchHasDetailFlag ( contestantObjects.getJSONObject ( i ).getString ( "matchHasDetailFlag" ).toString () );
						matchFinals.setMatchId ( contestantObjects.getJSONObject ( i ).getString ( "matchId" ).toString () );
						matchFinals.setMatchMinutes ( contestantObjects.getJSONObject ( i ).getString ( "matchMinutes" ).toString () );
						matchFinals.setMatchPeriod ( contestantObjects.getJSONObject ( i ).getString ( "matchPeriod" ).toString () );
						matchFinals.setMatchStatus ( contestantObjects.getJSONObject ( i ).getString ( "matchStatus" ).toString () );
						matchFinals.setMatchTimeZoneDate ( contestantObjects.getJSONObject ( i ).getString ( "matchTimeZoneDate" ).toString () );
						matchFinals.setRefKey ( contestantObjects.getJSONObject ( i ).getString ( "refKey" ).toString () );
						matchFinals.setRoundType ( contestantObjects.getJSONObject ( i ).getString ( "roundType" ).toString () );
						matchFinals.setSportsEventRefKey ( contestantObjects.getJSONObject ( i ).getString ( "sportsEventRefKey" ).toString () );
						matchFinals.setStadiumCity ( contestantObjects.getJSONObject ( i ).getString ( "stadiumCity" ).toString () );
						matchFinals.setStadiumName ( contestantObjects.getJSONObject ( i ).getString ( "stadiumName" ).toString () );
						matchFinals.setStage ( contestantObjects.getJSONObject ( i ).getString ( "stage" ).toString () );
						matchFinals.setStrId ( contestantObjects.getJSONObject ( i ).getString ( "strId" ).toString () );
						matchFinals.setVisitingTeamAlias( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamAlias" ).toString () );
						matchFinals.setVisitingTeamId ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamId" ).toString () );
						matchFinals.setVisitingTeamName ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamName" ).toString () );
						matchFinals.setVisitingTeamScore ( contestantObjects.getJSONObject ( i ).getString ( "visitingTeamScore" ).toString () );

					}
					
					// Reached only after all three arrays parsed. The display methods index this
					// list as 0, 1 and 2 in exactly this order, so reordering these adds would put
					// matches in the wrong tables.
					llObjects.add ( quarterFinals );
					llObjects.add ( semiFinals );
					llObjects.add ( matchFinals );
					
					in.close ();
					
				}
				
			} else {
				
				// A non-200 status is only logged; the empty list then makes doInBackground report
				// false.
				Log.e ( TAG, "Couldn't open connection in getStageItems()" );
				
			}
			
		} catch ( IOException e ) {
			// Exceptions are printed and swallowed, and the method still returns llObjects. That
			// list is empty on every path into these handlers except a failure in closing the
			// reader, which happens after the three adds.
			e.printStackTrace ();

		} catch ( JSONException e ) {
			e.printStackTrace ();

		}

		return llObjects;
		
	}
	
	/**
	 * Must run on the UI thread once matchList holds all three lists. Each step writes only its
	 * own tables and sets isPlayed before reading it, so the order of the three calls does not
	 * change the result.
	 */
	public void displayData () {
		
		// display data in tables
		setQuarterFinal ();
		setSemiFinal ();
		setFinal ();
		
	}
	
	private void setQuarterFinal () {
		
		// set data
		for ( int i = 0; i < 4; i++ ) {
			
			// formatDate must come first: besides formatting, it sets isPlayed for this match, and
			// the score checks below read that flag.
			String date = matchList.get ( 0 ).getMatchTimeZoneDate ().get( i ).toString ();
			date = formatDate ( date );
			
			String houst = matchList.get ( 0 ).getHomeTeamAlias ().get( i ).toString ();
			// An empty alias falls back to the full team name; equalsIgnoreCase("") matches only
			// the empty string, so any non-empty alias is kept.
			if ( houst.equalsIgnoreCase ( "" ) ) {

				houst = matchList.get ( 0 ).getHomeTeamName ().get( i ).toString ();

			}
			
			String houstScore = matchList.get ( 0 ).getHomeTeamScore ().get( i ).toString ();
			// Scores are blanked while the kickoff is still in the future, so an unplayed match
			// shows only the date and team names.
			if ( ! isPlayed ) {
				
				houstScore = "";
				
			}
			
			String guest = matchList.get ( 0 ).getVisitingTeamAlias ().get( i ).toString ();
			if ( guest.equalsIgnoreCase ( "" ) ) {
				
				guest = matchList.get ( 0 ).getVisitingTeamName ().get( i ).toString ();
				
			}
			
			String guestScore = matchList.get ( 0 ).getVisitingTeamScore ().get( i ).toString ();
			if ( ! isPlayed ) {
				
				guestScore = "";
				
			}
			
			// i selects the table: 0 goes to table1 and 3 to table4, so the loop bound and these
			// cases must change together.
			switch ( i ) {
			
				case 0:			

					table1.setDate ( date );
					table1.setFirstTeamName ( houst );
					table1.setFirstTeamScore ( houstScore );
					table1.setSecondTeamName ( guest );
					table1.setSecondTeamScore ( guestScore );
				
					// The flag map is keyed by team id. A team with no bitmap keeps the table's
					// default flag and background. The background turns transparent only when a bitmap
					// was found.
					if ( map.containsKey ( matchList.get ( 0 ).getHomeTeamId ().get( i ) ) ) {
					
						table1.setFirstTeamFlagBitmap ( map.get ( matchList.get ( 0 ).getHomeTeamId ().get( i ) ) );
						table1.setFirstTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					if ( map.containsKey ( matchList.get ( 0 ).getVisitingTeamId ().get( i ) ) ) {
						
						table1.setSecondTeamFlagBitmap ( map.get ( matchList.get ( 0 ).getVisitingTeamId ().get( i ) ) );
						table1.setSecondTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					break;
			
				case 1:
					
					table2.setDate ( date );
					table2.setFirstTeamName ( houst );
					table2.setFirstTeamScore ( houstScore );
					table2.setSecondTeamName ( guest );
					table2.setSecondTeamScore ( guestScore );
				
					if ( map.containsKey ( matchList.get ( 0 ).getHomeTeamId ().get( i ) ) ) {
					
						table2.setFirstTeamFlagBitmap ( map.get ( matchList.get ( 0 ).getHomeTeamId ().get( i ) ) );
						table2.setFirstTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					if ( map.containsKey ( matchList.get ( 0 ).getVisitingTeamId ().get( i ) ) ) {
						
						table2.setSecondTeamFlagBitmap ( map.get ( matchList.get ( 0 ).getVisitingTeamId ().get( i ) ) );
						table2.setSecondTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					break;
					
				case 2:
					
					table3.setDate ( date );
					table3.setFirstTeamName ( houst );
					table3.setFirstTeamScore ( houstScore );
					table3.setSecondTeamName ( guest );
					table3.setSecondTeamScore ( guestScore );
				
					if ( map.containsKey ( matchList.get ( 0 ).getHomeTeamId ().get( i ) ) ) {
					
						table3.setFirstTeamFlagBitmap ( map.get ( matchList.get ( 0 ).getHomeTeamId ().get( i ) ) );
						table3.setFirstTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					if ( map.containsKey ( matchList.get ( 0 ).getVisitingTeamId ().get( i ) ) ) {
						
						table3.setSecondTeamFlagBitmap ( map.get ( matchList.get ( 0 ).getVisitingTeamId ().get( i ) ) );
						table3.setSecondTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					break;
					
				case 3:
					
					table4.setDate ( date );
					table4.setFirstTeamName ( houst );
					table4.setFirstTeamScore ( houstScore );
					table4.setSecondTeamName ( guest );
					table4.setSecondTeamScore ( guestScore );
				
					if ( map.containsKey ( matchList.get ( 0 ).getHomeTeamId ().get( i ) ) ) {
					
						table4.setFirstTeamFlagBitmap ( map.get ( matchList.get ( 0 ).getHomeTeamId ().get( i ) ) );
						table4.setFirstTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					if ( map.containsKey ( matchList.get ( 0 ).getVisitingTeamId ().get( i ) ) ) {
						
						table4.setSecondTeamFlagBitmap ( map.get ( matchList.get ( 0 ).getVisitingTeamId ().get( i ) ) );
						table4.setSecondTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					break;
					
				default:
					
					break;
				
			}

		}

	}
	
	/**
	 * Same steps as setQuarterFinal for the second list, filling table5 and table6 from positions
	 * 0 and 1 with the same alias and score rules.
	 */
	private void setSemiFinal () {
		
		// set data
		for ( int i = 0; i < 2; i++ ) {
			
			String date = matchList.get ( 1 ).getMatchTimeZoneDate ().get( i ).toString ();
			date = formatDate ( date );
			
			String houst = matchList.get ( 1 ).getHomeTeamAlias ().get( i ).toString ();
			if ( houst.equalsIgnoreCase ( "" ) ) {

				houst = matchList.get ( 1 ).getHomeTeamName ().get( i ).toString ();

			}
			
			String houstScore = matchList.get ( 1 ).getHomeTeamScore ().get( i ).toString ();
			if ( ! isPlayed ) {
				
				houstScore = "";
				
			}
			
			String guest = matchList.get ( 1 ).getVisitingTeamAlias ().get( i ).toString ();
			if ( guest.equalsIgnoreCase ( "" ) ) {
			
				guest = matchList.get ( 1 ).getVisitingTeamName ().get( i ).toString ();
			
			}
			
			String guestScore = matchList.get ( 1 ).getVisitingTeamScore ().get( i ).toString ();
			if ( ! isPlayed ) {
				
				guestScore = "";
				
			}
			
			switch ( i ) {
			
				case 0:

					table5.setDate ( date );
					table5.setFirstTeamName ( houst );
					table5.setFirstTeamScore ( houstScore );
					table5.setSecondTeamName ( guest );
					table5.setSecondTeamScore ( guestScore );
				
					// Same flag rule as for the first stage: a bitmap and a transparent background
					// replace the defaults only when the team id is a key of map.
					if ( map.containsKey ( matchList.get ( 1 ).getHomeTeamId ().get( i ) ) ) {
					
						table5.setFirstTeamFlagBitmap ( map.get ( matchList.get ( 1 ).getHomeTeamId ().get( i ) ) );
						table5.setFirstTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					if ( map.containsKey ( matchList.get ( 1 ).getVisitingTeamId ().get( i ) ) ) {
						
						table5.setSecondTeamFlagBitmap ( map.get ( matchList.get ( 1 ).getVisitingTeamId ().get( i ) ) );
						table5.setSecondTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					break;
		
				case 1:
			
					table6.setDate ( date );
					table6.setFirstTeamName ( houst );
					table6.setFirstTeamScore ( houstScore );
					table6.setSecondTeamName ( guest );
					table6.setSecondTeamScore ( guestScore );
				
					if ( map.containsKey ( matchList.get ( 1 ).getHomeTeamId ().get( i ) ) ) {
					
						table6.setFirstTeamFlagBitmap ( map.get ( matchList.get ( 1 ).getHomeTeamId ().get( i ) ) );
						table6.setFirstTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
					
					if ( map.containsKey ( matchList.get ( 1 ).getVisitingTeamId ().get( i ) ) ) {
						
						table6.setSecondTeamFlagBitmap ( map.get ( matchList.get ( 1 ).getVisitingTeamId ().get( i ) ) );
						table6.setSecondTeamFlagBackgroundColor ( Color.TRANSPARENT );
							
					}
				
					break;
			
				default:
					
					break;
				
			}

		}
		
	}
	
	/**
	 * Handles the single match at position 0 of the third list and writes it to table7, with the
	 * same alias, score and flag rules as the other stages.
	 */
	private void setFinal() {

		// set data	
			
		String date = matchList.get ( 2 ).getMatchTimeZoneDate ().get( 0 ).toString ();
		date = formatDate ( date );
		
		String houst = matchList.get ( 2 ).getHomeTeamAlias ().get( 0 ).toString ();
		if ( houst.equalsIgnoreCase ( "" ) ) {

			houst = matchList.get ( 2 ).getHomeTeamName ().get( 0 ).toString ();

		} 
		
		String houstScore = matchList.get ( 2 ).getHomeTeamScore ().get( 0 ).toString ();
		if ( ! isPlayed ) {
			
			houstScore = "";
			
		}
		
		String guest = matchList.get ( 2 ).getVisitingTeamAlias ().get( 0 ).toString ();
		if ( guest.equalsIgnoreCase ( "" ) ) {
		
			guest = matchList.get ( 2 ).getVisitingTeamName ().get( 0 ).toString ();
		
		}
		
		String guestScore = matchList.get ( 2 ).getVisitingTeamScore ().get( 0 ).toString ();
		if ( ! isPlayed ) {
			
			guestScore = "";
			
		}

		// table7 is the only table filled outside a loop, since this stage has one match.
		table7.setDate ( date );
		table7.setFirstTeamName ( houst );
		table7.setFirstTeamScore ( houstScore );
		table7.setSecondTeamName ( guest );
		table7.setSecondTeamScore ( guestScore );
	
		if ( map.containsKey ( matchList.get ( 2 ).getHomeTeamId ().get ( 0 ) ) ) {
		
			table7.setFirstTeamFlagBitmap ( map.get ( matchList.get ( 2 ).getHomeTeamId ().get ( 0 ) ) );
			table7.setFirstTeamFlagBackgroundColor ( Color.TRANSPARENT );
				
		}
		
		if ( map.containsKey ( matchList.get ( 2 ).getVisitingTeamId ().get ( 0 ) ) ) {
			
			table7.setSecondTeamFlagBitmap ( map.get ( matchList.get ( 2 ).getVisitingTeamId ().get ( 0 ) ) );
			table7.setSecondTeamFlagBackgroundColor ( Color.TRANSPARENT );
				
		}
		
	}
	
	/**
	 * Parses a feed timestamp, records in isPlayed whether that instant has passed, and returns
	 * the timestamp reformatted for display; callers depend on the isPlayed side effect as much as
	 * on the returned text.
	 */
	private String formatDate ( String date ) {
		
		// set format from master data
        DateTimeFormatter inputFormatter = DateTimeFormat.forPattern ( "yyyy-MM-dd HH:mm:ss Z" ).withLocale ( Locale.US );
        // The input must match the pattern exactly, including the numeric zone offset that Z
        // expects; a mismatch makes parseDateTime throw IllegalArgumentException, which no caller
        // here catches.
        DateTime parsed = inputFormatter.parseDateTime ( date );
        
        // set output format
        DateTimeFormatter outputFormatter = DateTimeFormat.forPattern ( "EEE, dd MMM yyyy" ).withLocale ( Locale.US ).withZone( DateTimeZone.getDefault() );
        
        // get difference between game date and current date
        DateTime dateNow = new DateTime ();
        // Both values are epoch milliseconds, so the comparison ignores zones. With a kickoff at
        // 1000 and now at 1001, isPlayed becomes true; with now at exactly 1000 it stays false,
        // because the test is strict.
        long gameDate = parsed.getMillis ();
        long currentDate = dateNow.getMillis ();
        if ( currentDate > gameDate ) {
        	
        	this.isPlayed = true;
        	
        } else {
        	
        	this.isPlayed = false;
        	
        }
        
		// The printed text is converted to the device's default zone, so a kickoff at 23:00 at
		// offset +00:00 prints as the following day on a device at +02:00.
		return outputFormatter.print ( parsed );
		
	}
	
}
