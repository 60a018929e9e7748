/*
 * Runs the home screen: it wires an action bar, a satellite menu that opens other screens, and a
 * news list with a fixed header, then loads its data in a chain of AsyncTasks. When online,
 * onCreate starts MyMenuAsyncTask, whose success starts MyLatestNewsAsyncTask, whose success calls
 * displayData, which may start MyAdvAsyncTask. Each task fetches JSON over HTTP on a background
 * thread and parses it into a model object. The UI is then updated in onPostExecute. The fields
 * menu, latestNews, mAdvertise and bmAdvImage carry results between these steps, and onResume
 * repeats the news load when the shared menu is flagged as coming from the menu.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.fendavel.stadium.adapters.LatestNewsAdapter;
import com.fendavel.stadium.classes.Advertise;
import com.fendavel.stadium.classes.LatestNews;
import com.fendavel.stadium.classes.Menu;
import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.satellite.SatelliteMenu;
import com.fendavel.stadium.widget.ActionBar;
import com.fendavel.stadium.widget.HeadLines;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends Activity {

	private final String TAG = "*** Home ***";
	private ActionBar mActionBar;
	private SatelliteMenu satelliteMenu;
	private ListView lvHomeList;
	private LatestNewsAdapter homeAdapter;
	/**
	 * Null until the first news load finishes. Row clicks and displayData read it as parallel
	 * lists indexed by news item.
	 */
	private LatestNews latestNews;
	private HeadLines mHeadLines;
	/**
	 * Taken from Manager, so it is null on a first launch and filled by MyMenuAsyncTask; a later
	 * Home instance reuses the stored one.
	 */
	private Menu menu;
	/**
	 * Written on MyAdvAsyncTask's background thread by doInBackground and only read in that task's
	 * onPostExecute.
	 */
	private Advertise mAdvertise;
	private ImageView imvAdvertise;
	private LinkedList<Bitmap> bmAdvImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		Log.i(TAG, "Try to create activity...");

		mActionBar = (ActionBar) findViewById(R.id.actionBar);
		mActionBar.setActivity(this);

		mActionBar.setTitle(R.string.sa_title);
		mActionBar.showMenu();

		mHeadLines = (HeadLines) findViewById(R.id.head_lines);

		imvAdvertise = (ImageView) findViewById(R.id.imvAdv);

		satelliteMenu = (SatelliteMenu) findViewById(R.id.satellitemenu);
		// The listener below is attached to the instance that Manager returns, not necessarily the
		// one found in the layout.
		satelliteMenu = Manager.initSatelliteMenu(this, satelliteMenu);
		satelliteMenu.setOnItemClickedListener(new SatelliteMenu.SateliteClickedListener() {
			@Override
			public void eventOccured(int id) {
				Log.i(TAG, "Satellite button Clicked. Item: " + id);
				Intent intent = null;
				// Ids 1 to 5 each pick a screen; any other id leaves intent null, so the check
				// below starts nothing.
				switch (id) {
				case 1:
					intent = new Intent(Home.this, More.class);
					break;
				case 2:
					intent = new Intent(Home.this, Standings.class);
					break;
				case 3:
					intent = new Intent(Home.this, Fixtures.class);
					break;
				case 4:
					intent = new Intent(Home.this, NewsCategory.class);
					break;
				case 5:
					intent = new Intent(Home.this, VideoCategory.class);
					break;
				}
				if (intent != null) {
					startActivity(intent);
				}
			}
		});

		// This header is added as the list's first row, which is why click positions are shifted
		// by one in the listener below. It is no news row, so tapping it does nothing.
		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(R.layout.list_menuslider_header,
				(ViewGroup) findViewById(R.id.rlMenuFooterRoot), false);

		lvHomeList = (ListView) findViewById(R.id.home_listview);
		// The header is added here, before displayData sets the adapter, which older ListView
		// versions require. The false flag makes the header row unselectable.
		lvHomeList.addHeaderView(header, null, false);
		lvHomeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The list has a header view, so shift the position by one
				int i = position - 1;
				Log.i(TAG, "Item " + i + " Cliced.");
				// For example, a tap on list position 1, the first row under the header, opens
				// news item 0.
				showLatestNewsDetail(i);
			}
		});

		latestNews = null;
		homeAdapter = new LatestNewsAdapter(this);
		// If Manager already holds a loaded menu, MyMenuAsyncTask skips the network request and
		// goes straight on to the news load.
		menu = Manager.getMenu();

		if (Manager.isOnline(this)) {
			new MyMenuAsyncTask().execute();
		} else {
			Toast.makeText(this, "Internet connection not found.",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "Activity Resumed...");
		// The flag is cleared before reloading, so a later resume without a fresh menu selection
		// does not fetch the news again.
		if (menu != null && menu.isFromMenu()) {
			Log.i(TAG, "Reloading Home...");
			menu.setFromMenu(false);
			if (Manager.isOnline(this)) {
				new MyLatestNewsAsyncTask().execute();
			} else {
				Toast.makeText(this, "Internet connection not found.",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Collapses an open satellite menu so the screen is not left with it expanded when the
		// user comes back.
		if (satelliteMenu.isMenuExpanded()) {
			satelliteMenu.close();
		}
		Log.i(TAG, "Activity Paused...");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "Activity Stoped.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "Activity Destroyed.");
	}

	public class MyMenuAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyMenuAsyncTask is about to start...");
			mActionBar.showProgressBar();
			// The action bar menu stays disabled until displayData re-enables it at the end of a
			// successful news load.
			mActionBar.disableMenu();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;
			// A menu already held by Manager is reused, so the feed is only requested on the first
			// load. A failed request leaves the menu without entries, which counts as failure.
			if (menu == null) {
				menu = getMenuItems();
			}
			if (menu != null && !menu.getSportsEventName().isEmpty()) {
				status = true;
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "MyMenuAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			// On failure the chain stops here. No news or ads are loaded, and the action bar menu
			// stays disabled because only displayData enables it.
			if (result) {
				// Storing the menu in Manager lets onCreate of a later Home instance pick it up at
				// the Manager.getMenu call.
				Manager.setMenu(menu);
				Manager.isMenuFullyLoaded = true;
				new MyLatestNewsAsyncTask().execute();
			}
		}
	}

	public class MyLatestNewsAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private LatestNews loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyLatestNewsAsyncTask is about to start...");
			mActionBar.showProgressBar();
			mActionBar.disableMenu();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;
			// doInBackground runs off the UI thread and keeps the news here. The field that row
			// clicks read is set with the list in onPostExecute, which runs on the UI thread.
			loaded = getLatestNewsItems();
			// getLatestNewsItems returns a new LatestNews on every path, including failed
			// requests, so status turns true on each run here.
			if (loaded != null) {
				status = true;
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "MyLatestNewsAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if (result) {
				// The field is assigned on the UI thread together with the list refresh, so row
				// clicks never see news the adapter does not show.
				latestNews = loaded;
				displayData();
			}
		}
	}

	public class MyAdvAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyAdvAsyncTask is about to start...");
			if(!mActionBar.isShown()){
				mActionBar.showProgressBar();
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean status = false;

			// Both fields are reset before each run. mAdvertise is then set from the feed, and
			// bmAdvImage is replaced by the image download result.
			bmAdvImage = null;
			mAdvertise = null;

			bmAdvImage = new LinkedList<Bitmap>();

			String feed = Manager.getAdvFeed();
			// parseAdvFeed returns an Advertise object on every path, so in practice the image
			// download alone decides the status.
			mAdvertise = parseAdvFeed(feed);

			if (mAdvertise != null) {
				bmAdvImage = getAdvertiseImage();
				if (bmAdvImage != null) {
					status = true;
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "MyAdvAsyncTask finished its task. Data returned to caller.");
			mActionBar.hideProgressBar();
			if (result) {
				// An empty banner list still counts as success but changes nothing on screen. Only
				// the first downloaded bitmap is shown.
				if (bmAdvImage.size() >= 1) {
					imvAdvertise.setVisibility(View.VISIBLE);
					imvAdvertise.setImageBitmap(bmAdvImage.get(0));
					Log.i(TAG, "3. Ads are playing.");
				} else {
					Log.i(TAG, "3. There is no image to be displaied.");
				}
			}

		}
	}

	/**
	 * position indexes the parallel lists of latestNews. A type of VIDEO, in any letter case,
	 * opens the phone video URL in an external viewer; NEWS opens NewsDetail with the item's
	 * fields as extras; any other type does nothing.
	 */
	private void showLatestNewsDetail(int position) {
		Log.i(TAG, "Type: " + latestNews.getType().get(position));
		if (latestNews.getType().get(position).equalsIgnoreCase("VIDEO")) {
			String strURL = latestNews.getIphoneVideoUrl().get(position);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// Setting the video MIME type with the URI lets the system offer apps that play video
			// for this link.
			intent.setDataAndType(Uri.parse(strURL), "video/*");
			startActivity(intent);
		}
		if (latestNews.getType().get(position).equalsIgnoreCase("NEWS")) {
			Intent intent = new Intent(this, NewsDetail.class);
			intent.putExtra("TITLE", latestNews.getTitle().get(position));
			intent.putExtra("FULLBODY", latestNews.getFullBody().get(position));
			intent.putExtra("PUBDATE",
					latestNews.getPublishDate().get(position));
			intent.putExtra("IMAGELINK",
					latestNews.getImageLink().get(position));
			startActivity(intent);
		}
	}

	/**
	 * Always returns a Menu object, even when the request or parsing fails, in which case it may
	 * hold no entries. The caller therefore treats only a menu with entries as success.
	 */
	private Menu getMenuItems() {
		Menu mMenu = new Menu();
		// The menu feed address is fixed in code, unlike the news and ad feeds, which come from
		// Manager.
		String connection = "http://cms.example/astro.apps.cms/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=SportsEventList&mimeType=application/json";

		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// getResponseCode sends the request. Any status other than 200 only logs an error and
			// returns the menu without entries.
			int responseCode = conn.getResponseCode();
			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					int ch;
					StringBuilder strBuilder = new StringBuilder();

					// The body is read one char at a time into memory, decoded with the platform's
					// default charset of InputStreamReader.
					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}

					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					JSONArray contestantObjects = jObject
							.getJSONArray("sportsEventContents");

					// Each element of sportsEventContents feeds every setter once. A missing key
					// throws JSONException, which the catch below logs, and the method returns
					// whatever the earlier elements stored.
					for (int i = 0; i < contestantObjects.length(); i++) {
						mMenu.setDisplayOrder(contestantObjects
								.getJSONObject(i).getString("displayOrder")
								.toString());
						mMenu.setInAppUrlLink(contestantObjects
								.getJSONObject(i).getString("inAppUrlLink")
								.toString());
						mMenu.setIncludeAdsBanner(contestantObjects
								.getJSONObject(i)
								.getString("includeAdsBanner").toString());
						mMenu.setIncludeFixture(contestantObjects
								.getJSONObject(i).getString("includeFixture")
								.toString());
						mMenu.setIncludePlayerStatistic(contestantObjects
								.getJSONObject(i)
								.getString("includePlayerStatistic").toString());
						mMenu.setIncludeStanding(contestantObjects
								.getJSONObject(i).getString("includeStanding")
								.toString());
						mMenu.setIncludeTVChannelList(contestantObjects
								.getJSONObject(i)
								.getString("includeTVChannelList").toString());
						mMenu.setIncludeTeamList(contestantObjects
								.getJSONObject(i).getString("includeTeamList")
								.toString());
						mMenu.setLaunchInAppBrowserFlag(contestantObjects
								.getJSONObject(i)
								.getString("launchInAppBrowserFlag").toString());
						mMenu.setRefKey(contestantObjects.getJSONObject(i)
								.getString("refKey").toString());
						mMenu.setSportsEventName(contestantObjects
								.getJSONObject(i).getString("sportsEventName")
								.toString());
					}
				}

				in.close();

			} else {
				Log.e(TAG, "Couldn't open connection in getLatestNewsItems()");
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mMenu;
	}

	/**
	 * Works like getMenuItems but reads the feed URL from Manager and the featureNewsContents
	 * array. On any failure it returns a new LatestNews holding whatever was stored before the
	 * failure.
	 */
	private LatestNews getLatestNewsItems() {
		LatestNews mLatestNews = new LatestNews();

		String connection = Manager.getLatestNewsFeed();
		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					int ch;
					StringBuilder strBuilder = new StringBuilder();

					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}

					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					JSONArray contestantObjects = jObject
							.getJSONArray("featureNewsContents");

					for (int i = 0; i < contestantObjects.length(); i++) {
						mLatestNews.setDescription(contestantObjects
								.getJSONObject(i).getString("description")
								.toString());
						mLatestNews.setFullBody(contestantObjects
								.getJSONObject(i).getString("fullBody")
								.toString());
						mLatestNews.setImageLink(contestantObjects
								.getJSONObject(i).getString("imageLink")
								.toString());
						mLatestNews.setIpadVideoUrl(contestantObjects
								.getJSONObject(i).getString("ipadVideoUrl")
								.toString());
						mLatestNews.setIphoneVideoUrl(contestantObjects
								.getJSONObject(i).getString("iphoneVideoUrl")
								.toString());
						// The JSON key strPublishDate feeds the publish date that
						// showLatestNewsDetail passes on as PUBDATE.
						mLatestNews.setPublishDate(contestantObjects
								.getJSONObject(i).getString("strPublishDate")
								.toString());
						mLatestNews.setTitle(contestantObjects.getJSONObject(i)
								.getString("title").toString());
						mLatestNews.setType(contestantObjects.getJSONObject(i)
								.getString("type").toString());
					}
				}

				in.close();

			} else {
				Log.e(TAG, "Couldn't open connection in getLatestNewsItems()");
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mLatestNews;
	}

	/**
	 * Besides parsing, this method downloads the feed from the given URL and reads its
	 * adsBannerContents array, each element feeding every setter once. On failure it returns the
	 * Advertise object it has built so far.
	 */
	private Advertise parseAdvFeed(String feed) {
		Advertise adv = new Advertise();
		String connection = feed;
		try {
			URL url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();

			Log.i(TAG, "Try to open: " + connection);
			Log.i(TAG, "Response code is: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				if (in != null) {
					int ch;
					StringBuilder strBuilder = new StringBuilder();

					while ((ch = in.read()) != -1) {
						strBuilder.append((char) ch);
					}

					String response = strBuilder.toString();
					Log.i("JSON returned by server:", response);

					JSONObject jObject = new JSONObject(response);
					JSONArray contestantObjects = jObject
							.getJSONArray("adsBannerContents");

					for (int i = 0; i < contestantObjects.length(); i++) {
						adv.setAdsBannerMobileFile(contestantObjects
								.getJSONObject(i)
								.getString("adsBannerMobileFile").toString());
						adv.setAdsBannerMobileURL(contestantObjects
								.getJSONObject(i)
								.getString("adsBannerMobileURL").toString());
						adv.setAdsBannerTabletFile(contestantObjects
								.getJSONObject(i)
								.getString("adsBannerTableFile").toString());
						adv.setAdsBannerTabletURL(contestantObjects
								.getJSONObject(i)
								.getString("adsBannerTabletURL").toString());
						adv.setAdsBannerTableVrFile(contestantObjects
								.getJSONObject(i)
								.getString("adsBannerTableVrFile").toString());
						adv.setAdsBannerTabletVrURL(contestantObjects
								.getJSONObject(i)
								.getString("adsBannerTabletVrURL").toString());
						adv.setDisplayOrder(contestantObjects.getJSONObject(i)
								.getString("displayOrder").toString());
					}
				}

				in.close();

			} else {
				Log.e(TAG, "Couldn't open connection in getLatestNewsItems()");
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adv;
	}

	/**
	 * Fetches every mobile banner file in list order. Any IO failure sets the result to null and
	 * stops there, which MyAdvAsyncTask reports as failure.
	 */
	private LinkedList<Bitmap> getAdvertiseImage() {
		InputStream is = null;
		LinkedList<Bitmap> llBitmap = new LinkedList<Bitmap>();
		// Reads mAdvertise, so it must run after parseAdvFeed has set that field. Each mobile
		// banner file is fetched in order with a fresh HttpClient.
		for (int i = 0; i < mAdvertise.getAdsBannerMobileFile().size(); i++) {
			// Only spaces are encoded, so "ad banner.png" becomes "ad%20banner.png"; other
			// characters pass through unchanged.
			String urlstr = mAdvertise.getAdsBannerMobileFile().get(i)
					.replaceAll(" ", "%20");
			Log.i(TAG, "Adverise image feed (" + i + ") is: " + urlstr);
			try {
				HttpGet httpRequest = new HttpGet(urlstr);

				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(httpRequest);

				HttpEntity entity = response.getEntity();
				// BufferedHttpEntity holds the whole body in memory before decoding.
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
				is = bufHttpEntity.getContent();

				if (is.toString().length() > 5) {
					Bitmap bm = BitmapFactory.decodeStream(is);
					llBitmap.add(bm);
				}
			} catch (MalformedURLException e) {
				Log.d("RemoteImageHandler", "Invalid URL passed" + urlstr);
				llBitmap = null;
				break;
			} catch (IOException e) {
				Log.d("RemoteImageHandler", "fetchImage IO exception: " + e);
				llBitmap = null;
				break;
			} finally {
				// Runs after every iteration, including one that breaks on an exception, so each
				// response stream is closed.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return llBitmap;
	}

	/**
	 * Runs on the UI thread after a successful news load. It binds the news to the list, builds
	 * the headline gallery, then decides on the banner for the menu's selected item.
	 */
	private void displayData() {
		homeAdapter.setDataOfAdapter(latestNews);
		lvHomeList.setAdapter(homeAdapter);
		Log.i(TAG, "1. Latest news is playing.");
		mHeadLines.buildGallery(this, mActionBar);
		Log.i(TAG, "2. Headlines are playing.");

		int selectedItem = menu.getSelectedItem();
		// For example, if the selected item is 2 and entry 2 of the ads flags is "n", the banner
		// view is hidden; any other value starts the ad download, but only when online.
		if (menu.getIncludeAdsBanner().get(selectedItem).equalsIgnoreCase("N")) {
			imvAdvertise.setVisibility(View.GONE);
			Log.i(TAG, "3. There is no add to display.");
		} else {
			if(Manager.isOnline(this)){
				new MyAdvAsyncTask().execute();
			}
		}
		Log.i(TAG, "4. Letting user to click menu.");
		// Re-enables the menu that both the menu and news tasks disabled in onPreExecute.
		mActionBar.enableMenu();
	}

}
