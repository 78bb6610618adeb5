/*
 * Scoreboard entry that adds a score to a player profile. Its full constructor takes the id last
 * and always marks the player as playing.
 */
package com.PellaLin.core;

public class ScoreBoardCellObject extends PlayerProfileObject {
    private int playerScore;

    public ScoreBoardCellObject(String playerName, String playerImage, int playerImageColor, int playerScore, int playerId) {
        super(playerId, playerName, playerImage, playerImageColor, true);
        this.playerScore = playerScore;
    }

    public ScoreBoardCellObject(){}

    public int getPlayerScore() {
        return playerScore;
    }

    public void setPlayerScore(int playerScore) {
        this.playerScore = playerScore;
    }
}
