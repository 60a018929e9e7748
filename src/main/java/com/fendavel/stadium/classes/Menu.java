/*
 * Holds menu entries as eleven parallel string lists (display order, link, feature flags,
 * reference key and event name) plus two scalar view-state fields. List setters append one value
 * per call, and list getters return the internal lists themselves, so changes a caller makes
 * through a getter show up here. selectedItem and isFromMenu are plain fields that their setters
 * overwrite. printContent writes every list to the info log field by field, not entry by entry.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Menu {

    /**
     * The include* and launchInAppBrowserFlag values are kept as raw strings; nothing here turns
     * them into booleans, so callers compare the text themselves.
     */
    private LinkedList<String> displayOrder;
    private LinkedList<String> inAppUrlLink;
    private LinkedList<String> includeAdsBanner;
    private LinkedList<String> includeFixture;
    private LinkedList<String> includePlayerStatistic;
    private LinkedList<String> includeStanding;
    private LinkedList<String> includeTVChannelList;
    private LinkedList<String> includeTeamList;
    private LinkedList<String> launchInAppBrowserFlag;
    private LinkedList<String> refKey;
    private LinkedList<String> sportsEventName;

    /**
     * Starts at 0, and isFromMenu starts at false; unlike the lists, each holds one value that
     * every set call replaces.
     */
    private int selectedItem = 0;
    private boolean isFromMenu = false;

    public Menu(){
        this.displayOrder = new LinkedList<>();
        this.inAppUrlLink = new LinkedList<>();
        this.includeAdsBanner = new LinkedList<>();
        this.includeFixture = new LinkedList<>();
        this.includePlayerStatistic = new LinkedList<>();
        this.includeStanding = new LinkedList<>();
        this.includeTVChannelList = new LinkedList<>();
        this.includeTeamList = new LinkedList<>();
        this.launchInAppBrowserFlag = new LinkedList<>();
        this.refKey = new LinkedList<>();
        this.sportsEventName = new LinkedList<>();
    }

    public LinkedList<String> getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Appends, so calling it with "1" and then "2" yields [1, 2]; LinkedList keeps duplicates and
     * accepts null as an element.
     */
    public void setDisplayOrder(String displayOrder) {
        this.displayOrder.add(displayOrder);
    }

    public LinkedList<String> getInAppUrlLink() {
        return inAppUrlLink;
    }

    public void setInAppUrlLink(String inAppUrlLink) {
        this.inAppUrlLink.add(inAppUrlLink);
    }

    /**
     * Returns the live list, not a copy; clearing it through this reference also empties this
     * menu's reference keys.
     */
    public LinkedList<String> getRefKey() {
        return refKey;
    }

    public void setRefKey(String refKey) {
        this.refKey.add(refKey);
    }

    public LinkedList<String> getSportsEventName() {
        return sportsEventName;
    }

    public void setSportsEventName(String sportsEventName) {
        this.sportsEventName.add(sportsEventName);
    }

    public LinkedList<String> getIncludeAdsBanner() {
        return includeAdsBanner;
    }

    public void setIncludeAdsBanner(String includeAdsBanner) {
        this.includeAdsBanner.add(includeAdsBanner);
    }

    public LinkedList<String> getIncludeFixture() {
        return includeFixture;
    }

    public void setIncludeFixture(String includeFixture) {
        this.includeFixture.add(includeFixture);
    }

    public LinkedList<String> getIncludeStanding() {
        return includeStanding;
    }

    public void setIncludeStanding(String includeStanding) {
        this.includeStanding.add(includeStanding);
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * No range check: any int is stored, including a negative value or an index past the end of
     * the lists.
     */
    public void setSelectedItem(int item) {
        selectedItem = item;
    }

    public void setIncludePlayerStatistic(String includePlayerStatistic){
        this.includePlayerStatistic.add(includePlayerStatistic);
    }

    public LinkedList<String> getIncludePlayerStatistic(){
        return includePlayerStatistic;
    }

    public void setIncludeTVChannelList(String includeTVChannelList){
        this.includeTVChannelList.add(includeTVChannelList);
    }

    public LinkedList<String> getIncludeTVChannelList(){
        return this.includeTVChannelList;
    }

    public void setIncludeTeamList(String includeTeamList){
        this.includeTeamList.add(includeTeamList);
    }

    public LinkedList<String> getIncludeTeamList(){
        return includeTeamList;
    }

    public void setLaunchInAppBrowserFlag(String launchInAppBrowserFlag){
        this.launchInAppBrowserFlag.add(launchInAppBrowserFlag);
    }

    public LinkedList<String> getLaunchInAppBrowserFlag(){
        return launchInAppBrowserFlag;
    }

    public boolean isFromMenu() {
        return isFromMenu;
    }

    public void setFromMenu(boolean fromMenu) {
        isFromMenu = fromMenu;
    }

    /**
     * Logs all display orders first, then all links and so on, so entry i's fields appear in
     * eleven separate groups; an empty list logs nothing.
     */
    public void printContent(){
        for(String value : this.displayOrder){
            Log.i("DisplayOrder >>>", value);
        }

        for(String value : this.inAppUrlLink){
            Log.i("inAppUrlLink >>>", value);
        }

        for(String value : this.includeAdsBanner){
            Log.i("includeAdsBanner >>>", value);
        }

        for(String value : this.includeFixture){
            Log.i("includeFixture >>>", value);
        }

        for(String value : this.includePlayerStatistic){
            Log.i("includePlayerStatistic >>>", value);
        }

        for(String value : this.includeStanding){
            Log.i("includeStanding >>>", value);
        }

        for(String value : this.includeTVChannelList){
            Log.i("includeTVChannelList >>>", value);
        }

        for(String value : this.includeTeamList){
            Log.i("includeTeamList >>>", value);
        }

        for(String value : this.launchInAppBrowserFlag){
            Log.i("launchInAppBrowserFlag >>>", value);
        }

        for(String value : this.refKey){
            Log.i("refKey >>>", value);
        }

        for(String value : this.sportsEventName){
            Log.i("sportsEventName >>>", value);
        }
    }
}
