/*
 * Turns touches on a SuperRecyclerView's list into item clicks, using one GestureDetector.
 * onInterceptTouchEvent reports a finished tap over a child as onClick, and the detector's
 * long-press callback reports onLongClick. Both pass the child and its adapter position to the
 * same ClickListener.
 */
package com.solrabex.song.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Reports a tap on a child of the list as onClick and a long press as onLongClick, with the
 * child's adapter position.
 */
public class SupreRecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public SupreRecyclerTouchListener(Context context, final SuperRecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true is what the detector hands back on the UP of a tap, and that is
                // the value onInterceptTouchEvent waits for before calling onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView list = recyclerView.getRecyclerView();
                // The press point is mapped to a row; a press on empty space gives null and no
                // callback.
                View child = list.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onLongClick(child, list.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent e) {
        View child = list.findChildViewUnder(e.getX(), e.getY());
        // Events are fed to the detector only when they land on a child, so a gesture that ends
        // between rows is not seen as a tap.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, list.getChildAdapterPosition(child));
        }
        // Returning false never takes the gesture over, so the list still scrolls and rows still
        // get their touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
