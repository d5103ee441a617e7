package com.eldelin.panonia2.models.interactor;

import com.eldelin.panonia2.activities.route.RoutesContract;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.models.MyRoutes;
import com.eldelin.panonia2.models.listeners.RoutesListener;
import com.eldelin.panonia2.realm.DataBaseManager;

import java.util.ArrayList;

public class RoutesInteractor implements RoutesContract.Interactor {

  /**
   * All three queries always run on the calling thread with an empty string as the second
   * argument. The flags and routeType do not change them and go to the listener unchanged.
   */
  @Override
  public void getRoutes(int languageId, RoutesListener listener, boolean isCiklo,
      boolean loadByType, String routeType) {
    ArrayList<LocationsAndRoutesData> featuredRoutes =
        DataBaseManager.getCikloFeaturedCyclingRoutesQ(languageId, "");

    ArrayList<LocationsAndRoutesData> otherRoutes =
        DataBaseManager.getCikloRestCyclingRoutesQ(languageId, "");

    ArrayList<LocationsAndRoutesData> cyclingRoutes =
        DataBaseManager.getCyclingRoutesQ(languageId, "");

    MyRoutes routes = new MyRoutes(cyclingRoutes, featuredRoutes, otherRoutes);

    listener.onRoutesLoaded(routes, isCiklo, loadByType, routeType);
  }
}
