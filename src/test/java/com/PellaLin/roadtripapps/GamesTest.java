package com.PellaLin.roadtripapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.PellaLin.core.RoadTripUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Games open from the main menu or at random, and the gas calculator opens online and offline.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest
{
    private static String loadedUrl(Intent intent, Class<? extends android.app.Activity> screen, int webViewId)
    {
        // Builds and fully sets up a new activity from the intent, so each call runs onCreate
        // again with the current network state.
        WebView webView = Robolectric.buildActivity(screen, intent).setup().get().findViewById(webViewId);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void gamePickedInMainMenuLoadsItsPage()
    {
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        ListView games = menu.findViewById(R.id.lvMainMenu_Games);
        // Clicks the second row as the list would, so MainMenu's listener fires and starts Games.
        games.performItemClick(games.getChildAt(1), 1, 1);

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals("file:///android_asset/" + games.getItemAtPosition(1), loadedUrl(intent, Games.class, R.id.games_webView));
    }

    @Test
    public void randomGameLoadsAListedPageThatExists() throws Exception
    {
        Intent intent = new Intent().putExtra("isRandom", true);
        String url = loadedUrl(intent, Games.class, R.id.games_webView);

        String file = url.substring("file:///android_asset/".length());
        Context context = Robolectric.setupActivity(MainMenu.class);
        assertTrue(url, Arrays.asList(context.getResources().getStringArray(R.array.Games_Files)).contains(file));
        // Opening and closing the asset proves the file exists: open throws if it does not, which
        // fails the test.
        context.getAssets().open(file).close();
    }

    @Test
    public void gasCalculatorLoadsTheSiteOnlineAndTheBundledPageOffline() throws Exception
    {
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        RoadTripUtility.ActionBar_OnClick(R.id.btnMenu_Tips_GasCalculator, menu);
        Intent intent = shadowOf(menu).getNextStartedActivity();

        assertEquals("https://www.site.example/road-trip-gas-calculator?ism=tcbc",
                loadedUrl(intent, DynamicPage.class, R.id.dynamicPage_webView));

        // Clearing the active network makes getActiveNetworkInfo return null, which is the offline
        // case. The same intent then loads the bundled page.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String offline = loadedUrl(intent, DynamicPage.class, R.id.dynamicPage_webView);
        assertEquals("file:///android_asset/game_gas_calculator.html", offline);
        menu.getAssets().open("game_gas_calculator.html").close();

        // A plain ../ and its percent-encoded form must both give no loaded URL, so neither
        // reaches a file outside the assets folder.
        for (String outside : new String[] {"../x.html", "%2E%2E/x.html"})
        {
            assertNull(outside, loadedUrl(new Intent().putExtra("tipType", outside), DynamicPage.class, R.id.dynamicPage_webView));
        }
    }
}
