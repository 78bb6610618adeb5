/*
 * Robolectric tests of start-up and navigation. The application object must be GlobalApp, MainMenu
 * must list exactly the entries of R.array.Games_Files, and its screen view must reach the log.
 * For each of five screens, each of five menu items must start the matching activity and finish
 * the screen. Back from every screen except MainMenu must start MainMenu.
 */
package com.PellaLin.roadtripapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

/**
 * The app starts, every screen opens through the action bar menu, and Back leads home.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    @Test
    public void startsGlobalAppAndListsEveryGameInMainMenu()
    {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApp);

        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        ListView games = menu.findViewById(R.id.lvMainMenu_Games);
        String[] files = menu.getResources().getStringArray(R.array.Games_Files);
        assertEquals(files.length, games.getCount());
        assertEquals(files[0], games.getItemAtPosition(0));
        // The analytics stub's Tracker logs each hit under the tag Analytics, so the screen name
        // is found in the log text.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.contains("screenName=Main Menu")));
    }

    @Test
    public void everyScreenOpensEachMenuScreenAndBackGoesHome()
    {
        // items[i] must start opens[i]. The two arrays line up by index, so a change to the order
        // of one must be made in the other too.
        Class<?>[] screens = {MainMenu.class, Games.class, GameTracker.class, DynamicPage.class, GameTimer.class};
        int[] items = {R.id.btnMenu_Home, R.id.btnMenu_GameTimers, R.id.btnMenu_RandomGame,
                R.id.btnMenu_GameTracker, R.id.btnMenu_Tips_GasCalculator};
        Class<?>[] opens = {MainMenu.class, GameTimer.class, Games.class, GameTracker.class, DynamicPage.class};

        for (Class<?> screen : screens)
        {
            for (int i = 0; i < items.length; i++)
            {
                // Each item gets a fresh activity, because a handled click finishes the activity
                // it was made on.
                Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
                Menu menu = new RoboMenu(activity);
                assertTrue(activity.onCreateOptionsMenu(menu));
                // The screen name is the failure message, so a failing check tells which screen
                // lacked the icon.
                assertNotNull(screen.getSimpleName(), menu.findItem(items[i]).getIcon());

                assertTrue(activity.onOptionsItemSelected(menu.findItem(items[i])));
                Intent next = shadowOf(activity).getNextStartedActivity();
                assertEquals(screen.getSimpleName(), opens[i].getName(), next.getComponent().getClassName());
                assertTrue(activity.isFinishing());
            }

            if (screen != MainMenu.class)
            {
                Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
                activity.onBackPressed();
                assertEquals(MainMenu.class.getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
