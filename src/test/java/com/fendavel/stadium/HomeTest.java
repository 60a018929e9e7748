package com.fendavel.stadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendavel.stadium.activities.Home;
import com.fendavel.stadium.activities.MenuSlider;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private ActivityController<Home> controller;
	private Home home;
	private ListView news;
	private ImageView banner;

	@Before
	public void startHome() throws Exception {
		controller = Screens.launchHome();
		home = controller.get();
		news = (ListView) home.findViewById(R.id.home_listview);
		banner = (ImageView) home.findViewById(R.id.imvAdv);
		Screens.waitUntil(() -> banner.getVisibility() == View.VISIBLE);
	}

	@Test
	public void showsTheSelectedEventsNewsHeadlinesAndBanner() {
		assertEquals(Arrays.asList("Poland and Greece open the tournament", "Highlights: Russia beat Czech Republic",
				"Netherlands stunned by Denmark"), Screens.rows(news, R.id.list_news_title));
		Screens.settle();
		View videoRow = news.getChildAt(2);
		assertEquals(View.VISIBLE, videoRow.findViewById(R.id.list_news_PlayIcon).getVisibility());
		assertEquals(View.INVISIBLE, news.getChildAt(1).findViewById(R.id.list_news_PlayIcon).getVisibility());
		Screens.waitUntil(() -> ((ImageView) videoRow.findViewById(R.id.list_news_icon)).getDrawable() instanceof BitmapDrawable);

		Gallery headlines = (Gallery) home.findViewById(R.id.home_headlines);
		assertEquals(2, headlines.getAdapter().getCount());
		View headline = headlines.getAdapter().getView(0, null, headlines);
		assertEquals("Spain start their defence", ((TextView) headline.findViewById(R.id.tvHighlight_title)).getText().toString());
		assertEquals("UEFA EURO 2012", ((TextView) headline.findViewById(R.id.tvHighlight_category)).getText().toString());
		assertNotNull(headline.getBackground());

		assertEquals(640, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
		assertTrue(home.findViewById(R.id.actionbar_menu).isEnabled());
		assertEquals("Stadium", ((TextView) home.findViewById(R.id.actionbar_title)).getText().toString());
	}

	@Test
	public void anotherEventChosenInTheMenuReloadsItsNewsWithoutBanner() {
		home.findViewById(R.id.actionbar_menu).performClick();
		Intent menuIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(MenuSlider.class.getName(), menuIntent.getComponent().getClassName());
		controller.pause().stop();

		MenuSlider menu = Screens.open(MenuSlider.class, menuIntent).get();
		ListView events = (ListView) menu.findViewById(R.id.menu_lvEvents);
		assertEquals(Arrays.asList("UEFA EURO 2012", "Premier League", "Fan Shop"), Screens.rows(events, R.id.menu_title));
		events.performItemClick(events.getChildAt(1), 1, 1);
		assertTrue(menu.isFinishing());

		controller.restart().resume();
		Screens.waitUntil(() -> banner.getVisibility() == View.GONE && news.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("New season fixtures announced"), Screens.rows(news, R.id.list_news_title));
		Gallery headlines = (Gallery) home.findViewById(R.id.home_headlines);
		Screens.waitUntil(() -> headlines.getAdapter().getCount() == 1);
		View headline = headlines.getAdapter().getView(0, null, headlines);
		assertEquals("Premier League", ((TextView) headline.findViewById(R.id.tvHighlight_category)).getText().toString());
	}
}
