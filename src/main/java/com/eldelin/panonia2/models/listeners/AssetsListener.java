package com.eldelin.panonia2.models.listeners;

import com.eldelin.panonia2.base.BaseListener;

/**
 * Told when the bundled database has been copied into place.
 */
public interface AssetsListener extends BaseListener {
    void onAssetsLoaded();
}
