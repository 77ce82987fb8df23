package com.solrabex.song.listener;

import android.view.View;

/**
 * Interface to be used for click and long click on the recycler
 * view holder to listen to these events on the outer most callers.
 */
public interface ClickListener {
    /**
     * Callers use position to index their own video lists.
     */
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
