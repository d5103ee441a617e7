package com.eldelin.panonia2.models.listeners;

import com.eldelin.panonia2.base.BaseListener;

/**
 * Told whether the server has data newer than the last download.
 */
public interface DataChangeListener extends BaseListener {
    void onDataChangeStatus(boolean hasNewerData);
}
