/*
 * Shows one page in a WebView, chosen by the tipType intent extra. onCreate reads the extra and
 * hands it to LoadPage, which shows a spinner dialog, configures the WebView and picks a URL. With
 * a network connection it uses a fixed website address, and the gas calculator page gets its own.
 * Without one it loads a file from the app's assets folder, but only if isAssetPage confirms that
 * the name stays inside that folder. The dialog closes when the page finishes loading, or at once
 * when nothing is loaded, and Back starts the MainMenu activity.
 */
package com.PellaLin.roadtripapps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.PellaLin.core.RoadTripUtility;
import com.PellaLin.shared.Utility;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Random;

public class DynamicPage extends Activity {
    //SETUP VARIABLES
    GlobalApp globalApp;

    /**
     * OnCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_dynamic_page);

            globalApp = (GlobalApp) this.getApplicationContext();

            this.getActionBar().setDisplayHomeAsUpEnabled(true);

            //GETS INTENT EXTRAS ON WHAT PAGE TO LOAD
            String loadThisPage = "";
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // loadThisPage keeps its empty starting value when the intent carries no extras.
                loadThisPage = extras.getString("tipType");
            }

            LoadPage(loadThisPage);

        } catch (Exception e) {
            // Any exception during setup is logged and reported through the app's tracker instead
            // of ending the activity.
            Log.e("Dynamic Page ERROR", "ERROR IN CODE: " + e.toString());
            globalApp.tracker_SendException(e, false);
        }
    }

    /**
     * Sends user to home screen on back button click
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DynamicPage.this , MainMenu.class );
        // Starts MainMenu without calling finish or the default back handling, so this activity
        // stays in the back stack below it.
        startActivity(intent);   
    }

    /**
     * OnCreate Menu
     * @param menu  
     * @return boolean value
     */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sub_menu, menu);
		//Setup Action Bar Icons
		RoadTripUtility.ActionBar_AttachIcons(menu, this);			
        return true;
    }  

	/**
	 * UI Stuff
	 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        int id = item.getItemId();
        
        // When the shared helper handles the item it returns true and this activity finishes;
        // otherwise the default handling runs.
        if(RoadTripUtility.ActionBar_OnClick(id, this)){
        	finish();
        	return true;        	
        }
        else{
        	return super.onOptionsItemSelected(item);	
        }       
    }
    
    /**
     * Loads the requested page into the WebView, showing a ProgressDialog until it has finished.
     */
	private void LoadPage(String pageToLoad){
		
		// Declared final so the WebViewClient callback below can dismiss the same dialog.
		final ProgressDialog pd =new ProgressDialog(this);
		pd.setTitle(Utility.getRandomFunnyQuip());
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.show();
		
		//screen view tracking
		globalApp.tracker_SendScreenView("Dynamic Page - " + pageToLoad);
		
		WebView webView;
		String URLAddress;
		
        webView = (WebView) findViewById(R.id.dynamicPage_webView);
        webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true); 
		webView.setVerticalScrollBarEnabled(false);
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		if(Utility.isNetworkAvailable(this)){
			Log.d("info","Internet Connection Available : Using Website");
			// Online, only game_gas_calculator.html maps to its own address; every other page name
			// loads the same general page.
			if(pageToLoad.equals("game_gas_calculator.html")){
				URLAddress = "https://www.site.example/road-trip-gas-calculator?ism=tcbc";
			}
			else{
				URLAddress = "https://www.site.example/road-trip-essentials";
			}
			
		}
		else{
			Log.d("info","Internet Connection NOT Available : Using Local");			
			// Offline, a name that resolves outside the assets folder loads nothing; the dialog is
			// dismissed first so it does not stay on screen.
			if(!isAssetPage(pageToLoad)){
				pd.dismiss();
				return;
			}
			URLAddress = "file:///android_asset/" + pageToLoad;
		}
		
		// The client is set before loadUrl so onPageFinished sees this load; having a client also
		// keeps followed links inside this WebView.
		webView.setWebViewClient(new WebViewClient() {			
            @Override
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
            }
        });
		
		webView.loadUrl(URLAddress);
	}
	
	/**
	 * Checks that the page resolves to a file inside the app's asset folder
	 */
	private static boolean isAssetPage(String page){
		if(page == null){
			return false;
		}
		try{
			// Parsing as a URI and taking getPath decodes percent escapes, so encoded dots or
			// slashes are checked in their decoded form; names the URI parser rejects return
			// false.
			String decoded = new URI("file:///android_asset/" + page).getPath();
			if(decoded == null){
				return false;
			}
			// Rebuilding a path-only URI and normalizing removes . and .. segments: ../x becomes
			// /x and fails the prefix test, while games/a.html stays /android_asset/games/a.html
			// and passes.
			String normalized = new URI(null, null, decoded, null).normalize().getPath();
			return normalized != null && normalized.startsWith("/android_asset/");
		}
		catch(URISyntaxException e){
			return false;
		}
	}
	
	/**
     * Picks a random game to display in the games page
     * @return the file name of a random game page
     */
	private String generateRandomGame(){
		String[] randomPages = getResources().getStringArray(R.array.Games_Files);
        Random rand = new Random();
        // Picks uniformly from the Games_Files array; an empty array makes nextInt throw
        // IllegalArgumentException.
        int index = rand.nextInt(randomPages.length);
        return randomPages[index];
	} 

}
