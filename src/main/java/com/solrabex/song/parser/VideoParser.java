/*
 * Parses a JSON array string into videos in array order, reading each element's name, yt_code and
 * views as strings.
 */
package com.solrabex.song.parser;

import com.solrabex.song.pojo.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the API's answers, JSON arrays of video objects, into videos.
 */
public class VideoParser {

    public static ArrayList<Video> getCategory(String res) throws JSONException {
        JSONArray array = new JSONArray(res);
        ArrayList<Video> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // A missing key throws JSONException and loses the whole array; the "" that ApiCall
            // gives on failure also throws, in the JSONArray constructor.
            list.add(new Video(object.getString("name"), object.getString("yt_code"), object.getString("views")));
        }
        return list;
    }
}
