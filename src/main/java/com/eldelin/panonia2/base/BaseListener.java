/*
 * Callback reporting missing data, with a flag saying whether the cache is empty.
 */
package com.eldelin.panonia2.base;

public interface BaseListener {
    void onDataNotAvailable(boolean cacheEmpty);
}
