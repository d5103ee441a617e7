package com.eldelin.panonia2.models.listeners;

import com.eldelin.panonia2.models.Gpx;

/**
 * Receives a parsed GPX track and its number of points.
 */
public interface GpxListener {
    void onGpxRespone(Gpx gpx, int pointCount);
}
