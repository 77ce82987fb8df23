/*
 * Opens the Trending page against the local API server, whose getTrendingVideos.php answers ten
 * videos per offset, most viewed first, and checks how the list fills, shows empty, refreshes,
 * appends pages and opens videos. openTrending waits for 20 rows, because the first page does not
 * fill the list and a second is requested at once. code reads a row's YouTube code from the
 * adapter's own list.
 */
package com.solrabex.song;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solrabex.song.adapter.VideoAdapter;

import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;

public class TrendingFragmentTest extends AppTest {

    SuperRecyclerView list;
    RecyclerView rows;

    /** Opens the Trending page; its first page is short, so the list asks for the second at once. */
    void openTrending() throws Exception {
        start();
        pager().setCurrentItem(1);
        list = activity.findViewById(R.id.trending_list);
        rows = list.getRecyclerView();
        // 20 rows are two full pages of ten.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
    }

    String code(int position) {
        return ((VideoAdapter) list.getAdapter()).getList().get(position).getYtCode();
    }

    @Test
    public void firstPageFillsTheListMostViewedFirst() throws Exception {
        openTrending();
        assertEquals("yt04", code(0));
        // yt03 is the last video of the first page.
        assertEquals("yt03", code(9));
        assertEquals(View.GONE, activity.findViewById(R.id.trending_empty).getVisibility());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyText() throws Exception {
        // An empty data file gives no videos, so every endpoint answers [].
        serve(Files.createTempFile("videos", ".tsv").toString());
        start();
        waitFor(() -> activity.findViewById(R.id.trending_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.trending_list).getVisibility());
    }

    @Test
    public void refreshStartsAgainAtTheFirstPageWithANewAdapter() throws Exception {
        openTrending();
        RecyclerView.Adapter old = list.getAdapter();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getSwipeToRefresh())).onRefresh();
        // A different adapter proves the list was replaced rather than grown, and 20 rows means
        // paging started again at offset 1.
        waitFor(() -> list.getAdapter() != old && list.getAdapter().getItemCount() == 20);
        assertEquals("yt04", code(0));
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilThereIsNone() throws Exception {
        openTrending();
        // Position 10 holds the first video of the second page.
        assertEquals("yt09", code(10));
        // Scrolling to the last row asks for the third page, which holds only five videos, giving
        // 25 rows.
        rows.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("yt14", code(24));
        rows.scrollToPosition(24);
        waitFor(() -> rows.findViewHolderForAdapterPosition(24) != null);
        // Reaching row 24 asks for a fourth page, which comes back empty; the progress view going
        // away with the count still 25 shows nothing was appended.
        waitFor(() -> list.getMoreProgressView().getVisibility() == View.GONE);
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensThatRowsVideoOnAnAppendedPageToo() throws Exception {
        openTrending();
        rows.scrollToPosition(15);
        waitFor(() -> rows.findViewHolderForAdapterPosition(15) != null);
        // Row 15 comes from the appended second page, so the tap shows that appended positions map
        // to the right videos.
        tap(rows, rows.findViewHolderForAdapterPosition(15).itemView);
        assertEquals("https://www.youtube.com/watch?v=yt25", opened());
    }
}
