/*
 * Represents a league table as thirteen parallel string lists, one per column such as position,
 * team, games played, wins, draws, losses, goals and points. Setters append a value per call, so a
 * table is built row by row, and getters return the underlying lists. printContent logs each
 * column in full before moving to the next.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Standing {

    /**
     * Holds one entry per setByGroupName call; to stay row-aligned with the other columns it needs
     * a value on every team row.
     */
    private LinkedList<String> byGroupName;
    private LinkedList<String> draw;
    private LinkedList<String> goalAgainst;
    /**
     * goalDiff is stored as given; nothing here computes it from goalScored minus goalAgainst, so
     * a row with 5 scored and 3 against shows 2 only if the caller adds "2".
     */
    private LinkedList<String> goalDiff;
    private LinkedList<String> goalScored;
    private LinkedList<String> lost;
    private LinkedList<String> played;
    /**
     * Points and results are plain strings; nothing checks, for example, that 6 won, 2 drawn and 2
     * lost add up to 10 played.
     */
    private LinkedList<String> points;
    /**
     * The lists are never sorted, so the table order is whatever order the rows were added in,
     * whatever pos holds.
     */
    private LinkedList<String> pos;
    private LinkedList<String> teamAlias;
    private LinkedList<String> teamId;
    private LinkedList<String> teamName;
    private LinkedList<String> won;

    public Standing(){
        this.byGroupName = new LinkedList<>();
        this.draw = new LinkedList<>();
        this.goalAgainst = new LinkedList<>();
        this.goalDiff = new LinkedList<>();
        this.goalScored = new LinkedList<>();
        this.lost = new LinkedList<>();
        this.played = new LinkedList<>();
        this.points = new LinkedList<>();
        this.pos = new LinkedList<>();
        this.teamAlias = new LinkedList<>();
        this.teamId = new LinkedList<>();
        this.teamName = new LinkedList<>();
        this.won = new LinkedList<>();
    }

    public LinkedList<String> getByGroupName() {
        return byGroupName;
    }

    public LinkedList<String> getDraw() {
        return draw;
    }

    public LinkedList<String> getGoalAgainst() {
        return goalAgainst;
    }

    public LinkedList<String> getGoalDiff() {
        return goalDiff;
    }

    public LinkedList<String> getGoalScored() {
        return goalScored;
    }

    public LinkedList<String> getLost() {
        return lost;
    }

    public LinkedList<String> getPlayed() {
        return played;
    }

    public LinkedList<String> getPoints() {
        return points;
    }

    /**
     * Returns the live list; edits made through it change this column without touching the others.
     */
    public LinkedList<String> getPos() {
        return pos;
    }

    public LinkedList<String> getTeamAlias() {
        return teamAlias;
    }

    public LinkedList<String> getTeamId() {
        return teamId;
    }

    public LinkedList<String> getTeamName() {
        return teamName;
    }

    public LinkedList<String> getWon() {
        return won;
    }

    public void setByGroupName(String byGroupName) {
        this.byGroupName.add(byGroupName);
    }

    public void setDraw(String draw) {
        this.draw.add(draw);
    }

    public void setGoalAgainst(String goalAgainst) {
        this.goalAgainst.add(goalAgainst);
    }

    public void setGoalDiff(String goalDiff) {
        this.goalDiff.add(goalDiff);
    }

    public void setGoalScored(String goalScored) {
        this.goalScored.add(goalScored);
    }

    public void setLost(String lost) {
        this.lost.add(lost);
    }

    public void setPlayed(String played) {
        this.played.add(played);
    }

    public void setPoints(String points) {
        this.points.add(points);
    }

    /**
     * Appends, so two rows added as "1" and then "2" give getPos() == [1, 2].
     */
    public void setPos(String pos) {
        this.pos.add(pos);
    }

    public void setTeamAlias(String teamAlias) {
        this.teamAlias.add(teamAlias);
    }

    public void setTeamId(String teamId) {
        this.teamId.add(teamId);
    }

    public void setTeamName(String teamName) {
        this.teamName.add(teamName);
    }

    public void setWon(String won) {
        this.won.add(won);
    }

    /**
     * Logs column by column, so a table of 20 teams gives 20 lines per column and 260 in all;
     * empty columns add none.
     */
    public void printContent(){
        for (String value : this.byGroupName) {
            Log.i("byGroupName >>>", value);
        }

        for (String value : this.draw) {
            Log.i("draw >>>", value);
        }

        for (String value : this.goalAgainst) {
            Log.i("goalAgainst >>>", value);
        }

        for (String value : this.goalDiff) {
            Log.i("goalDiff >>>", value);
        }

        for (String value : this.goalScored) {
            Log.i("goalScored >>>", value);
        }

        for (String value : this.lost) {
            Log.i("lost >>>", value);
        }

        for (String value : this.played) {
            Log.i("played >>>", value);
        }

        for (String value : this.points) {
            Log.i("points >>>", value);
        }

        for (String value : this.pos) {
            Log.i("pos >>>", value);
        }

        for (String value : this.teamAlias) {
            Log.i("teamAlias >>>", value);
        }

        for (String value : this.teamId) {
            Log.i("teamId >>>", value);
        }

        for (String value : this.teamName) {
            Log.i("teamName >>>", value);
        }

        for (String value : this.won) {
            Log.i("won >>>", value);
        }
    }
}
