/*
 * Each setter appends to its own list instead of replacing a value, so one event is built by
 * calling each setter once. The lists stay aligned only if every event sets every field in turn.
 * The getters return the live lists, so a caller's edits change this object.
 */
package com.fendavel.stadium.classes;

import java.util.LinkedList;

/**
 * Holds a match's summary events as parallel lists; the same index across lists is one event.
 */
public class Summary {

    private LinkedList<String> eventDesc = new LinkedList<>();
    private LinkedList<String> eventType = new LinkedList<>();
    private LinkedList<String> intMinutes = new LinkedList<>();
    private LinkedList<String> minute = new LinkedList<>();
    private LinkedList<String> playerName = new LinkedList<>();
    private LinkedList<String> teamType = new LinkedList<>();

    /**
     * Like every setter here, this adds one entry at the end. Calling it twice for one event
     * shifts this list one index against the others, so later events pair with the wrong
     * descriptions.
     */
    public void setEventDesc(String eventDesc) {
        this.eventDesc.add(eventDesc);
    }

    public LinkedList<String> getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType.add(eventType);
    }

    public LinkedList<String> getIntMinutes() {
        return intMinutes;
    }

    public void setIntMinutes(String intMinutes) {
        this.intMinutes.add(intMinutes);
    }

    public void setMinute(String minute) {
        this.minute.add(minute);
    }

    public LinkedList<String> getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName.add(playerName);
    }

    public LinkedList<String> getTeamType() {
        return teamType;
    }

    public void setTeamType(String teamType) {
        this.teamType.add(teamType);
    }
}
