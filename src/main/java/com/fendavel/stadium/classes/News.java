/*
 * Stores news items as five parallel string lists: description, full body, publish date, title and
 * image link. Setters append one value each, getters return the live lists, and printContent logs
 * each list in turn.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class News {

    private LinkedList<String> description;
    private LinkedList<String> fullBody;
    private LinkedList<String> publishDate;
    private LinkedList<String> title;
    private LinkedList<String> imageLink;

    public News(){
        this.description = new LinkedList<>();
        this.fullBody = new LinkedList<>();
        this.publishDate = new LinkedList<>();
        this.title = new LinkedList<>();
        this.imageLink = new LinkedList<>();
    }

    public LinkedList<String> getTitle() {
        return this.title;
    }

    /**
     * Appends: after setTitle("A") and setTitle("B"), getTitle() is [A, B]. Index 1 matches the
     * second item's other fields only if every setter ran once per item.
     */
    public void setTitle(String title) {
        this.title.add(title);
    }

    public LinkedList<String> getFullBody() {
        return fullBody;
    }

    public void setFullBody(String fullBody) {
        this.fullBody.add(fullBody);
    }

    public LinkedList<String> getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description.add(description);
    }

    public LinkedList<String> getPublishDate() {
        return this.publishDate;
    }

    /**
     * The date is kept as the string given; nothing here parses or sorts it, so items stay in
     * insertion order.
     */
    public void setPublishDate(String publishDate) {
        this.publishDate.add(publishDate);
    }

    public LinkedList<String> getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink.add(imageLink);
    }

    public void printContent(){
        for(String value : this.description){
            Log.i("Description >>>", value);
        }

        for(String value : this.fullBody){
            Log.i("fullBody >>>", value);
        }

        for(String value : this.publishDate){
            Log.i("publishDate >>>", value);
        }

        for(String value : this.title){
            Log.i("title >>>", value);
        }

        for(String value : this.imageLink){
            Log.i("imageLink >>>", value);
        }
    }
}
