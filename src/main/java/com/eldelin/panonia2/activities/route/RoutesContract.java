/*
 * Defines the three roles of the routes screen. The view shows a finished list of items, the
 * presenter takes load requests, and the interactor fetches routes and answers through a
 * RoutesListener. The ciklo, byType and routeType flags travel along with each request.
 */
package com.eldelin.panonia2.activities.route;

import com.eldelin.panonia2.base.BaseInteractor;
import com.eldelin.panonia2.base.BasePresenter;
import com.eldelin.panonia2.base.BaseView;
import com.eldelin.panonia2.models.listeners.RoutesListener;

import java.util.ArrayList;

public interface RoutesContract {

    interface Presenter extends BasePresenter {
        void loadRoutes(int languageId, boolean ciklo, boolean byType, String routeType);
    }

    interface Interactor extends BaseInteractor {
        void getRoutes(int languageId, RoutesListener routesListener, boolean ciklo, boolean loadByType, String routeType);
    }

    interface View extends BaseView {
        void showRoutes(ArrayList<RoutesItem> routesItems);
    }
}
