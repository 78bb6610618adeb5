/*
 * Robolectric tests of GameTracker's scoreboard and setup tab. State is read from list rows, the
 * win dialog and the SharedPreferences file Storage1 through AppSettings. The helpers idle the
 * main looper before reading a row, and tap and score are built on row. Each test starts a fresh
 * activity, and several open a second one in the same test to prove that what was saved is loaded
 * again.
 */
package com.PellaLin.roadtripapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.PellaLin.core.AppSettings;
import com.PellaLin.core.PlayerProfileObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Scoreboard, player profiles and game settings, through GameTracker as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTrackerTest
{
    /**
     * getChildAt counts only the rows on screen, so position is an index among the shown rows. The
     * looper is idled first so pending list changes are laid out.
     */
    private static View row(ListView list, int position)
    {
        ShadowLooper.idleMainLooper();
        return list.getChildAt(position);
    }

    private static void tap(ListView list, int position, int viewId)
    {
        row(list, position).findViewById(viewId).performClick();
    }

    /**
     * Joins the row's player name and points label with a space, e.g. "Player 2 1 Points" when the
     * label reads "1 Points".
     */
    private static String score(GameTracker tracker, int position)
    {
        View cell = row(tracker.lvScoreListings, position);
        return ((TextView) cell.findViewById(R.id.txtTracking_GameCell_PlayerName)).getText() + " "
                + ((TextView) cell.findViewById(R.id.lblTracking_GameCell_Points)).getText();
    }

    /**
     * Tab 1 holds the profile list, the new-player button and the settings controls that the setup
     * tests use.
     */
    private static GameTracker openSetupTab()
    {
        GameTracker tracker = Robolectric.setupActivity(GameTracker.class);
        ((TabHost) tracker.findViewById(R.id.tabs_GameTracker)).setCurrentTab(1);
        return tracker;
    }

    /**
     * Reads the profiles back from Storage1 and not from the screen, so it proves what was saved:
     * each as id, name, image and playing flag, e.g. "1 Player 1 {fa-car} true".
     */
    private static List<String> savedProfiles(GameTracker tracker)
    {
        List<String> profiles = new ArrayList<>();
        for (PlayerProfileObject p : new AppSettings(tracker.getSharedPreferences("Storage1", 0)).loadPlayerProfileList())
        {
            profiles.add(p.getPlayerId() + " " + p.getPlayerName() + " " + p.getPlayerImage() + " " + p.isPlaying());
        }
        return profiles;
    }

    /**
     * With the default settings, each tap adds 1 and 5 points win, so five taps from 0 make row 0
     * the winner.
     */
    private static void winWithFirstRow(GameTracker tracker)
    {
        for (int i = 0; i < 5; i++)
        {
            tap(tracker.lvScoreListings, 0, R.id.btnTracking_GameCell_Plus);
        }
    }

    @Test
    public void scoresGoUpAndDownSortAndWinLocksTheBoard()
    {
        GameTracker tracker = Robolectric.setupActivity(GameTracker.class);
        View restart = tracker.findViewById(R.id.btnTracker_RestartGame);

        // A plus on the second row moves Player 2 to the top, because by default the board is
        // sorted by points, highest first.
        tap(tracker.lvScoreListings, 1, R.id.btnTracking_GameCell_Plus);
        assertEquals("Player 2 1 Points", score(tracker, 0));
        assertEquals("Player 1 0 Points", score(tracker, 1));
        // Two minuses from 1 leave 0, so points do not go below zero.
        tap(tracker.lvScoreListings, 0, R.id.btnTracking_GameCell_Minus);
        tap(tracker.lvScoreListings, 0, R.id.btnTracking_GameCell_Minus);
        assertEquals("Player 2 0 Points", score(tracker, 0));

        winWithFirstRow(tracker);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Player 2 has won the game with 5 points!", shadowOf(dialog).getTitle().toString());
        assertEquals(View.VISIBLE, restart.getVisibility());
        // After the win, a plus and a minus change nothing: the board takes no points until the
        // game is restarted.
        tap(tracker.lvScoreListings, 0, R.id.btnTracking_GameCell_Plus);
        tap(tracker.lvScoreListings, 0, R.id.btnTracking_GameCell_Minus);
        assertEquals("Player 2 5 Points", score(tracker, 0));

        // The negative button closes the dialog but leaves the scores and the restart button as
        // they were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Player 2 5 Points", score(tracker, 0));
        assertEquals(View.VISIBLE, restart.getVisibility());
        // Restart sets every score to 0, which puts Player 1 first again, and hides the restart
        // button.
        restart.performClick();
        assertEquals("Player 1 0 Points", score(tracker, 0));
        assertEquals(View.GONE, restart.getVisibility());

        winWithFirstRow(tracker);
        // The positive button starts a new game at once: scores go back to 0, isGameWon is cleared
        // and the board takes points again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Player 1 0 Points", score(tracker, 0));
        assertFalse(tracker.isGameWon);
        tap(tracker.lvScoreListings, 0, R.id.btnTracking_GameCell_Plus);
        assertEquals("Player 1 1 Points", score(tracker, 0));
    }

    @Test
    public void playersAreSeededAddedUpToFifteenAndRemovedIdsAreReused()
    {
        // A first open seeds three playing profiles with ids 1 to 3 and the default image. The 13
        // adds below bring the list to its cap of 15.
        GameTracker tracker = openSetupTab();
        assertEquals(List.of("1 Player 1 {fa-car} true", "2 Player 2 {fa-car} true", "3 Player 3 {fa-car} true"),
                savedProfiles(tracker));

        View add = tracker.findViewById(R.id.btnTracker_NewPlayer);
        for (int i = 0; i < 13; i++)
        {
            add.performClick();
        }
        List<String> saved = savedProfiles(tracker);
        assertEquals(15, saved.size());
        assertEquals("15 Player 15 {fa-car} true", saved.get(14));
        // All 15 profiles are playing, so the scoreboard has a row for each.
        assertEquals(15, tracker.lvScoreListings.getCount());
        ShadowLooper.idleMainLooper();
        // All 15 profile rows are shown at once, which the tap on row 13 below needs.
        assertEquals(15, tracker.lvProfileListings.getChildCount());

        // Removing Player 14 frees id 14. The next add takes that lowest free id instead of 16 and
        // goes at the end of the saved list.
        tap(tracker.lvProfileListings, 13, R.id.txtTracking_ProfileCell_RemoveProfile);
        add.performClick();
        saved = savedProfiles(tracker);
        assertEquals(15, saved.size());
        assertEquals("14 Player 14 {fa-car} true", saved.get(14));
    }

    @Test
    public void profileEditsAreSavedAndFoundOnTheNextOpen()
    {
        GameTracker tracker = openSetupTab();

        EditText name = row(tracker.lvProfileListings, 0).findViewById(R.id.txtTracking_ProfileCell_PlayerName);
        // Focus moves to row 1's field after the text is set, and the saved list then holds Ann,
        // so the name is stored when the field is left.
        name.requestFocus();
        name.setText("Ann");
        row(tracker.lvProfileListings, 1).findViewById(R.id.txtTracking_ProfileCell_PlayerName).requestFocus();
        // Tapping the photo changes Player 2's image from {fa-car} to {fa-truck}, and the toggle
        // on row 2 marks Player 3 as not playing.
        tap(tracker.lvProfileListings, 1, R.id.imgTracking_ProfileCell_UserPhoto);
        tap(tracker.lvProfileListings, 2, R.id.toggleTracking_ProfileCell_IsPlaying);

        List<String> expected = List.of("1 Ann {fa-car} true", "2 Player 2 {fa-truck} true", "3 Player 3 {fa-car} false");
        assertEquals(expected, savedProfiles(tracker));
        // Only playing profiles get a scoreboard row, so Player 3's toggle leaves 2 rows.
        assertEquals(2, tracker.lvScoreListings.getCount());
        ((TabHost) tracker.findViewById(R.id.tabs_GameTracker)).setCurrentTab(0);
        assertEquals("Ann 0 Points", score(tracker, 0));

        // A second activity reads the same Storage1 file, so the edits load back: three profiles,
        // with the new name and image kept.
        GameTracker reopened = Robolectric.setupActivity(GameTracker.class);
        assertEquals(3, reopened.profilesListAdapter.listData.size());
        assertEquals("Ann", reopened.profilesListAdapter.listData.get(0).getPlayerName());
        assertEquals("{fa-truck}", reopened.profilesListAdapter.listData.get(1).getPlayerImage());
        assertEquals(2, reopened.lvScoreListings.getCount());
    }

    @Test
    public void removeNeverTakesTheLastPlayerAndOneSavedPlayerLoads()
    {
        GameTracker tracker = openSetupTab();
        EditText name = row(tracker.lvProfileListings, 2).findViewById(R.id.txtTracking_ProfileCell_PlayerName);
        name.requestFocus();
        // Focus leaves row 2's name field only after that row is removed. The saved list at the
        // end shows that the removed Player 3 is not written back.
        tap(tracker.lvProfileListings, 2, R.id.txtTracking_ProfileCell_RemoveProfile);
        name.clearFocus();
        // After Player 3 is gone, the first remove of row 0 takes Player 1. The other two are
        // refused, since only Player 2 is left.
        for (int i = 0; i < 3; i++)
        {
            tap(tracker.lvProfileListings, 0, R.id.txtTracking_ProfileCell_RemoveProfile);
        }
        assertEquals(List.of("2 Player 2 {fa-car} true"), savedProfiles(tracker));

        // With one saved profile the screen still opens and scores that player at 0.
        GameTracker reopened = Robolectric.setupActivity(GameTracker.class);
        assertEquals(1, reopened.profilesListAdapter.listData.size());
        assertEquals("Player 2 0 Points", score(reopened, 0));
    }

    @Test
    public void settingsAreSavedUsedAndShownInTheHeading()
    {
        GameTracker tracker = openSetupTab();
        // The switch turns auto-sorting off. Spinner position 1 gives a point value of 2 and
        // position 3 gives 5 points to win, as the saved ints below show.
        tracker.findViewById(R.id.switchTracker_AutoSorting).performClick();
        ((Spinner) tracker.findViewById(R.id.spTracker_SetupPointValue)).setSelection(1);
        ((Spinner) tracker.findViewById(R.id.spTracker_SetupPointsToWin)).setSelection(3);
        // Idling lets the spinners' selection callbacks run and save before the preferences are
        // read.
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = tracker.getSharedPreferences("Storage1", 0);
        assertFalse(prefs.getBoolean("AutoSort", true));
        assertEquals(2, prefs.getInt("PointValue", 0));
        assertEquals(5, prefs.getInt("PointsToWin", 0));

        ((TabHost) tracker.findViewById(R.id.tabs_GameTracker)).setCurrentTab(0);
        // With sorting off, Player 3 stays on row 2 after one plus, which adds the point value of
        // 2. 2 is under 5, so there is no win.
        tap(tracker.lvScoreListings, 2, R.id.btnTracking_GameCell_Plus);
        assertEquals("Player 1 0 Points", score(tracker, 0));
        assertEquals("Player 3 2 Points", score(tracker, 2));
        assertFalse(tracker.isGameWon);

        ((Spinner) tracker.findViewById(R.id.spTracker_SetupPointsToWin)).setSelection(0);
        ShadowLooper.idleMainLooper();
        // Position 0 means 2 points to win, as the heading read later shows, so this plus taking
        // Player 3 from 2 to 4 wins.
        tap(tracker.lvScoreListings, 2, R.id.btnTracking_GameCell_Plus);
        assertTrue(tracker.isGameWon);

        // The reopened screen reads the last saved settings: the heading shows the points to win
        // and the value spinner selects "2".
        GameTracker reopened = Robolectric.setupActivity(GameTracker.class);
        assertEquals("Scoreboard - 2 Points To Win",
                ((TextView) reopened.findViewById(R.id.lblTracker_ScoreHeading)).getText().toString());
        assertEquals("2", ((Spinner) reopened.findViewById(R.id.spTracker_SetupPointValue)).getSelectedItem());
    }
}
