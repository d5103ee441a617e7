/*
 * Keeps a local Realm copy of server data and turns it into the app's display models, with filters
 * for each screen. saveData replaces all seven stored response types in one transaction. Every
 * reader then opens the default Realm, loads all rows of one type and maps them into OneEvent,
 * OneLocation, OneRoute, OneInfo or OneLocationRoute objects, picking title and content by
 * language id. The Q methods filter or search those freshly built lists. No state is kept between
 * calls, so each query rebuilds its full list and sees whatever saveData last committed.
 */
package com.eldelin.panonia2.realm;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.eldelin.panonia2.PanoniaApplication;
import com.eldelin.panonia2.models.InfoCategory;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.models.OneEvent;
import com.eldelin.panonia2.models.OneInfo;
import com.eldelin.panonia2.models.OneLocation;
import com.eldelin.panonia2.models.OneLocationRoute;
import com.eldelin.panonia2.models.OneRoute;
import com.eldelin.panonia2.models.ResponseDataContainter;
import com.eldelin.panonia2.models.retrofit_models.EventsResponse;
import com.eldelin.panonia2.models.retrofit_models.InfosResponse;
import com.eldelin.panonia2.models.retrofit_models.LocationRoutesResponse;
import com.eldelin.panonia2.models.retrofit_models.LocationsResponse;
import com.eldelin.panonia2.models.retrofit_models.MainCategory;
import com.eldelin.panonia2.models.retrofit_models.RatingResponse;
import com.eldelin.panonia2.models.retrofit_models.RealmString;
import com.eldelin.panonia2.models.retrofit_models.RoutesResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DataBaseManager {

    /**
     * Replaces the whole cached dataset with the contents of the container. All deletes and
     * inserts run inside one executeTransaction call, so if any step throws, Realm cancels the
     * transaction and the previous data stays as it was. Readers therefore never see a
     * half-replaced dataset coming from this method.
     */
    public static void saveData(final ResponseDataContainter responseContainer) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Every stored row of each response type is deleted before anything is inserted.
                // Rows the server no longer sends do not survive, and new rows are never mixed
                // with old ones of the same type.
                RealmResults<EventsResponse> eventsResponses = realm.where(EventsResponse.class).findAll();
                eventsResponses.deleteAllFromRealm();

                RealmResults<LocationsResponse> locationsResponses = realm.where(LocationsResponse.class).findAll();
                locationsResponses.deleteAllFromRealm();

                RealmResults<RoutesResponse> routesResponses = realm.where(RoutesResponse.class).findAll();
                routesResponses.deleteAllFromRealm();

                RealmResults<LocationRoutesResponse> locationRoutesResponses = realm.where(LocationRoutesResponse.class).findAll();
                locationRoutesResponses.deleteAllFromRealm();

                RealmResults<InfosResponse> infosResponses = realm.where(InfosResponse.class).findAll();
                infosResponses.deleteAllFromRealm();

                RealmResults<RatingResponse> ratingResponses = realm.where(RatingResponse.class).findAll();
                ratingResponses.deleteAllFromRealm();

                RealmResults<MainCategory> mainCategoriesResp = realm.where(MainCategory.class).findAll();
                mainCategoriesResp.deleteAllFromRealm();

                // copyToRealm stores managed copies of each list from the container. Because every
                // type was emptied above, the order of these seven inserts does not change the
                // result.
                realm.copyToRealm(responseContainer.getEventsResponses());
                realm.copyToRealm(responseContainer.getRatingResponses());
                realm.copyToRealm(responseContainer.getInfosResponses());
                realm.copyToRealm(responseContainer.getLocationRoutesResponses());
                realm.copyToRealm(responseContainer.getLocationsResponses());
                realm.copyToRealm(responseContainer.getRoutesResponses());
                realm.copyToRealm(responseContainer.getMainCategories());




            }
        });
    }


    /**
     * Returns the locations lying within the given number of metres of a path, comparing each
     * location against a sample of the path points. The language id only affects the title and
     * content of the returned entries. An empty points list gives an empty result, and result
     * order follows the order from getOneLocation.
     */
    public static ArrayList<LocationsAndRoutesData> getLocationsByDistanceFromPointsQ
            (int distance, ArrayList<LatLng> points, int language_id)
    {
        float distancePrecise;
        ArrayList <LocationsAndRoutesData> temp=new ArrayList<>();

        ArrayList <LocationsAndRoutesData>iteratingList = getOneLocation(language_id);

        Location locationPoint;
        Location pathPoint;
        int pointsCount = points.size();


        for(LocationsAndRoutesData location:iteratingList)
        {
            locationPoint=new Location("pointA");
            locationPoint.setLatitude(location.getOneLocation().getLat());
            locationPoint.setLongitude(location.getOneLocation().getLng());
            // Only every 20th path point is checked, starting at index 0. With 45 points the
            // indices 0, 20 and 40 are tested, and points 41 to 44 are never compared, so a
            // location near only the path's tail can be missed.
            for(int index=0; index< pointsCount; index+=20)
            {
                pathPoint=new Location("pointB");
                pathPoint.setLatitude(points.get(index).latitude);
                pathPoint.setLongitude(points.get(index).longitude);
                // Location.distanceTo returns metres along the ellipsoid, so distance is read in
                // metres.
                distancePrecise=locationPoint.distanceTo(pathPoint);
                // Math.round gives a whole number of metres before the strict comparison. With
                // distance 150, a raw 149.4 becomes 149 and is kept, while 149.5 becomes 150 and
                // is left out.
                distancePrecise=Math.round(distancePrecise);
                if (distancePrecise<distance)
                {
                    // Several sampled points can fall within range of the same location, and this
                    // check stops the location from being added more than once.
                    if(!temp.contains(location))
                    {
                        temp.add(location);
                    }
                }
            }
        }
        return temp;
    }


    /**
     * Uses the haversine form: a combines the latitude and longitude differences, and c is the
     * central angle in radians between the two points. The result is c times earthRadius, rounded
     * to a whole number. Two identical points give a = 0, c = 0 and a result of 0.
     */
    private static long calculateDistance(double lat1, double lng1, double lat2, double lng2)
    {

        double earthRadius = 7982;
        double dLat = Math.toRadians(lat2-lat1);
        double dLng = Math.toRadians(lng2-lng1);
        double a =Math.sin(dLat/2) * Math.sin(dLat/2) +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
        Math.sin(dLng/2) * Math.sin(dLng/2);
        double c = 2 * Math.asin(Math.sqrt(a));

        long distance = Math.round(earthRadius * c);


        return distance;
    }

    /**
     * Builds one OneEvent per stored event, choosing title and content by language. For German,
     * English and Italian, an empty translated title or content falls back to translation one. All
     * other language ids read translation one directly.
     */
    public static ArrayList<OneEvent> getOneEvent(int language_id)
    {
        Realm realm = Realm.getDefaultInstance();
       List<EventsResponse> eventResponses = realm.where(EventsResponse.class).findAll();
       // copyFromRealm turns the live results into unmanaged in-memory copies, so the loop below
       // reads plain objects rather than live Realm rows.
       eventResponses = realm.copyFromRealm(eventResponses);
       ArrayList<OneEvent> events = new ArrayList<>();
       for(int i = 0 ; i < eventResponses.size(); i++)
       {
           ArrayList<String> images=new ArrayList<>();
           OneEvent event = new OneEvent();
           event.setEventId(eventResponses.get(i).getId());
           event.setEnds(eventResponses.get(i).getMetaEvents().getEventEnd());
           event.setStarts(eventResponses.get(i).getMetaEvents().getEventStart());
           event.setEventLocation(eventResponses.get(i).getMetaEvents().getEventLocation());
           event.setLat(eventResponses.get(i).getMetaEvents().getEventLocLocation().getLat());
           event.setLng(eventResponses.get(i).getMetaEvents().getEventLocLocation().getLng());
           event.setCiklo(eventResponses.get(i).getMetaEvents().getCiklo());
           event.setHasChilds(eventResponses.get(i).getHasChild());
           // The comma-separated subtype string becomes an array of strings. For example "3,9"
           // gives ["3", "9"], and an empty string gives one empty element, [""].
           event.setSubtypes(eventResponses.get(i).getSubtype().split(","));
           // Four image slots are always added in the fixed order zero to three, even when a slot
           // holds no image, so list positions match the response fields.
           images.add(eventResponses.get(i).getImages().getImageZero());
           images.add(eventResponses.get(i).getImages().getImageOne());
           images.add(eventResponses.get(i).getImages().getImageTwo());
           images.add(eventResponses.get(i).getImages().getImageThree());
           event.setImages(images);
           String temp;
           // Language ids map to translations as DE to four, EN to two, IT to three. Any other id
           // uses translation one.
           if (language_id == PanoniaApplication.LANG_DE) {
               temp = eventResponses.get(i).getTranslations().getTranslationFour().getContent();
               // Only an exactly empty string triggers the fallback. A value made of spaces is
               // kept, and a null value would throw on equalsIgnoreCase.
               if (temp.equalsIgnoreCase(""))
               {
                   temp = eventResponses.get(i).getTranslations().getTranslationOne().getContent();
               }
               event.setContent(temp);

               temp = eventResponses.get(i).getTranslations().getTranslationFour().getTitle();
               if (temp.equalsIgnoreCase(""))
               {
                   temp = eventResponses.get(i).getTranslations().getTranslationOne().getTitle();
               }
               event.setTitle(temp);
           } else if (language_id == PanoniaApplication.LANG_EN) {
               temp = eventResponses.get(i).getTranslations().getTranslationTwo().getContent();
               if (temp.equalsIgnoreCase(""))
               {
                   temp = eventResponses.get(i).getTranslations().getTranslationOne().getContent();
               }
               event.setContent(temp);
               temp = eventResponses.get(i).getTranslations().getTranslationTwo().getTitle();
               if (temp.equalsIgnoreCase(""))
               {
                   temp = eventResponses.get(i).getTranslations().getTranslationOne().getTitle();
               }
               event.setTitle(temp);

            } else if (language_id == PanoniaApplication.LANG_IT) {

               temp = eventResponses.get(i).getTranslations().getTranslationThree().getContent();
               if (temp.equalsIgnoreCase(""))
               {
                   temp = eventResponses.get(i).getTranslations().getTranslationOne().getContent();
               }
               event.setContent(temp);

               temp = eventResponses.get(i).getTranslations().getTranslationThree().getTitle();
               if (temp.equalsIgnoreCase(""))
               {
                   temp = eventResponses.get(i).getTranslations().getTranslationOne().getTitle();
               }
               event.setTitle(temp);

           } else {

               // Translation one is also the fallback source for the other languages, so it needs
               // no further fallback here.
               event.setContent(eventResponses.get(i).getTranslations().getTranslationOne().getContent());
               event.setTitle(eventResponses.get(i).getTranslations().getTranslationOne().getTitle());
           }
           // Events are added in the order the query returned them, with no sorting by date.
           events.add(event);

       }

        return events;
    }

    /**
     * Builds one LocationsAndRoutesData per stored location, filling only its location side. The
     * translation is picked with the same language mapping as events but with no fallback, so an
     * empty German, English or Italian text stays empty.
     */
    public static ArrayList<LocationsAndRoutesData> getOneLocation(int language_id)
    {
        ArrayList<LocationsAndRoutesData> locations = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        List<LocationsResponse> locationsResponses = realm.where(LocationsResponse.class).findAll();
        // The results are detached with copyFromRealm before mapping, as in the other readers.
        locationsResponses = realm.copyFromRealm(locationsResponses);

        for(int i = 0 ; i < locationsResponses.size(); i++)
        {
            LocationsAndRoutesData layer = new LocationsAndRoutesData();
            OneLocation location = new OneLocation();
            ArrayList<String> images=new ArrayList<>();
            ArrayList<String> servicesImages=new ArrayList<>();
            location.setLocationId(locationsResponses.get(i).getId());
            // The subtypes array is what isInSubytpe is later called on by the location filters
            // and by getOneRoute.
            location.setSubtypes(locationsResponses.get(i).getSubtype().split(","));

            //e contact
            location.setTel(locationsResponses.get(i).getMetaLocation().getBasic().getPhoneLocation());
            location.setMail(locationsResponses.get(i).getMetaLocation().getBasic().getMailLocation());
            location.setWeb(locationsResponses.get(i).getMetaLocation().getBasic().getWebLocation());

            //location
            location.setAddr(locationsResponses.get(i).getMetaLocation().getBasic().getAddress());
            location.setAddr2(locationsResponses.get(i).getMetaLocation().getBasic().getCity());
            location.setLat(locationsResponses.get(i).getMetaLocation().getLoc().getLat());
            location.setLng(locationsResponses.get(i).getMetaLocation().getLoc().getLng());

            // Service entries are copied as plain strings, keeping their stored order.
            List<RealmString> tempList=locationsResponses.get(i).getMetaLocation().getServices();
            for(int index=0; index < tempList.size(); index++)
            {
                servicesImages.add(tempList.get(index).getValue());
            }
            location.setServicesImages(servicesImages);
            // The same four fixed image slots are filled as for events.
            images.add(locationsResponses.get(i).getImages().getImageZero());
            images.add(locationsResponses.get(i).getImages().getImageOne());
            images.add(locationsResponses.get(i).getImages().getImageTwo());
            images.add(locationsResponses.get(i).getImages().getImageThree());
            location.setImages(images);

            if (language_id == PanoniaApplication.LANG_DE) {
                location.setContent(locationsResponses.get(i).getTranslations().getTranslationFour().getContent());
                location.setTitle(locationsResponses.get(i).getTranslations().getTranslationFour().getTitle());
            } else if (language_id == PanoniaApplication.LANG_EN) {
                location.setContent(locationsResponses.get(i).getTranslations().getTranslationTwo().getContent());
                location.setTitle(locationsResponses.get(i).getTranslations().getTranslationTwo().getTitle());
            } else if (language_id == PanoniaApplication.LANG_IT) {
                location.setContent(locationsResponses.get(i).getTranslations().getTranslationThree().getContent());
                location.setTitle(locationsResponses.get(i).getTranslations().getTranslationThree().getTitle());
            } else {
                location.setContent(locationsResponses.get(i).getTranslations().getTranslationOne().getContent());
                location.setTitle(locationsResponses.get(i).getTranslations().getTranslationOne().getTitle());
            }
            // Only the location side of the layer is set. The route filters later tell these
            // entries apart from routes by checking getOneRoute() against null.
            layer.setOneLocation(location);
            locations.add(layer);
        }

            return locations;
    }

    /**
     * Builds one entry per stored route and, when a subtype is given, appends the locations in
     * that subtype as separate entries tagged with a category. Routes always come before the
     * appended locations, which matters for getRouteByIdQ and for filters that keep list order.
     */
    private static ArrayList<LocationsAndRoutesData> getOneRoute(int language_id, String subtype)
    {
        Realm realm = Realm.getDefaultInstance();
        List<RoutesResponse> routesResponses = realm.where(RoutesResponse.class).findAll();
        // Route rows are detached before mapping, like the other readers.
        routesResponses = realm.copyFromRealm(routesResponses);

        ArrayList<LocationsAndRoutesData> routes = new ArrayList<>();

        for(int i = 0 ; i < routesResponses.size(); i++)
        {
            LocationsAndRoutesData layer =  new LocationsAndRoutesData();
            OneRoute route = new OneRoute();
            ArrayList<String> images=new ArrayList<>();

            images.add(routesResponses.get(i).getImages().getImageZero());
            images.add(routesResponses.get(i).getImages().getImageOne());
            images.add(routesResponses.get(i).getImages().getImageTwo());
            images.add(routesResponses.get(i).getImages().getImageThree());

            route.setImages(images);

            route.setRouteId(routesResponses.get(i).getId());
            route.setType(routesResponses.get(i).getType());

            //meta routes
            route.setRecommended(routesResponses.get(i).getMetaRoutes().getSuggested()==0?false:true);
            // Only the value 1 counts as featured in the cycling filters below.
            route.setFeaturedCikloRoutes(routesResponses.get(i).getMetaRoutes().getFeaturedCikloRoutes());

            //basic
            route.setContact(routesResponses.get(i).getMetaRoutes().getBasic().getContact());
            route.setAddr1(routesResponses.get(i).getMetaRoutes().getBasic().getAddress());
            route.setAddr2(routesResponses.get(i).getMetaRoutes().getBasic().getCity());
            route.setTel(routesResponses.get(i).getMetaRoutes().getBasic().getPhoneRoutes());
            route.setMail(routesResponses.get(i).getMetaRoutes().getBasic().getMailRoutes());
            route.setWeb(routesResponses.get(i).getMetaRoutes().getBasic().getWebRoutes());
            route.setLength(routesResponses.get(i).getMetaRoutes().getBasic().getLenghtRoutes());
            route.setStart(routesResponses.get(i).getMetaRoutes().getBasic().getStartingPointRoutes());
            route.setFinish(routesResponses.get(i).getMetaRoutes().getBasic().getDestinationPoint());
            route.setLowest(routesResponses.get(i).getMetaRoutes().getBasic().getLowestPoint());
            route.setHighest(routesResponses.get(i).getMetaRoutes().getBasic().getHighestPoint());
            route.setAscent(routesResponses.get(i).getMetaRoutes().getBasic().getAscentRoutes());
            // This second setType replaces the value set from getType a few lines above, so type
            // ends up holding the path type from the basic block.
            route.setType(routesResponses.get(i).getMetaRoutes().getBasic().getPathTypeRoutes());
            route.setDifficulty(routesResponses.get(i).getMetaRoutes().getBasic().getDifficultyRoutes());
            route.setDuration(routesResponses.get(i).getMetaRoutes().getBasic().getDurationRoutes());
            // The route category string is what the cycling and hiking filters compare against.
            route.setRouteCategory(routesResponses.get(i).getMetaRoutes().getRouteCategory());
            // Latitude and longitude come from the GPX start point, so the route is positioned at
            // the start of its track.
            route.setLat(routesResponses.get(i).getMetaRoutes().getGpx().getStartPointRoutes().getLatRoutes());
            route.setLng(routesResponses.get(i).getMetaRoutes().getGpx().getStartPointRoutes().getLngRoutes());
            route.setGpxfilename(routesResponses.get(i).getMetaRoutes().getGpx().getFileNameRoutes());
            route.setGpxpath(routesResponses.get(i).getMetaRoutes().getGpx().getPathRoutes());
            route.setGpxurl(routesResponses.get(i).getMetaRoutes().getGpx().getUrl());

            //containers
            if (language_id == PanoniaApplication.LANG_DE) {
                // No fallback applies here, so an empty translated title or content stays empty.
                route.setContent(routesResponses.get(i).getTranslations().getTranslationFour().getContent());
                route.setTitle(routesResponses.get(i).getTranslations().getTranslationFour().getTitle());
            } else if (language_id == PanoniaApplication.LANG_EN) {
                route.setContent(routesResponses.get(i).getTranslations().getTranslationTwo().getContent());
                route.setTitle(routesResponses.get(i).getTranslations().getTranslationTwo().getTitle());
            } else if (language_id == PanoniaApplication.LANG_IT) {
                route.setContent(routesResponses.get(i).getTranslations().getTranslationThree().getContent());
                route.setTitle(routesResponses.get(i).getTranslations().getTranslationThree().getTitle());
            } else {
                route.setContent(routesResponses.get(i).getTranslations().getTranslationOne().getContent());
                route.setTitle(routesResponses.get(i).getTranslations().getTranslationOne().getTitle());
            }
            layer.setOneRoute(route);
            routes.add(layer);
        }

        //if a subtype is passed, its locations are added as hiking (subtype 9) or cycling entries
        if(subtype!=null && !subtype.equalsIgnoreCase(""))
        {
            // Loads the full location list again, with the same language id, so the appended
            // entries have matching titles.
            ArrayList<LocationsAndRoutesData> locations=getOneLocation(language_id);
            for(LocationsAndRoutesData location:locations)
            {
                // Integer.valueOf throws NumberFormatException for a non-numeric subtype such as
                // "a". This is reached only when the subtype is non-empty.
                if(location.getOneLocation().isInSubytpe(Integer.valueOf(subtype)))
                {
                    LocationsAndRoutesData layer =  new LocationsAndRoutesData();
                    // A fresh OneLocation is filled by setOneLocationValues. That helper does not
                    // copy the category, so the category is set here.
                    OneLocation oneLocation=new OneLocation();
                    setOneLocationValues(location.getOneLocation(),oneLocation);
                    // Only subtype "9" tags entries as hiking. Any other subtype, for example "4",
                    // tags them as cycling.
                    if(subtype.equalsIgnoreCase("9"))
                    {
                        oneLocation.setCategory("hiking");
                    }
                    else
                    {
                        oneLocation.setCategory("cycling");
                    }
                    layer.setOneLocation(oneLocation);
                    routes.add(layer);
                }
            }
        }
        System.out.print("dwqdwdqw");
        System.out.print("dwdq");
        return routes;
    }

    /**
     * Builds one OneInfo per stored info. It uses the DE, EN, IT and otherwise-one translation
     * mapping with no fallback.
     */
    private static ArrayList<OneInfo> getInfo(int language_id)
    {
        ArrayList <OneInfo> infos = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        List<InfosResponse> infoResponse = realm.where(InfosResponse.class).findAll();
        infoResponse = realm.copyFromRealm(infoResponse);


        for(int counter = 0 ; counter < infoResponse.size(); counter++)
        {
            OneInfo info = new OneInfo();

            ArrayList<String> images = new ArrayList<>();
            info.setType(infoResponse.get(counter).getType());
            // Both the split array and the raw string are kept. The raw string being empty marks a
            // root info for getInfoListRootsQ and getInfoCategoriesQ, while the array serves
            // isInSubytpe checks.
            info.setSubtypes(infoResponse.get(counter).getSubtype().split(","));
            info.setSubtype(infoResponse.get(counter).getSubtype());
            info.setInfoId(infoResponse.get(counter).getId());
            info.setHasChild(infoResponse.get(counter).getHasChild());
            // Position comes from the info's own location metadata.
            info.setLat(infoResponse.get(counter).getMeta().getInfosLoc().getLat());
            info.setLng(infoResponse.get(counter).getMeta().getInfosLoc().getLng());

            images.add(infoResponse.get(counter).getImages().getImageZero());
            images.add(infoResponse.get(counter).getImages().getImageOne());
            images.add(infoResponse.get(counter).getImages().getImageTwo());
            images.add(infoResponse.get(counter).getImages().getImageThree());
            info.setImages(images);

            // An empty translation stays empty here, unlike events.
            if (language_id == PanoniaApplication.LANG_DE) {
                info.setContent(infoResponse.get(counter).getTranslations().getTranslationFour().getContent());
                info.setTitle(infoResponse.get(counter).getTranslations().getTranslationFour().getTitle());
            } else if (language_id == PanoniaApplication.LANG_EN) {
                info.setContent(infoResponse.get(counter).getTranslations().getTranslationTwo().getContent());
                info.setTitle(infoResponse.get(counter).getTranslations().getTranslationTwo().getTitle());
            } else if (language_id == PanoniaApplication.LANG_IT) {
                info.setContent(infoResponse.get(counter).getTranslations().getTranslationThree().getContent());
                info.setTitle(infoResponse.get(counter).getTranslations().getTranslationThree().getTitle());
            } else {
                info.setContent(infoResponse.get(counter).getTranslations().getTranslationOne().getContent());
                info.setTitle(infoResponse.get(counter).getTranslations().getTranslationOne().getTitle());
            }

            // Infos keep query order, which the root and category lists below inherit.
            infos.add(info);
        }
        return infos;

    }

    // Get all loc routes 
    public static ArrayList<OneLocationRoute> getLocationRoute(int language_id)
    {
        // Maps every stored location route. The live RealmResults are read directly without
        // copyFromRealm, so each getter call reads the managed row while this loop runs. The
        // returned models hold only plain copied values.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<LocationRoutesResponse> tempList=realm.where(LocationRoutesResponse.class).findAll();
        ArrayList<OneLocationRoute> locRoutes  = new ArrayList<>();
        for(int index=0; index < tempList.size(); index++)
        {
            OneLocationRoute locRoute = new OneLocationRoute();
            ArrayList<String> images = new ArrayList<>();
            ArrayList<String> locIds = new ArrayList<>();

            locRoute.setRouteId(tempList.get(index).getId());

            images.add(tempList.get(index).getImages().getImageZero());
            images.add(tempList.get(index).getImages().getImageOne());
            images.add(tempList.get(index).getImages().getImageTwo());
            images.add(tempList.get(index).getImages().getImageThree());
            locRoute.setImages(images);

            // The linked location ids are stored as strings and copied in order.
            // getLocationByArrayOfIdsQ can resolve them later.
            List<RealmString> tempLocList=tempList.get(index).getMetaLocationRoutes().getLocations();
            for(int index2 =0; index2  < tempLocList.size(); index2 ++)
            {
                locIds.add(tempLocList.get(index2 ).getValue());
            }
            // toArray fills the presized array in place, so locs holds the ids in list order.
            String[] locs = new String[locIds.size()];
            locIds.toArray(locs);
            locRoute.setLocationsIds(locs);

            //containers
            String temp;
            // German and Italian fall back to translation one when the chosen text is empty.
            // English and all other ids take their translation as it is.
            if (language_id == PanoniaApplication.LANG_DE) {
                temp=tempList.get(index).getTranslations().getTranslationFour().getContent();

                if (temp.equalsIgnoreCase(""))
                {
                    temp=tempList.get(index).getTranslations().getTranslationOne().getContent();
                }
                locRoute.setContent(temp);

                temp=tempList.get(index).getTranslations().getTranslationFour().getTitle();
                if (temp.equalsIgnoreCase(""))
                {
                   temp=tempList.get(index).getTranslations().getTranslationOne().getTitle();
                }
                locRoute.setTitle(temp);

            } else if (language_id == PanoniaApplication.LANG_EN) {
                locRoute.setContent(tempList.get(index).getTranslations().getTranslationTwo().getContent());
                locRoute.setTitle(tempList.get(index).getTranslations().getTranslationTwo().getTitle());
            } else if (language_id == PanoniaApplication.LANG_IT) {

                temp=tempList.get(index).getTranslations().getTranslationThree().getContent();

                if (temp.equalsIgnoreCase(""))
                {
                    temp=tempList.get(index).getTranslations().getTranslationOne().getContent();
                }
                locRoute.setContent(temp);

                temp=tempList.get(index).getTranslations().getTranslationThree().getTitle();
                if (temp.equalsIgnoreCase(""))
                {
                    temp=tempList.get(index).getTranslations().getTranslationOne().getTitle();
                }
                locRoute.setTitle(temp);

            } else {
                locRoute.setContent(tempList.get(index).getTranslations().getTranslationOne().getContent());
                locRoute.setTitle(tempList.get(index).getTranslations().getTranslationOne().getTitle());
            }
            locRoutes.add(locRoute);
        }

        return locRoutes;
    }

    public static OneLocationRoute getLocationRouteByIdQ(int id, int language_id)
    {
        // Rebuilds the full list on every call and returns the first route whose id matches, or
        // null when none does.
        ArrayList<OneLocationRoute> locRoutes = getLocationRoute(language_id);

        for(OneLocationRoute oneLocRoute : locRoutes)
        {
            if(oneLocRoute.getRouteId()==id)
            {
                return oneLocRoute;
            }
        }
        return null;
    }

    public static ArrayList<OneInfo> getInfoBySubtypeQ(String subtype,int language_id)
    {
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric subtype. This
        // happens inside the loop, so it happens only when there is at least one info.
        ArrayList <OneInfo> allInfos=getInfo(language_id);

        ArrayList <OneInfo> filteredInfos=new ArrayList<>();
        for(OneInfo info:allInfos)
        {
            // Membership is decided by isInSubytpe on each info's subtypes array. Matches keep
            // their original order.
            if(info.isInSubytpe(Integer.parseInt(subtype)))
            {
                filteredInfos.add(info);
            }
        }

       return filteredInfos;
    }

    public static OneInfo getInfoByInfoIdQ(int id, int language_id)
    {
        // Linear search over a freshly built list. The first info with the id is returned, or null
        // if there is none.
        ArrayList <OneInfo> allInfos=getInfo(language_id);

        for(OneInfo info:allInfos)
        {
            if(info.getInfoId()==id)
            {
                return info;
            }
        }

        return null;

    }

    public static ArrayList<OneInfo> getInfoListRootsQ(int language_id)
    {
        ArrayList <OneInfo> allInfos=getInfo(language_id);
        ArrayList <OneInfo> filteredInfos=new ArrayList<>();

        for(OneInfo info:allInfos)
        {
            // Only infos whose raw subtype string is exactly empty count as roots. A value such as
            // "12" is not a root.
            if(info.getSubtype().equals("") )//subtype is empty(int case of roots)
            {
                filteredInfos.add(info);
            }

        }
        return filteredInfos;

    }

    /**
     * Returns the rounded rating of the first stored rating whose id matches. When nothing matches
     * it returns 0, so an unrated id looks the same as a rating of 0.
     */
    public static int getRatingForIdQ(int id)
    {
        Integer gotRatingId;
        Realm realm = Realm.getDefaultInstance();
        List<RatingResponse> ratingResponses=realm.where(RatingResponse.class).findAll();
        ratingResponses = realm.copyFromRealm(ratingResponses);

        for(int index = 0; index< ratingResponses.size(); index++)
        {
            // The stored id is converted to an Integer, and equals compares it with the autoboxed
            // int id numerically. A stored id that is not a number throws NumberFormatException
            // here.
            gotRatingId=Integer.valueOf(ratingResponses.get(index).getId());
            if(gotRatingId.equals(id))
            {
                // Math.round rounds half up, so 3.5 returns 4 and 3.4 returns 3.
                return Math.round(ratingResponses.get(index).getRating());
            }
        }
        return 0;
    }

    /**
     * Groups infos into categories. Each root, one with an empty subtype string, becomes a
     * category whose children are taken from the same list. The list is built once and reused for
     * every root instead of being reloaded per root.
     */
    public static ArrayList<InfoCategory>getInfoCategoriesQ(int languageCode)
    {
        ArrayList<InfoCategory>categories=new ArrayList<>();
        ArrayList<OneInfo> allInfos=getInfo(languageCode);
        for(OneInfo info:allInfos)
        {
            if(info.getSubtype().equals(""))
            {
                InfoCategory category=new InfoCategory();
                category.setInfo_object(info);
                // An info whose subtypes name several roots appears as a child under each of them.
                category.setInfo_childs(getInfoChildsQ(info,allInfos));
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * Collects, in input order, every info for which isInSubytpe accepts the parent's id. The
     * caller supplies the list, so no database read happens here.
     */
    private static ArrayList<OneInfo> getInfoChildsQ(OneInfo oneInfo, ArrayList<OneInfo> infos)
    {
        ArrayList<OneInfo> childs=new ArrayList <>();
        int parrentId=oneInfo.getInfoId();
        for(OneInfo info:infos)
        {
            if(info.isInSubytpe(parrentId))
            {
                childs.add(info);
            }
        }
        return childs;
    }


    public static LocationsAndRoutesData getRouteByIdQ(int id, int language, String subtype)
    {

        // The subtype is passed through, so ids of appended locations can also be found when a
        // subtype is given.
        ArrayList<LocationsAndRoutesData> allRoutes=getOneRoute(language,subtype);

        for(LocationsAndRoutesData location:allRoutes)
        {
            // Route entries are matched on the route id and appended location entries on the
            // location id. Routes precede locations in the list, so a route wins when both share
            // an id.
            if(location.getOneRoute()!=null)
            {
               if(location.getOneRoute().getRouteId()==id)
               {
                   return location;
               }
            }
            else
            {
                if(location.getOneLocation().getLocationId()==id)
                {
                    return location;
                }
            }

        }
        return null;
    }

    public static ArrayList<LocationsAndRoutesData> getLocationByParrentSubtypeQ(int parrentSubtype, int language_id)
    {
        ArrayList<LocationsAndRoutesData>filteredLocations =new ArrayList<>();
        // Loads all locations, then keeps those whose subtypes isInSubytpe accepts for the parent
        // value, in list order.
        ArrayList<LocationsAndRoutesData> allLocations = getOneLocation(language_id);

        for(LocationsAndRoutesData location:allLocations)
        {
            if(location.getOneLocation().isInSubytpe(parrentSubtype))
            {
                filteredLocations.add(location);
            }
        }
        return filteredLocations;
    }

    public static LocationsAndRoutesData getLocationByIdQ(int id, int language_id)
    {
        // Rebuilds the full location list and returns the first match, or null when the id is
        // absent.
        ArrayList<LocationsAndRoutesData> allLocations = getOneLocation(language_id);
        for(LocationsAndRoutesData location:allLocations)
        {
            if(location.getOneLocation().getLocationId()==id)
            {
                return location;
            }

        }
        return null;
    }

    public static ArrayList<LocationsAndRoutesData> getLocationByArrayOfIdsQ(String[] array, int language_id)
    {
        ArrayList<LocationsAndRoutesData> filteredLocations=new ArrayList<>();
        for(String id:array)
        {
            // Each id rebuilds the whole location list. An unknown id adds null at its position,
            // and a non-numeric id throws NumberFormatException. The result follows the order of
            // the array.
            filteredLocations.add(getLocationByIdQ(Integer.valueOf(id),language_id));
        }
        return filteredLocations;
    }



    public static OneEvent getEventByIdQ(int id, int language_id)
    {
        // Linear search over all events in the requested language. It returns the first match or
        // null.
        ArrayList<OneEvent> allEvents=getOneEvent(language_id);
        for(OneEvent event:allEvents)
        {
            if(event.getEventId()==id)
            {
                return event;
            }
        }
        return null;
    }

    /**
     * Keeps events for which isDateInRange accepts the month and year. Both are passed through
     * unchanged.
     */
    public static ArrayList<OneEvent> getEventsByMonthQ(int month, int year, int language_id)
    {
        ArrayList<OneEvent> allEvents=getOneEvent(language_id);
        ArrayList<OneEvent> filteredEvents=new ArrayList<>();

        for(OneEvent event:allEvents)
        {
            if(event.isDateInRange(month, year))
            {
                filteredEvents.add(event);
            }
        }
        return filteredEvents;
    }


    public static ArrayList<OneEvent> getCikloEventsByMonthQ(int month, int year, int language_id)
    {
        // Same month and year test as getEventsByMonthQ. Events are also kept only when their
        // ciklo flag is exactly 1.
        ArrayList<OneEvent> allEvents=getOneEvent(language_id);
        ArrayList<OneEvent> filteredEvents=new ArrayList<>();

        for(OneEvent event:allEvents)
        {
            if(event.isDateInRange(month, year) && event.getCiklo()==1)
            {
                filteredEvents.add(event);
            }
        }
        return filteredEvents;
    }

    /**
     * Orders cycling entries in two passes over the same list. Featured routes come first,
     * whatever their category. After them come non-featured cycling routes and then appended
     * cycling locations, in list order. For example, [A cycling not featured, B hiking featured, L
     * cycling location] gives [B, A, L].
     */
    public static ArrayList<LocationsAndRoutesData> getCyclingRoutesQ(int language_id, String id)
    {
        ArrayList<LocationsAndRoutesData> allRoutesAndLocations=new ArrayList<>();
        ArrayList<LocationsAndRoutesData> allLocations=getOneRoute(language_id,id);

        for(LocationsAndRoutesData route:allLocations)
        {
            if(route.getOneRoute()!=null)
            {
                if(route.getOneRoute().getFeaturedCikloRoutes()==1)
                {
                    allRoutesAndLocations.add(route);
                }
            }
        }
        for(LocationsAndRoutesData route:allLocations)
        {
            if(route.getOneRoute()!=null)
            {
                // Routes with no category are skipped. Route categories are matched
                // case-sensitively, while appended locations below are matched ignoring case.
                if(route.getOneRoute().getRouteCategory()!=null)
                {
                    if(route.getOneRoute().getRouteCategory().equals("cycling") && route.getOneRoute().getFeaturedCikloRoutes()!=1)
                    {
                        allRoutesAndLocations.add(route);
                    }
                }
            }
            else
            {
                // Appended locations always got a category in getOneRoute, so this null check
                // guards only against other sources of entries.
                if(route.getOneLocation().getCategory()!=null)
                {
                    if(route.getOneLocation().getCategory().equalsIgnoreCase("cycling"))
                    {
                        allRoutesAndLocations.add(route);
                    }
                }
            }

        }
        return  allRoutesAndLocations;
    }

    /**
     * Appended location entries and routes with no category are skipped. Only routes that are
     * both "cycling" and featured are kept.
     */
    public static ArrayList<LocationsAndRoutesData> getCikloFeaturedCyclingRoutesQ(int language_id, String id)
    {
        ArrayList<LocationsAndRoutesData> allLocations=getOneRoute(language_id,id);
        ArrayList<LocationsAndRoutesData> filteredLocations=new ArrayList<>();

        for(LocationsAndRoutesData route:allLocations)
        {
            if(route.getOneRoute()!=null && "cycling".equals(route.getOneRoute().getRouteCategory()) &&
               route.getOneRoute().getFeaturedCikloRoutes()==1)
            {
                filteredLocations.add(route);
            }
        }
        return  filteredLocations;
    }


    /**
     * Skips the same entries as getCikloFeaturedCyclingRoutesQ. Keeps "cycling" routes whose
     * featured flag is anything other than 1.
     */
    public static ArrayList<LocationsAndRoutesData> getCikloRestCyclingRoutesQ(int language_id, String id)
    {
        ArrayList<LocationsAndRoutesData> allLocations=getOneRoute(language_id, id);
        ArrayList<LocationsAndRoutesData> filteredLocations=new ArrayList<>();

        for(LocationsAndRoutesData route:allLocations)
        {
            if(route.getOneRoute()!=null && "cycling".equals(route.getOneRoute().getRouteCategory()) &&
               route.getOneRoute().getFeaturedCikloRoutes()!=1)
            {
                filteredLocations.add(route);
            }
        }
        return  filteredLocations;
    }

    /**
     * Appended location entries and routes with no category are skipped. Keeps "cycling" routes
     * that are marked recommended.
     */
    public static ArrayList<LocationsAndRoutesData> getRecommendedCyclingRoutesQ(int language_id, String id)
    {
        ArrayList<LocationsAndRoutesData> allLocations=getOneRoute(language_id, id);
        ArrayList<LocationsAndRoutesData> filteredLocations=new ArrayList<>();

        for(LocationsAndRoutesData route:allLocations)
        {
            if(route.getOneRoute()!=null && "cycling".equals(route.getOneRoute().getRouteCategory())
            && route.getOneRoute().getIsRecommended())
            {
                filteredLocations.add(route);
            }
        }
        return filteredLocations;
    }

    /**
     * Route entries are matched on their category with case-sensitive equals. Appended location
     * entries are matched on their category ignoring case. A route with no category is left out.
     */
    public static ArrayList<LocationsAndRoutesData> getHikingRoutesQ(int language_id, String id)
    {
        ArrayList<LocationsAndRoutesData> allLocations=getOneRoute(language_id, id);
        ArrayList<LocationsAndRoutesData> filteredLocations=new ArrayList<>();

        for(LocationsAndRoutesData route:allLocations)
        {
            if(route.getOneRoute()!=null)
            {
               if("hiking".equals(route.getOneRoute().getRouteCategory()))
               {
                   filteredLocations.add(route);
               }
            }
            else
            {
                if(route.getOneLocation().getCategory().equalsIgnoreCase("hiking"))
                {
                    filteredLocations.add(route);
                }
            }

        }
        return filteredLocations;
    }

    /**
     * Appended location entries and routes with no category are skipped. Keeps "hiking" routes
     * that are marked recommended.
     */
    public static ArrayList<LocationsAndRoutesData> getRecommendedHikingRoutesQ (int language_id, String id)
    {
        ArrayList<LocationsAndRoutesData> allLocations=getOneRoute(language_id, id);
        ArrayList<LocationsAndRoutesData> filteredLocations=new ArrayList<>();

        for(LocationsAndRoutesData route:allLocations)
        {
            if(route.getOneRoute()!=null && "hiking".equals(route.getOneRoute().getRouteCategory())
            && route.getOneRoute().getIsRecommended())
            {
                filteredLocations.add(route);
            }
        }
        return filteredLocations;
    }


    /**
     * Copies the location fields one by one into the new object, leaving the category for the
     * caller. Any field added to OneLocation must also be copied here, or appended entries will
     * lack it.
     */
    private static void setOneLocationValues(OneLocation oldLocation, OneLocation newLocation)
    {
        newLocation.setAddr(oldLocation.getAddr());
        newLocation.setAddr2(oldLocation.getAddr2());
        newLocation.setContent(oldLocation.getContent());
        newLocation.setImages(oldLocation.getImages());
        newLocation.setLat(oldLocation.getLat());
        newLocation.setLng(oldLocation.getLng());
        newLocation.setLocation(oldLocation.getLocation());
        newLocation.setLocationId(oldLocation.getLocationId());
        newLocation.setMail(oldLocation.getMail());
        newLocation.setPinImage(oldLocation.getPinImage());
        newLocation.setRate(oldLocation.getRate());
        newLocation.setServicesImages(oldLocation.getServicesImages());
        newLocation.setSubtypes(oldLocation.getSubtypes());
        newLocation.setTel(oldLocation.getTel());
        newLocation.setTitle(oldLocation.getTitle());
        newLocation.setWeb(oldLocation.getWeb());
    }

}
