/*
 * Feeds a list of score rows into a list view, one scoreboard_cell row per item, and turns each
 * row's plus and minus controls into score edits. getView reuses recycled rows through a
 * ViewHolder stored in the row's tag and fills each row from the ScoreBoardCellObject at that
 * position. It also attaches click handlers that read the shown score back from the row and change
 * it by the point value from APP_SETTINGS. Each handler then writes the result into the same
 * object and asks the hosting GameTracker to re-sort. Edits are ignored once that activity reports
 * the game as won.
 */
package com.PellaLin.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PellaLin.roadtripapps.GameTracker;
import com.PellaLin.roadtripapps.R;
import com.joanzapata.android.iconify.Iconify;

import java.util.ArrayList;

/**
 * CUSTOM LIST VIEW for GameTracker activity.
 * This class pulls in the views from scoreboard_cell.xml and sets up the scoreboard list
 */
public class ScoreBoardListAdapter extends BaseAdapter {

	//SETUP VARIABLES
	/**
     * List of ScoreBoardCellObjects
     */
	private ArrayList listData;
    private LayoutInflater layoutInflater;
    private GameTracker main;
    /**
     * Read on every click rather than once at construction, so each press uses whatever point
     * value the settings object returns at that moment.
     */
    AppSettings APP_SETTINGS;

    /**
     * Constructor for ScoreBoardListAdapter
     * @param context
     * @param listData
     * @param APP_SETTINGS
     */
    public ScoreBoardListAdapter(Context context, ArrayList listData, AppSettings APP_SETTINGS) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(context);
        // The context must be the GameTracker activity itself; any other Context makes this cast
        // throw ClassCastException.
        main = (GameTracker) context;

        this.APP_SETTINGS = APP_SETTINGS;
    }

    /**
     * gets size of array list
     */
    @Override
    public int getCount() {
        return listData.size();
    }

    /**
     * gets specific object
     */
    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    /**
     * Gets list item ID
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in listData, not a player, and
        // changes meaning after a re-sort.
        return position;
    }

    /**
     * Inflates or recycles a scoreboard_cell row and caches its child views in a ViewHolder tag,
     * like the first half of getView, but fills in no data and attaches no listeners.
     */
    public View getView_ViewsOnly(int position, View convertView, ViewGroup parent)  {
       
    	ViewHolder holder;
    	
    	//only initialize the layout
    			if (convertView == null) {
    				convertView = layoutInflater.inflate(R.layout.scoreboard_cell, null);
    	            holder = new ViewHolder();
					holder.playerNameView = (TextView) convertView.findViewById(R.id.txtTracking_GameCell_PlayerName);
					holder.currentScoreView = (TextView) convertView.findViewById(R.id.lblTracking_GameCell_Points);
					holder.plusView = (TextView) convertView.findViewById(R.id.btnTracking_GameCell_Plus);
					holder.minusView = (TextView) convertView.findViewById(R.id.btnTracking_GameCell_Minus);
					holder.playerPhoto = (TextView) convertView.findViewById(R.id.imgTracking_GameCell_UserPhoto);
					holder.playerId = (TextView) convertView.findViewById(R.id.txtHidden_GameCell_ID);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

        return convertView;
        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {
    	
    	final ViewHolder cellHolder;
        if (convertView == null) {
        	// Inflating with a null parent means the root layout parameters from the XML are not
        	// applied at this point.
        	convertView = layoutInflater.inflate(R.layout.scoreboard_cell, null);
        	cellHolder = new ViewHolder();
        	cellHolder.playerNameView = (TextView) convertView.findViewById(R.id.txtTracking_GameCell_PlayerName);
        	cellHolder.currentScoreView = (TextView) convertView.findViewById(R.id.lblTracking_GameCell_Points);
        	cellHolder.plusView = (TextView) convertView.findViewById(R.id.btnTracking_GameCell_Plus);
        	cellHolder.minusView = (TextView) convertView.findViewById(R.id.btnTracking_GameCell_Minus);
        	cellHolder.playerPhoto = (TextView) convertView.findViewById(R.id.imgTracking_GameCell_UserPhoto);
        	cellHolder.playerId = (TextView) convertView.findViewById(R.id.txtHidden_GameCell_ID);
        	
            // Storing the holder as the tag is what lets the else branch recover the child views
            // of a recycled row without another findViewById.
            convertView.setTag(cellHolder);
        } else {
        	// A recycled row still carries listeners bound to its previous position's object; they
        	// are replaced below, so clicks act on this position's object.
        	cellHolder = (ViewHolder) convertView.getTag();
        }

        //sets the values of the cell to the saved values
        final ScoreBoardCellObject scoreBoardObject = (ScoreBoardCellObject) listData.get(position);
        
        cellHolder.playerNameView.setText(scoreBoardObject.getPlayerName());
        cellHolder.currentScoreView.setText(scoreBoardObject.getPlayerScore() + " Points");
        cellHolder.playerId.setText(scoreBoardObject.getPlayerId() + "");

        cellHolder.playerPhoto.setText(scoreBoardObject.getPlayerImage());
        cellHolder.playerPhoto.setTextColor(scoreBoardObject.getPlayerImageColor());
        
        // Placeholder image values, "X" or an empty string, are swapped for the default profile
        // icon before the icon markup is processed below.
        if(cellHolder.playerPhoto.getText().equals("X") || cellHolder.playerPhoto.getText().equals("")){
        	cellHolder.playerPhoto.setText(GameTracker.DefaultProfileIcon);
      	}
        
        
        //setup icon fonts for the views that use them
        Iconify.addIcons(cellHolder.plusView);
        Iconify.addIcons(cellHolder.minusView);
        // Iconify runs after the photo text is set, so whichever icon text ended up in the view,
        // including the default, is rendered as an icon glyph.
        Iconify.addIcons(cellHolder.playerPhoto);
        
        cellHolder.plusView.setOnClickListener(new View.OnClickListener() {
	    	 @Override
	         public void onClick(View v) {
	    		 if(!main.isGameWon){
	    			 // The score comes from the row's label through the activity, not from
	    			 // scoreBoardObject, so the label and the object must stay in step.
	    			 int currentS = main.getScoreOfView(cellHolder.currentScoreView);
	    			 int currentPointWorth = APP_SETTINGS.getPointValue();
	    			 
	    			 // The two ints are added before the string is appended, because + evaluates
	    			 // left to right; a label of 7 Points with a point value of 5 becomes 12
	    			 // Points.
	    			 cellHolder.currentScoreView.setText(currentS + currentPointWorth + " Points");
	    			 scoreBoardObject.setPlayerScore(currentS + currentPointWorth);	    			 
	    			 // Sorting runs after the object is updated, so the new score decides the
	    			 // row's place; isEndGame then receives the player name and the new total.
	    			 main.sortScoreBoard();
	    			 main.isEndGame(cellHolder.playerNameView.getText().toString(), (currentS + currentPointWorth));
	    		 }
	         }
	    	 
	    });
        
        cellHolder.minusView.setOnClickListener(new View.OnClickListener() {
	    	 @Override
	         public void onClick(View v) {
	    		 if(!main.isGameWon){
	    			 int currentS = main.getScoreOfView(cellHolder.currentScoreView);
	    			 int currentPointWorth = APP_SETTINGS.getPointValue();
	    			 // Clamps at zero: 3 Points with a point value of 5 gives 0, not -2. This path
	    			 // does not call isEndGame.
	    			 int finalScore = (currentS - currentPointWorth < 0) ? 0 : currentS - currentPointWorth; 
	    			 
	    			 scoreBoardObject.setPlayerScore(finalScore);  
	    			 cellHolder.currentScoreView.setText(finalScore + " Points");	    				    				 
	    			 main.sortScoreBoard();
	    		 }
	         }
	    });    
        
        return convertView;
    }

//sets up the cell holder
    static class ViewHolder {
    	TextView playerNameView;
    	TextView currentScoreView;
        TextView plusView;
        TextView minusView;
        TextView playerPhoto;
        TextView playerId;
    }
}
