package com.fendavel.stadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendavel.stadium.activities.Home;
import com.fendavel.stadium.activities.MenuSlider;
import com.fendavel.stadium.management.Manager;
import com.nostra13.universalimageloader.core.ImageLoader;

import feeds.FeedServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests and the start share: the feed stand-in with the sample data, a fresh app state,
 * and waiting for the screens' background loads as a user waits for them.
 */
public final class Screens {

	/** The screens' background loads that have not ended yet. */
	private static final AtomicInteger loads = new AtomicInteger();

	/** The first error that ended a background load: on a phone it ends the app. */
	private static final AtomicReference<Throwable> crash = new AtomicReference<>();

	private Screens() {
	}

	/**
	 * Starts the feed stand-in, clears what the app keeps between screens and launches Home as the
	 * launcher does; returns once Home shows the news and lets the menu be used.
	 */
	public static ActivityController<Home> launchHome() throws IOException {
		FeedServer.start(Paths.get("stubs/feeds/data"));
		// The screens of an earlier test may still be loading; as in a new run of the app, their
		// work ends before the app's state is cleared, so none of it reads the cleared state.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			// The load is counted before it is queued, so a wait that sees zero cannot miss a load
			// that is queued but not yet running.
			loads.incrementAndGet();
			// The serial executor runs loads one at a time on a background thread.
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} catch (RuntimeException | Error e) {
					// Only the first error is kept; later ones are dropped until assertNoCrash
					// takes it. Catching here stops a crash from escaping on the background
					// thread; the error is raised on the test thread at the next wait or settle.
					crash.compareAndSet(null, e);
				} finally {
					loads.decrementAndGet();
				}
			});
		});
		// The image loader's pool is read by reflection. A null pool counts as idle.
		ThreadPoolExecutor images = ReflectionHelpers.getField(ImageLoader.getInstance(), "executor");
		// Idling the main looper can queue new loads, so the wait repeats until a pass ends with
		// none pending.
		do {
			waitUntil(() -> loads.get() == 0 && (images == null || images.getActiveCount() == 0 && images.getQueue().isEmpty()));
			shadowOf(Looper.getMainLooper()).idle();
		} while (loads.get() != 0);
		// An error from an earlier test's loads is dropped, so it cannot fail this test.
		crash.set(null);
		// The app's state is cleared only after the wait above, so no leftover load reads the
		// cleared state.
		new Manager();
		Manager.isMenuFullyLoaded = false;
		Manager.setFlags(null);
		ActivityController<Home> controller = open(Home.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		View menu = controller.get().findViewById(R.id.actionbar_menu);
		// Tests that open the menu rely on this wait. A tap before it is enabled does nothing.
		waitUntil(() -> menu.isEnabled());
		return controller;
	}

	/** Runs the steps while the sample feed file is missing, as when its download fails. */
	public static void withoutFeed(String file, Runnable steps) throws IOException {
		Path feed = Paths.get("stubs/feeds/data", file);
		Path aside = Paths.get("target", feed.getFileName().toString());
		// Files.move throws if target is missing or already holds a file of that name. The finally
		// block puts the feed back even when the steps fail.
		Files.move(feed, aside);
		try {
			steps.run();
		} finally {
			Files.move(aside, feed);
		}
	}

	/** Holds the screens' background loads from here on; the test runs each when it chooses. */
	public static List<Runnable> holdLoads() {
		List<Runnable> held = new ArrayList<>();
		// Replaces the executor set in launchHome until the next launchHome. Held loads bypass the
		// load counter and crash capture, and they never run unless the test runs them.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		return held;
	}

	/** Opens Home's event menu and taps the event in the row, as a user chooses an event. */
	public static MenuSlider chooseEvent(Home home, int row) {
		home.findViewById(R.id.actionbar_menu).performClick();
		MenuSlider menu = open(MenuSlider.class, shadowOf(home).getNextStartedActivity()).get();
		ListView events = (ListView) menu.findViewById(R.id.menu_lvEvents);
		events.performItemClick(events.getChildAt(row), row, row);
		return menu;
	}

	/** Runs the main looper until the condition holds, while the loads run on their threads. */
	public static void waitUntil(BooleanSupplier condition) {
		// Gives up after 20 seconds of wall time.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling first lets results that finished loads posted reach the screen before the
			// condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertNoCrash();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("The screen did not finish loading");
			}
			try {
				// The sleep gives the background threads time to run.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static void assertNoCrash() {
		// Clears the error as it is read, so each crash is reported once.
		Throwable error = crash.getAndSet(null);
		if (error != null) {
			throw new AssertionError("A background load crashed the app", error);
		}
	}

	/** Starts the activity with the intent through create, start and resume, as the app starts it. */
	public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Starts the activity that the intent names, as the app starts it. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name a component; otherwise getComponent gives null and this throws.
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
	}

	/** Opens each screen, taps its home button and checks that Home comes back on top. */
	public static void assertHomeButtonsReturnHome(Intent... screens) throws ClassNotFoundException {
		for (Intent intent : screens) {
			Activity screen = open(intent);
			screen.findViewById(R.id.ivHome).performClick();
			Intent back = shadowOf(screen).getNextStartedActivity();
			assertEquals(Home.class.getName(), back.getComponent().getClassName());
			// CLEAR_TOP makes the screens above Home close rather than stack a second Home.
			assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			// Lets this screen's loads end before the next screen opens.
			settle();
		}
	}

	/** Lets the screen's background work finish and its frames and animations run. */
	public static void settle() {
		// 50 rounds of 20 ms advance the looper by about one second, with about one more second of
		// real time for the background threads.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			assertNoCrash();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the list's rows, header and footer rows left out, in order. */
	public static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<>();
		int headers = list.getHeaderViewsCount();
		// The adapter count includes header and footer rows. For example, 1 header, 3 items and no
		// footer give a count of 4, so i runs from 1 to 3.
		for (int i = headers; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			// A null convertView builds a fresh row, so rows that are scrolled off screen are read
			// as well.
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** Every text shown on the screen, in the order of the view tree. */
	public static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<>();
		// A view that is invisible or gone is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
