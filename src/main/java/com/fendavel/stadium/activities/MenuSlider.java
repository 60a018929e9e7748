/*
 * Shows the app's slide-in menu as a list built from the Manager's shared Menu object, plus four
 * fixed buttons, and closes itself with a right-to-left slide after a choice or an unhandled
 * touch. A row whose in-app browser flag is "Y" opens its link in an external viewer. Any other
 * row records the chosen position and a from-menu mark on the Menu and stores it back through
 * Manager.setMenu, so the screen that resumes can read the selection. Rows, flags and links are
 * all looked up by the same list position, so the Menu's lists must stay aligned.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fendavel.stadium.adapters.MenuAdapter;
import com.fendavel.stadium.classes.Menu;
import com.fendavel.stadium.management.Manager;

public class MenuSlider 
	extends Activity
	implements View.OnClickListener
{

	private final String TAG 			= "*** MenuSlider ***";
	private ListView listView 			= null;
	private MenuAdapter menuAdapter		= null;
	/**
	 * Shared Menu taken from Manager in onCreate; the row click handler both reads and updates it.
	 */
	private Menu menu					= null;
	
	private Button btnAbout				= null;
	private Button btnFacebook			= null;
	private Button btnWebsite			= null;
	private Button btnTerms				= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		Log.i(TAG, "Try to create activity...");
		
		menu = Manager.getMenu();
		
		menuAdapter 	= new MenuAdapter(this);
		LayoutInflater inflater = getLayoutInflater();
		View footer 	= inflater.inflate(R.layout.list_menu_footer, (ViewGroup) findViewById(R.id.rlMenuHeaderRoot), false);
		listView 		= (ListView)findViewById(R.id.menu_lvEvents);
		// The footer is added before setAdapter, the order older ListView versions require for
		// footer views. It is no menu row, so it can't be chosen as one.
		listView.addFooterView(footer, null, false);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				Log.i(TAG, "Action menu Clicked. Item: " + position);

				// The position indexes the flag list directly, and the footer is not selectable,
				// so only menu rows reach here. Any flag other than "Y", compared without case,
				// counts as an in-app selection.
				if (menu.getLaunchInAppBrowserFlag().get(position).equalsIgnoreCase("Y")) {

					openBrowser(position);
				} else {
					
					menu.setSelectedItem(position);
					menu.setFromMenu(true);
					
					Manager.setMenu(menu);
				}
				
				// Every row click ends the activity, whether a link was opened or a selection was
				// stored.
				finish();
				overridePendingTransition(R.anim.slide_rl_start, R.anim.slide_rl_stop);
			} // end of method onItemClick
		}); // end of listview click listener
		
		menuAdapter.setData(menu);
		listView.setAdapter(menuAdapter);
		
		btnAbout 	= (Button) findViewById(R.id.btnMenuAbout);
		btnAbout.setOnClickListener(this);
		btnFacebook = (Button) findViewById(R.id.btnMenuFacebook);
		btnFacebook.setOnClickListener(this);
		btnWebsite = (Button) findViewById(R.id.btnMenuWebsite);
		btnWebsite.setOnClickListener(this);
		btnTerms 	= (Button) findViewById(R.id.btnMenuTerms);
		btnTerms.setOnClickListener(this);
		
	} // end of method onCreate

	//CLOSE slider on default 
	@Override
	public boolean onTouchEvent(MotionEvent event){

		// Activity.onTouchEvent only receives events that no view under the touch consumed, so the
		// first such event, for example a tap on empty space, closes the slider.
		super.onTouchEvent(event);

		finish();
		overridePendingTransition(R.anim.slide_rl_start, R.anim.slide_rl_stop);
		
		return true;

	}
	
	@Override
	public void onClick(View v) {
		
		// Each of the four buttons first starts its screen or link; the activity then finishes for
		// any button click.
		switch (v.getId()) {
		case R.id.btnMenuAbout:
			showAbout();
			
			break;
		case R.id.btnMenuFacebook:
			showFacebook();
			
			break;
		case R.id.btnMenuWebsite:
			showWebsite();
			
			break;
		case R.id.btnMenuTerms:
			showTerms();
			
			break;
		}

		finish();
		overridePendingTransition(R.anim.slide_rl_start, R.anim.slide_rl_stop);
		
	}

	private void openBrowser(int position) {

		// Only spaces are escaped before parsing, so "a b" becomes "a%20b" and other characters
		// pass through unchanged.
		String url = menu.getInAppUrlLink().get(position).replaceAll(" ", "%20");

		Intent i = new Intent(Intent.ACTION_VIEW);

		i.setData(Uri.parse(url));

		startActivity(i);
	} // end of method openBrowser
	
	private void showFacebook() {

		String url = "http://www.facebook.com/sportsapp";

		Intent i = new Intent(Intent.ACTION_VIEW);

		i.setData(Uri.parse(url));

		startActivity(i);
	}
	
	private void showWebsite() {

		String url = "http://www.sportsapp.example";

		Intent i = new Intent(Intent.ACTION_VIEW);

		i.setData(Uri.parse(url));

		startActivity(i);
	}
	
	private void showAbout() {

		// About and terms share one activity; the "TYPE" extra, "about" or "term", tells it which
		// content to show.
		Intent intent = new Intent(this, About.class);
		intent.putExtra("TYPE", "about");
		
		startActivity(intent);
	}
	
	private void showTerms() {

		Intent intent = new Intent(this, About.class);
		intent.putExtra("TYPE", "term");
		
		startActivity(intent);
	}
	
} // end of class MenuSlider
