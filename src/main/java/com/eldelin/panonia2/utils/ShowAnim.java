/*
 * Animates a view's height from initialHeight to targetHeight. On each frame it sets the layout
 * params height and requests a new layout, so the same class both expands and collapses a view.
 */
package com.eldelin.panonia2.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ShowAnim extends Animation
{
    View view;
    int targetHeight, initialHeight;

    public ShowAnim(View view, int targetHeight, int initialHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.initialHeight = initialHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear between the two heights; for example initial 0, target 200 and interpolatedTime
        // 0.25 give 50. The int cast truncates toward zero.
        int newHeight = initialHeight + (int) ((targetHeight - initialHeight) * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Tells the framework this animation changes the view's bounds, since the height is rewritten
     * on every frame.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
