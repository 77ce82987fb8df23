package com.solrabex.song.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.solrabex.song.R;
import com.solrabex.song.fragments.HomeFragment;
import com.solrabex.song.fragments.TrendingFragment;
import com.solrabex.song.pojo.Video;

/**
 * The launcher: the Home and Trending pages, side by side; opens the video that a page chooses.
 */
public class HomeActivity extends AppCompatActivity {

    private Video current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        final String[] titles = getResources().getStringArray(R.array.pages);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new HomeFragment() : new TrendingFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    /**
     * Keeps the video that the user chose.
     */
    public void setCurrent(Video video) {
        current = video;
    }

    /**
     * Opens the video on YouTube. No ad is shown first: the app has no ad SDK.
     */
    public void showInterStial(Video video) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getYtCode())));
    }
}
