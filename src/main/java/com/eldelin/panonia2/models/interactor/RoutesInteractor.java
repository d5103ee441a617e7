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
   * argument. The flags and locationTitle do not change them and go to the listener unchanged.
   */
  @Override
  public void getRoutes(int locationId, RoutesListener listener, boolean isCiklo,
      boolean isCiklodetails, String locationTitle) {
    ArrayList<LocationsAndRoutesData> featuredRoutes =
        DataBaseManager.getCikloFeaturedCyclingRoutesQ(locationId, "");

    ArrayList<LocationsAndRoutesData> otherRoutes =
        DataBaseManager.getCikloRestCyclingRoutesQ(locationId, "");

    ArrayList<LocationsAndRoutesData> cyclingRoutes =
        DataBaseManager.getCyclingRoutesQ(locationId, "");

    MyRoutes routes = new MyRoutes(cyclingRoutes, featuredRoutes, otherRoutes);

    listener.onRoutesLoaded(routes, isCiklo, isCiklodetails, locationTitle);
  }
}
