/*
 * Shows one team's fixtures or squad in a single list, with two tab buttons to switch between
 * them. The team name and id come from the launching intent's extras, and the screen closes at
 * once if there are none. Each tab choice sets menuOption, restyles the buttons and starts a
 * background task. That task downloads the JSON feed for teamId and parses it into a
 * CalendarMatchList or a Squad. Back on the main thread, the task stores its result and fills the
 * list only if its tab is still chosen. Tapping a squad row packs that player's fields into a
 * string array and opens SquadDetails.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.fendavel.stadium.R;
import com.fendavel.stadium.adapters.FixtureAdapter;
import com.fendavel.stadium.adapters.SquadAdapter;
import com.fendavel.stadium.classes.CalendarMatchList;
import com.fendavel.stadium.classes.Squad;
import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.widget.ActionBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandingDetails extends Activity implements View.OnClickListener {

    private final String TAG = "*** StandingDetails ***";
    /**
     * Values for menuOption. FIXTURE is 0, so the field's starting value of 0 selects the fixtures
     * tab.
     */
    private final int FIXTURE = 0, PLAYER = 1;
    /**
     * Starts at FIXTURE, so onCreate highlights and loads fixtures first. It is read by
     * setBackground, getDataFromServer, displayData, the row click handler and both tasks to
     * decide which tab's data to use.
     */
    private int menuOption = 0;

    private ActionBar mActionBar;
    private ListView listView;

    private FixtureAdapter fixtureAdapter;
    private SquadAdapter squadAdapter;

    /**
     * Null until the first task of the matching kind finishes and assigns it in onPostExecute.
     * displayData and prepairPlayer read these values.
     */
    private CalendarMatchList cmList;
    private Squad squad;
    private Button btnFixtures, btnPlayers;

    /**
     * Passed to Manager to build both feed URLs, so every download is for this one team.
     */
    private String teamId;
    private ImageButton imHome;

    /**
     * Flag images keyed by string, handed to the fixture adapter along with the match list.
     */
    private Map<String, Bitmap> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standingdetails);
        Log.i(TAG, "Try to create activity...");
        Bundle b = getIntent().getExtras();
        // Without extras there is no team to show, so the activity finishes before any view is
        // wired or any download starts.
        if (b == null) {
            Log.i(TAG, "No data passed to this activity. Activity closed.");
            finish();
            return;
        }
        // Declared final so the anonymous row listener below can pass it to SquadDetails as
        // TEAMNAME.
        final String teamName = b.getString("TEAMNAME");
        teamId = b.getString("TEAMID");

        mActionBar = (ActionBar) findViewById(R.id.actionBar);
        mActionBar.setTitle(teamName);
        mActionBar.hideRemainingDaysToEuro(); // hide Remaining Days
        mActionBar.hideMenu();

        imHome = (ImageButton) findViewById(R.id.ivHome);
        imHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StandingDetails.this, Home.class);
                // With CLEAR_TOP, if Home is already in the back stack, the activities above it
                // are finished and Home is brought to the front instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        btnFixtures = (Button) findViewById(R.id.btnStandingDetails_Fixtures);
        btnFixtures.setOnClickListener(this);
        btnPlayers = (Button) findViewById(R.id.btnStandingDetails_Players);
        // Both tab buttons share this activity's onClick, which tells them apart by view id.
        btnPlayers.setOnClickListener(this);

        // menuOption is still FIXTURE here, so the fixtures button is drawn as selected.
        setBackground();
        // Starts the fixture download before listView and the adapters are assigned below. This
        // works because onPostExecute runs on the main thread only after onCreate has returned, so
        // those fields are set by the time displayData uses them.
        getDataFromServer();

        listView = (ListView) findViewById(R.id.lvStandingList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.i(TAG, "Menu item " + position + " Clicked.");
                // Only the PLAYER tab reacts to row taps; fixture rows have no case and do
                // nothing.
                switch (menuOption) {
                    case PLAYER:
                        // The tapped row's position is used as an index into the squad's per-field
                        // collections.
                        String[] playerInfo = prepairPlayer(position);

                        Intent intent = new Intent(StandingDetails.this, SquadDetails.class);
                        intent.putExtra("TEAMNAME", teamName);
                        intent.putExtra("PLAYER", playerInfo);
                        startActivity(intent);
                }
            }
        });

        fixtureAdapter = new FixtureAdapter(this);
        squadAdapter = new SquadAdapter(this);

        // Image Flag
        map = Manager.getFlags();
    }

    /**
     * Reads the entry at position from each of squad's fifteen getters into a fixed-size array.
     * Slots 0 to 14 follow the alphabetical order of the JSON keys, from appearances to
     * yellowCards, and any reader of the PLAYER extra depends on that slot order. For example,
     * position 2 yields the third entry of every field, so slot 4 holds that player's name.
     */
    public String[] prepairPlayer(int position) {
        String[] playerInfo = new String[15];
        playerInfo[0] = squad.getAppearances().get(position);
        playerInfo[1] = squad.getGoals().get(position);
        playerInfo[2] = squad.getId().get(position);
        playerInfo[3] = squad.getMinutesPlayed().get(position);
        playerInfo[4] = squad.getName().get(position);
        playerInfo[5] = squad.getPenaltyGoals().get(position);
        playerInfo[6] = squad.getPosition().get(position);
        playerInfo[7] = squad.getRedCards().get(position);
        playerInfo[8] = squad.getSecondYellowCards().get(position);
        playerInfo[9] = squad.getShirtNumber().get(position);
        playerInfo[10] = squad.getSubsOnBench().get(position);
        playerInfo[11] = squad.getSubstituteIn().get(position);
        playerInfo[12] = squad.getSubstituteOut().get(position);
        playerInfo[13] = squad.getType().get(position);
        playerInfo[14] = squad.getYellowCards().get(position);

        return playerInfo;
    }

    @Override
    public void onClick(View v) {
        // Only the two tab buttons are registered with this listener. Tapping the tab that is
        // already chosen still restyles the buttons and downloads its data again.
        switch (v.getId()) {
            case R.id.btnStandingDetails_Fixtures:
                menuOption = FIXTURE;
                break;

            case R.id.btnStandingDetails_Players:
                menuOption = PLAYER;
                break;
        }

        Log.i(TAG, "Menu item " + menuOption + " Clicked.");
        setBackground();
        getDataFromServer();
    }

    /**
     * Resets both buttons to the unselected look first, then marks only the chosen tab purple with
     * white text. This keeps exactly one tab highlighted after any switch.
     */
    private void setBackground() {
        btnFixtures.setBackgroundResource(R.drawable.btn_match);
        btnPlayers.setBackgroundResource(R.drawable.btn_match);
        btnFixtures.setTextColor(Color.BLACK);
        btnPlayers.setTextColor(Color.BLACK);
        switch (menuOption) {
            case FIXTURE:
                btnFixtures.setBackgroundResource(R.drawable.btn_purple);
                btnFixtures.setTextColor(Color.WHITE);
                break;
            case PLAYER:
                btnPlayers.setBackgroundResource(R.drawable.btn_purple);
                btnPlayers.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * checks status of internet connection and calls proper WebService
     */
    private void getDataFromServer() {
        // When offline, no task starts and only a toast appears, so the list keeps whatever
        // adapter and rows it had before.
        if (Manager.isOnline(this)) {
            switch (menuOption) {
                case FIXTURE:
                    new FixtureAsyncTask().execute();
                    break;
                case PLAYER:
                    new PlayerAsyncTask().execute();
                    break;
            }
        } else {
            Toast.makeText(this, "Internet connection not found.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a connection to the JSON service and parses the team's fixtures from the response.
     */
    private CalendarMatchList getFixtureData() {
        CalendarMatchList mCalendarMatchList = new CalendarMatchList();

        // Manager builds the feed URL from teamId.
        String connection = Manager.getStandingFixtureFeed(teamId);
        try {
            URL url = new URL(connection);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // getResponseCode sends the request and blocks until the status line arrives. This is
            // acceptable only because the method is called from doInBackground, off the main
            // thread.
            int responseCode = conn.getResponseCode();

            Log.i(TAG, "Try to open: " + connection);
            Log.i(TAG, "Response code is: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                if (in != null) {
                    StringBuilder strBuilder = new StringBuilder();
                    // Reads one character at a time until read returns -1 at end of stream,
                    // decoding with the platform default charset.
                    for (;;) {
                        int ch = in.read();
                        if (ch == -1)
                            break;
                        strBuilder.append((char) ch);
                    }
                    // Create JSONObject instance over remote data.
                    String response = strBuilder.toString();

                    Log.i("JSON returned by server:", response);

                    JSONObject mainObject = new JSONObject(response);
                    // getJSONArray throws a JSONException if the key is absent. That exception is
                    // caught below, so the method then returns the list with nothing set.
                    JSONArray contestantObjects = mainObject.getJSONArray("soccerMatchs");

                    /**
                     * keys (all strings):
                     * group
                     * homeTeamAlias
                     * homeTeamId
                     * homeTeamName
                     * homeTeamScore
                     * matchHasDetailFlag
                     * matchId
                     * matchMinutes
                     * matchPeriod
                     * matchStatus
                     * matchTimeZoneDate
                     * refKey
                     * roundType
                     * sportsEventRefKey
                     * stadiumCity
                     * stadiumName
                     * stage
                     * strId
                     * visitingTeamAlias
                     * visitingTeamId
                     * visitingTeamName
                     * visitingTeamScore
                     * */

                    int size = contestantObjects.length();
                    // Each element is looked up again for every field and passed to the setters in
                    // key order. Because getString throws on a missing key, an element that lacks
                    // stadiumCity ends the loop there, after its earlier fields up to
                    // sportsEventRefKey have already been set.
                    for (int i = 0; i < size; i++) {
                        mCalendarMatchList.setGroup(contestantObjects.getJSONObject(i).getString("group").toString());
                        mCalendarMatchList.setHomeTeamAlias(contestantObjects.getJSONObject(i).getString("homeTeamAlias").toString());
                        mCalendarMatchList.setHomeTeamId(contestantObjects.getJSONObject(i).getString("homeTeamId").toString());
                        mCalendarMatchList.setHomeTeamName(contestantObjects.getJSONObject(i).getString("homeTeamName").toString());
                        mCalendarMatchList.setHomeTeamScore(contestantObjects.getJSONObject(i).getString("homeTeamScore").toString());
                        mCalendarMatchList.setMatchHasDetailFlag(contestantObjects.getJSONObject(i).getString("matchHasDetailFlag").toString());
                        mCalendarMatchList.setMatchId(contestantObjects.getJSONObject(i).getString("matchId").toString());
                        mCalendarMatchList.setMatchMinutes(contestantObjects.getJSONObject(i).getString("matchMinutes").toString());
                        mCalendarMatchList.setMatchPeriod(contestantObjects.getJSONObject(i).getString("matchPeriod").toString());
                        mCalendarMatchList.setMatchStatus(contestantObjects.getJSONObject(i).getString("matchStatus").toString());
                        mCalendarMatchList.setMatchTimeZoneDate(contestantObjects.getJSONObject(i).getString("matchTimeZoneDate").toString());
                        mCalendarMatchList.setRefKey(contestantObjects.getJSONObject(i).getString("refKey").toString());
                        mCalendarMatchList.setRoundType(contestantObjects.getJSONObject(i).getString("roundType").toString());
                        mCalendarMatchList.setSportsEventRefKey(contestantObjects.getJSONObject(i).getString("sportsEventRefKey").toString());
                        mCalendarMatchList.setStadiumCity(contestantObjects.getJSONObject(i).getString("stadiumCity").toString());
                        mCalendarMatchList.setStadiumName(contestantObjects.getJSONObject(i).getString("stadiumName").toString());
                        mCalendarMatchList.setStage(contestantObjects.getJSONObject(i).getString("stage").toString());
                        mCalendarMatchList.setStrId(contestantObjects.getJSONObject(i).getString("strId").toString());
                        mCalendarMatchList.setVisitingTeamAlias(contestantObjects.getJSONObject(i).getString("visitingTeamAlias").toString());
                        mCalendarMatchList.setVisitingTeamId(contestantObjects.getJSONObject(i).getString("visitingTeamId").toString());
                        mCalendarMatchList.setVisitingTeamName(contestantObjects.getJSONObject(i).getString("visitingTeamName").toString());
                        mCalendarMatchList.setVisitingTeamScore(contestantObjects.getJSONObject(i).getString("visitingTeamScore").toString());
                    }
                }
                in.close();
            } else {
                // On any status other than 200, nothing is read and the caller still gets the new,
                // unfilled list.
                Log.e(TAG, "Couldn't open connection in CalendarMatchList()");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Errors are only printed, so this line is reached on success, on non-200 responses and
        // after any exception.
        return mCalendarMatchList;
    }

    /**
     * Opens a connection to the JSON service and parses the team's squad from the response.
     */
    private Squad getPlayerData() {

        Squad mSquad = new Squad();

        // Same request and read pattern as getFixtureData, but against the player feed for teamId.
        String connection = Manager.getStandingPlayerFeed(teamId);
        try {
            URL url = new URL(connection);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            int responseCode = conn.getResponseCode();

            Log.i(TAG, "Try to open: " + connection);
            Log.i(TAG, "Response code is: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                if (in != null) {
                    StringBuilder strBuilder = new StringBuilder();
                    for (;;) {
                        int ch = in.read();
                        if (ch == -1)
                            break;
                        strBuilder.append((char) ch);
                    }
                    // Create JSONObject instance over remote data.
                    String response = strBuilder.toString();

                    Log.i("JSON returned by server:", response);

                    JSONObject mainObject = new JSONObject(response);
                    // Player entries come from the soccerTeamSquads array, instead of the
                    // soccerMatchs array used for fixtures.
                    JSONArray contestantObjects = mainObject.getJSONArray("soccerTeamSquads");

                    /**
                     * keys (all strings):
                     * appearances
                     * goals
                     * id
                     * minutesPlayed
                     * name
                     * penaltyGoals
                     * position
                     * redCards
                     * secondYellowCards
                     * shirtNumber
                     * subsOnBench
                     * substituteIn
                     * substituteOut
                     * type
                     * yellowCards
                     * */

                    int size = contestantObjects.length();

                    // Element i becomes player i in every field, so the squad's order follows the
                    // array's order. The list rows and prepairPlayer's index both rely on this.
                    for (int i = 0; i < size; i++) {
                        mSquad.setAppearances(contestantObjects.getJSONObject(i).getString("appearances").toString());
                        mSquad.setGoals(contestantObjects.getJSONObject(i).getString("goals").toString());
                        mSquad.setId(contestantObjects.getJSONObject(i).getString("id").toString());
                        mSquad.setMinutesPlayed(contestantObjects.getJSONObject(i).getString("minutesPlayed").toString());
                        mSquad.setName(contestantObjects.getJSONObject(i).getString("name").toString());
                        mSquad.setPenaltyGoals(contestantObjects.getJSONObject(i).getString("penaltyGoals").toString());
                        mSquad.setPosition(contestantObjects.getJSONObject(i).getString("position").toString());
                        mSquad.setRedCards(contestantObjects.getJSONObject(i).getString("redCards").toString());
                        mSquad.setSecondYellowCards(contestantObjects.getJSONObject(i).getString("secondYellowCards").toString());
                        mSquad.setShirtNumber(contestantObjects.getJSONObject(i).getString("shirtNumber").toString());
                        mSquad.setSubsOnBench(contestantObjects.getJSONObject(i).getString("subsOnBench").toString());
                        mSquad.setSubstituteIn(contestantObjects.getJSONObject(i).getString("substituteIn").toString());
                        mSquad.setSubstituteOut(contestantObjects.getJSONObject(i).getString("substituteOut").toString());
                        mSquad.setType(contestantObjects.getJSONObject(i).getString("type").toString());
                        mSquad.setYellowCards(contestantObjects.getJSONObject(i).getString("yellowCards").toString());
                    }
                }
                in.close();
            } else {
                Log.e(TAG, "Couldn't open connection in getPlayerData()");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mSquad;
    }

    /**
     * Called from onPostExecute on the main thread, only while the tab that started the task is
     * still chosen.
     */
    public void displayData() {
        // setAdapter is called again on each display, so the list is rebuilt from whichever
        // adapter the current tab uses. Only fixtures receive the flag map.
        switch (menuOption) {
            case FIXTURE:
                fixtureAdapter.setData(cmList, map);
                listView.setAdapter(fixtureAdapter);
                break;
            case PLAYER:
                squadAdapter.setData(squad);
                listView.setAdapter(squadAdapter);
                break;
        }
    }

    /**
     * Runs getFixtureData off the main thread. The progress bar shown in onPreExecute is hidden in
     * onPostExecute whether or not the result is used.
     */
    public class FixtureAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private CalendarMatchList loaded;

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "FixtureAsyncTask is about to start...");
            // onPreExecute runs on the main thread, so the action bar can be touched here
            // directly.
            mActionBar.showProgressBar();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean status = false;
            // Kept here until onPostExecute, so the main thread never reads a list being replaced.
            // getFixtureData always returns a new object and never null, so status is always true
            // here. A failed request or bad JSON shows an empty or partly filled list rather than
            // nothing.
            loaded = getFixtureData();

            if (loaded != null)
                status = true;

            return status;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            Log.i(TAG, "FixtureAsyncTask finished its task. Data returned to caller.");
            // The bar is hidden before the tab check, so it also disappears when a result is
            // dropped.
            mActionBar.hideProgressBar();
            // result is always true, as doInBackground shows; a tab left meanwhile shows nothing.
            if (result && menuOption == FIXTURE) {
                cmList = loaded;
                displayData();
            }
        }
    }

    /**
     * Player counterpart of FixtureAsyncTask, with the same progress bar handling and the same
     * check that its tab is still chosen.
     */
    public class PlayerAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private Squad loaded;

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "PlayerAsyncTask is about to start...");
            // A second task started while one is running shows the bar again, and the first task
            // to finish hides it.
            mActionBar.showProgressBar();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean status = false;
            // Kept here until onPostExecute, so row clicks read the squad of the rows on screen.
            // getPlayerData always returns a new Squad and never null, so this task always reports
            // success. After a failed request the list shows an empty or partly filled squad.
            loaded = getPlayerData();

            if (loaded != null)
                status = true;

            return status;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            Log.i(TAG, "PlayerAsyncTask finished its task. Data returned to caller.");
            mActionBar.hideProgressBar();
            // A squad that arrives after the user has switched to fixtures is dropped, so squad
            // keeps its previous value and the fixture list stays on screen.
            if (result && menuOption == PLAYER) {
                // Assigned just before displayData so the adapter and later row taps read the same
                // Squad.
                squad = loaded;
                displayData();
            }
        }
    }
}
