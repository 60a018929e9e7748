/*
 * Collects a match lineup as five parallel string lists: team type, player name, shirt number,
 * position and position description. Each setter appends to its list instead of replacing it, and
 * getters hand back the live lists. printContent writes every list to the Android info log, one
 * field after another.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Lineup {

    /**
     * Entries in these lists match up by index only if callers append exactly one value to each
     * list per player; nothing in the class keeps the lengths equal.
     */
    private LinkedList<String> teamType;
    private LinkedList<String> playerName;
    private LinkedList<String> playerNo;
    private LinkedList<String> position;
    private LinkedList<String> positionDesc;

    public Lineup(){
        this.teamType = new LinkedList<>();
        this.playerName = new LinkedList<>();
        this.playerNo = new LinkedList<>();
        this.position = new LinkedList<>();
        this.positionDesc = new LinkedList<>();
    }

    public LinkedList<String> getTeamType() {
        return teamType;
    }

    public LinkedList<String> getPlayerName() {
        return playerName;
    }

    public LinkedList<String> getPlayerNo() {
        return playerNo;
    }

    public LinkedList<String> getPosition() {
        return position;
    }

    public LinkedList<String> getPositionDesc() {
        return positionDesc;
    }

    /**
     * Appends rather than overwrites: calling it with "home" and then "away" leaves getTeamType()
     * as [home, away].
     */
    public void setTeamType(String teamType) {
        this.teamType.add(teamType);
    }

    public void setPlayerName(String playerName) {
        this.playerName.add(playerName);
    }

    public void setPlayerNo(String playerNo) {
        this.playerNo.add(playerNo);
    }

    public void setPosition(String position) {
        this.position.add(position);
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc.add(positionDesc);
    }

    public void printContent(){
        for(String value : this.teamType){
            Log.i("teamType >>>", value);
        }

        for(String value : this.playerName){
            Log.i("playerName >>>", value);
        }

        for(String value : this.playerNo){
            Log.i("playerNo >>>", value);
        }

        for(String value : this.position){
            Log.i("position >>>", value);
        }

        for(String value : this.positionDesc){
            Log.i("positionDesc >>>", value);
        }
    }
}
