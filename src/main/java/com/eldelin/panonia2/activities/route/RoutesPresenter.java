/*
 * Turns route load requests into list items for the view. loadRoutes passes the request, with this
 * presenter as listener, to a RoutesInteractor. The interactor answers through onRoutesLoaded,
 * which receives the flags back, or through onDataNotAvailable. The loaded MyRoutes is converted
 * into RoutesHeader and RoutesChild items, with header titles taken from the RoutesData given at
 * construction.
 */
package com.eldelin.panonia2.activities.route;

import com.eldelin.panonia2.fragments.routes.RoutesTypesFragment;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.models.MyRoutes;
import com.eldelin.panonia2.models.RoutesData;
import com.eldelin.panonia2.models.interactor.RoutesInteractor;
import com.eldelin.panonia2.models.listeners.RoutesListener;
import com.eldelin.panonia2.utils.SubscriptionManager;

import java.util.ArrayList;

public class RoutesPresenter implements RoutesContract.Presenter, RoutesListener {

    private RoutesContract.View view;
    private RoutesInteractor interactor;
    /**
     * Supplies only the two group header titles.
     */
    private RoutesData routesData;

    public RoutesPresenter(RoutesContract.View view, RoutesData routesData) {
        this.view = view;
        this.routesData = routesData;
        interactor = new RoutesInteractor();
    }

    @Override
    public void unsubscribe() {
        // Calls the static SubscriptionManager rather than anything held by this presenter.
        SubscriptionManager.unsubscribe();
    }

    @Override
    public void loadRoutes(int languageId, boolean ciklo, boolean loadByType, String routeType) {
        interactor.getRoutes(languageId, this, ciklo, loadByType, routeType);
    }

    @Override
    public void onDataNotAvailable(boolean ciklo) {
        // The message is the same whatever the ciklo flag is.
        view.showError("Data not available");
    }

    @Override
    public void onRoutesLoaded(MyRoutes routes, boolean ciklo, boolean loadByType, String routeType) {
        // loadByType is checked first. A typed load gets only that type's routes with no headers,
        // even when ciklo is true. ciklo alone gets both groups, each under a header. Otherwise
        // all routes come back as one flat list without headers.
        if (loadByType) {
            view.showRoutes(addCikloRoutes(routes, routeType));
        } else if (ciklo) {
            view.showRoutes(addCikloRoutes(routes, null));
        } else {
            view.showRoutes(addRoutes(routes));
        }
    }

    private ArrayList<RoutesItem> addCikloRoutes(MyRoutes routes, String routeType) {
        ArrayList<RoutesItem> oneRouteItems = new ArrayList<>();

        // Any type other than the two of RoutesTypesFragment returns an empty list.
        if (routeType != null) {
            switch (routeType) {
                case RoutesTypesFragment.ROUTE_TYPE_FEATURED:
                    for (LocationsAndRoutesData oneRoute : routes.getRoutesFeatured()) {
                        oneRouteItems.add(new RoutesChild(oneRoute));
                    }
                    break;
                case RoutesTypesFragment.ROUTE_TYPE_OTHER:
                    for (LocationsAndRoutesData oneRoute : routes.getRoutesRest()) {
                        oneRouteItems.add(new RoutesChild(oneRoute));
                    }
                    break;
                default:
                    break;
            }

        } else {
            // With 2 featured and 3 other routes this builds header, 2 children, header, 3
            // children: 7 items, with headers at positions 0 and 3.
            oneRouteItems.add(new RoutesHeader(routesData.getFeaturedRoutes()));
            for (LocationsAndRoutesData oneRoute : routes.getRoutesFeatured()) {
                oneRouteItems.add(new RoutesChild(oneRoute));
            }

            oneRouteItems.add(new RoutesHeader(routesData.getOtherRoutes()));
            for (LocationsAndRoutesData oneRoute : routes.getRoutesRest()) {
                oneRouteItems.add(new RoutesChild(oneRoute));
            }
        }
        return oneRouteItems;
    }

    private ArrayList<RoutesItem> addRoutes(MyRoutes routes) {
        ArrayList<RoutesItem> oneRouteItems = new ArrayList<>();
        for (LocationsAndRoutesData oneRoute : routes.getRoutesAll()) {
            oneRouteItems.add(new RoutesChild(oneRoute));
        }
        return oneRouteItems;
    }
}
