/*
 * Callback receiving a scroll view's new and previous scroll offsets.
 */
package com.eldelin.panonia2.custom_views;

public interface ScrollViewListener {
    void onScrollChanged(ExtScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
