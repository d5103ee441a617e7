/*
 * ScrollView that reports scroll changes to an optional listener and can be set to ignore new
 * touch gestures by disabling scrolling.
 */
package com.eldelin.panonia2.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ExtScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;
    private boolean enableScrolling = true;

    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public ExtScrollView(Context context) {
        super(context);
    }

    public ExtScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExtScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is told only after the base class has updated its scroll state.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev);
        }
        // When scrolling is disabled, returning false on ACTION_DOWN lets children take the
        // gesture instead of this view intercepting it; later events of a gesture already started
        // still go to the base class.
        return enableScrolling ? super.onInterceptTouchEvent(ev) : enableScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(ev);
        }
        // Returning false on ACTION_DOWN means this view receives no further events of that
        // gesture.
        return enableScrolling ? super.onTouchEvent(ev) : enableScrolling;
    }
}
