/*
 * Runs a stopwatch that can be paused: Start sets the Chronometer's base so the count goes on from
 * the time saved in stoppedAt, Stop freezes the count and saves the time elapsed, and Reset moves
 * the base to now and clears the saved time. isRunning keeps a second Start or Stop in a row from
 * acting. Back starts MainMenu and does not call the default handling.
 */
package com.PellaLin.roadtripapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;

import com.PellaLin.core.RoadTripUtility;

/**
 * A stopwatch for timed games: Start goes on from where Stop left it, Reset sets it back to zero.
 */
public class GameTimer extends Activity
{
    GlobalApp globalApp;
    Chronometer chronoTimer;
    //time counted before the last Stop
    long stoppedAt = 0;
    boolean isRunning = false;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_game_timer);

            globalApp = (GlobalApp) getApplicationContext();
            globalApp.tracker_SendScreenView("Game Timer");

            //load the back arrow button in the action bar:
            getActionBar().setDisplayHomeAsUpEnabled(true);

            chronoTimer = (Chronometer) findViewById(R.id.chronoTimer_Game);

            findViewById(R.id.btnTimer_Start).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (!isRunning)
                    {
                        // The Chronometer shows now minus its base, so a base set stoppedAt
                        // milliseconds back resumes the count: after a stop at 5000 ms it goes on
                        // from 00:05, not 00:00.
                        chronoTimer.setBase(SystemClock.elapsedRealtime() - stoppedAt);
                        chronoTimer.start();
                        isRunning = true;
                    }
                }
            });

            findViewById(R.id.btnTimer_Stop).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (isRunning)
                    {
                        chronoTimer.stop();
                        // This is the time elapsed at the stop, e.g. base 10000 and now 15000 give
                        // 5000, which the next Start subtracts from its own now.
                        stoppedAt = SystemClock.elapsedRealtime() - chronoTimer.getBase();
                        isRunning = false;
                    }
                }
            });

            findViewById(R.id.btnTimer_Reset).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Reset does not stop a running clock or change isRunning. The shown time
                    // drops to 00:00 and keeps counting if the clock runs, and a later Stop
                    // measures from this new base.
                    chronoTimer.setBase(SystemClock.elapsedRealtime());
                    stoppedAt = 0;
                }
            });
        }
        catch(Exception e)
        {
            // Any failure while setting up the screen is logged and sent to the tracker as a
            // non-fatal exception and is not rethrown.
            Log.e("Game Timer ERROR", "ERROR IN CODE: " + e.toString());
            globalApp.tracker_SendException(e, false);
        }
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(this, MainMenu.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //Add items to the action bar if it is present
        getMenuInflater().inflate(R.menu.sub_menu, menu);
        RoadTripUtility.ActionBar_AttachIcons(menu, this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(RoadTripUtility.ActionBar_OnClick(item.getItemId(), this) == true)
        {
            //the click was handled by the action bar utility, so close this page
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
