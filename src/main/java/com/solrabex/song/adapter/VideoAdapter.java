/*
 * Binds a list of videos to RecyclerView rows, each showing the name, the view text and a YouTube
 * thumbnail loaded by Picasso. The adapter keeps the list it was given, not a copy, so add and
 * getList both work on that same list.
 */
package com.solrabex.song.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrabex.song.R;
import com.solrabex.song.pojo.Video;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of videos: thumbnail, name and views. More pages are appended with add.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    private final ArrayList<Video> list;
    private final AppCompatActivity activity;

    public VideoAdapter(ArrayList<Video> list, AppCompatActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Video video = list.get(position);
        holder.name.setText(video.getName());
        holder.views.setText(video.getView());
        Picasso.with(activity).load("https://img.youtube.com/vi/" + video.getYtCode() + "/0.jpg").into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void add(ArrayList<Video> videos) {
        // The size is taken before addAll so that only the new rows are announced: with 20 rows
        // and 5 new ones, positions 20 to 24 are inserted.
        int start = list.size();
        list.addAll(videos);
        notifyItemRangeInserted(start, videos.size());
    }

    /**
     * This is the live list, so a caller that changes it must notify the adapter itself.
     */
    public ArrayList<Video> getList() {
        return list;
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the row again.
     */
    static class Holder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView name;
        final TextView views;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
            name = view.findViewById(R.id.item_name);
            views = view.findViewById(R.id.item_views);
        }
    }
}
