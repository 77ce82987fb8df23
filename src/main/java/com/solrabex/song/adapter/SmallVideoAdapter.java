package com.solrabex.song.adapter;

import android.support.v7.app.AppCompatActivity;

import com.solrabex.song.pojo.Video;

import java.util.ArrayList;

/**
 * The cells of the recommended grid; they show a video as VideoAdapter's rows do.
 */
public class SmallVideoAdapter extends VideoAdapter {

    public SmallVideoAdapter(ArrayList<Video> list, AppCompatActivity activity) {
        super(list, activity);
    }
}
