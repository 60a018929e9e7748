/*
 * Shows one bundled HTML page in a WebView. The page is picked by the "TYPE" extra: "ABOUT" loads
 * the about page and "TERM" loads the terms page, and the action bar title is set to match. The
 * action bar's countdown and menu are hidden, and a home button returns to Home.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.fendavel.stadium.widget.ActionBar;

public class About extends Activity{
	private final String TAG = "*** About ***";
	private ActionBar mActionBar;
	private ImageButton imHome;
	private WebView webView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		Log.i(TAG,"Try to create activity...");
		
		Bundle extras = getIntent().getExtras();
		// With no extras the activity finishes before any view is looked up or any page is loaded.
		if (extras == null) {
			Log.i(TAG,"No data passed to this activity. Activity closed.");
			finish();
			return;
		} 
		
		String type = extras.getString("TYPE");
		
		mActionBar = (ActionBar) findViewById(R.id.actionBar);
		mActionBar.hideRemainingDaysToEuro();
		mActionBar.hideMenu();
				
		
		imHome=(ImageButton) findViewById(R.id.ivHome);
		
		imHome.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(About.this,Home.class);
				// CLEAR_TOP finishes any activities above an existing Home, so returning home
				// leaves no stack of old screens.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
	    webView = (WebView)findViewById(R.id.wvAbout);			
		
		// The match ignores case, so "about" also loads the about page. Any other value leaves the
		// WebView empty and the title unset.
		if (type.equalsIgnoreCase("ABOUT")){
			Log.i(TAG,"Try to load about screen...");
			webView.loadUrl("file:///android_asset/about.html");
			mActionBar.setTitle(R.string.about);
		}
		if (type.equalsIgnoreCase("TERM")){
			Log.i(TAG,"Try to load terms screen...");
			webView.loadUrl("file:///android_asset/terms.html");
			mActionBar.setTitle(R.string.terms);
		}
	}
}
