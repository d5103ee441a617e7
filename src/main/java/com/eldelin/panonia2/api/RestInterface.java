/*
 * Declares the server endpoints as Retrofit GET calls that return RxJava Observables. Each path is
 * relative to the base URL set in NetworkService, and each constant names the path its annotation
 * uses. Most calls return lists decoded from JSON, the GPX call returns an XML document and the
 * status check returns the raw body.
 */
package com.eldelin.panonia2.api;

import com.eldelin.panonia2.models.retrofit_models.EventsResponse;
import com.eldelin.panonia2.models.retrofit_models.GpxXmlRoot;
import com.eldelin.panonia2.models.retrofit_models.InfosResponse;
import com.eldelin.panonia2.models.retrofit_models.LocationRoutesResponse;
import com.eldelin.panonia2.models.retrofit_models.LocationsResponse;
import com.eldelin.panonia2.models.retrofit_models.MainCategory;
import com.eldelin.panonia2.models.retrofit_models.Multimedia;
import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.Offer;
import com.eldelin.panonia2.models.retrofit_models.RoutesResponse;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface RestInterface {

    String INFOS = "api_v2/infos";
    @GET(INFOS)
    Observable<List<InfosResponse>> readInfos();

    String LOCATION_ROUTES = "api_v2/location-routes";
    @GET(LOCATION_ROUTES)
    Observable<List<LocationRoutesResponse>> readLocationRoutes();

    String EVENTS = "api_v2/events";
    @GET(EVENTS)
    Observable<List<EventsResponse>> readEvents();

    String LOCATIONS = "api_v2/locations";
    @GET(LOCATIONS)
    Observable<List<LocationsResponse>> readLocations();

    String RATINGS = "api_v2/get-ratings";
    /**
     * Ratings arrive as a JSON object mapping string keys to float values.
     */
    @GET(RATINGS)
    Observable<Map<String, Float>> readRatigns();

    /**
     * Only this endpoint uses the api_v3 prefix.
     */
    String ROUTES = "api_v3/routes";
    @GET(ROUTES)
    Observable<List<RoutesResponse>> readRoutes();

    String NEWS = "api_v2/wp-posts";
    @GET(NEWS)
    Observable<List<NewsData>> getNews();

    String MULTIMEDIA = "api_v2/wp-ciklo/multimedia";
    @GET(MULTIMEDIA)
    Observable<List<Multimedia>> getMultimedia();

    String SERVICES = "api_v2/wp-services";
    @GET(SERVICES)
    Observable<List<ServicesData>> getServices();


    String CATEGORIES = "api_v2/categories";
    @GET(CATEGORIES)
    Observable<List<MainCategory>> getMainCategories();

    String OFFERS = "api_v2/wp-offers";
    @GET(OFFERS)
    Observable<List<Offer>> getOffers();


    /**
     * The name argument fills {name}; Retrofit URL-encodes it, so a slash inside a name is
     * escaped.
     */
    String GPX = "uploads/gpx/{name}";
    @GET(GPX)
    Observable<GpxXmlRoot> readGpx(@Path("name") String name);

    String IS_DATA_LATEST = "api/areyouok";
    /**
     * Returns the raw ResponseBody without conversion, leaving the caller to read and close it.
     */
    @GET(IS_DATA_LATEST)
    Observable<ResponseBody> getCheckForLatestData();

}
