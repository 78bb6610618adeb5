/*
 * Feeds a ListView with one editable row per player profile and saves each row edit straight back
 * to AppSettings. Rows reuse inflated views through a ViewHolder, and each row keeps its profile
 * id in a hidden text view. Every handler reads that id when the event fires, reloads the profile
 * from settings, changes it and saves it with updateThisProfile. It then replaces listData with
 * the returned list and asks the GameTracker activity to reload its board. The context passed in
 * must be that activity, which also supplies the next icon and removes players.
 */
package com.PellaLin.core;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.PellaLin.roadtripapps.GameTracker;
import com.PellaLin.roadtripapps.R;
import com.joanzapata.android.iconify.Iconify;

import java.util.ArrayList;
import java.util.Random;

public class PlayerProfilesListAdapter extends BaseAdapter {
    /**
     * Backing list for the rows; the handlers replace it with the saved list after every edit.
     */
    public ArrayList<PlayerProfileObject> listData;
    public LayoutInflater layoutInflater;
    AppSettings APP_SETTINGS;
    private GameTracker main;

    public PlayerProfilesListAdapter(Context context, ArrayList listData, AppSettings settings) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(context);
        // Throws a ClassCastException unless the context is a GameTracker.
        main = (GameTracker) context;
        APP_SETTINGS = settings;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id does not stay with a profile when the list
        // changes.
        return position;
    }

    /**
     * Inflates a row or reuses one and attaches its ViewHolder, but binds no profile data and
     * registers no listeners.
     */
    public View getView_ViewsOnly(final int position, View convertView, final ViewGroup parent) {

        //Var that holds view
        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.player_profile_cell, null);
            holder = new ViewHolder();

            holder.playerNameView = (EditText) convertView.findViewById(R.id.txtTracking_ProfileCell_PlayerName);
            holder.removeProfile = (TextView) convertView.findViewById(R.id.txtTracking_ProfileCell_RemoveProfile);
            holder.playerPhoto = (TextView) convertView.findViewById(R.id.imgTracking_ProfileCell_UserPhoto);
            holder.isPlayingToggle = (Switch) convertView.findViewById(R.id.toggleTracking_ProfileCell_IsPlaying);
            holder.playerId = (TextView) convertView.findViewById(R.id.txtHidden_ProfileCell_ID);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {


        //Var that holds view
        final ViewHolder holder;

        if (convertView == null) {
            // A row is inflated only when there is no view to reuse. The child views it finds are
            // cached in the tag, so later binds skip findViewById.
            convertView = layoutInflater.inflate(R.layout.player_profile_cell, null);
            holder = new ViewHolder();

            holder.playerNameView = (EditText) convertView.findViewById(R.id.txtTracking_ProfileCell_PlayerName);
            holder.removeProfile = (TextView) convertView.findViewById(R.id.txtTracking_ProfileCell_RemoveProfile);
            holder.playerPhoto = (TextView) convertView.findViewById(R.id.imgTracking_ProfileCell_UserPhoto);
            holder.isPlayingToggle = (Switch) convertView.findViewById(R.id.toggleTracking_ProfileCell_IsPlaying);
            holder.playerId = (TextView) convertView.findViewById(R.id.txtHidden_ProfileCell_ID);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //this holds the row of data for player
        PlayerProfileObject thisProfile = listData.get(position);

        //Overrides to Views
        holder.playerNameView.setText(thisProfile.getPlayerName());
        // The id is stored as decimal text so the handlers below can parse it back. They rely on
        // this id rather than the position, because a recycled view gets fresh listeners on every
        // bind.
        holder.playerId.setText("" + thisProfile.getPlayerId());
        holder.isPlayingToggle.setChecked(thisProfile.isPlaying());
        holder.playerPhoto.setText(thisProfile.getPlayerImage());
        holder.playerPhoto.setTextColor(thisProfile.getPlayerImageColor());

        // A stored image of "X" or an empty text falls back to the activity's default icon.
        if (holder.playerPhoto.getText().equals("X") || holder.playerPhoto.getText().equals("")) {
            holder.playerPhoto.setText(GameTracker.DefaultProfileIcon);
        }
        // Iconify turns icon markup in a view's text into glyphs from its icon font. It has to run
        // again after each setText, which is why the photo is converted again after it changes.
        Iconify.addIcons(holder.removeProfile);

        //whenever you update this picture it by icons by finding it
        Iconify.addIcons(holder.playerPhoto);
        holder.playerPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Save the event
                int playerId = Integer.parseInt(holder.playerId.getText().toString());

                PlayerProfileObject thisProfile = APP_SETTINGS.getThisProfile(playerId);

                Log.d("PlayerProfile", "Profile Update : PROFILE PICTURE " + holder.playerNameView.getText());
                // The activity picks the new icon based on the profile's current one.
                String newIcon = main.getNext_GameProfileIcon(thisProfile.getPlayerImage());

                //PICK RANDOM COLOR FOR PROFILE
                Random rnd = new Random();
                Paint p = new Paint();
                // Alpha is fixed at 255 and each colour channel is drawn from 0 to 255. For
                // channels 16, 32 and 64, getColor gives the packed value 0xFF102040.
                p.setARGB(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                holder.playerPhoto.setTextColor(p.getColor());
                holder.playerPhoto.setText(newIcon);

                //whenever you update this picture it by icons by finding it
                Iconify.addIcons(holder.playerPhoto);

                //Set values
                thisProfile.setPlayerImage(newIcon);
                thisProfile.setPlayerImageColor(p.getColor());
                // The new icon and colour are saved and the list is replaced; the board is then
                // reloaded so it shows the change.
                listData = APP_SETTINGS.updateThisProfile(thisProfile);
                main.loadGameBoard();
            }
        });

        holder.playerNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Saves only when focus leaves the field. The untrimmed text is compared but the
                // trimmed text is stored, so a name differing only by outer spaces still causes a
                // save. A row whose profile was removed saves nothing.
                if (!hasFocus) {
                    //FIND THIS CELL
                    int playerId = Integer.parseInt(holder.playerId.getText().toString());

                    PlayerProfileObject thisProfile = APP_SETTINGS.getThisProfile(playerId);

                    if (thisProfile != null && !thisProfile.getPlayerName().equals(holder.playerNameView.getText().toString())) {

                        thisProfile.setPlayerName(holder.playerNameView.getText().toString().trim());
                        listData = APP_SETTINGS.updateThisProfile(thisProfile);
                        main.loadGameBoard();
                        Log.d("PlayerProfile", "Profile Update : NAME " + holder.playerNameView.getText());
                    }
                }
            }
        });
        // The toggle's checked state is read after the click and saved as isPlaying for the
        // profile whose id this row shows.
        holder.isPlayingToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //FIND THIS CELL
                int playerId = Integer.parseInt(holder.playerId.getText().toString());

                PlayerProfileObject thisProfile = APP_SETTINGS.getThisProfile(playerId);

                thisProfile.setPlaying(holder.isPlayingToggle.isChecked());
                listData = APP_SETTINGS.updateThisProfile(thisProfile);
                main.loadGameBoard();
                Log.d("PlayerProfile", "Profile Update : ISPLAYING " + holder.playerNameView.getText());
            }
        });

        // A tap is ignored while only one row remains, so this button never removes the last
        // profile. The activity's removePlayer does the actual removal.
        holder.removeProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //PROTECT AGAINST DELETING ALL
                if (listData.size() > 1) {
                    //FIND THIS CELL
                    int playerId = Integer.parseInt(holder.playerId.getText().toString());

                    main.removePlayer(playerId);//will remove player profile
                    Log.d("PlayerProfile", "Profile Update : REMOVED PROFILE " + holder.playerNameView.getText());
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views; the hidden playerId view is what ties the row to its profile.
     */
    static class ViewHolder {
        TextView removeProfile;
        EditText playerNameView;
        Switch isPlayingToggle;
        TextView playerPhoto;
        TextView playerId;
    }
}
