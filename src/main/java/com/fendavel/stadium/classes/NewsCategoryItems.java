/*
 * Pairs news category names with reference keys in two parallel lists. Setters extend them by one
 * value, getters expose them directly, and printContent logs all names and then all keys.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class NewsCategoryItems {

    private LinkedList<String> categoryName;
    private LinkedList<String> refKey;

    public NewsCategoryItems(){
        this.categoryName = new LinkedList<>();
        this.refKey = new LinkedList<>();
    }

    public LinkedList<String> getCategoryName() {
        return categoryName;
    }

    /**
     * Index i of categoryName pairs with index i of refKey only when both setters run once per
     * category.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName.add(categoryName);
    }

    public LinkedList<String> getRefKey() {
        return refKey;
    }

    public void setRefKey(String refKey) {
        this.refKey.add(refKey);
    }

    public void printContent(){
        for(String value : categoryName){
            Log.i("categoryName >>>", value);
        }

        for(String value : refKey){
            Log.i("refKey >>>", value);
        }
    }
}
