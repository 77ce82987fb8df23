package com.solrabex.song.utils;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * GETs the URL given to execute off the main thread and hands the body to getData on the main
 * thread, or "" when the request failed.
 */
public abstract class ApiCall extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openConnection().getInputStream()) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String res) {
        getData(res);
    }

    public abstract void getData(String res);
}
