/*
 * Stores the app's game settings and player profiles in the SharedPreferences passed to the
 * constructor, writing through the save helpers inherited from ObjectPrelim. All profiles live
 * under one key as a single JSON text. Every lookup or update reloads and parses the whole list,
 * changes the entry whose player id matches, and writes the whole list back. Number and flag
 * settings are read with fixed defaults, and the have methods tell whether a value was ever
 * stored, so callers can tell a default from a saved choice.
 */
package com.PellaLin.core;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSettings extends ObjectPrelim {

    public AppSettings(SharedPreferences theseSettings) {
        super(theseSettings);
    }


    //IDs for application settings
    public static final String PREFERENCES_STORAGE1 = "Storage1"; //Global settings for application
    private static final String PREFERENCES_POINT_VALUE = "PointValue"; //Point value
    private static final String PREFERENCES_POINTS_TO_WIN = "PointsToWin"; //Points to Win (5)
    private static final String PREFERENCES_PLAYER_PROFILES = "PlayerProfiles"; //Storage for Game Profiles
    private static final String PREFERENCES_AUTO_SORT = "AutoSort"; //Auto sort setting

    // ======= PLAYER PROFILE COMMANDS ================
    public PlayerProfileObject getThisProfile(int id) {
        // Each call parses the stored text again, so the returned object is a separate copy.
        // Changing it saves nothing until it is passed to updateThisProfile. Returns null when no
        // stored profile has the id.
        ArrayList<PlayerProfileObject> allProfiles = loadPlayerProfileList();

        for (PlayerProfileObject x : allProfiles) {
            if (id == x.getPlayerId()) {
                return x;
            }
        }

        //Error not found
        System.out.println("Player Profile for " + id + " was not found");
        return null;
    }

    //Updates profile - returns full list
    public ArrayList<PlayerProfileObject> updateThisProfile(PlayerProfileObject thisProfile)
    {
        // Profiles are matched by player id, and the first match gets every field copied from the
        // argument. If no id matches, the list is written back unchanged. The returned list is the
        // freshly loaded one, so callers can replace their own copy with it.
        ArrayList<PlayerProfileObject> allProfiles = loadPlayerProfileList();

        for (PlayerProfileObject x : allProfiles) {
            if (thisProfile.getPlayerId() == x.getPlayerId()) {
                x.copyProfile(thisProfile);
                break;
            }
        }

        savePlayerProfileList(allProfiles);
        return allProfiles;
    }

    //Save the list of profiles
    public void savePlayerProfileList(ArrayList<PlayerProfileObject> thisList) {
        // JSONObject.accumulate stores the first profile as a plain object and turns the key into
        // an array from the second one on. One profile saves as {"profile":{...}}, two save as
        // {"profile":[{...},{...}]}, and an empty list saves as {}. That is why
        // loadPlayerProfileList has to read both shapes.
        try {
            JSONObject json = new JSONObject();

            for (PlayerProfileObject x : thisList) {
                JSONObject p = new JSONObject();
                // The id and colour are written as strings; getInt converts them back when the
                // list is loaded.
                p.put("Id", "" + x.getPlayerId());
                p.put("PlayerName", x.getPlayerName());
                p.put("IsPlaying", x.isPlaying());
                p.put("PlayerImageColor", "" + x.getPlayerImageColor());
                p.put("PlayerImage", x.getPlayerImage());

                json.accumulate("profile", p);
            }

            SaveSetting(PREFERENCES_PLAYER_PROFILES, json.toString());
        } catch (JSONException e) {
            // On a JSON error nothing is written, because SaveSetting comes after the loop, so the
            // previously stored list stays as it was.
            System.out.println("Profile JSON Saving issue: " + e.getMessage());
            e.printStackTrace();

        }
    }

    //Load list of profiles
    public ArrayList<PlayerProfileObject> loadPlayerProfileList() {
        ArrayList<PlayerProfileObject> pList = new ArrayList<PlayerProfileObject>();

        try {

            //Load from settings
            String jsonRaw = theseSettings.getString(PREFERENCES_PLAYER_PROFILES, "");
            // If the stored text is not a JSON object, the outer catch logs the JSONException and
            // an empty list is returned.
            JSONObject resultO = new JSONObject(jsonRaw);

            try {
                // getJSONArray fails when the key holds a single profile object, which sends
                // control to the inner catch.
                JSONArray allProfiles = resultO.getJSONArray("profile");

                for (int i = 0; i < allProfiles.length(); i++) {
                    JSONObject thisJPlayer = allProfiles.getJSONObject(i);

                    PlayerProfileObject thisPlayer =
                            new PlayerProfileObject(
                                    thisJPlayer.getInt("Id"),
                                    thisJPlayer.getString("PlayerName"),
                                    thisJPlayer.getString("PlayerImage"),
                                    thisJPlayer.getInt("PlayerImageColor"),
                                    thisJPlayer.getBoolean("IsPlaying")
                            );

                    pList.add(thisPlayer);
                }
            } catch (Exception e) {
                //A single profile is stored as an object, not an array
                JSONObject singleJ = resultO.getJSONObject("profile");

                PlayerProfileObject thisPlayer =
                        new PlayerProfileObject(
                                singleJ.getInt("Id"),
                                singleJ.getString("PlayerName"),
                                singleJ.getString("PlayerImage"),
                                singleJ.getInt("PlayerImageColor"),
                                singleJ.getBoolean("IsPlaying")
                        );

                pList.add(thisPlayer);
            }
        } catch (JSONException e) {
            System.out.println("Profile JSON Load from savings issue: " + e.getMessage());
            e.printStackTrace();
        }

        return pList;
    }

    // ============= SETTINGS =====================
    //Method either pulls following values or sets them
    public int getPointValue() {
        // Defaults to 1 when nothing is stored.
        return theseSettings.getInt(PREFERENCES_POINT_VALUE, 1);
    }

    public void setPointValue(int pointValue) {
        SaveSetting(PREFERENCES_POINT_VALUE, pointValue);
    }

    public boolean havePointValueSetting() {
        // True once setPointValue has run, even if the saved value equals the default.
        return theseSettings.contains(PREFERENCES_POINT_VALUE);
    }

    /**
     * ***** POINTS TO WIN ********
     */
    public int getPointsToWin() {
        // Defaults to 5 when nothing is stored.
        return theseSettings.getInt(PREFERENCES_POINTS_TO_WIN, 5);
    }

    public void setPointsToWin(int pointsToWin) {
        SaveSetting(PREFERENCES_POINTS_TO_WIN, pointsToWin);
    }

    public boolean havePointsToWinSetting() {
        return theseSettings.contains(PREFERENCES_POINTS_TO_WIN);
    }

    /**
     * ***** IS AUTOSORT *********
     */
    public boolean isAutoSort() {
        // Auto sort counts as on unless false has been saved.
        return theseSettings.getBoolean(PREFERENCES_AUTO_SORT, true);
    }

    public void setIsAutoSort(boolean autoSort) {
        SaveSetting(PREFERENCES_AUTO_SORT, autoSort);
    }

}
