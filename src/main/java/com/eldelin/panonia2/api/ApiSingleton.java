/*
 * Holds one shared instance that keeps the app's current language, display density and a Context,
 * and answers data requests by passing them, with that language, to DataBaseManager queries.
 * Callers first get the instance through getInstance, then call config to set the language and
 * preload the location-route and location lists. Every later lookup uses whichever language config
 * last stored. dpToPx needs setDensity to have been called, and isOnline needs a Context to have
 * been supplied. A static haversine helper computes distances between coordinates in meters.
 */
package com.eldelin.panonia2.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.eldelin.panonia2.events.OnDataProviderEvent;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.models.OneEvent;
import com.eldelin.panonia2.models.OneInfo;
import com.eldelin.panonia2.models.OneLocationRoute;
import com.eldelin.panonia2.models.OneRoute;
import com.eldelin.panonia2.realm.DataBaseManager;

import java.util.ArrayList;

public class ApiSingleton implements OnDataProviderEvent {
    private Context context;

    private static ApiSingleton instance;
    public static String API_UPLOAD_URL = "http://tourism.example/cms/";

    public static String IMAGES_PATH = "http://tourism.example/cms/photo/";

    public static String API_V2_ROOT_URL = "http://tourism.example/cms/api_v2";

    public static String API_V3_ROOT_URL = "http://tourism.example/cms/api_v3";



    //  events
    public ArrayList<OneEvent> eventsData;

    //    location routes
    public ArrayList<OneLocationRoute> locationRoutesData;

    private float density;
    private DisplayMetrics metrics;
    public ArrayList<OneInfo> infoData;
    /**
     * Defaults to 0 until config runs, and is passed to every DataBaseManager query below except
     * the rating lookup.
     */
    public int language = 0;
    public ArrayList<LocationsAndRoutesData> locationsData;
    public ArrayList<OneRoute> routesData;


    public static final int LOCATION_GPS_REQUEST = 10;


    /**
     * Creates the instance on first use, keeping the application context; if an instance already
     * exists, the given context is ignored.
     */
    public static ApiSingleton getInstance(Context context) {
        if (instance == null)
            instance = new ApiSingleton(context);
        return instance;
    }

    /**
     * Whichever getInstance overload runs first creates the instance; created here it has no
     * Context, so isOnline needs config to supply one first.
     */
    public static ApiSingleton getInstance() {
        if (instance == null)
            instance = new ApiSingleton();

        return instance;
    }

    public ApiSingleton() {
    }

    public ApiSingleton(Context context) {
        this.context = context.getApplicationContext();
    }

    public void config(Context c, int lang) {
        // Replaces the stored context with c as given, not with its application context.
        context = c;
        language = lang;

        // Both lists are loaded here for the chosen language; calling config again with another
        // language reloads them.
        locationRoutesData = DataBaseManager.getLocationRoute(language);

        locationsData = DataBaseManager.getOneLocation(language);
    }


    /**
     * Rounds dp times density: 15 dp at density 1.5 gives 22.5, which rounds to 23. Returns 0
     * until setDensity is called, because density starts at zero.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    public void setDensity(float density) {
        this.density = density;
    }



    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when there is an active network that is connected or connecting; with no
        // active network the result is false.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * This and the getters below forward their arguments plus the current language to
     * DataBaseManager and return its result unchanged.
     */
    public ArrayList<LocationsAndRoutesData> getLocationsByDistanceFromPoints(int distance, ArrayList<LatLng> points) {
        return DataBaseManager.getLocationsByDistanceFromPointsQ(distance, points, language);

    }
    public ArrayList<LocationsAndRoutesData> getLocationsByParentSubtype(int parentSubtype) {

        return DataBaseManager.getLocationByParrentSubtypeQ(parentSubtype, language);

    }
    public ArrayList<LocationsAndRoutesData> getLocationsByArrayOfIds(String[] ids) {
        return DataBaseManager.getLocationByArrayOfIdsQ(ids, language);
    }

    public LocationsAndRoutesData getLocationById(int locationId) {
        return DataBaseManager.getLocationByIdQ(locationId, language);
    }
    public LocationsAndRoutesData getRouteById(int routeId, String routeType) {
        return DataBaseManager.getRouteByIdQ(routeId, language, routeType);
    }
    public OneEvent getEventById(int id) {
        return DataBaseManager.getEventByIdQ(id,language);
    }
    public ArrayList<OneEvent> getEventsByMonth(int month, int year) {
        return DataBaseManager.getEventsByMonthQ(month,  year, language);
    }

    public OneLocationRoute getLocationRouteById(int routeId){
      return DataBaseManager.getLocationRouteByIdQ(routeId, language);
}

    public ArrayList<OneInfo> getInfoListBySubtype(String subtype){
        return DataBaseManager.getInfoBySubtypeQ(subtype, language);
    }
    public ArrayList<OneInfo> getInfoListRoots(){
        return DataBaseManager.getInfoListRootsQ(language);
    }
    public ArrayList<LocationsAndRoutesData> getCyclingRoutes(String filter){
        return DataBaseManager.getCyclingRoutesQ(language, filter);
    }
    public ArrayList<LocationsAndRoutesData> getRecommendedCyclingRoutes(String filter){
        return DataBaseManager.getRecommendedCyclingRoutesQ(language, filter);
    }
    public ArrayList<LocationsAndRoutesData> getHikingRoutes(String filter){
        return DataBaseManager.getHikingRoutesQ(language, filter);
    }
    public ArrayList<LocationsAndRoutesData> getRecommendedHikingRoutes(String filter){
        return DataBaseManager.getRecommendedHikingRoutesQ(language, filter);
    }
    public OneInfo getInfoByInfoId(int infoId){
        return DataBaseManager.getInfoByInfoIdQ(infoId, language);
    }

    @Override
    public void onHttpRequestSuccess(String data, Object requestObject) {

    }

    @Override
    public void onHttpRequestError(int resultCode, String data, Object requestObject) {

    }

    /**
     * Haversine great-circle distance in meters, rounded to the nearest meter. For example, points
     * one degree of latitude apart on the same meridian give c ≈ 0.017453 rad, so 6371000 × c ≈
     * 111195 m.
     */
    public static long calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        int r = 6371000; // average radius of the earth in meters
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        return Math.round(r * c);
    }

    /**
     * Unlike the other lookups, the rating query takes no language.
     */
    public int getRatingForId(int id){
         return DataBaseManager.getRatingForIdQ(id);
    }

}
