/*
 * Holds one match's team statistics as thirteen single string fields: corners, fouls, offsides,
 * possession, shots on target and shots wide for home and away, plus a reference key. Unlike the
 * list-based classes beside it, each setter replaces the stored value, so the object describes one
 * match at a time. printContent writes every field to the info log in a fixed order, away fields
 * before home fields.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

public class Statistics {

    /**
     * Fields are not initialised, so each stays null until its setter runs.
     */
    private String awayTeamCorners;
    private String awayTeamFouls;
    private String awayTeamOffsides;
    /**
     * The possession values are separate strings; nothing checks that home "55" and away "45" add
     * up to 100, or that either one parses as a number.
     */
    private String awayTeamPossession;
    private String awayTeamShotsTarget;
    private String awayTeamShotsWide;
    private String homeTeamCorners;
    private String homeTeamFouls;
    private String homeTeamOffsides;
    private String homeTeamPossession;
    private String homeTeamShotsTarget;
    private String homeTeamShotsWide;
    private String refKey;

    /**
     * Sets nothing; all values come from the setters afterwards.
     */
    public Statistics(){

    }

    public String getAwayTeamCorners() {
        return awayTeamCorners;
    }

    public String getAwayTeamFouls() {
        return awayTeamFouls;
    }

    public String getAwayTeamOffsides() {
        return awayTeamOffsides;
    }

    public String getAwayTeamPossession() {
        return awayTeamPossession;
    }

    public String getAwayTeamShotsTarget() {
        return awayTeamShotsTarget;
    }

    public String getAwayTeamShotsWide() {
        return awayTeamShotsWide;
    }

    public String getHomeTeamCorners() {
        return homeTeamCorners;
    }

    public String getHomeTeamFouls() {
        return homeTeamFouls;
    }

    public String getHomeTeamOffsides() {
        return homeTeamOffsides;
    }

    public String getHomeTeamPossession() {
        return homeTeamPossession;
    }

    public String getHomeTeamShotsTarget() {
        return homeTeamShotsTarget;
    }

    public String getHomeTeamShotsWide() {
        return homeTeamShotsWide;
    }

    public String getRefKey() {
        return refKey;
    }

    /**
     * Overwrites the earlier value: setting "4" and then "6" leaves getAwayTeamCorners() returning
     * "6".
     */
    public void setAwayTeamCorners(String awayTeamCorners) {
        this.awayTeamCorners = awayTeamCorners;
    }

    public void setAwayTeamFouls(String awayTeamFouls) {
        this.awayTeamFouls = awayTeamFouls;
    }

    public void setAwayTeamOffsides(String awayTeamOffsides) {
        this.awayTeamOffsides = awayTeamOffsides;
    }

    public void setAwayTeamPossession(String awayTeamPossession) {
        this.awayTeamPossession = awayTeamPossession;
    }

    public void setAwayTeamShotsTarget(String awayTeamShotsTarget) {
        this.awayTeamShotsTarget = awayTeamShotsTarget;
    }

    public void setAwayTeamShotsWide(String awayTeamShotsWide) {
        this.awayTeamShotsWide = awayTeamShotsWide;
    }

    public void setHomeTeamCorners(String homeTeamCorners) {
        this.homeTeamCorners = homeTeamCorners;
    }

    public void setHomeTeamFouls(String homeTeamFouls) {
        this.homeTeamFouls = homeTeamFouls;
    }

    public void setHomeTeamOffsides(String homeTeamOffsides) {
        this.homeTeamOffsides = homeTeamOffsides;
    }

    public void setHomeTeamPossession(String homeTeamPossession) {
        this.homeTeamPossession = homeTeamPossession;
    }

    public void setHomeTeamShotsTarget(String homeTeamShotsTarget) {
        this.homeTeamShotsTarget = homeTeamShotsTarget;
    }

    public void setHomeTeamShotsWide(String homeTeamShotsWide) {
        this.homeTeamShotsWide = homeTeamShotsWide;
    }

    /**
     * refKey sits alongside the numbers, but nothing in this class reads it apart from the getter
     * and printContent.
     */
    public void setRefKey(String refKey) {
        this.refKey = refKey;
    }

    /**
     * Logs each field once under a tag naming it: away fields first, then home fields, then
     * refKey. Values are passed as they are, with no formatting.
     */
    public void printContent(){
        Log.i("awayTeamCorners >>>", this.awayTeamCorners);
        Log.i("awayTeamFouls >>>", this.awayTeamFouls);
        Log.i("awayTeamOffsides >>>", this.awayTeamOffsides);
        Log.i("awayTeamPossession >>>", this.awayTeamPossession);
        Log.i("awayTeamShotsTarget >>>", this.awayTeamShotsTarget);
        Log.i("awayTeamShotsWide >>>", this.awayTeamShotsWide);
        Log.i("homeTeamCorners >>>", this.homeTeamCorners);
        Log.i("homeTeamFouls >>>", this.homeTeamFouls);
        Log.i("homeTeamOffsides >>>", this.homeTeamOffsides);
        Log.i("homeTeamPossession >>>", this.homeTeamPossession);
        Log.i("homeTeamShotsTarget >>>", this.homeTeamShotsTarget);
        Log.i("homeTeamShotsWide >>>", this.homeTeamShotsWide);
        Log.i("refKey >>>", this.refKey);
    }
}
