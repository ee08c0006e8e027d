/*
 * Turns single taps on RecyclerView rows into item-click callbacks. Each intercepted touch event
 * is fed to a GestureDetector, and when the detector reports the tap's up event over a child view,
 * that view and its adapter position go to the OnItemClickListener. The listener never consumes
 * events.
 */
package com.garreza.perfectlookz.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    GestureDetector mGestureDetector;
    private OnItemClickListener mListener;

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public RecyclerTouchListener(Context context, RecyclerTouchListener.OnItemClickListener mListener) {
        this.mListener = mListener;
        mGestureDetector =
                new GestureDetector(context,
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                return true;
                            }

                        });
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView v, MotionEvent e) {

        View childView = v.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the view has no
            // current adapter position, so the callback can receive -1.
            mListener.onItemClick(childView, v.getChildAdapterPosition(childView));
        }
        // Returning false leaves the gesture to the RecyclerView and its children, so scrolling
        // still works and this class's onTouchEvent is never called.
        return false;

    }


    @Override
    public void onTouchEvent(RecyclerView v, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
