/*
 * Drives the fixtures screen and the match centre under Robolectric, starting from Home. Each test
 * begins with the calendar and the initial day's match list loaded. chooseFirstDay switches to the
 * first calendar day, and openMatch then opens that day's first match and waits for its preview.
 * Tests that hold loads check that a tap made while new data loads opens what is on screen.
 */
package com.fendavel.stadium;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendavel.stadium.activities.Fixtures;
import com.fendavel.stadium.activities.Home;
import com.fendavel.stadium.activities.Match;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FixturesTest {

	private Home home;
	private Fixtures fixtures;
	private ListView matches;
	private LinearLayout days;

	/**
	 * Fixtures is opened with an intent built from Home, so Home is launched first. The setup
	 * waits for the adapter and then settles, so the rows are laid out before tests read children.
	 */
	@Before
	public void openFixtures() throws Exception {
		home = Screens.launchHome().get();
		fixtures = Screens.open(Fixtures.class, new Intent(home, Fixtures.class)).get();
		matches = (ListView) fixtures.findViewById(R.id.fixture_list);
		days = (LinearLayout) fixtures.findViewById(R.id.llCalendarItems);
		Screens.waitUntil(() -> matches.getAdapter() != null);
		Screens.settle();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Match match, int id) {
		return text(match.getWindow().getDecorView(), id);
	}

	/**
	 * Waits for the first day's hosts rather than for an adapter change, because the list already
	 * had an adapter from the other day.
	 */
	private void chooseFirstDay() {
		days.getChildAt(0).performClick();
		Screens.waitUntil(() -> Screens.rows(matches, R.id.tvFixture_Host).equals(Arrays.asList("POL", "RUS")));
		Screens.settle();
	}

	private Match openMatch() throws Exception {
		chooseFirstDay();
		// The first row of the first day has details, so tapping it starts Match, whose intent is
		// then opened as a running activity.
		matches.performItemClick(matches.getChildAt(0), 0, 0);
		Match match = (Match) Screens.open(shadowOf(fixtures).getNextStartedActivity());
		// An empty preview means the story has not arrived yet; the tab checks run only after it
		// has.
		Screens.waitUntil(() -> text(match, R.id.tvMatch_Preview).length() > 0);
		return match;
	}

	@Test
	public void showsTheCalendarAndTheActiveDaysMatchesWithFlags() {
		// The calendar has two days. The second is the active one, marked by white date text and a
		// visible dot, while the first day's dot is INVISIBLE.
		assertEquals(2, days.getChildCount());
		assertEquals("Jun", text(days.getChildAt(0), R.id.cal_month));
		assertEquals("14", text(days.getChildAt(1), R.id.cal_date));
		assertEquals(Color.WHITE, ((TextView) days.getChildAt(1).findViewById(R.id.cal_date)).getCurrentTextColor());
		assertEquals(View.VISIBLE, days.getChildAt(1).findViewById(R.id.cal_dot).getVisibility());
		assertEquals(View.INVISIBLE, days.getChildAt(0).findViewById(R.id.cal_dot).getVisibility());

		assertEquals(Arrays.asList("ESP", "IRL"), Screens.rows(matches, R.id.tvFixture_Host));
		assertEquals(Arrays.asList("ITA", "CRO"), Screens.rows(matches, R.id.tvFixture_Guest));
		assertEquals(Arrays.asList("Vs", "Vs"), Screens.rows(matches, R.id.tvFixture_Vs));
		// Unplayed matches show "Vs" and a score of a single space instead of numbers.
		assertEquals(Arrays.asList(" ", " "), Screens.rows(matches, R.id.tvFixture_HostScore));
		assertEquals(Arrays.asList("Arena Gdansk", "Municipal Stadium"), Screens.rows(matches, R.id.tvFixture_Stadium));
		assertEquals("Sun, 14 Jun 2099 - 16:00", Screens.rows(matches, R.id.tvFixture_LF).get(0));
		ImageView flag = (ImageView) matches.getChildAt(0).findViewById(R.id.ivFixture_Guest);
		assertEquals(44, ((BitmapDrawable) flag.getDrawable()).getBitmap().getWidth());
		// Ireland's logo answers a page that is no image: its row shows no flag, also when recycled
		View recycled = matches.getAdapter().getView(1, matches.getAdapter().getView(0, null, matches), matches);
		assertNull(((ImageView) recycled.findViewById(R.id.ivFixture_Host)).getDrawable());
	}

	@Test
	public void anotherDayShowsItsPlayedMatchesWithScores() {
		chooseFirstDay();
		// On the first day both matches were played. The scores 1-1 and 4-1 fill the score views,
		// and the separator becomes "-".
		assertEquals(Arrays.asList("1", "4"), Screens.rows(matches, R.id.tvFixture_HostScore));
		assertEquals(Arrays.asList("1", "1"), Screens.rows(matches, R.id.tvFixture_GuestScore));
		assertEquals(Arrays.asList("-", "-"), Screens.rows(matches, R.id.tvFixture_Vs));
		// The highlight follows the choice: the chosen day's date turns white, and the other day's
		// date is no longer white.
		assertEquals(Color.WHITE, ((TextView) days.getChildAt(0).findViewById(R.id.cal_date)).getCurrentTextColor());
		assertTrue(Color.WHITE != ((TextView) days.getChildAt(1).findViewById(R.id.cal_date)).getCurrentTextColor());
	}

	@Test
	public void matchWithDetailsOpensTheMatchCentre() {
		chooseFirstDay();
		matches.performItemClick(matches.getChildAt(0), 0, 0);
		Intent intent = shadowOf(fixtures).getNextStartedActivity();
		assertEquals(Match.class.getName(), intent.getComponent().getClassName());
		// INFO carries seven strings: host, guest, both scores, stadium, the date text and, at
		// index 6, the value the load test below compares.
		assertArrayEquals(new String[] { "POL", "GRE", "1", "1", "National Stadium", "Fri, 08 Jun 2012 16:00", "M1" },
				intent.getStringArrayExtra("INFO"));
		assertTrue(intent.getBooleanExtra("ISPLAYED", false));
		assertEquals(44, ((Bitmap) intent.getParcelableExtra("IMGHOST")).getWidth());
		assertNotNull(intent.getParcelableExtra("IMGGUEST"));
	}

	@Test
	public void rowTappedWhileAnotherDayLoadsOpensTheMatchShown() {
		// Clicking the first day only starts its load. One held load is run and the rest stay
		// pending, so the tap lands while the initial day's rows are still shown. The intent must
		// carry that row's M3, not the M1 of the first day's first match seen above.
		List<Runnable> loads = Screens.holdLoads();
		days.getChildAt(0).performClick();
		loads.remove(0).run();
		matches.performItemClick(matches.getChildAt(0), 0, 0);
		assertEquals("M3", shadowOf(fixtures).getNextStartedActivity().getStringArrayExtra("INFO")[6]);
	}

	@Test
	public void matchWithoutDetailsOpensNothing() {
		// The second row of the initial day has no details, so tapping it starts no activity.
		matches.performItemClick(matches.getChildAt(1), 1, 1);
		assertNull(shadowOf(fixtures).getNextStartedActivity());
	}

	@Test
	public void matchCentreShowsTheHeaderAndEachTab() throws Exception {
		Match match = openMatch();
		assertEquals("POL", text(match, R.id.tvFixture_Host));
		assertEquals("1", text(match, R.id.tvFixture_GuestScore));
		assertEquals("-", text(match, R.id.tvFixture_Vs));
		assertEquals("National Stadium", text(match, R.id.tvFixture_Stadium));
		assertEquals("Fri, 08 Jun 2012", text(match, R.id.tvMatchDate));
		assertEquals("16:00", text(match, R.id.tvFixture_LF));
		assertNotNull(((ImageView) match.findViewById(R.id.ivFixture_Host)).getDrawable());
		assertEquals("The co-hosts open the tournament against Greece in Warsaw.", text(match, R.id.tvMatch_Preview));

		ListView list = (ListView) match.findViewById(R.id.lvStatistics);
		// Every tab fills the same list view. Each tab call waits for a new adapter, so the rows
		// read belong to the tab just tapped.
		assertEquals(Arrays.asList("5", "6", "2", "7", "58%", "12"), tab(match, R.id.btnMatchStatistics, list, R.id.tvStatisticsHost));
		assertEquals("Shots on Target", Screens.rows(list, R.id.tvStatisticsTitle).get(0));
		assertEquals("15", Screens.rows(list, R.id.tvStatisticsGeust).get(5));
		assertEquals(Arrays.asList("Lewandowski opens the scoring", "Salpingidis equalises"), tab(match, R.id.btnMatchVideos, list, R.id.list_news_title));
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Tapping the second video starts an activity whose data is that video's URL.
		assertEquals("http://feeds.example/videos/m1-goal2.mp4", shadowOf(match).getNextStartedActivity().getDataString());
		assertEquals(Arrays.asList("GK 1 Szczesny", "FW 9 Lewandowski", "MF 17 Polanski"), tab(match, R.id.btnMatchLineUp, list, R.id.tvHome));
		// The line-ups differ in length, so the guest column's third row is empty where the host
		// lists three players.
		assertEquals(Arrays.asList("GK 1 Chalkias", "FW 14 Salpingidis", ""), Screens.rows(list, R.id.tvGuest));
		assertEquals(Arrays.asList("17'", "44'", "51'"), tab(match, R.id.btnMatchSummary, list, R.id.tvSummaryMinute));
		// Row 1 is rendered into row 0's recycled view, so a value left over from row 0 would
		// show. The red card belongs to the guest, so the host side must come out with no name and
		// no background.
		View redCard = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals("Papastathopoulos", text(redCard, R.id.tvGuestPlayerName));
		assertNotNull(redCard.findViewById(R.id.ivGeustEvent).getBackground());
		assertEquals("", text(redCard, R.id.tvHostPlayerName));
		assertNull(redCard.findViewById(R.id.ivHostEvent).getBackground());
		assertEquals(Arrays.asList("1'", "17'", "51'"), tab(match, R.id.btnMatchCommentary, list, R.id.tvCommentaryMinute));
		assertEquals("Goal! Lewandowski heads in.", Screens.rows(list, R.id.tvCommentaryText).get(1));
		assertEquals(Color.WHITE, ((Button) match.findViewById(R.id.btnMatchCommentary)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((Button) match.findViewById(R.id.btnMatchPreview)).getCurrentTextColor());
		// Going back to an earlier tab loads it again as a new adapter, with the same three rows.
		assertEquals(3, tab(match, R.id.btnMatchLineUp, list, R.id.tvHome).size());

		match.findViewById(R.id.btnMatchReport).performClick();
		// The report tab shows its story in the preview text view. That view becomes visible, and
		// the shared list is hidden.
		Screens.waitUntil(() -> text(match, R.id.tvMatch_Preview).startsWith("Lewandowski scored first"));
		assertEquals(View.VISIBLE, match.findViewById(R.id.svPreview).getVisibility());
		assertEquals(View.INVISIBLE, list.getVisibility());
	}

	@Test
	public void aTabsLoadEndingAfterTheTabWasLeftShowsNothing() throws Exception {
		Match match = openMatch();
		// Report is tapped, then Preview, before Report's held load runs. When that load does
		// finish, the text must still be the preview's story.
		List<Runnable> loads = Screens.holdLoads();
		match.findViewById(R.id.btnMatchReport).performClick();
		match.findViewById(R.id.btnMatchPreview).performClick();
		loads.remove(0).run();
		Screens.settle();
		assertEquals("The co-hosts open the tournament against Greece in Warsaw.", text(match, R.id.tvMatch_Preview));
	}

	/** Taps the tab and returns the shown rows' texts once its list is shown. */
	private static List<String> tab(Match match, int button, ListView list, int textId) {
		// The adapter from before the tap is kept so that the wait below can tell a freshly loaded
		// list from the previous tab's list.
		Object before = list.getAdapter();
		match.findViewById(button).performClick();
		Screens.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != before);
		Screens.settle();
		return Screens.rows(list, textId);
	}

	@Test
	public void threeGTabListsItsVideosButRefusesToPlayThem() throws Exception {
		Match match = openMatch();
		ListView list = (ListView) match.findViewById(R.id.lvStatistics);
		match.findViewById(R.id.btnMatchMaxis).performClick();
		Screens.waitUntil(() -> list.getVisibility() == View.VISIBLE);
		Screens.settle();
		assertEquals(Arrays.asList("Full match replay"), Screens.rows(list, R.id.list_news_title));
		list.performItemClick(list.getChildAt(0), 0, 0);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warning.isShowing());
		assertEquals("Warning", shadowOf(warning).getTitle().toString());
		assertNull(shadowOf(match).getNextStartedActivity());

		// While the Videos tab loads, the 3G rows still shown can't be played through it
		Screens.holdLoads();
		match.findViewById(R.id.btnMatchVideos).performClick();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertNull(shadowOf(match).getNextStartedActivity());
	}

	@Test
	public void homeButtonReturnsToHome() throws Exception {
		chooseFirstDay();
		matches.performItemClick(matches.getChildAt(0), 0, 0);
		// The Match intent goes to the shared check of its home buttons. Then the fixtures
		// screen's own home icon must finish this activity.
		Screens.assertHomeButtonsReturnHome(shadowOf(fixtures).getNextStartedActivity());
		fixtures.findViewById(R.id.ivHome).performClick();
		assertTrue(fixtures.isFinishing());
	}
}
