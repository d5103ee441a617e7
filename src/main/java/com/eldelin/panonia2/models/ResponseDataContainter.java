/*
 * Carries the seven lists that SplashInteractor.getZippedData gathers from separate network reads,
 * so DataBaseManager.saveData can take them as one argument. The full constructor fills every list
 * at once, and mainCategories is the only list that can be replaced afterwards. The no-argument
 * constructor leaves every list null, and getZippedData emits such an empty container once saving
 * is done. Getters hand out the stored list references themselves.
 */
package com.eldelin.panonia2.models;

import com.eldelin.panonia2.models.retrofit_models.EventsResponse;
import com.eldelin.panonia2.models.retrofit_models.InfosResponse;
import com.eldelin.panonia2.models.retrofit_models.LocationRoutesResponse;
import com.eldelin.panonia2.models.retrofit_models.LocationsResponse;
import com.eldelin.panonia2.models.retrofit_models.MainCategory;
import com.eldelin.panonia2.models.retrofit_models.RatingResponse;
import com.eldelin.panonia2.models.retrofit_models.RoutesResponse;

import java.util.List;

public class ResponseDataContainter {

  private List<LocationsResponse> locationsResponses;
  private List<InfosResponse> infosResponses;
  private List<LocationRoutesResponse> locationRoutesResponses;
  private List<EventsResponse> eventsResponses;
  private List<RoutesResponse> routesResponses;
  private List<RatingResponse> ratingResponses;
  private List<MainCategory> mainCategories;

  public ResponseDataContainter() {
  }

  /**
   * Parameter order is locations, infos, location routes, events, routes, ratings, main
   * categories. This differs from the order of the zip callback in getZippedData, so arguments
   * must be matched by type rather than by position.
   */
  public ResponseDataContainter(List<LocationsResponse> locationsResponses,
      List<InfosResponse> infosResponses,
      List<LocationRoutesResponse> locationRoutesResponses,
      List<EventsResponse> eventsResponses,
      List<RoutesResponse> routesResponses,
      List<RatingResponse> ratingResponses,
      List<MainCategory> mainCategories) {
    this.locationsResponses = locationsResponses;
    this.infosResponses = infosResponses;
    this.locationRoutesResponses = locationRoutesResponses;
    this.eventsResponses = eventsResponses;
    this.routesResponses = routesResponses;
    this.ratingResponses = ratingResponses;
    this.mainCategories = mainCategories;
  }

  public List<LocationsResponse> getLocationsResponses() {
    return locationsResponses;
  }

  public List<InfosResponse> getInfosResponses() {
    return infosResponses;
  }

  public List<LocationRoutesResponse> getLocationRoutesResponses() {
    return locationRoutesResponses;
  }

  public List<EventsResponse> getEventsResponses() {
    return eventsResponses;
  }

  public List<RoutesResponse> getRoutesResponses() {
    return routesResponses;
  }

  public List<RatingResponse> getRatingResponses() {
    return ratingResponses;
  }

  public List<MainCategory> getMainCategories() {
    return mainCategories;
  }

  /**
   * Replaces only the reference; the list held before is not modified.
   */
  public void setMainCategories(List<MainCategory> mainCategories) {
    this.mainCategories = mainCategories;
  }
}
