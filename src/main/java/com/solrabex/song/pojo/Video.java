package com.solrabex.song.pojo;

/**
 * One video of the API: its name, its YouTube code and its view count as the server sends it.
 */
public class Video {

    private final String name;
    private final String ytCode;
    private final String view;

    public Video(String name, String ytCode, String view) {
        this.name = name;
        this.ytCode = ytCode;
        this.view = view;
    }

    public String getName() {
        return name;
    }

    public String getYtCode() {
        return ytCode;
    }

    public String getView() {
        return view;
    }
}
