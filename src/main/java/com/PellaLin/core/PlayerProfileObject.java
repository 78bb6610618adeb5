/*
 * Mutable holder for one player's profile: an id used as the lookup key, a display name, an icon
 * text, the icon colour as a packed int, and whether the player takes part. AppSettings builds
 * these objects from stored JSON and matches them by id.
 */
package com.PellaLin.core;

public class PlayerProfileObject {
    private int playerId;
    private String playerName;
    private String playerImage;
    private int playerImageColor;

    private boolean isPlaying;

    public PlayerProfileObject(int playerId, String playerName, String playerImage, int playerImageColor, boolean isPlaying) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.playerImage = playerImage;
        this.playerImageColor = playerImageColor;
        this.isPlaying = isPlaying;
    }

    /**
     * Leaves both strings null, the id and colour at 0, and isPlaying false.
     */
    public PlayerProfileObject(){
    }

    public void copyProfile(PlayerProfileObject playerProfileObject)
    {
        // The id is copied too, so afterwards this object answers to the source's id. AppSettings
        // calls this only when the ids already match, where the id copy changes nothing.
        this.playerId = playerProfileObject.getPlayerId();
        this.playerName = playerProfileObject.getPlayerName();
        this.playerImage = playerProfileObject.getPlayerImage();
        this.playerImageColor = playerProfileObject.getPlayerImageColor();
        this.isPlaying = playerProfileObject.isPlaying();
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public void setPlayerImage(String playerImage) {
        this.playerImage = playerImage;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getPlayerImageColor() {
        return playerImageColor;
    }

    public void setPlayerImageColor(int playerImageColor) {
        this.playerImageColor = playerImageColor;
    }
}
