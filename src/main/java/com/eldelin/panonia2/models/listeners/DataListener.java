package com.eldelin.panonia2.models.listeners;

import com.eldelin.panonia2.base.BaseListener;

/**
 * Told when all data sets have been downloaded and saved.
 */
public interface DataListener extends BaseListener {
    void onDataLoaded();
}
