/*
 * Each setter appends to its own list. A caller describing a video must call all nine setters
 * once, in any order, before starting the next video, or the indexes drift apart. For example,
 * with two videos fully set, index 1 of title and of iphoneVideoUrl both belong to the second one.
 * If one setter is skipped for the first video, that list's index 0 holds the second video's
 * value.
 */
package com.fendavel.stadium.classes;

import java.util.LinkedList;

/**
 * Holds videos as parallel lists, one per field; the same index across lists is one video.
 */
public class Video {

    private LinkedList<String> copyright = new LinkedList<>();
    private LinkedList<String> creationDate = new LinkedList<>();
    private LinkedList<String> defaultImage128x96 = new LinkedList<>();
    private LinkedList<String> description = new LinkedList<>();
    private LinkedList<String> duration = new LinkedList<>();
    private LinkedList<String> id = new LinkedList<>();
    private LinkedList<String> ipadVideoUrl = new LinkedList<>();
    private LinkedList<String> iphoneVideoUrl = new LinkedList<>();
    private LinkedList<String> title = new LinkedList<>();

    public void setCopyright(String copyright) {
        this.copyright.add(copyright);
    }

    /**
     * Returns the live list, not a copy, so a caller can read or change entries in place; the
     * other getters work the same way.
     */
    public LinkedList<String> getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate.add(creationDate);
    }

    public LinkedList<String> getDefaultImage128x96() {
        return defaultImage128x96;
    }

    public void setDefaultImage128x96(String defaultImage128x96) {
        this.defaultImage128x96.add(defaultImage128x96);
    }

    public void setDescription(String description) {
        this.description.add(description);
    }

    public void setDuration(String duration) {
        this.duration.add(duration);
    }

    public void setId(String id) {
        this.id.add(id);
    }

    public void setIpadVideoUrl(String ipadVideoUrl) {
        this.ipadVideoUrl.add(ipadVideoUrl);
    }

    /**
     * Of the two video URL lists, only this one can be read back from the class.
     */
    public LinkedList<String> getIphoneVideoUrl() {
        return iphoneVideoUrl;
    }

    public void setIphoneVideoUrl(String iphoneVideoUrl) {
        this.iphoneVideoUrl.add(iphoneVideoUrl);
    }

    public LinkedList<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.add(title);
    }
}
