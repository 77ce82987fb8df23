/*
 * Holds the server base URLs, the database name and the endpoint paths. Each endpoint carries
 * db=DB in its query and ends with "&", so callers append a single key=value pair right after it,
 * for example API_URL + GET_TRENDING + "offset=2". USER_ID and showAds are mutable static fields
 * that any code can read or change at run time.
 */
package com.solrabex.song.others;

public class Constants {

    public static final String API_FOR_CAT = "http://videoapp.example/";

    public static final String API_URL = "http://videoapp.example/appapiVideoApp2/";

    public static final String DB = "app_garhwalisong";

    public static final String GET_CATEGORY = "getCategories3.php?db=" + DB + "&";

    public static final String GET_AUDIO = "getAudios.php?db=" + DB + "&";

    public static final String GET_TRENDING = "getTrendingVideos.php?db=" + DB + "&";

    public static final String GET_LATEST = "getLatestVideosByCategory.php?db=" + DB + "&";

    public static final String GET_SUGGESTED = "getSuggestedVideos.php?db=" + DB + "&";

    public static final String GET_VIDEOS_FOR_YOU = "getForYouVideos.php?db=" + DB + "&";

    public static final String GET_EXIT_DIALOG = "getExitDialog.php?db=" + DB + "&";


    public static final String GET_VIDEOS_BY_CATEGORY_LESS = "getHomeVideosLess.php?db=" + DB + "&";

    public static final String GET_VIDEOS_BY_CATEGORY = "getHomeVideosBySubCategoryId.php?db=" + DB + "&";

    public static final String GET_LATEST_BY_CAT = "getHomeVideosByCategoryId.php?db=" + DB + "&";

    public static final String SEARCH_VIDEO = "getSearchVideos.php?db=" + DB + "&";

    public static final String GET_USER_ID = "getUserId.php?db=" + DB + "&";

    public static final String GET_FAV = "getFavouriteVideos.php?db=" + DB + "&";

    public static final String SET_FAV = "setFavouriteVideo.php?db=" + DB + "&";

    /**
     * Starts as "1" and is not final; HomeFragment skips its recommended request when this is
     * null.
     */
    public static String USER_ID = "1";

    public static final String YAK = "video";

    public static final String SAVE_SUGGESSION = "saveReview.php?db=" + DB + "&";


    /**
     * Not final, so it can be switched at run time; it starts as false.
     */
    public static boolean showAds = false;


}
