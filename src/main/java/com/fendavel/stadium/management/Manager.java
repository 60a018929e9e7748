/*
 * Builds request URLs for a JSON sports feed service by putting values into fixed URL templates in
 * place of the tokens "#@#" and "#@@#". Most getters without parameters read the selected index of
 * the shared static menu and use the reference key at that index, so setMenu must run before any
 * of them, or they fail on a null menu. The menu, the flag bitmaps and isMenuFullyLoaded are
 * static, so every caller in the process sees the same state. Helpers for the footer satellite
 * menu, a day count to a fixed date and a network check sit alongside the URL builders.
 */
package com.fendavel.stadium.management;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.Menu;
import com.fendavel.stadium.satellite.SatelliteMenu;
import com.fendavel.stadium.satellite.SatelliteMenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Manager {
	
	private static final String TAG = "*** Manager ***";
	/**
	 * 24 hours × 60 minutes × 60 seconds × 1000 ms; getDaysToEuro divides by it to turn a
	 * millisecond gap into whole days.
	 */
	private static final long MILLISECONDS_IN_DAY = 86400000;
	public static final String HOME_LATESTNEWS = "http://feeds.example/sports.apps.cms/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=FeatureNewsList&p2=EURO2012&mimeType=application/json";
	private static final String HEADER = "http://feeds.example/sports.apps.cms";
	public static final String MENU_EVENTS = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=SportsEventList&mimeType=application/json";
	public static final String GETDEVICEIP = "http://checkip.dyndns.org/";
	
	/**
	 * In every template, "#@#" stands for the first value and "#@@#" for the second. "#@@#" does
	 * not contain "#@#" as a substring, so filling "#@#" first leaves the second token in place.
	 */
	private static final String ADVERTISE_IMAGE = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=AdsBannerList&p2=#@#&mimeType=application/json";
	private static final String FEED_FEATURE_NEWS_VIDEO = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=#@#&p2=#@@#&mimeType=application/json";
	private static final String NEWS_CATEGORY = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=NewsCategoryList&p2=#@#&mimeType=application/json";
	private static final String NEWS_LIST = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=NewsFeedList&p2=#@#&mimeType=application/json";
	private static final String VIDEO_CATEGORY = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=VideoCategoryList&p2=#@#&mimeType=application/json";
	private static final String VIDEO_LIST = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=VideosFeedList&p2=#@#&mimeType=application/json";
	private static final String FEED_HEADLINES = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&p1=HighlightNewsList&p2=#@#&mimeType=application/json";
	private static final String CALENDAR_LIST = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerCalendarList&p2=#@#";
	private static final String CALENDAR_MATCHLIST = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerCalendarMatchList&p2=#@#";
	private static final String MATCH_CHANNEL = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=TVChannelList&p2=#@#";
	private static final String MATCH_FLAGS = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=TeamList&p2=#@#";
	private static final String MATCH_PREVIEW = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerMatchPreview&p2=#@#";
	private static final String MATCH_STATISTICS = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerMatchStatistic&p2=#@#";
	private static final String MATCH_REPORT = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerMatchReport&p2=#@#";
	private static final String MATCH_SUMMARY = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerMatchSummary&p2=#@#";
	private static final String MATCH_LINEUP = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerMatchLineUp&p2=#@#";
	private static final String MATCH_COMMENTRY = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerMatchCommentaryList&p2=#@#";
	private static final String MATCH_MAXIS3G = HEADER+"/jsonFeed.action?service=ipRangeAuthService&action=ipAddrAuth&mimeType=application/json&p1=IPAuth&p2=#@#";
	/**
	 * The filled-in id follows a fixed prefix, so an id of "123" gives p2=MAXIS3G_123.
	 */
	private static final String MATCH_MAXISVIDEOS = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=VideosFeedList&p2=MAXIS3G_#@#";
	private static final String MATCH_VIDEO = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=VideosFeedList&p2=#@#";
	private static final String MATCH_STANDINGS = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerStandingList&p2=#@#";
	/**
	 * Here both tokens sit inside one parameter. A reference key "ABC" and a team id "7" give
	 * p2=ABC_7.
	 */
	private static final String MATCH_STANDING_FIXTURE = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerTeamFixture&p2=#@#_#@@#";
	private static final String MATCH_STANDING_PLAYER = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerTeamSquadList&p2=#@#_#@@#";
	private static final String MATCH_STAGES = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerStageFixture&p2=#@#";
	private static final String CHANEL_CALENDAR = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=TVChannelCalendarList&p2=#@#";
	private static final String CHANNEL_EVENT = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=TVChannelEventList&p2=#@#";
	private static final String STATISTICS = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerStatisticList&p2=#@#";
	private static final String STATISTICS_PLAYER = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerPlayerStatistic&p2=#@#";
	private static final String LIST_OF_TEAMS = HEADER+"/jsonFeed.action?service=astroSportsDataService&action=grabJsonText&mimeType=application/json&p1=SoccerTeamList&p2=#@#";

	/**
	 * Only getIncludeItems reads this flag. It must be set by the code that finishes loading the
	 * menu.
	 */
	public static boolean isMenuFullyLoaded = false;
	/**
	 * Stays null until setFlags is called. getFlags hands back this same map object, so all
	 * callers share it.
	 */
	private static Map<String, Bitmap> map = null;
	private static Menu menu = null;
	
	/**
	 * Creating any instance clears the static menu for every caller, not just this object.
	 */
	public Manager() {
		menu = null;
	}
	
	public static Map<String, Bitmap> getFlags() {
		return map;
	}

	public static void setFlags(Map<String, Bitmap> map) {
		Manager.map = map;
	}

	/**
	 * The log line calls getSelectedItem right away, so passing null throws here rather than
	 * later.
	 */
	public static void setMenu(Menu m) {
		menu = m;
		Log.i(TAG, "Selected item of menu is: "+menu.getSelectedItem());
	}
	
	public static Menu getMenu() {
		return menu;
	}
	
	/**
	 * The menu's lists are read by the same selected index (event names, reference keys, include
	 * flags). They must therefore be parallel and at least as long as the selected index + 1.
	 */
	public static String getEventName() {
		int selected = menu.getSelectedItem();
		return menu.getSportsEventName().get(selected);
	}
	
	public static String getAdvFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return ADVERTISE_IMAGE.replaceAll("#@#", refCode);
	}
	
	/**
	 * Returns -1 while the menu is not flagged as loaded. Once loaded, it returns 1 only when both
	 * the fixture and standing flags are "Y" in any case, and 0 otherwise. For example, "y" and
	 * "N" give 0.
	 */
	public static int getIncludeItems() {
		int selected;
		String includeFixture, includeStanding;
		boolean isIncludeFixture, isIncludeStanding;
		
		if (isMenuFullyLoaded) {
			selected = menu.getSelectedItem();
			
			includeFixture = menu.getIncludeFixture().get(selected);
			includeStanding = menu.getIncludeStanding().get(selected);
			
			isIncludeFixture = includeFixture.equalsIgnoreCase("Y")? true:false;
			isIncludeStanding = includeStanding.equalsIgnoreCase("Y")? true:false;
			return (isIncludeFixture && isIncludeStanding)? 1:0;
		}
		return -1;
	}
	
	public static String getLatestNewsFeed() {
		int selected = menu.getSelectedItem();
		String pTwo = menu.getRefKey().get(selected);
		Log.i(TAG, "menu Item selected: "+selected+" , refCode: "+pTwo);
		return getFeatureNewsFeed("FeatureNewsList", pTwo);
	}
	
	/**
	 * Returns null instead of a URL if either part is null. The first value fills "#@#" and the
	 * second fills "#@@#", so ("FeatureNewsList", key) gives p1=FeatureNewsList&p2=key.
	 */
	private static String getFeatureNewsFeed(String pOne, String pTwo) {
	    String toReturn = null;
	    if (pOne != null && pTwo != null) {
			toReturn = FEED_FEATURE_NEWS_VIDEO.replaceAll("#@#", pOne);
			toReturn = toReturn.replaceAll("#@@#", pTwo);
		}
		return toReturn;
	}
	
	public static String getVideoCategoryFeed() {
		int selected = menu.getSelectedItem();
		String pTwo = menu.getRefKey().get(selected);
		// replaceAll reads the replacement as a regex replacement string, so a key containing '$'
		// or '\' would be taken as a group reference or escape, not as literal text.
		return VIDEO_CATEGORY.replaceAll("#@#", pTwo);
	}
	
	public static String getVideoListFeed(String refCode) {
		return VIDEO_LIST.replaceAll("#@#", refCode);
	}

	public static String getNewsCategoryFeed() {
		int selected = menu.getSelectedItem();
		String pTwo = menu.getRefKey().get(selected);
		return NEWS_CATEGORY.replaceAll("#@#", pTwo);
	}
	
	public static String getNewsListFeed(String refCode) {
		return NEWS_LIST.replaceAll("#@#", refCode);
	}
	
	public static String getHotlinesFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return FEED_HEADLINES.replaceAll("#@#", refCode);
	}
	
	public static String getCalendarListFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return CALENDAR_LIST.replaceAll("#@#", refCode);
	}
	
	public static String getCalendarMatchListFeed(String strId) {
		return CALENDAR_MATCHLIST.replaceAll("#@#", strId);
	}
	public static String getFlagsFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return MATCH_FLAGS.replaceAll("#@#", refCode);
	}
	
	/**
	 * replace works on plain text, so the id is put into the URL exactly as given.
	 */
	public static String getPreviewFeed(String id) {
		return MATCH_PREVIEW.replace("#@#", id);
	}
	
	public static String getStatisticsFeed(String id) {
		return MATCH_STATISTICS.replace("#@#", id);
	}
	
	public static String getVideoFeed(String id) {
		return MATCH_VIDEO.replace("#@#", id);
	}
	
	public static String getReportFeed(String id) {
		return MATCH_REPORT.replace("#@#", id);
	}
	
	public static String getSummaryFeed(String id) {
		return MATCH_SUMMARY.replace("#@#", id);
	}
	
	public static String getCommentaryFeed(String id) {
		return MATCH_COMMENTRY.replace("#@#", id);
	}
	
	public static String getLineupFeed(String id) {
		return MATCH_LINEUP.replace("#@#", id);
	}
	
	public static String getMaxis3GFeed(String ip) {
		return MATCH_MAXIS3G.replace("#@#", ip);
	}
	
	public static String getMaxisVideoFeed(String id) {
		return MATCH_MAXISVIDEOS.replace("#@#", id);
	}

	public static String getStandingsFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return MATCH_STANDINGS.replaceAll("#@#", refCode);
	}
	
	/**
	 * The selected menu's reference key goes first, then the team id is put in place of "#@@#".
	 */
	public static String getStandingFixtureFeed(String teamId) {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		String toReturn = MATCH_STANDING_FIXTURE.replaceAll("#@#", refCode);
		toReturn = toReturn.replaceAll("#@@#", teamId);
		return toReturn;
	}
	
	public static String getStandingPlayerFeed(String teamId) {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		String toReturn = MATCH_STANDING_PLAYER.replaceAll("#@#", refCode);
		toReturn = toReturn.replaceAll("#@@#", teamId);
		return toReturn;
	}
	
	public static String getStagesFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return MATCH_STAGES.replaceAll("#@#", refCode);
	}
	
	public static String getChannelFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return MATCH_CHANNEL.replaceAll("#@#", refCode);
	}
	
	public static String getChannelCalendarFeed(String id) {
		return CHANEL_CALENDAR.replace("#@#", id);
	}
	
	public static String getChannelEventsFeed(String id) {
		return CHANNEL_EVENT.replace("#@#", id);
	}

	/**
	 * This overload fills in the selected menu's reference key. The one-argument overload above
	 * takes a match id from the caller.
	 */
	public static String getStatisticsFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return STATISTICS.replaceAll("#@#", refCode);
	}
	
	/**
	 * Unlike the standing fixture and player feeds, this one does not add the menu key. The team
	 * id alone fills the parameter.
	 */
	public static String getStatisticsPlayerFeed(String teamId) {
		return STATISTICS_PLAYER.replaceAll("#@#", teamId);
	}
	
	public static String getListOfTeamsFeed() {
		int selected = menu.getSelectedItem();
		String refCode = menu.getRefKey().get(selected);
		return LIST_OF_TEAMS.replaceAll("#@#", refCode);
	}
	
	/**
	 * Inside this method, "menu" is the SatelliteMenu parameter, which hides the static Menu
	 * field. The object passed in is set up and returned.
	 */
	public static SatelliteMenu initSatelliteMenu(Context context, SatelliteMenu menu) {

		// Converts 100 dp to pixels for the current display density. At density 2.0 this gives
		// 200, and the int cast then drops any fraction.
		float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				100, context.getResources().getDisplayMetrics());

		menu.setSatelliteDistance((int) d);
		
		menu.setMainImage(R.drawable.ic_menu_footer);
		// The five items are spread across a quarter circle. The open animation lasts 500 ms.
		menu.setTotalSpacingDegree(90);
		menu.setCloseItemsOnClick(true);
		menu.setExpandDuration(500);

		List<SatelliteMenuItem> items = new ArrayList<SatelliteMenuItem>();
		// Item ids 1 to 5 are matched with drawables ic_5 down to ic_1, so the ids and image
		// numbers run in opposite orders.
		items.add(new SatelliteMenuItem(1, R.drawable.ic_5));
		items.add(new SatelliteMenuItem(2, R.drawable.ic_4));		
		items.add(new SatelliteMenuItem(3, R.drawable.ic_3));
		items.add(new SatelliteMenuItem(4, R.drawable.ic_2));
		items.add(new SatelliteMenuItem(5, R.drawable.ic_1));		
		
		menu.addItems(items);

		return menu;
	}

	public static int getDaysToEuro() {
		Calendar result, now;
		
		// Calendar months count from 0, so month argument 5 is the sixth month. The time is set to
		// midnight.
		result = setCalendar(2012,5,8,0,0,0);

		long mEuroDate = result.getTimeInMillis();
		now = Calendar.getInstance();
		long mCurrentDate = now.getTimeInMillis();

		// Math.abs makes dates after the target count upward too, so the result is never negative.
		// Integer division drops partial days: a gap of 36 hours (129,600,000 ms) gives 1.
		int difference = (int) (Math.abs(mEuroDate - mCurrentDate) / MILLISECONDS_IN_DAY);
		Log.i(TAG, difference+" days to Euro 2012");
		return difference;
	}

	/**
	 * Only the given fields are set. Milliseconds are kept from the current time, so two calls can
	 * differ slightly.
	 */
	public static Calendar setCalendar(int year, int month, int day, int hour, int minute, int second) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DATE, day);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);
		// The 24-hour field, so hour 0 is midnight whatever the current AM/PM half.
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, second);

		return cal;
	}
	
	/**
	 * Reports true when an active network exists and is connected or connecting. A null
	 * NetworkInfo gives false.
	 */
	public static boolean isOnline(Context context) {
		Log.i(TAG,"Checking Internet Connection...");
		boolean connected = false;
		
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// test for connection
			if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
				connected = true;
			} else {
				connected = false;
			}
		} catch (Exception e) {
			Log.e("CheckConnectivity Exception", e.getMessage(),e);
			Toast.makeText(context, "Internet connection not found!", Toast.LENGTH_LONG).show();
		}
		if (connected) {
			Log.i(TAG, "Internet Connection found.");
		}
		else {
			Log.i(TAG, "Internet Connection not found.");
		}
		return connected;
	}
	
}
