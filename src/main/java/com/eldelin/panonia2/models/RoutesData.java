/*
 * Holds two strings, one for featured routes and one for the remaining routes, each readable and
 * replaceable through its own getter and setter; the code sets no rules on their content.
 */
package com.eldelin.panonia2.models;

public class RoutesData {
  private String featuredRoutes;
  private String otherRoutes;

  public RoutesData(String featuredRoutes, String otherRoutes) {
    this.featuredRoutes = featuredRoutes;
    this.otherRoutes = otherRoutes;
  }

  public String getFeaturedRoutes() {
    return featuredRoutes;
  }

  public void setFeaturedRoutes(String featuredRoutes) {
    this.featuredRoutes = featuredRoutes;
  }

  public String getOtherRoutes() {
    return otherRoutes;
  }

  public void setOtherRoutes(String otherRoutes) {
    this.otherRoutes = otherRoutes;
  }
}
