/*
 * Runs HomeActivity under Robolectric against the local API server and checks the Home page: the
 * two pager titles, the featured card, the recommended grid, and that the loading views stay when
 * there are no videos or no server. A click counts as opening a video when the next started intent
 * carries its YouTube watch URL.
 */
package com.solrabex.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solrabex.song.others.Constants;

import org.junit.Test;

public class HomeActivityTest extends AppTest {

    @Test
    public void startsWithHomeAndTrendingPages() {
        start();
        assertEquals(0, pager().getCurrentItem());
        assertEquals("Home", pager().getAdapter().getPageTitle(0));
        pager().setCurrentItem(1);
        assertEquals("Trending", pager().getAdapter().getPageTitle(1));
        // After switching to page 1, the Trending page's list must be in the activity.
        assertNotNull(activity.findViewById(R.id.trending_list));
    }

    @Test
    public void featuredCardShowsAndOpensTheFirstFeaturedVideo() throws Exception {
        start();
        // card_load turning GONE marks the featured answer as shown; waitFor runs the main looper,
        // where ApiCall's result arrives.
        waitFor(() -> activity.findViewById(R.id.card_load).getVisibility() == View.GONE);
        assertEquals("Festival drums", ((TextView) activity.findViewById(R.id.top_name)).getText().toString());
        assertEquals("85419", ((TextView) activity.findViewById(R.id.fav_view)).getText().toString());
        // Every one of the three views must open yt04, the video the card shows.
        for (int id : new int[] {R.id.main_watch, R.id.top_image, R.id.lin}) {
            activity.findViewById(id).performClick();
            assertEquals("https://www.youtube.com/watch?v=yt04", opened());
        }
    }

    @Test
    public void gridShowsTheUsersVideosAndATapOpensThatCell() throws Exception {
        start();
        RecyclerView grid = ((SuperRecyclerView) activity.findViewById(R.id.recommended_list)).getRecyclerView();
        // More than one child means the second cell, tapped below, is laid out.
        waitFor(() -> grid.getChildCount() > 1);
        // 8 rows are expected from getForYouVideos.php for the current Constants.USER_ID.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.recommended_load).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recommended_empty).getVisibility());
        tap(grid, grid.getChildAt(1));
        assertEquals("https://www.youtube.com/watch?v=yt06", opened());
    }

    @Test
    public void noVideosOrNoServerKeepTheLoadingViews() throws Exception {
        String user = Constants.USER_ID;
        // User id 99 makes the grid's request answer with no videos; the finally restores the
        // static id even when a wait fails, so later tests are not affected.
        Constants.USER_ID = "99";
        try {
            start();
            waitFor(() -> activity.findViewById(R.id.card_load).getVisibility() == View.GONE);
            // settle lets the grid's request end before its loading view is checked.
            settle();
        } finally {
            Constants.USER_ID = user;
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommended_load).getVisibility());
        // With the server stopped, every request fails, ApiCall passes on "", and no adapter is
        // ever set on the grid.
        server.stop(0);
        start();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_load).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommended_load).getVisibility());
        assertNull(((SuperRecyclerView) activity.findViewById(R.id.recommended_list)).getAdapter());
    }
}
