/*
 * Static helpers shared by activities that use the same action bar menu. One puts font icons on
 * five menu items; the other turns a tapped item's id into the matching activity launch. Each
 * activity passes itself as the ContextWrapper, which serves as the context both for the icon
 * drawables and for starting the next activity.
 */
package com.PellaLin.core;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.PellaLin.roadtripapps.DynamicPage;
import com.PellaLin.roadtripapps.GameTimer;
import com.PellaLin.roadtripapps.GameTracker;
import com.PellaLin.roadtripapps.Games;
import com.PellaLin.roadtripapps.MainMenu;
import com.PellaLin.roadtripapps.R;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;

public class RoadTripUtility {
    public  static Boolean IsDebug = true;

    public static void ActionBar_AttachIcons(Menu menu, ContextWrapper thisClass){
        // Each item gets an Iconify icon tinted with the button colour at action bar size. If the
        // menu lacks one of these items, findItem returns null and the chained call throws. The
        // exception is logged, and the items after the failing one get no icon.
        try {
                // load appropriate icon from Iconify font for menu item :
                menu.findItem(R.id.btnMenu_Home)
                        .setIcon(new IconDrawable(thisClass, Iconify.IconValue.fa_home)
                                .colorRes(R.color.btnColor)
                                .actionBarSize());

                menu.findItem(R.id.btnMenu_GameTimers)
                        .setIcon(new IconDrawable(thisClass, Iconify.IconValue.fa_clock_o)
                                .colorRes(R.color.btnColor)
                                .actionBarSize());

                menu.findItem(R.id.btnMenu_RandomGame)
                        .setIcon(new IconDrawable(thisClass, Iconify.IconValue.fa_random)
                                .colorRes(R.color.btnColor)
                                .actionBarSize());

                menu.findItem(R.id.btnMenu_GameTracker)
                        .setIcon(new IconDrawable(thisClass, Iconify.IconValue.fa_clipboard)
                                .colorRes(R.color.btnColor)
                                .actionBarSize());

                menu.findItem(R.id.btnMenu_Tips_GasCalculator)
                        .setIcon(new IconDrawable(thisClass, Iconify.IconValue.fa_tachometer)
                                .colorRes(R.color.btnColor)
                                .actionBarSize());
        } catch (Exception ex) {
            Log.e("Menu ERROR", "ERROR IN CODE: " + ex.toString());
            System.out.println("ERROR IN CODE: " + ex.toString());
        }
    }

    public static boolean ActionBar_OnClick(int btnId, ContextWrapper thisClass){
        // One Bundle serves every case; only the random game and gas calculator entries add extras
        // to it.
        Bundle b = new Bundle();

        switch (btnId) {
            case R.id.btnMenu_Home:{
                Intent intent = new Intent(thisClass, MainMenu.class);
                thisClass.startActivity(intent);
                break;
            }
            case R.id.btnMenu_RandomGame:{
                Intent intent = new Intent(thisClass, Games.class);
                b.putBoolean("isRandom", true);
                intent.putExtras(b); //Put your id to your next Intent
                thisClass.startActivity(intent);
                break;
            }
            case R.id.btnMenu_GameTracker: {
                Intent intent = new Intent(thisClass, GameTracker.class);
                thisClass.startActivity(intent);
                break;
            }

            case R.id.btnMenu_GameTimers: {
                Intent intent = new Intent(thisClass, GameTimer.class);
                thisClass.startActivity(intent);
                break;
            }
            case R.id.btnMenu_Tips_GasCalculator: {
                Intent intent = new Intent(thisClass, DynamicPage.class);
                // The page's file name is passed under the tipType key for DynamicPage to read.
                b.putString("tipType", "game_gas_calculator.html");
                intent.putExtras(b); //Put your id to your next Intent
                thisClass.startActivity(intent);
                break;
            }

        }
        // Returns true for any id, including ids no case matches, so callers treat every menu tap
        // as handled.
        return true;

    }
}
