/*
 * Shows one team's squad as a list, using the team name and player strings taken from the
 * launching intent's extras. The name becomes the custom action bar's title, and the players fill
 * a list view through PlayerAdapter. The activity closes at once when started without extras.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.fendavel.stadium.adapters.PlayerAdapter;
import com.fendavel.stadium.widget.ActionBar;

public class SquadDetails extends Activity {
    private final String TAG = "*** SquadDetails ***";
    private ActionBar mActionBar;
    private ImageButton imHome;
    private ListView listView;
    private PlayerAdapter playerAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squaddetails);
        Log.i(TAG, "Try to create activity...");

        // Get Bundle and data from intent.
        final Bundle extras = getIntent().getExtras();
        // Returning after finish() stops the rest of setup, so no views are bound for an activity
        // that is closing.
        if (extras == null) {
            Log.i(TAG, "No data passed to this activity. Activity closed.");
            finish();
            return;
        }

        // Keys must match what the caller put in the intent; an absent key yields null here.
        final String teamName = extras.getString("TEAMNAME");
        final String[] player = extras.getStringArray("PLAYER");

        mActionBar = (ActionBar) findViewById(R.id.actionBar);
        mActionBar.setTitle(teamName);
        mActionBar.hideRemainingDaysToEuro();
        mActionBar.hideMenu();
        imHome = (ImageButton) findViewById(R.id.ivHome);
        imHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent intent = new Intent(SquadDetails.this, Home.class);
                // With CLEAR_TOP, an existing Home in the task is reused and activities above it,
                // this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        playerAdapter = new PlayerAdapter(this);
        playerAdapter.setData(player);
        listView = (ListView) findViewById(R.id.lvStandingDetail);
        listView.setAdapter(playerAdapter);
    }
}
