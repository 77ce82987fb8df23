package com.solrabex.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class HomeActivityTest extends AppTest {

    @Test
    public void startsWithHomeAndTrendingPages() {
        start();
        assertEquals(0, pager().getCurrentItem());
        assertEquals("Home", pager().getAdapter().getPageTitle(0));
        assertNotNull(activity.findViewById(R.id.recommended_list));
        pager().setCurrentItem(1);
        assertEquals("Trending", pager().getAdapter().getPageTitle(1));
        assertNotNull(activity.findViewById(R.id.trending_list));
    }
}
