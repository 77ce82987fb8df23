/*
 * Shows trending videos in a vertical, paged SuperRecyclerView. setupRecyclerView requests page 1
 * and replaces the adapter; the pull-to-refresh gesture resets offset and calls it again; the
 * load-more listener raises offset and appends the next page to the existing adapter. The shared
 * offset field ties these together: after a refresh the next load-more asks for page 2 again. Item
 * taps look the Video up in the adapter's own list, so appended pages are reachable, and pass it
 * to HomeActivity.setCurrent and then showInterStial.
 */
package com.solrabex.song.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrabex.song.R;
import com.solrabex.song.activities.HomeActivity;
import com.solrabex.song.adapter.VideoAdapter;
import com.solrabex.song.listener.ClickListener;
import com.solrabex.song.listener.SupreRecyclerTouchListener;
import com.solrabex.song.others.Constants;
import com.solrabex.song.parser.VideoParser;
import com.solrabex.song.utils.ApiCall;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.json.JSONException;

public class TrendingFragment extends Fragment {

    private View root;
    private HomeActivity activity;

    private SuperRecyclerView trendingList;
    private TextView empty;

    private VideoAdapter adapter;
    /**
     * Number of the last requested page, starting at 1; it is sent as the offset parameter and
     * raised before each load-more.
     */
    private int offset = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        root = inflater.inflate(R.layout.fragment_trending, container, false);
        activity = (HomeActivity) getActivity();

        trendingList = root.findViewById(R.id.trending_list);
        empty = root.findViewById(R.id.trending_empty);

        trendingList.setLayoutManager(new LinearLayoutManager(getActivity()));

        trendingList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over at page 1 means the next load-more asks for page 2 again.
                offset = 1;
                setupRecyclerView();
            }
        });


        setupRecyclerView();


        // Appends to the adapter built by setupRecyclerView, so it relies on the first page having
        // loaded with at least one video.
        trendingList.setOnMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // Raised before the request: after the first page (offset 1) the first load-more
                // asks for offset=2, the next for offset=3.
                offset++;
                ApiCall call = new ApiCall() {
                    @Override
                    public void getData(String res) {
                        // Only a completely empty string is skipped here, so a body such as "[]"
                        // is parsed and appended as an empty page.
                        if (res.length() > 0) {

                            try {
                                // Appends to the adapter built from the first page; an empty
                                // page notifies it too, which ends the list's load-more state.
                                // The more-progress spinner is hidden after any parseable page.
                                adapter.add(VideoParser.getCategory(res));

                                trendingList.hideMoreProgress();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                };


                call.execute(Constants.API_URL + Constants.GET_TRENDING + "offset=" + offset);
            }
        });



        trendingList.addOnItemTouchListener(new SupreRecyclerTouchListener(activity, trendingList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Indexes adapter.getList(), the list that grows with each appended page, so taps
                // on items from later pages resolve to the right Video.
                activity.setCurrent(adapter.getList().get(position));
                activity.showInterStial(adapter.getList().get(position));


            }

            @Override
            public void onLongClick(View view, int position)
            {

            }
        }));


        return root;
    }


    private void setupRecyclerView() {

        ApiCall call = new ApiCall() {
            @Override
            public void getData(String res) {
                if (res.length() > 0) {

                    try {
                        // The count check and the adapter each parse the response separately; only
                        // a non-empty result creates a new adapter.
                        if (VideoParser.getCategory(res).size() > 0) {
                            adapter = new VideoAdapter(VideoParser.getCategory(res), (AppCompatActivity) getActivity());
                            trendingList.setAdapter(adapter);
                            trendingList.hideProgress();
                            empty.setVisibility(View.GONE);
                        }else
                        {
                            // With no videos the empty text is shown and the list view itself is
                            // hidden.
                            empty.setVisibility(View.VISIBLE);
                            trendingList.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        // Forces page 1 whatever offset held before, so this method always rebuilds the list from
        // the start.
        offset = 1;
        call.execute(Constants.API_URL + Constants.GET_TRENDING + "offset=" + offset);



    }
}
