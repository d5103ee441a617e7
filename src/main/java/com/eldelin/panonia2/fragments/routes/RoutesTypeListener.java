/*
 * Callback that receives the route type the user has just selected.
 */
package com.eldelin.panonia2.fragments.routes;

public interface RoutesTypeListener {
    void onRouteTypeChanged(String routeType);
}
