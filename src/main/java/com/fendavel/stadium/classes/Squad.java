/*
 * Accumulates squad data as fifteen parallel string lists, one per player attribute such as name,
 * shirt number, position, goals, cards and substitution counts. Each setX call appends one value
 * to its list, each getX returns that list itself, and printContent logs every list in field
 * order. Nothing links the lists to each other, so a per-player view exists only through shared
 * indexes kept by whoever fills the object.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Squad {

    /**
     * Counts such as appearances, goals and minutes are stored as text; compared as strings, "10"
     * ranks before "9", so parse them before sorting or summing.
     */
    private LinkedList<String> appearances;
    private LinkedList<String> goals;
    /**
     * id is a per-player list, not one identifier for the squad; each setId call adds another
     * entry.
     */
    private LinkedList<String> id;
    private LinkedList<String> minutesPlayed;
    private LinkedList<String> name;
    private LinkedList<String> penaltyGoals;
    private LinkedList<String> position;
    private LinkedList<String> redCards;
    private LinkedList<String> secondYellowCards;
    private LinkedList<String> shirtNumber;
    private LinkedList<String> subsOnBench;
    private LinkedList<String> substituteIn;
    private LinkedList<String> substituteOut;
    private LinkedList<String> type;
    private LinkedList<String> yellowCards;

    public Squad(){
        this.appearances = new LinkedList<>();
        this.goals = new LinkedList<>();
        this.id = new LinkedList<>();
        this.minutesPlayed = new LinkedList<>();
        this.name = new LinkedList<>();
        this.penaltyGoals = new LinkedList<>();
        this.position = new LinkedList<>();
        this.redCards = new LinkedList<>();
        this.secondYellowCards = new LinkedList<>();
        this.shirtNumber = new LinkedList<>();
        this.subsOnBench = new LinkedList<>();
        this.substituteIn = new LinkedList<>();
        this.substituteOut = new LinkedList<>();
        this.type = new LinkedList<>();
        this.yellowCards = new LinkedList<>();
    }

    /**
     * Returns the internal list. Removing an element here shifts indexes in this list only and
     * leaves the other fourteen out of step.
     */
    public LinkedList<String> getAppearances() {
        return appearances;
    }

    public LinkedList<String> getGoals() {
        return goals;
    }

    public LinkedList<String> getId() {
        return id;
    }

    public LinkedList<String> getMinutesPlayed() {
        return minutesPlayed;
    }

    public LinkedList<String> getName() {
        return name;
    }

    public LinkedList<String> getPenaltyGoals() {
        return penaltyGoals;
    }

    public LinkedList<String> getPosition() {
        return position;
    }

    public LinkedList<String> getRedCards() {
        return redCards;
    }

    public LinkedList<String> getSecondYellowCards() {
        return secondYellowCards;
    }

    public LinkedList<String> getShirtNumber() {
        return shirtNumber;
    }

    public LinkedList<String> getSubsOnBench() {
        return subsOnBench;
    }

    public LinkedList<String> getSubstituteIn() {
        return substituteIn;
    }

    public LinkedList<String> getSubstituteOut() {
        return substituteOut;
    }

    public LinkedList<String> getType() {
        return type;
    }

    public LinkedList<String> getYellowCards() {
        return yellowCards;
    }

    /**
     * Appends instead of replacing: filling two players with "12" and "7" gives [12, 7], read back
     * by index.
     */
    public void setAppearances(String appearances) {
        this.appearances.add(appearances);
    }

    public void setGoals(String goals) {
        this.goals.add(goals);
    }

    public void setId(String id) {
        this.id.add(id);
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed.add(minutesPlayed);
    }

    public void setName(String name) {
        this.name.add(name);
    }

    public void setPenaltyGoals(String penaltyGoals) {
        this.penaltyGoals.add(penaltyGoals);
    }

    public void setPosition(String position) {
        this.position.add(position);
    }

    public void setRedCards(String redCards) {
        this.redCards.add(redCards);
    }

    /**
     * Stored independently of redCards; no count here is derived from another, so a second yellow
     * is recorded only if the caller sets it.
     */
    public void setSecondYellowCards(String secondYellowCards) {
        this.secondYellowCards.add(secondYellowCards);
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber.add(shirtNumber);
    }

    public void setSubsOnBench(String subsOnBench) {
        this.subsOnBench.add(subsOnBench);
    }

    public void setSubstituteIn(String substituteIn) {
        this.substituteIn.add(substituteIn);
    }

    public void setSubstituteOut(String substituteOut) {
        this.substituteOut.add(substituteOut);
    }

    public void setType(String type) {
        this.type.add(type);
    }

    public void setYellowCards(String yellowCards) {
        this.yellowCards.add(yellowCards);
    }

    /**
     * Iterates the lists in declaration order and logs each value under its field's tag, so one
     * player's data is spread across fifteen groups; empty lists produce no lines.
     */
    public void printContent(){
        for(String value : this.appearances){
            Log.i("appearances >>>", value);
        }

        for(String value : this.goals){
            Log.i("goals >>>", value);
        }

        for(String value : this.id){
            Log.i("id >>>", value);
        }

        for(String value : this.minutesPlayed){
            Log.i("minutesPlayed >>>", value);
        }

        for(String value : this.name){
            Log.i("name >>>", value);
        }

        for(String value : this.penaltyGoals){
            Log.i("penaltyGoals >>>", value);
        }

        for(String value : this.position){
            Log.i("position >>>", value);
        }

        for(String value : this.redCards){
            Log.i("redCards >>>", value);
        }

        for(String value : this.secondYellowCards){
            Log.i("secondYellowCards >>>", value);
        }

        for(String value : this.shirtNumber){
            Log.i("shirtNumber >>>", value);
        }

        for(String value : this.subsOnBench){
            Log.i("subsOnBench >>>", value);
        }

        for(String value : this.substituteIn){
            Log.i("substituteIn >>>", value);
        }

        for(String value : this.substituteOut){
            Log.i("substituteOut >>>", value);
        }

        for(String value : this.type){
            Log.i("type >>>", value);
        }

        for(String value : this.yellowCards){
            Log.i("yellowCards >>>", value);
        }
    }
}
