/*
 * Holds one video's title, id, duration and description. The constructor sets them once and the
 * getters read them back. There are no setters, so a row never changes after it is built.
 */
package com.solvolia.vikramthakor.Classes;

/**
 * One video row, as CustomListAdapter shows and filters it.
 */
public class Videos {

    private String title;
    /**
     * The row view shows it in txtYId, and a tap passes it on as the "yid" extra.
     */
    private String videoid;
    private String duration;
    private String description;

    public Videos(String title, String videoid, String duration, String description) {
        this.title = title;
        this.videoid = videoid;
        this.duration = duration;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }
}
