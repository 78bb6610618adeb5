/*
 * Shows the list of games and, on a tap, starts Games with the tapped entry's text as the game to
 * load and random choice turned off. The screen view is reported to the app's tracker on creation,
 * and the action bar menu and its clicks go through RoadTripUtility like on the other screens.
 */
package com.PellaLin.roadtripapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.PellaLin.core.RoadTripUtility;

/**
 * The launcher screen: lists the games of R.array.Games_Files, and a tap on one opens it in Games.
 */
public class MainMenu extends Activity
{
    GlobalApp globalApp;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main_menu);

            globalApp = (GlobalApp) getApplicationContext();
            globalApp.tracker_SendScreenView("Main Menu");

            ListView lvGames = (ListView) findViewById(R.id.lvMainMenu_Games);
            // No adapter is set in this code, so the rows and each row's item text come from the
            // layout; getItemAtPosition gives that entry, e.g. the file name on the row.
            lvGames.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    //open the chosen game
                    Intent intent = new Intent(MainMenu.this, Games.class);
                    intent.putExtra("isRandom", false);
                    intent.putExtra("loadThisGame", parent.getItemAtPosition(position).toString());
                    startActivity(intent);
                }
            });
        }
        catch(Exception e)
        {
            // A setup failure is logged and reported as non-fatal, not thrown, so the screen still
            // opens.
            Log.e("Main Menu ERROR", "ERROR IN CODE: " + e.toString());
            globalApp.tracker_SendException(e, false);
        }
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
        // finish() keeps this menu from staying under the screen just started; AppTest checks this
        // for each item.
        if(RoadTripUtility.ActionBar_OnClick(item.getItemId(), this) == true)
        {
            //the click was handled by the action bar utility, so close this page
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
