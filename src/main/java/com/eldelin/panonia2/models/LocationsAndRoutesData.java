/*
 * Wraps a OneLocation and a OneRoute so that lists such as those in MyRoutes can hold either kind.
 * Both fields start null, and nothing requires either one to be set.
 */
package com.eldelin.panonia2.models;

public class LocationsAndRoutesData {
    
    private OneLocation oneLocation;
    private OneRoute oneRoute;

    public OneRoute getOneRoute() {
        return oneRoute;
    }

    public void setOneRoute(OneRoute oneRoute) {
        this.oneRoute = oneRoute;
    }

    public OneLocation getOneLocation() {
        return oneLocation;
    }

    public void setOneLocation(OneLocation oneLocation) {
        this.oneLocation = oneLocation;
    }
}
