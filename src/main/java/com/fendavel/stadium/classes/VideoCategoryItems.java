package com.fendavel.stadium.classes;

import java.util.LinkedList;

/**
 * Pairs video category names with keys by list index.
 */
public class VideoCategoryItems {

    private LinkedList<String> categoryName = new LinkedList<>();
    private LinkedList<String> refKey = new LinkedList<>();

    public LinkedList<String> getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName.add(categoryName);
    }

    public LinkedList<String> getRefKey() {
        return refKey;
    }

    public void setRefKey(String refKey) {
        this.refKey.add(refKey);
    }
}
