/*
 * Drives navigation between the app's screens under Robolectric, starting each test from a freshly
 * launched Home that Screens.launchHome gives back only once the menu button is enabled. Each test
 * taps a view, takes the Intent the tapped screen started from its shadow, and often builds that
 * screen with Screens.open, which runs create, start and resume, so the checks chain from one
 * screen to the next. Background loads are waited out with Screens.waitUntil, which idles the main
 * looper until a condition holds or 20 seconds pass, and with Screens.settle, which advances the
 * looper clock by 50 steps of 20 ms.
 */
package com.fendavel.stadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendavel.stadium.activities.About;
import com.fendavel.stadium.activities.Channel;
import com.fendavel.stadium.activities.ChannelList;
import com.fendavel.stadium.activities.Fixtures;
import com.fendavel.stadium.activities.Home;
import com.fendavel.stadium.activities.MenuSlider;
import com.fendavel.stadium.activities.More;
import com.fendavel.stadium.activities.NewsCategory;
import com.fendavel.stadium.activities.Standings;
import com.fendavel.stadium.activities.Statistics;
import com.fendavel.stadium.activities.Teams;
import com.fendavel.stadium.activities.VideoCategory;
import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.satellite.SatelliteMenu;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * Kept beside the activity so the satellite test can pause Home through its lifecycle.
	 */
	private ActivityController<Home> controller;
	private Home home;

	@Before
	public void startHome() throws Exception {
		controller = Screens.launchHome();
		home = controller.get();
	}

	/**
	 * Each call takes one Intent off the shadow's queue of started activities, so every tap needs
	 * its own call before the next tap is checked.
	 */
	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * A fresh MenuSlider is built on each call because the menu finishes itself after a button is
	 * used.
	 */
	private MenuSlider openMenu() {
		home.findViewById(R.id.actionbar_menu).performClick();
		return Screens.open(MenuSlider.class, shadowOf(home).getNextStartedActivity()).get();
	}

	@Test
	public void satelliteItemsOpenTheSectionsAndTheFanClosesOnPause() {
		SatelliteMenu satellite = (SatelliteMenu) home.findViewById(R.id.satellitemenu);
		View main = satellite.findViewById(R.id.sat_main);
		Class<?>[] sections = { More.class, Standings.class, Fixtures.class, NewsCategory.class, VideoCategory.class };
		// Ids 1 to 5 map to child id - 1 and to sections[id - 1]; for example id 3 reads child 2
		// and expects Fixtures to start.
		for (int id = 1; id <= 5; id++) {
			main.performClick();
			assertTrue(satellite.isMenuExpanded());
			// The fan only moves its items during its animation, so the looper clock has to
			// advance before the offsets below can be checked.
			Screens.settle();
			View item = satellite.getChildAt(id - 1);
			assertEquals(View.VISIBLE, item.getVisibility());
			// An expanded item has been moved up or to the right of the main button.
			assertTrue(item.getTranslationY() < 0 || item.getTranslationX() > 0);
			item.performClick();
			assertEquals(sections[id - 1].getName(), started(home));
			// Tapping an item has to close the fan again, or the next round's click on the main
			// button would close it instead of opening it.
			assertFalse(satellite.isMenuExpanded());
		}
		// The fan is opened once more so that pausing Home can be seen to close it.
		main.performClick();
		controller.pause();
		assertFalse(satellite.isMenuExpanded());
	}

	@Test
	public void eventMenuBrowserRowOpensItsLinkAndKeepsTheEvent() {
		// Row 2 is a link row: the space in the page name arrives escaped as %20, the menu
		// finishes, and the selected event index stays at 0 instead of moving to the tapped row.
		MenuSlider menu = Screens.chooseEvent(home, 2);
		Intent browser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://shop.example/fan%20shop.html", browser.getDataString());
		assertTrue(menu.isFinishing());
		assertEquals(0, Manager.getMenu().getSelectedItem());
	}

	@Test
	public void menuButtonsOpenAboutTermsAndTheWebPagesThenClose() {
		// Each entry holds the TYPE extra the menu sends, the page About loads into its WebView,
		// and the title About shows.
		String[][] buttons = { { "about", "file:///android_asset/about.html", "About" },
				{ "term", "file:///android_asset/terms.html", "Terms of Use" } };
		int[] ids = { R.id.btnMenuAbout, R.id.btnMenuTerms };
		for (int i = 0; i < 2; i++) {
			MenuSlider menu = openMenu();
			menu.findViewById(ids[i]).performClick();
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(buttons[i][0], intent.getStringExtra("TYPE"));
			assertTrue(menu.isFinishing());
			About about = Screens.open(About.class, intent).get();
			assertEquals(buttons[i][1], shadowOf((WebView) about.findViewById(R.id.wvAbout)).getLastLoadedUrl());
			assertEquals(buttons[i][2], ((TextView) about.findViewById(R.id.actionbar_title)).getText().toString());
		}
		// Only the data of the started intent is checked for these two buttons; no screen is built
		// from it.
		int[] web = { R.id.btnMenuFacebook, R.id.btnMenuWebsite };
		String[] pages = { "http://www.facebook.com/sportsapp", "http://www.sportsapp.example" };
		for (int i = 0; i < 2; i++) {
			MenuSlider menu = openMenu();
			menu.findViewById(web[i]).performClick();
			assertEquals(pages[i], shadowOf(menu).getNextStartedActivity().getDataString());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void moreOpensChannelsStatisticsAndTeamsAndShowsTheVersion() {
		// More is started straight from an explicit intent; it is not reached through the menu.
		More more = Screens.open(More.class, new Intent(home, More.class)).get();
		assertEquals("App. Version 1.0", ((TextView) more.findViewById(R.id.tvVersion)).getText().toString());
		more.findViewById(R.id.llMore_Channels).performClick();
		assertEquals(ChannelList.class.getName(), started(more));
		more.findViewById(R.id.llMore_Statistics).performClick();
		assertEquals(Statistics.class.getName(), started(more));
		more.findViewById(R.id.llMore_Teams).performClick();
		assertEquals(Teams.class.getName(), started(more));
	}

	/**
	 * The row picks a channel from the two in the sample data, 0 for Sports One and 1 for Sports
	 * Two. The settle is needed before getChildAt, which returns rows only after layout. The
	 * method returns after the channel's event list has an adapter.
	 */
	private Channel openChannel(int row) {
		ChannelList list = Screens.open(ChannelList.class, new Intent(home, ChannelList.class)).get();
		ListView channels = (ListView) list.findViewById(R.id.lvChannel);
		Screens.waitUntil(() -> channels.getAdapter() != null);
		assertEquals(Arrays.asList("Sports One", "Sports Two"), Screens.rows(channels, R.id.tvChannelName));
		Screens.settle();
		channels.performItemClick(channels.getChildAt(row), row, row);
		Channel channel = Screens.open(Channel.class, shadowOf(list).getNextStartedActivity()).get();
		ListView events = (ListView) channel.findViewById(R.id.lvChannelEvents);
		Screens.waitUntil(() -> events.getAdapter() != null);
		return channel;
	}

	@Test
	public void channelShowsItsDaysAndTheFirstDaysEvents() {
		Channel channel = openChannel(1);
		assertEquals("Sports Two", ((TextView) channel.findViewById(R.id.actionbar_title)).getText().toString());
		LinearLayout days = (LinearLayout) channel.findViewById(R.id.llCalendar);
		// Sports Two has events on one day only, so the calendar holds a single day button.
		assertEquals(1, days.getChildCount());
		assertEquals("08 June", ((Button) days.getChildAt(0)).getText().toString());
		ListView events = (ListView) channel.findViewById(R.id.lvChannelEvents);
		// The row is built from the adapter, so the check does not depend on the list having been
		// laid out.
		View row = events.getAdapter().getView(0, null, events);
		assertEquals("Opening ceremony", ((TextView) row.findViewById(R.id.tvChannelTitle)).getText().toString());
		assertEquals("08 June 2012", ((TextView) row.findViewById(R.id.tvChannelDate)).getText().toString());
		assertEquals("17:00 - 18:00", ((TextView) row.findViewById(R.id.tvChannelTime)).getText().toString());
	}

	@Test
	public void aChannelWhoseCalendarFailsShowsNoDays() {
		// The test expects the calendar load for SPORTS3 to fail; settle reports a crash of that
		// load through assertNoCrash, so the test passes only if the screen survives with zero day
		// buttons.
		Intent intent = new Intent(home, Channel.class).putExtra("CHANNELID", "SPORTS3").putExtra("CHANNELNAME", "Sports Three");
		Channel channel = Screens.open(Channel.class, intent).get();
		Screens.settle();
		assertEquals(0, ((LinearLayout) channel.findViewById(R.id.llCalendar)).getChildCount());
	}

	@Test
	public void channelDayButtonLoadsThatDaysEvents() {
		Channel channel = openChannel(0);
		LinearLayout days = (LinearLayout) channel.findViewById(R.id.llCalendar);
		// Sports One has two days, and its first day's two events are listed at once.
		assertEquals(2, days.getChildCount());
		ListView events = (ListView) channel.findViewById(R.id.lvChannelEvents);
		assertEquals(Arrays.asList("Poland v Greece", "Russia v Czech Republic"), Screens.rows(events, R.id.tvChannelTitle));
		days.getChildAt(1).performClick();
		// The second day's load swaps in an adapter with one row, which is what this condition
		// waits for.
		Screens.waitUntil(() -> events.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("Netherlands v Denmark"), Screens.rows(events, R.id.tvChannelTitle));
		assertEquals(Arrays.asList("09 June 2012"), Screens.rows(events, R.id.tvChannelDate));
	}

	@Test
	public void homeButtonReturnsToHome() throws Exception {
		Intent about = new Intent(home, About.class).putExtra("TYPE", "about");
		Intent channel = new Intent(home, Channel.class).putExtra("CHANNELID", "SPORTS2").putExtra("CHANNELNAME", "Sports Two");
		// For each intent the helper opens the screen, taps ivHome and expects an intent for Home
		// that carries FLAG_ACTIVITY_CLEAR_TOP.
		Screens.assertHomeButtonsReturnHome(about, new Intent(home, More.class), new Intent(home, ChannelList.class), channel);
	}
}
