package com.eldelin.panonia2.models.listeners;

import com.eldelin.panonia2.base.BaseListener;
import com.eldelin.panonia2.models.MyRoutes;

/**
 * Receives the loaded routes together with the flags of the request.
 */
public interface RoutesListener extends BaseListener {
    void onRoutesLoaded(MyRoutes routes, boolean ciklo, boolean loadByType, String routeType);
}
