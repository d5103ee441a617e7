/*
 * Groups route entries into three lists: all routes, featured routes and the rest. The constructor
 * and setters store the given lists by reference, so later changes a caller makes to them show
 * through the getters. Nothing here checks that the featured and remaining lists together match
 * the full list.
 */
package com.eldelin.panonia2.models;

import java.util.ArrayList;

public class MyRoutes {
    private ArrayList<LocationsAndRoutesData> routesAll;
    private ArrayList<LocationsAndRoutesData> routesFeatured;
    private ArrayList<LocationsAndRoutesData> routesRest;

    /**
     * Any argument may be null, and the matching getter then returns null.
     */
    public MyRoutes(ArrayList<LocationsAndRoutesData> routesAll, ArrayList<LocationsAndRoutesData> routesFeatured, ArrayList<LocationsAndRoutesData> routesRest) {
        this.routesAll = routesAll;
        this.routesFeatured = routesFeatured;
        this.routesRest = routesRest;
    }

    public ArrayList<LocationsAndRoutesData> getRoutesAll() {
        return routesAll;
    }

    public void setRoutesAll(ArrayList<LocationsAndRoutesData> routesAll) {
        this.routesAll = routesAll;
    }

    public ArrayList<LocationsAndRoutesData> getRoutesFeatured() {
        return routesFeatured;
    }

    public void setRoutesFeatured(ArrayList<LocationsAndRoutesData> routesFeatured) {
        this.routesFeatured = routesFeatured;
    }

    public ArrayList<LocationsAndRoutesData> getRoutesRest() {
        return routesRest;
    }

    public void setRoutesRest(ArrayList<LocationsAndRoutesData> routesRest) {
        this.routesRest = routesRest;
    }
}
