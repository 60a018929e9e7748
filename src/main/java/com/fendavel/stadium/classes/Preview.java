/*
 * A plain holder filled through setters; of its four fields only the body can be read back, since
 * the others have setters but no getters.
 */
package com.fendavel.stadium.classes;

/**
 * Holds one story of a match, its preview or its report.
 */
public class Preview {

    private String body;
    private String publishedDate;
    private String refKey;
    private String title;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setRefKey(String refKey) {
        this.refKey = refKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
