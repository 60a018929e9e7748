/*
 * Collects rows of a per-player statistic as five parallel string lists: player id and name, the
 * stat value, and team id and name. Setters append, getters return the internal lists, and
 * printContent logs each list in turn.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class StatisticPlayer {

    private LinkedList<String> playerId;
    private LinkedList<String> playerName;
    /**
     * stat holds one string per row, whatever statistic it is; ranking by number needs parsing,
     * since as text "10" sorts before "9".
     */
    private LinkedList<String> stat;
    private LinkedList<String> teamId;
    private LinkedList<String> teamName;

    public StatisticPlayer(){
        this.playerId = new LinkedList<>();
        this.playerName = new LinkedList<>();
        this.stat = new LinkedList<>();
        this.teamId = new LinkedList<>();
        this.teamName = new LinkedList<>();
    }

    public LinkedList<String> getPlayerId() {
        return playerId;
    }

    public LinkedList<String> getPlayerName() {
        return playerName;
    }

    public LinkedList<String> getStat() {
        return stat;
    }

    public LinkedList<String> getTeamId() {
        return teamId;
    }

    public LinkedList<String> getTeamName() {
        return teamName;
    }

    public void setPlayerId(String playerId) {
        this.playerId.add(playerId);
    }

    public void setPlayerName(String playerName) {
        this.playerName.add(playerName);
    }

    /**
     * Appending "3" and then "5" yields [3, 5]; the row at index 1 is read by taking element 1 of
     * every list.
     */
    public void setStat(String stat) {
        this.stat.add(stat);
    }

    public void setTeamId(String teamId) {
        this.teamId.add(teamId);
    }

    public void setTeamName(String teamName) {
        this.teamName.add(teamName);
    }

    public void printContent(){
        for(String value : this.playerId){
            Log.i("idplayerId >>>", value);
        }

        for(String value : this.playerName){
            Log.i("playerName >>>", value);
        }

        for(String value : this.stat){
            Log.i("stat >>>", value);
        }

        for(String value : this.teamId){
            Log.i("teamId >>>", value);
        }

        for(String value : this.teamName){
            Log.i("teamName >>>", value);
        }
    }
}
