package com.solrabex.song;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.solrabex.song.activities.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiServer;

/** Starts HomeActivity as the launcher does, with the API stand-in serving the given data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    HttpServer server;
    HomeActivity activity;

    @Before
    public void serve() throws Exception {
        serve("stubs/videos.tsv");
    }

    void serve(String data) throws Exception {
        if (server != null) server.stop(0);
        server = ApiServer.start(0, data);
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "" + server.getAddress().getPort());
        }
    }

    @After
    public void stop() {
        server.stop(0);
    }

    HomeActivity start() {
        return activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Runs the main looper, which gets the requests' answers, until done or 10 s are over. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    /** Lets the requests under way end and runs the main looper. */
    static void settle() throws Exception {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A DOWN and an UP on the centre of the view, a child of parent. */
    static void tap(View parent, View view) {
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    String opened() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    ViewPager pager() {
        return activity.findViewById(R.id.pager);
    }
}
