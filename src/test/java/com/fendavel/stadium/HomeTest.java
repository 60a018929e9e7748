/*
 * Drives Home under Robolectric; the setup launches it and waits for the banner to show before any
 * test reads the screen. The tests read the news list, the headlines gallery and the action bar,
 * and tap rows with real touch events. They also start Home again with the menu feed withheld,
 * switch events through MenuSlider, and hold loads to place a headline tap between reload steps.
 */
package com.fendavel.stadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendavel.stadium.activities.Home;
import com.fendavel.stadium.activities.MenuSlider;
import com.fendavel.stadium.activities.NewsDetail;
import com.fendavel.stadium.management.Manager;

import java.util.Arrays;
import java.util.List;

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
		// Rows are fetched by child index only after settling lays them out.
		Screens.settle();
		View videoRow = news.getChildAt(2);
		// The third row holds a video story and shows the play icon. A plain story's icon stays
		// INVISIBLE, so it keeps its room in the row.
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
	public void tappingTheListsHeaderOpensNothingAndANewsRowOpensItsStory() {
		Screens.settle();
		// Row 0 is the list's header, so the first story sits at row 1.
		tap(news, news.getChildAt(0));
		assertNull(shadowOf(home).getNextStartedActivity());
		tap(news, news.getChildAt(1));
		assertEquals(NewsDetail.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/** Touches the list's row as a finger does: down and up at its centre. */
	private static void tap(ListView list, View row) {
		// Coordinates are relative to the list. For a row at top 100 with height 60, the touch
		// lands at y 130, in the row's middle.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event follows the down by 50 ms at the same point, so the list takes the pair as
		// a tap.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		Screens.settle();
	}

	@Test
	public void aMenuFeedThatFailsLeavesHomeWithoutNewsAndMenu() throws Exception {
		// The event list feed is withheld and a new Manager is built before Home starts again.
		// With no menu data, the news list gets no adapter and the menu button stays disabled.
		Screens.withoutFeed("SportsEventList.json", () -> {
			new Manager();
			Home again = Screens.open(Home.class, new Intent(Intent.ACTION_MAIN)).get();
			Screens.settle();
			assertNull(((ListView) again.findViewById(R.id.home_listview)).getAdapter());
			assertFalse(again.findViewById(R.id.actionbar_menu).isEnabled());
		});
	}

	@Test
	public void aHeadlineTappedWhileAnotherEventsHeadlinesLoadOpensTheOneShown() {
		// Event 1 is chosen, then Home is stopped and restarted with loads held. The first load
		// runs and settles before the second, and then the gallery is tapped. TITLE must be the
		// headline the gallery shows at that moment.
		Screens.chooseEvent(home, 1);
		controller.pause().stop();
		List<Runnable> loads = Screens.holdLoads();
		controller.restart().resume();
		loads.remove(0).run();
		Screens.settle();
		loads.remove(0).run();
		Gallery headlines = (Gallery) home.findViewById(R.id.home_headlines);
		headlines.performItemClick(headlines.getSelectedView(), 0, 0);
		assertEquals("Spain start their defence", shadowOf(home).getNextStartedActivity().getStringExtra("TITLE"));
	}

	@Test
	public void anotherEventChosenInTheMenuReloadsItsNewsWithoutBanner() {
		// The menu button starts MenuSlider. Home is then paused and stopped, as it would be while
		// another screen covers it.
		home.findViewById(R.id.actionbar_menu).performClick();
		Intent menuIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(MenuSlider.class.getName(), menuIntent.getComponent().getClassName());
		controller.pause().stop();

		MenuSlider menu = Screens.open(MenuSlider.class, menuIntent).get();
		ListView events = (ListView) menu.findViewById(R.id.menu_lvEvents);
		assertEquals(Arrays.asList("UEFA EURO 2012", "Premier League", "Fan Shop"), Screens.rows(events, R.id.menu_title));
		// Choosing the second event finishes the menu. After the restart, Home reloads for that
		// event and hides the banner, and the header plus one story give two adapter entries with
		// a single title.
		events.performItemClick(events.getChildAt(1), 1, 1);
		assertTrue(menu.isFinishing());

		controller.restart().resume();
		Screens.waitUntil(() -> banner.getVisibility() == View.GONE && news.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("New season fixtures announced"), Screens.rows(news, R.id.list_news_title));
		Gallery headlines = (Gallery) home.findViewById(R.id.home_headlines);
		// Headlines load apart from the news, so their count is awaited on its own; the one
		// headline left is tagged with the new event's name.
		Screens.waitUntil(() -> headlines.getAdapter().getCount() == 1);
		View headline = headlines.getAdapter().getView(0, null, headlines);
		assertEquals("Premier League", ((TextView) headline.findViewById(R.id.tvHighlight_category)).getText().toString());
	}
}
