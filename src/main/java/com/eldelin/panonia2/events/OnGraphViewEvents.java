/*
 * Callback reporting a moved ruler position with its value and minimum.
 */
package com.eldelin.panonia2.events;

public interface OnGraphViewEvents {
    void onRulerChange(float newRulerPosition, double value, double min);
}
