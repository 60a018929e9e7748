/*
 * Tests the tournament screens: group standings, a team's fixtures and players, a player's
 * figures, the knockout stages, the teams list and the statistics lists. Each test starts from a
 * freshly launched Home and opens its screen from an explicit intent, or from the intent the
 * previous screen started. It then waits with Screens.waitUntil for a view that appears only once
 * the background load has ended. One test replaces the load executor with Screens.holdLoads and
 * runs the queued loads in its own order, to check that a tab's late result is dropped. Another
 * moves the standings file aside with Screens.withoutFeed to check the failed-load case.
 */
package com.fendavel.stadium;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendavel.stadium.activities.Home;
import com.fendavel.stadium.activities.SquadDetails;
import com.fendavel.stadium.activities.Stages;
import com.fendavel.stadium.activities.StandingDetails;
import com.fendavel.stadium.activities.Standings;
import com.fendavel.stadium.activities.Statistics;
import com.fendavel.stadium.activities.StatisticsDetails;
import com.fendavel.stadium.activities.Teams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandingsTest {

	private Home home;

	@Before
	public void startHome() throws Exception {
		// The launch also resets the app's shared state, so the event chosen in
		// aSingleGroupFillsOneTable does not carry over to the other tests.
		home = Screens.launchHome().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * The stage button becomes visible only after the standings have loaded, so it is the signal
	 * to wait for. The settle that follows lets the group tables and their flag images fill in.
	 */
	private Standings openStandings() {
		Standings standings = Screens.open(Standings.class, new Intent(home, Standings.class)).get();
		Screens.waitUntil(() -> standings.findViewById(R.id.actionbar_stage).getVisibility() == View.VISIBLE);
		Screens.settle();
		return standings;
	}

	/** The rows of a group table, each as its texts from the team to the points. */
	private static List<List<String>> table(Activity screen, int table) {
		// Each table id names an included table layout, and its mrt_resaults container holds one
		// child view per team.
		LinearLayout rows = (LinearLayout) screen.findViewById(table).findViewById(R.id.mrt_resaults);
		List<List<String>> lines = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			List<String> line = new ArrayList<>();
			// Eight texts are taken per row; for example Poland's 3, 2, 1, 0, 5, 2, 7 fits 3
			// played = 2 won + 1 drawn + 0 lost, and 7 points = 2 x 3 + 1.
			for (int id : new int[] { R.id.tvRow_CountryName, R.id.tvRow_p, R.id.tvRow_w, R.id.tvRow_d, R.id.tvRow_l, R.id.tvRow_gf, R.id.tvRow_ga, R.id.tvRow_pts }) {
				line.add(text(row, id));
			}
			lines.add(line);
		}
		return lines;
	}

	/**
	 * The row is clicked only after the adapter exists and layout has run, because getChildAt
	 * returns nothing until then.
	 */
	private static Intent tapRow(Activity screen, ListView list, int row) {
		Screens.waitUntil(() -> list.getAdapter() != null);
		Screens.settle();
		list.performItemClick(list.getChildAt(row), row, row);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void standingsShowEachGroupsTableWithFlagsThenTheStageButton() {
		Standings standings = openStandings();
		int[] tables = { R.id.table1, R.id.table2, R.id.table3, R.id.table4 };
		for (int i = 0; i < 4; i++) {
			View table = standings.findViewById(tables[i]);
			assertEquals(View.VISIBLE, table.getVisibility());
			// The group letter comes from the loop index, so table1 to table4 are expected to read
			// Group A to Group D.
			assertEquals("Group " + "ABCD".charAt(i), text(table, R.id.mrt_GroupName));
			assertEquals(4, table(standings, tables[i]).size());
		}
		assertEquals(Arrays.asList("Poland", "3", "2", "1", "0", "5", "2", "7"), table(standings, R.id.table1).get(0));
		assertEquals("Croatia", table(standings, R.id.table3).get(3).get(0));
		View flagged = ((LinearLayout) standings.findViewById(R.id.table2).findViewById(R.id.mrt_resaults)).getChildAt(0);
		// A width of 44 shows that the flag image was downloaded and decoded, not left empty.
		assertEquals(44, ((BitmapDrawable) ((ImageView) flagged.findViewById(R.id.imvCountryFlag)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void standingsThatFailToLoadShowNoTables() throws Exception {
		// The standings file is moved into target for the steps and moved back in a finally block,
		// so later tests still find it. openStandings cannot be used here, because it would wait
		// 20 seconds for a stage button that never appears.
		Screens.withoutFeed("SoccerStandingList/EURO2012.json", () -> {
			Standings standings = Screens.open(Standings.class, new Intent(home, Standings.class)).get();
			Screens.settle();
			// A failed load leaves the stage button hidden, which is the only sign this test
			// checks.
			assertEquals(View.GONE, standings.findViewById(R.id.actionbar_stage).getVisibility());
		});
	}

	@Test
	public void aSingleGroupFillsOneTable() {
		// Row 1 of the event menu picks an event whose standings are one league table and not four
		// groups.
		Screens.chooseEvent(home, 1);

		Standings standings = openStandings();
		assertEquals("League table", text(standings.findViewById(R.id.table1), R.id.mrt_GroupName));
		List<List<String>> rows = table(standings, R.id.table1);
		assertEquals(Arrays.asList("London City", "Manchester Rovers", "Liverpool Athletic", "Leeds Town"),
				Arrays.asList(rows.get(0).get(0), rows.get(1).get(0), rows.get(2).get(0), rows.get(3).get(0)));
		// Tables left without data are hidden; table3 is not checked.
		assertEquals(View.GONE, standings.findViewById(R.id.table2).getVisibility());
		assertEquals(View.GONE, standings.findViewById(R.id.table4).getVisibility());
	}

	@Test
	public void teamRowOpensItsFixturesAndPlayersAndAPlayersFigures() {
		Standings standings = openStandings();
		((LinearLayout) standings.findViewById(R.id.table1).findViewById(R.id.mrt_resaults)).getChildAt(0).performClick();
		Intent team = shadowOf(standings).getNextStartedActivity();
		assertEquals("Poland", team.getStringExtra("TEAMNAME"));
		assertEquals("101", team.getStringExtra("TEAMID"));

		StandingDetails details = Screens.open(StandingDetails.class, team).get();
		assertEquals("Poland", text(details.getWindow().getDecorView(), R.id.actionbar_title));
		ListView list = (ListView) details.findViewById(R.id.lvStandingList);
		Screens.waitUntil(() -> list.getAdapter() != null);
		// The fixtures tab is shown first, and its rows give the guest teams' three-letter codes.
		assertEquals(Arrays.asList("GRE", "RUS", "POL"), Screens.rows(list, R.id.tvFixture_Guest));
		details.findViewById(R.id.btnStandingDetails_Players).performClick();
		// Choosing Players loads a new adapter with two players, which is what the wait watches
		// for.
		Screens.waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("Wojciech Szczesny", "Robert Lewandowski"), Screens.rows(list, R.id.list_squad_playername));
		assertEquals(Arrays.asList("Goalkeeper", "Forward"), Screens.rows(list, R.id.list_squad_teamname));

		Intent player = tapRow(details, list, 1);
		assertEquals(SquadDetails.class.getName(), player.getComponent().getClassName());
		// The whole player record travels as one array of 15 strings.
		assertArrayEquals(new String[] { "3", "1", "P9", "270", "Robert Lewandowski", "0", "Forward", "0", "0", "9", "0", "0", "1", "Player", "1" },
				player.getStringArrayExtra("PLAYER"));
		SquadDetails squad = Screens.open(SquadDetails.class, player).get();
		ListView figures = (ListView) squad.findViewById(R.id.lvStandingDetail);
		// The detail list has 15 rows, as many as the record in the extra, and row 1 shows the
		// goals.
		assertEquals(15, figures.getAdapter().getCount());
		assertEquals("Goals", Screens.rows(figures, R.id.list_player_playername).get(1));
		assertEquals("1", Screens.rows(figures, R.id.list_player_description).get(1));
	}

	@Test
	public void teamDetailsSwitchBetweenItsTabs() {
		Standings standings = openStandings();
		((LinearLayout) standings.findViewById(R.id.table1).findViewById(R.id.mrt_resaults)).getChildAt(0).performClick();
		StandingDetails details = Screens.open(StandingDetails.class, shadowOf(standings).getNextStartedActivity()).get();
		ListView list = (ListView) details.findViewById(R.id.lvStandingList);
		Button fixtures = (Button) details.findViewById(R.id.btnStandingDetails_Fixtures);
		Button players = (Button) details.findViewById(R.id.btnStandingDetails_Players);
		// The chosen tab's text is white and the other tab's is black; Fixtures is chosen when the
		// screen opens.
		assertEquals(Color.WHITE, fixtures.getCurrentTextColor());
		Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		players.performClick();
		Screens.waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals(Color.WHITE, players.getCurrentTextColor());
		assertEquals(Color.BLACK, fixtures.getCurrentTextColor());
		fixtures.performClick();
		Screens.waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals(Arrays.asList("POL", "POL", "CZE"), Screens.rows(list, R.id.tvFixture_Host));
		assertEquals(Color.WHITE, fixtures.getCurrentTextColor());

		// A tab's load that ends after the other tab was chosen shows nothing
		List<Runnable> loads = Screens.holdLoads();
		fixtures.performClick();
		players.performClick();
		// The first held load belongs to the Fixtures tap; it finishes after Players was chosen,
		// so the list keeps its three earlier rows.
		loads.remove(0).run();
		Screens.settle();
		assertEquals(3, list.getAdapter().getCount());
		// The Players load is the current tab's, so its two rows replace the list.
		loads.remove(0).run();
		Screens.waitUntil(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void stageButtonOpensTheKnockoutStages() {
		Standings standings = openStandings();
		standings.findViewById(R.id.actionbar_stage).performClick();
		Intent intent = shadowOf(standings).getNextStartedActivity();
		assertEquals(Stages.class.getName(), intent.getComponent().getClassName());
		Stages stages = Screens.open(Stages.class, intent).get();
		View firstQuarter = stages.findViewById(R.id.StageTable_1);
		// The stage cards fill in once the stages feed has loaded, so an empty date means the load
		// is still running.
		Screens.waitUntil(() -> text(firstQuarter, R.id.tvDate).length() > 0);
		assertEquals("Thu, 21 Jun 2012", text(firstQuarter, R.id.tvDate));
		assertEquals(Arrays.asList("CZE", "0", "POR", "1"), Arrays.asList(text(firstQuarter, R.id.tvFirstTeam),
				text(firstQuarter, R.id.tvFirstTeamScore), text(firstQuarter, R.id.tvSecondTeam), text(firstQuarter, R.id.tvSecondTeamScore)));
		assertEquals(44, ((BitmapDrawable) ((ImageView) firstQuarter.findViewById(R.id.ivSecondTeam)).getDrawable()).getBitmap().getWidth());
		// The test reads StageTable_1, _6 and _7 as the first quarter-final, the second semi-final
		// and the final.
		View secondSemi = stages.findViewById(R.id.StageTable_6);
		assertEquals("GER", text(secondSemi, R.id.tvFirstTeam));
		View fin = stages.findViewById(R.id.StageTable_7);
		assertEquals(Arrays.asList("ESP", "4", "ITA", "0"), Arrays.asList(text(fin, R.id.tvFirstTeam),
				text(fin, R.id.tvFirstTeamScore), text(fin, R.id.tvSecondTeam), text(fin, R.id.tvSecondTeamScore)));
	}

	@Test
	public void teamsListTheTeamsWithFlagsAndOpenOne() {
		Teams teams = Screens.open(Teams.class, new Intent(home, Teams.class)).get();
		// The teams screen reuses the channel list's id for its list.
		ListView list = (ListView) teams.findViewById(R.id.lvChannel);
		// The tap comes first because tapRow is what waits for the rows; row 2 is Russia, with
		// team id 103.
		Intent team = tapRow(teams, list, 2);
		assertEquals(Arrays.asList("Poland", "Greece", "Russia", "Czech Republic", "Republic of Ireland"), Screens.rows(list, R.id.tvTeamName));
		ImageView flag = (ImageView) list.getChildAt(0).findViewById(R.id.imvFlag);
		assertEquals(44, ((BitmapDrawable) flag.getDrawable()).getBitmap().getWidth());
		// Ireland's logo answers a page that is no image: its row shows no flag, also when recycled
		View recycled = list.getAdapter().getView(4, list.getAdapter().getView(0, null, list), list);
		assertNull(((ImageView) recycled.findViewById(R.id.imvFlag)).getDrawable());
		assertEquals(StandingDetails.class.getName(), team.getComponent().getClassName());
		assertEquals("Russia", team.getStringExtra("TEAMNAME"));
		assertEquals("103", team.getStringExtra("TEAMID"));
	}

	@Test
	public void statisticsListTheTypesAndTheirPlayersFigures() {
		Statistics statistics = Screens.open(Statistics.class, new Intent(home, Statistics.class)).get();
		ListView types = (ListView) statistics.findViewById(R.id.lvChannel);
		// Tapping a type sends its id and its display name, and the details screen uses the name
		// as its title.
		Intent type = tapRow(statistics, types, 0);
		assertEquals(Arrays.asList("Goals", "Assists"), Screens.rows(types, R.id.tvChannelName));
		// The third icon of a type row is hidden.
		assertEquals(View.INVISIBLE, types.getChildAt(0).findViewById(R.id.imvIcon3).getVisibility());
		assertEquals("GOALS", type.getStringExtra("STATISTICSID"));
		assertEquals("Goals", type.getStringExtra("STATISTICSTYPE"));

		StatisticsDetails details = Screens.open(StatisticsDetails.class, type).get();
		assertEquals("Goals", text(details.getWindow().getDecorView(), R.id.actionbar_title));
		ListView players = (ListView) details.findViewById(R.id.lvStatisticsPlayer);
		Screens.waitUntil(() -> players.getAdapter() != null);
		Screens.settle();
		// Child 0 is not a player row, so child 1 shows rank 1 and child 3 rank 3, while the rows
		// helper, which skips header rows, reads the ranks 1, 2 and 3.
		View first = players.getChildAt(1);
		assertEquals(Arrays.asList("1", "Fernando Torres", "3"), Arrays.asList(text(first, R.id.tvNumber), text(first, R.id.tvPlayerName), text(first, R.id.tvStats)));
		assertEquals("3", text(players.getChildAt(3), R.id.tvNumber));
		assertEquals(Arrays.asList("1", "2", "3"), Screens.rows(players, R.id.tvNumber));
		assertEquals(44, ((BitmapDrawable) ((ImageView) first.findViewById(R.id.imFlag)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void homeButtonReturnsToHome() throws Exception {
		// Standings are loaded once before the loop opens each screen.
		openStandings();
		Intent team = new Intent(home, StandingDetails.class).putExtra("TEAMNAME", "Poland").putExtra("TEAMID", "101");
		// SquadDetails is given a PLAYER array of 15 nulls, the same length as a real player
		// record, and the test expects the screen to open with it and return Home.
		Intent[] screens = { new Intent(home, Standings.class), team, new Intent(home, SquadDetails.class).putExtra("PLAYER", new String[15]),
				new Intent(home, Stages.class), new Intent(home, Teams.class), new Intent(home, Statistics.class),
				new Intent(home, StatisticsDetails.class).putExtra("STATISTICSID", "GOALS") };
		Screens.assertHomeButtonsReturnHome(screens);
	}
}
