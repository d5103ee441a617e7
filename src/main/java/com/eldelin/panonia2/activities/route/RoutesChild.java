/*
 * Wraps one route's data as a child-type list item. It has no title of its own, so getHeaderTitle
 * returns an empty string.
 */
package com.eldelin.panonia2.activities.route;

import com.eldelin.panonia2.models.LocationsAndRoutesData;

public class RoutesChild extends RoutesItem {

    private LocationsAndRoutesData oneRoute;

    public RoutesChild(LocationsAndRoutesData oneRoute) {
        this.oneRoute = oneRoute;
    }

    @Override
    public int getItemType() {
        return TYPE_CHILD;
    }

    @Override
    public LocationsAndRoutesData getOneRoute() {
        return oneRoute;
    }

    @Override
    public String getHeaderTitle() {
        return "";
    }


}
