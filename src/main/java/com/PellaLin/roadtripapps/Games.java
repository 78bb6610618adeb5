package com.PellaLin.roadtripapps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.PellaLin.core.RoadTripUtility;
import com.PellaLin.shared.Utility;

import java.util.Random;

/**
 * Shows one HTML game from the app's assets in a WebView, either the one the caller names or a
 * random one.
 */
public class Games extends Activity
{
    GlobalApp globalApp;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_games);

            globalApp = (GlobalApp) getApplicationContext();

            //load the back arrow button in the action bar:
            getActionBar().setDisplayHomeAsUpEnabled(true);

            //Get the extras passed in with the intent
            boolean isRandom = false;
            String loadThisGame = "";

            Bundle b = getIntent().getExtras();
            // Without extras the defaults stay: not random, and an empty game name.
            if(b != null)
            {
                //is random will override loadThisPage, and pull a random page to load
                isRandom = b.getBoolean("isRandom");
                loadThisGame = b.getString("loadThisGame");
            }
            LoadGame(isRandom, loadThisGame);
        }
        catch(Exception e)
        {
            Log.e("Games ERROR", "ERROR IN CODE: " + e.toString());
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
        //Handle action bar item clicks here:
        //The action bar will automatically handle clicks on the Home/Up button,
        //so long as you specify a parent activity in AndroidManifest.xml

        int id = item.getItemId();
        if(RoadTripUtility.ActionBar_OnClick(id, this) == true)
        {
            //the click was handled by the action bar utility, so close this page
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //Loads up the request game web page from the application's assets file
    private void LoadGame(boolean isRandom, String loadThisGame)
    {
        // The dialog stays up until onPageFinished dismisses it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle(Utility.getRandomFunnyQuip());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.show();

        WebView webView = (WebView) findViewById(R.id.games_webView);
        // Wide viewport with overview mode scales the page width to fit the screen. Pinch zoom
        // stays on with no on-screen zoom buttons.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // Fully transparent, so the layout behind shows wherever the page draws no background.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        //the game file that is used, for tracking the page view
        String gameUsed = loadThisGame;
        String url;
        if (isRandom == true)
        {
            //random game is loaded
            gameUsed = generateRandomGame();
            url = "file:///android_asset/" + gameUsed;
        }
        else
        {
            //user's choice game is loaded
            url = "file:///android_asset/" + loadThisGame;
        }

        globalApp.tracker_SendScreenView("Game Page - " + gameUsed);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                pd.dismiss();
            }
        });
        webView.loadUrl(url);
    }

    private String generateRandomGame()
    {
        //fetch the array of choices
        String[] items = getResources().getStringArray(R.array.Games_Files);

        //get a random Index of the array
        Random rn = new Random();
        // An empty Games_Files array makes nextInt throw IllegalArgumentException.
        int idx = rn.nextInt(items.length);

        return items[idx];
    }

}
