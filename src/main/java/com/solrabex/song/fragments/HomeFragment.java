/*
 * Builds the home screen: one featured video at the top and a two-column grid of recommended
 * videos below it, each filled by its own ApiCall whose getData callback parses the JSON response
 * with VideoParser. onCreateView binds every view field first and only then starts both requests,
 * because the callbacks write straight into those fields. Tapping the featured image, its button,
 * the surrounding layout or a grid item goes the same way: HomeActivity.setCurrent with the chosen
 * Video, then showInterStial with it. The host activity must be a HomeActivity, since it is cast
 * to one.
 */
package com.solrabex.song.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrabex.song.R;
import com.solrabex.song.activities.HomeActivity;
import com.solrabex.song.adapter.SmallVideoAdapter;
import com.solrabex.song.listener.ClickListener;
import com.solrabex.song.listener.SupreRecyclerTouchListener;
import com.solrabex.song.others.Constants;
import com.solrabex.song.parser.VideoParser;
import com.solrabex.song.pojo.Video;
import com.solrabex.song.utils.ApiCall;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;

public class HomeFragment extends Fragment {

    private HomeActivity activity;

    private SuperRecyclerView recommendedList;
    private RelativeLayout recommendedLoad;
    private RelativeLayout recommendedEmpty;

    /**
     * List the grid's item click listener indexes by position; it stays null until the recommended
     * response has been parsed.
     */
    ArrayList<Video> recommendedVideos;


    private ImageView mainImage;
    private TextView nameText;
    private TextView viewText;
    private Button watchButton;

    SmallVideoAdapter recommendedAdapter;

    private View root;
    private LinearLayout mainLoad;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);

        activity = (HomeActivity) getActivity();


        activity.getSupportActionBar().setTitle("");
        // Clears the action bar title and gives the bar a transparent background for this screen.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        mainImage = root.findViewById(R.id.top_image);
        viewText = root.findViewById(R.id.fav_view);
        nameText = root.findViewById(R.id.top_name);
        watchButton = root.findViewById(R.id.main_watch);


        recommendedList = root.findViewById(R.id.recommended_list);

        recommendedEmpty = root.findViewById(R.id.recommended_empty);

        recommendedLoad = root.findViewById(R.id.recommended_load);

        mainLoad = root.findViewById(R.id.card_load);
        // Two columns, so positions fill row by row: items 0 and 1 form the first row, 2 and 3 the
        // second.
        recommendedList.setLayoutManager(new GridLayoutManager(activity, 2));


        // Both requests start only after every view field above is bound, because their callbacks
        // write into mainLoad, mainImage, recommendedList and the others.
        makeTopVideo();
        setUpRecommendedList();



        recommendedList.addOnItemTouchListener(new SupreRecyclerTouchListener(activity, recommendedList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // The tapped Video is looked up by adapter position in recommendedVideos, and
                // setCurrent runs before showInterStial, the same order the featured video uses.
                activity.setCurrent(recommendedVideos.get(position));
                activity.showInterStial(recommendedVideos.get(position));



            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));





        return root;
    }


    private void setUpRecommendedList(){

        ApiCall call = new ApiCall() {
            @Override
            public void getData(String res) {
                // Responses of two characters or fewer, such as an empty JSON array "[]", are
                // ignored, so the loading view and list progress stay as they were.
                if (res.length() > 2) {

                    try {

                        // The loader is hidden as soon as a long enough response arrives, even if
                        // parsing then throws or yields no videos.
                        recommendedLoad.setVisibility(View.GONE);

                        recommendedVideos = VideoParser.getCategory(res);

                        // Only a non-empty list gets an adapter; with zero videos the list keeps
                        // its progress state and recommendedEmpty is not hidden.
                        if (recommendedVideos.size() > 0) {
                            // The adapter gets its own parse of the same response string, not the
                            // recommendedVideos instance.
                            recommendedAdapter = new SmallVideoAdapter(VideoParser.getCategory(res), (AppCompatActivity) getActivity());
                            recommendedList.setAdapter(recommendedAdapter);
                            recommendedList.hideProgress();
                            recommendedEmpty.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };


        // No request is sent while USER_ID is null, so the grid then stays in its loading state.
        if (Constants.USER_ID != null)
            call.execute(Constants.API_URL + Constants.GET_VIDEOS_FOR_YOU + "userid=" + Constants.USER_ID);


        // Logs the request URL under the tag "api" whether or not the request was sent.
        Log.d("api", Constants.API_URL + Constants.GET_VIDEOS_FOR_YOU + "userid=" + Constants.USER_ID);

    }


    /**
     * Fills the featured card from the first Video of the GET_EXIT_DIALOG response and makes three
     * views open that video.
     */
    private void makeTopVideo(){

        ApiCall call = new ApiCall() {
            @Override
            public void getData(String res) {
                if (res.length() > 2) {

                    try {

                        mainLoad.setVisibility(View.GONE);

                        // Declared final so the click listeners below can capture it; every one of
                        // them uses element 0.
                        final ArrayList<Video> list = VideoParser.getCategory(res);


                        // Picasso loads the thumbnail from the YouTube image host, using the first
                        // video's YouTube code as the path segment.
                        Picasso.with(activity).load("https://img.youtube.com/vi/" + list.get(0).getYtCode() + "/0.jpg").into(mainImage);

                        nameText.setText(list.get(0).getName());
                        viewText.setText(list.get(0).getView());

                        watchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activity.setCurrent(list.get(0));
                                activity.showInterStial(list.get(0));
                            }
                        });


                        mainImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activity.setCurrent(list.get(0));
                                activity.showInterStial(list.get(0));
                            }
                        });



                        // The lin container is a third click target, opening the same first video
                        // as the image and the button.
                        LinearLayout layout = root.findViewById(R.id.lin);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.setCurrent(list.get(0));
                                activity.showInterStial(list.get(0));
                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };


        // Unlike the recommended request, this URL takes no userid, so it is sent whatever USER_ID
        // holds.
        call.execute(Constants.API_URL + Constants.GET_EXIT_DIALOG);
    }
}
