/*
 * Each setter appends one entry, so team i is refKey, teamId and teamName at index i, as long as
 * every team sets all three. The getters hand out the live lists, so edits through them change
 * this object.
 */
package com.fendavel.stadium.classes;

import java.util.LinkedList;

/**
 * Holds teams as parallel lists; the same index across lists is one team.
 */
public class Team {

    private LinkedList<String> refKey = new LinkedList<>();
    private LinkedList<String> teamId = new LinkedList<>();
    private LinkedList<String> teamName = new LinkedList<>();

    public void setRefKey(String refKey) {
        this.refKey.add(refKey);
    }

    public LinkedList<String> getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId.add(teamId);
    }

    public LinkedList<String> getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName.add(teamName);
    }
}
