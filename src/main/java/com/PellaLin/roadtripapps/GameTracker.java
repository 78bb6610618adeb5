package com.PellaLin.roadtripapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import com.PellaLin.core.AppSettings;
import com.PellaLin.core.PlayerProfileObject;
import com.PellaLin.core.PlayerProfilesListAdapter;
import com.PellaLin.core.RoadTripUtility;
import com.PellaLin.core.ScoreBoardCellObject;
import com.PellaLin.core.ScoreBoardListAdapter;
import com.PellaLin.shared.Utility;
import com.joanzapata.android.iconify.Iconify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Scoreboard screen with two tabs: live scores for every profile marked playing, and game setup
 * (profiles, auto-sort, point value, points to win).
 */
public class GameTracker extends Activity
{
    /**
     * Iconify token given to new profiles, and the fallback when cycling icons runs past the end
     * of the list.
     */
    public static String DefaultProfileIcon = "{fa-car}";
    public static int DefaultProfileIconColor = 0xFF539CD9;
    GlobalApp globalApp;
    AppSettings APP_SETTINGS;
    public ListView lvProfileListings;
    public ListView lvScoreListings;
    public PlayerProfilesListAdapter profilesListAdapter;
    public ArrayList<ScoreBoardCellObject> scoreBoardList;
    /**
     * Cap on the number of profiles; it also bounds the search for a free ID when a player is
     * added.
     */
    int playerLimit = 15;
    public boolean isGameWon = false;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_game_tracker);

            globalApp = (GlobalApp) getApplicationContext();
            globalApp.tracker_SendScreenView("Scoreboard");

            APP_SETTINGS = new AppSettings(getSharedPreferences(AppSettings.PREFERENCES_STORAGE1, MODE_PRIVATE));

            // Phones are locked to landscape; tablets keep any orientation.
            if(Utility.isTabletDevice(this) == false)
            {
                //Locking the orientation to Landscape:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            //load the back arrow button in the action bar:
            getActionBar().setDisplayHomeAsUpEnabled(true);


            // Order matters: loadPlayerProfiles must create profilesListAdapter before
            // loadGameBoard reads its listData.
            loadControls();
            loadPlayerProfiles();
            scrollScreenTop();
            loadGameBoard();

        }
        catch(Exception e)
        {
            Log.e("Game Tracker On Load", "ERROR LOADING Game Tracker: " + e.toString());
            // Setup errors are logged and reported as non-fatal, so the screen stays open with
            // whatever had loaded.
            globalApp.tracker_SendException(e, false);
        }
    }



    @Override
    public void onBackPressed()
    {
        // super is not called, so Back opens the main menu on top rather than finishing this
        // screen.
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
        //Handle action bar item clicks here:
        //The action bar will automatically handle clicks on the Home/Up button,
        //so long as you specify a parent activity in AndroidManifest.xml

        int id = item.getItemId();
        // When the shared action-bar handler takes the click, this screen is closed.
        if(RoadTripUtility.ActionBar_OnClick(id, this) == true)
        {
            //the click was handled by the action bar utility, so close this page
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the scoreboard from scratch: each playing profile gets a row at 0 points, and the
     * won flag and reset button are cleared. Restart, add player and remove player all call this,
     * so each of them resets every score.
     */
    public void loadGameBoard()
    {
        isGameWon = false;
        show_ResetButton(false);

        scoreBoardList = new ArrayList<>();

        for (PlayerProfileObject x : profilesListAdapter.listData)
        {
            if(x.isPlaying() == true)
            {
                scoreBoardList.add(new ScoreBoardCellObject(x.getPlayerName(), x.getPlayerImage(), x.getPlayerImageColor(), 0, x.getPlayerId()));
            }
        }

        lvScoreListings = (ListView) findViewById(R.id.lvTracker_ScoreBoard);
        ScoreBoardListAdapter adapter = new ScoreBoardListAdapter(this, scoreBoardList, APP_SETTINGS);
        lvScoreListings.setAdapter(adapter);
        Utility.setListViewHeightBasedOnChildren(lvScoreListings);
        // Every change to the profiles ends here, so the profile list is sized to all its rows too.
        Utility.setListViewHeightBasedOnChildren(lvProfileListings);
    }


    /**
     * A score equal to the target counts as a win. With 10 points to win, 10 wins and 9 does not.
     * On a win the reset button stays visible until the board is rebuilt.
     */
    public void isEndGame(String possibleGameWinner, int possibleGameWonPoints)
    {
        if (possibleGameWonPoints >= APP_SETTINGS.getPointsToWin()) {
            //Game Won
            isGameWon = true;
            show_ResetButton(true);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(possibleGameWinner + " has won the game with " + possibleGameWonPoints + " points!");
            builder.setMessage("Would you like to restart the game?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();

            Log.d("Score", possibleGameWinner + " has won with a Total Score: " + possibleGameWonPoints);
        }
    }

    //Since the game has been won by a player scoring the amount to win, we need to ask if the user wants to restart the game
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Yes rebuilds the board at zero. No leaves the final scores showing, with the reset
            // button still visible.
            switch (which)
            {
                case DialogInterface.BUTTON_POSITIVE:
                    //user said they want to restart the game
                    loadGameBoard();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //user said to NOT restart the game
                    break;
            }

        }
    };


    //loads the player profile listing
    private void loadPlayerProfiles()
    {
        //load the saved data
        ArrayList<PlayerProfileObject> playerProfileList = APP_SETTINGS.loadPlayerProfileList();

        // On an empty saved list, three profiles are seeded with IDs 1 to 3, named "Player 1" to
        // "Player 3", all playing. They are saved so the next load finds them.
        if (playerProfileList.size() < 1)
        {
            for (int i = 1; i < 4; i++)
            {
                playerProfileList.add(new PlayerProfileObject(i, "Player " + i, DefaultProfileIcon, DefaultProfileIconColor, true));
            }

            // save the profile list to the device
            APP_SETTINGS.savePlayerProfileList(playerProfileList);
        }

        lvProfileListings = (ListView) findViewById(R.id.lvTracker_PlayerProfiles);
        profilesListAdapter = new PlayerProfilesListAdapter(this, playerProfileList, APP_SETTINGS);
        lvProfileListings.setAdapter(profilesListAdapter);
    }




    /**
     * Does nothing unless auto-sort is on. scoreBoardList is sorted in place, highest score first.
     * A new adapter is set so the list lays out again with the sort animation.
     */
    public void sortScoreBoard()
    {
        if (APP_SETTINGS.isAutoSort() == true)
        {
            Collections.sort(scoreBoardList, new CustomCompareScore());
            ScoreBoardListAdapter adapter = new ScoreBoardListAdapter(this, scoreBoardList, APP_SETTINGS);
            lvScoreListings.setAdapter(adapter);

            // load the animation
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_sort_controller);
            // set animation to listview
            lvScoreListings.setLayoutAnimation(controller);
        }
    }


    //gets the score of and int shown as "#/## Points"
    public int getScoreOfView(TextView scoreView)
    {
        // The score is the text before the first space, e.g. "12 Points" gives 12. A first token
        // that is not a plain integer throws NumberFormatException.
        return Integer.parseInt(scoreView.getText().toString().split(" ")[0]);
    }


    /**
     * Removes the profile with this ID, saves the list and rebuilds the board, which resets all
     * scores. An unknown ID changes no profile but still saves and resets.
     */
    public void removePlayer(int playerId)
    {
        for (PlayerProfileObject x : profilesListAdapter.listData)
        {
            if(x.getPlayerId() == playerId)
            {
                //remove the matching profile from the list
                profilesListAdapter.listData.remove(x);
                profilesListAdapter.notifyDataSetChanged();
                // Leaving the for-each right after the removal avoids iterating a modified list,
                // which would throw ConcurrentModificationException.
                break;
            }
        }

        //save the change
        APP_SETTINGS.savePlayerProfileList(profilesListAdapter.listData);
        APP_SETTINGS.loadPlayerProfileList();

        //reload the Game Board
        loadGameBoard();
    }





    private class CustomCompareScore implements Comparator<ScoreBoardCellObject>
    {
        /**
         * The arguments are swapped so higher scores sort first: a score of 7 against 3 gives -1,
         * placing 7 above 3.
         */
        @Override
        public int compare(ScoreBoardCellObject scoreBoardCellObject, ScoreBoardCellObject scoreBoardCellObject2)
        {
            //compare total points in scores: if the result is positive (greater than 0), then
            //  scoreBoardCellObject is higher in the list than scoreBoardCellObject2:
            return IntCompare(scoreBoardCellObject2.getPlayerScore(), scoreBoardCellObject.getPlayerScore());
        }

        public int IntCompare(int x, int y)
        {
            // A three-way compare instead of subtraction, so large opposite-sign scores cannot
            // overflow.
            return ( x < y ) ? -1 : ( x == y ) ? 0 : 1;
        }
    }



    public void show_ResetButton(boolean isVisible)
    {
        Button btnReset = (Button) findViewById(R.id.btnTracker_RestartGame);

        if (isVisible == true)
        {
            btnReset.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            btnReset.setVisibility(View.GONE);
        }
    }




    //Loads the controls and their functionality when the screen first loads
    private void loadControls()
    {
        //Heading Text Label
        TextView subHeadingScoreBoard = (TextView) findViewById(R.id.lblTracker_ScoreHeading);
        // The heading is set only here, so choosing a new points-to-win value shows in it only
        // after the screen loads again.
        subHeadingScoreBoard.setText("Scoreboard - " + APP_SETTINGS.getPointsToWin() + " Points To Win");



        Button btnRestartGame = (Button) findViewById(R.id.btnTracker_RestartGame);
        Iconify.addIcons(btnRestartGame);
        btnRestartGame.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                loadGameBoard();
            }
        });



        Button btnAddNewPlayer = (Button) findViewById(R.id.btnTracker_NewPlayer);
        Iconify.addIcons(btnAddNewPlayer);
        btnAddNewPlayer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                    //if there are less profiles than the limit, then we add a new profile to the viewing list
                    if(profilesListAdapter.listData.size() < playerLimit)
                    {
                        // Fallback name, replaced below once a free ID is found.
                        String newName = "Player " + (profilesListAdapter.listData.size() + 1);

                        //get the list of current IDs
                        int newID = -1;
                        ArrayList<Integer> currentIds = new ArrayList();
                        for(PlayerProfileObject p : profilesListAdapter.listData)
                        {
                            currentIds.add(p.getPlayerId());
                        }

                        // Picks the lowest free ID from 1 upward. In the sorted list, the first
                        // position whose ID is not its 1-based index marks a gap: IDs [1,2,4] give
                        // 3, and [1,2,3] give 4. This relies on IDs being distinct positive
                        // numbers.
                        Collections.sort(currentIds);
                        for(int i = 1; i <= playerLimit; i++)
                        {
                            //new ID is not found...
                            if(i > currentIds.size())
                            {
                                newID = i;
                                newName = "Player " + i;
                                break;
                            }

                            //New ID is pulled from this empty index
                            if(i != currentIds.get(i-1))
                            {
                                newID = i;
                                newName = "Player " + i;
                                break;
                            }
                        }

                        //adds the new Profile to the bottom of the current list
                        profilesListAdapter.listData.add(new PlayerProfileObject(newID,
                                newName,
                                DefaultProfileIcon,
                                DefaultProfileIconColor,
                                true));

                        profilesListAdapter.notifyDataSetChanged();

                        //save the profile list
                        APP_SETTINGS.savePlayerProfileList(profilesListAdapter.listData);

                        // Rebuilding the board adds the new player's row but also sets every score
                        // back to zero.
                        loadGameBoard();
                    }
            }
        });



        // setup() must run before tabs are added, because this TabHost comes from findViewById
        // rather than a TabActivity.
        TabHost tabs = (TabHost) findViewById(R.id.tabs_GameTracker);
        tabs.setup();

        TabHost.TabSpec sp_Scoreboard = tabs.newTabSpec("Game");
        sp_Scoreboard.setContent(R.id.tabInner_Tracker);
        sp_Scoreboard.setIndicator("Scoreboard");
        tabs.addTab(sp_Scoreboard);

        TabHost.TabSpec sp_Settings = tabs.newTabSpec("Settings");
        sp_Settings.setContent(R.id.tabInner_Setup);
        sp_Settings.setIndicator("Game Setup");
        tabs.addTab(sp_Settings);

        //Make the tab title texts bigger
        TextView tabTitle_Scoreboard = (TextView) tabs.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
        // Child indices 0 and 1 follow the order the tabs were added above.
        tabTitle_Scoreboard.setTextSize(15);

        TextView tabTitle_Settings = (TextView) tabs.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
        tabTitle_Settings.setTextSize(15);


        //Scroll to top if tab is changed
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String s)
            {
                // Both the tab host and the outer scroll view are reset, so the new tab opens at
                // its top.
                tabs.scrollTo(0, 0);
                scrollScreenTop();
            }
        });



        //Auto sort the scoreboard by score setting
        Switch autoSort = (Switch) findViewById(R.id.switchTracker_AutoSorting);
        autoSort.setChecked(APP_SETTINGS.isAutoSort());
        autoSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Only the setting is saved; the board is reordered at the next sortScoreBoard
                // call.
                APP_SETTINGS.setIsAutoSort(b);
            }
        });

        //this controls the point value options
        final Spinner pValueSpinner = (Spinner) findViewById(R.id.spTracker_SetupPointValue);
        List<String> pValueA = Arrays.asList("1", "2", "3", "4", "5", "10", "25", "50", "100");
        ArrayAdapter<String> pValueA_ArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pValueA);
        pValueA_ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pValueSpinner.setAdapter(pValueA_ArrayAdapter);
        // The saved value is matched as text, so it is preselected only if it is one of the listed
        // strings.
        pValueSpinner.setSelection(pValueA_ArrayAdapter.getPosition("" + APP_SETTINGS.getPointValue()));

        pValueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // Also runs when the spinner lays out its first selection, which saves the current
                // value again.
                APP_SETTINGS.setPointValue(Integer.parseInt(pValueSpinner.getSelectedItem().toString()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });


        //this controls the number of points to win the game
        final Spinner pointsTWSpinner = (Spinner) findViewById(R.id.spTracker_SetupPointsToWin);
        // isEndGame compares scores against the value chosen here.
        List<String> pointsTWA = Arrays.asList("2", "3", "4", "5", "10", "25", "100", "250", "500", "1000");
        ArrayAdapter<String> pointsTWA_ArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pointsTWA);
        pointsTWA_ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pointsTWSpinner.setAdapter(pointsTWA_ArrayAdapter);
        pointsTWSpinner.setSelection(pointsTWA_ArrayAdapter.getPosition("" + APP_SETTINGS.getPointsToWin()));

        pointsTWSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                APP_SETTINGS.setPointsToWin(Integer.parseInt(pointsTWSpinner.getSelectedItem().toString()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });
    }


    //pulls a random player icon from the Array List in the values resource folder
    public String getRandom_GameProfileIcon()
    {
        //load the array
        String[] iconArray = getResources().getStringArray(R.array.Profile_Icons);

        Random rn = new Random();
        // An empty Profile_Icons array makes nextInt throw IllegalArgumentException.
        int idx = rn.nextInt(iconArray.length);

        return iconArray[idx];
    }


    //get the next profile picture in the array
    public String getNext_GameProfileIcon(String currentIcon)
    {
        //load the array
        String[] iconArray = getResources().getStringArray(R.array.Profile_Icons);

        // currentIcon must not be null. An empty value or "X" starts the cycle from the default
        // icon.
        if (currentIcon.isEmpty() || currentIcon.equals("X"))
        {
            //the icon value probably hasn't been set, so start from the default icon
            currentIcon = DefaultProfileIcon;
        }
        // Returns the entry after the first match. For [a, b, c], b gives c, while c or an icon
        // not in the array gives the default icon.
        boolean isFound = false;
        for(String i : iconArray)
        {
            if (isFound == true)
            {
                return i;
            }

            if(i.equals(currentIcon))
            {
                //this will allow the next value to be returned on the next loop
                isFound = true;
            }
        }

        //just in case the array is at its end, or some other problem happens, the default
        //   icon is returned
        return DefaultProfileIcon;
    }

    //scrolls the screen back to the top rendered on screen
    private void scrollScreenTop()
    {
        ScrollView masterScroll = (ScrollView) findViewById(R.id.scrollView_Tracker);
        // Animated scroll; onCreate calls this before the scoreboard rows are loaded.
        masterScroll.smoothScrollTo(0, 0);
    }

}
