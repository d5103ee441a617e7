/*
 * A section header item that carries only a title. Its getOneRoute returns null, so callers must
 * check getItemType before reading route data.
 */
package com.eldelin.panonia2.activities.route;

import com.eldelin.panonia2.models.LocationsAndRoutesData;

public class RoutesHeader extends RoutesItem {

    private String headerTitle;

    public RoutesHeader(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }

    @Override
    public LocationsAndRoutesData getOneRoute() {
        return null;
    }

    @Override
    public String getHeaderTitle() {
        return headerTitle;
    }
}
