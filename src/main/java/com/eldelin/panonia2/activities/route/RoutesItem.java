/*
 * Base class for entries in the routes list. Each entry reports its type and offers either a
 * header title or route data.
 */
package com.eldelin.panonia2.activities.route;

import com.eldelin.panonia2.models.LocationsAndRoutesData;

public abstract class RoutesItem {

    /**
     * The adapter uses these values directly as its RecyclerView view types.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;

    private int type;
    private RoutesHeader header;
    private RoutesChild child;
    private String headerTitle;
    private LocationsAndRoutesData oneRoute;

    public abstract int getItemType();

    public abstract LocationsAndRoutesData getOneRoute();

    public abstract String getHeaderTitle();
}
