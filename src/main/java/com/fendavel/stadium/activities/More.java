/*
 * Builds the "More" screen: an action bar without menu or countdown, a home button, three rows
 * that each open their own screen, and a label with the installed version name. Everything is
 * wired once in onCreate, and the activity keeps no state beyond its view references.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.widget.ActionBar;

/**
 * This activity class contains options to access channel 
 * listings, the list of teams and statistics, and shows 
 * the app version.
 * 
 */
public class More 
	extends Activity
{
	private final String TAG = "*** More ***";
	
	private ActionBar mActionBar		= null;
	private RelativeLayout				rlChannels	= null;
	private RelativeLayout				rlStatistics	= null;
	private RelativeLayout				rlTeams	= null;
	private ImageButton imHome			= null;
	
	/**
	 * Prefix joined with the version name, so a version name of "1.2" displays as "App. Version
	 * 1.2".
	 */
	private final String VERSION 		= "App. Version ";
	private TextView tvVersion			= null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		Log.i(TAG, "Try to create activity...");
		
		mActionBar = (ActionBar)findViewById(R.id.actionBar);
		mActionBar.setTitle(R.string.More);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();
		
		imHome = (ImageButton)findViewById(R.id.ivHome);
		imHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(More.this, Home.class);
				// CLEAR_TOP brings an existing Home in the task to the front and drops the
				// activities above it, instead of stacking another Home.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		rlChannels = (RelativeLayout)findViewById(R.id.llMore_Channels);
		rlChannels.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Channels, statistics and teams each open on top of this screen, so pressing back
				// returns here.
				Intent intent = new Intent(More.this, ChannelList.class);
				startActivity(intent);
			}
		});
		
		rlStatistics = (RelativeLayout)findViewById(R.id.llMore_Statistics);
		rlStatistics.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(More.this, Statistics.class);
				startActivity(intent);
			}
		});
		
		rlTeams = (RelativeLayout)findViewById(R.id.llMore_Teams);
		rlTeams.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(More.this, Teams.class);
				startActivity(intent);
			}
		});
		
		//Show app. version
		tvVersion = (TextView)findViewById(R.id.tvVersion);
		// If getVersion returns null, string concatenation shows "App. Version null".
		tvVersion.setText(VERSION + getVersion());
	} // end of method onCreate
	 
	//get app. version
    private String getVersion() {
	    String versionName = null;
	    
	    try {
	    	// Flags of 0 request only the basic package info; the package named is this app's own,
	    	// taken from getPackageName.
	    	versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	    	Log.v("Version Name Error", e.getMessage());
	    }

	    // Null when the lookup fails, since the catch only logs.
	    return versionName;

    } // end of method getVersion
	
} // end of class More
