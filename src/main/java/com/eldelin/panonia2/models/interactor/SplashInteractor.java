/*
 * Runs the splash-screen data steps: checking whether the server has newer data, restoring a
 * bundled database from assets, and downloading and storing the complete data set.
 * getCheckForLatestData compares the date in the server's reply with the last download date kept
 * in shared preferences. getDataFromAssets copies the bundled Realm file on a background thread.
 * getZippedData waits for seven network reads, saves them together through DataBaseManager, and
 * then records the download date and notifies the listener. Each method runs on its own; results
 * and errors reach listeners on the main thread, errors through onDataNotAvailable with true for
 * an IOException.
 */
package com.eldelin.panonia2.models.interactor;

import com.eldelin.panonia2.activities.splash.SplashContract;
import com.eldelin.panonia2.api.NetworkService;
import com.eldelin.panonia2.base.BaseListener;
import com.eldelin.panonia2.models.ResponseDataContainter;
import com.eldelin.panonia2.models.listeners.AssetsListener;
import com.eldelin.panonia2.models.listeners.DataChangeListener;
import com.eldelin.panonia2.models.listeners.DataListener;
import com.eldelin.panonia2.models.retrofit_models.EventsResponse;
import com.eldelin.panonia2.models.retrofit_models.InfosResponse;
import com.eldelin.panonia2.models.retrofit_models.LocationRoutesResponse;
import com.eldelin.panonia2.models.retrofit_models.LocationsResponse;
import com.eldelin.panonia2.models.retrofit_models.MainCategory;
import com.eldelin.panonia2.models.retrofit_models.RatingResponse;
import com.eldelin.panonia2.models.retrofit_models.RoutesResponse;
import com.eldelin.panonia2.realm.DataBaseManager;
import com.eldelin.panonia2.utils.RealmUtilsSingleton;
import com.eldelin.panonia2.utils.SharedPrefUtilsSingleton;
import com.eldelin.panonia2.utils.StringUtils;
import com.eldelin.panonia2.utils.SubscriptionObserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func7;
import rx.schedulers.Schedulers;

public class SplashInteractor implements SplashContract.Interactor {

  private RealmUtilsSingleton realmUtilsSingleton;
  /**
   * Read by isDataOutdated for the stored download date and written in the onCompleted of
   * getZippedData, so a check only sees a new date after a full download has been saved.
   */
  private SharedPrefUtilsSingleton sharedPrefUtilsSingleton;

  public SplashInteractor(RealmUtilsSingleton realmUtilsSingleton,
      SharedPrefUtilsSingleton sharedPrefUtilsSingleton) {
    this.realmUtilsSingleton = realmUtilsSingleton;
    this.sharedPrefUtilsSingleton = sharedPrefUtilsSingleton;
  }

  /**
   * Passes true to the listener when the stored download date is "never" or older than the server
   * date. If reading or parsing the body throws, the error reaches the listener as in onError.
   */
  @Override
  public void getCheckForLatestData(DataChangeListener dataChangeListener) {
    NetworkService.getService().getCheckForLatestData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SubscriptionObserver<ResponseBody>() {
          @Override
          public void onSubscribe(Subscription d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(ResponseBody body) {
            super.onNext(body);
            try {
              // string() reads the whole body into memory and closes it, so the body can be read
              // only once; a read failure throws an IOException into the catch.
              String bodyString = body.string();

              // The extracted text must follow the yyyy-MM-dd HH:mm:ss pattern that isDataOutdated
              // parses, otherwise the comparison treats stored data as current.
              String latestDataTxtDate = StringUtils.extractDate(bodyString);

              boolean resultDate = isDataOutdated(latestDataTxtDate);

              dataChangeListener.onDataChangeStatus(resultDate);

            } catch (Exception e) {
              // The catch also covers an exception thrown from onDataChangeStatus itself; in that
              // case the listener receives onDataNotAvailable after the status callback.
              e.printStackTrace();
              handleError(e, dataChangeListener);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            handleError(e, dataChangeListener);
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
          }
        });
  }

  @Override
  public void getDataFromAssets(AssetsListener listener) {
    Observable.fromCallable(new Callable<Boolean>() {
          @Override
          public Boolean call() {
            // Runs on the io thread, so the main thread stays free while the file is copied; the
            // Boolean result is checked in onNext.
            return realmUtilsSingleton.copyBundledRealmFile();
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SubscriptionObserver<Boolean>() {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            handleError(e, listener);
          }

          @Override
          public void onNext(Boolean value) {
            // A false result produces no callback at all; the listener only hears back when the
            // copy reports success or when it throws.
            if (value){
              listener.onAssetsLoaded();
            }

          }

          @Override
          public void onCompleted() {
          }

        });
  }

  @Override
  public void getZippedData(DataListener listener) {
    // zip emits once, after each of the seven reads has emitted one list. If any read fails, the
    // whole zip ends in onError and nothing is saved. Because the chain is subscribed on io, the
    // combining function and saveData run off the main thread.
    Observable.zip(
        getLocationResponseObservable(),
        getInfosResponseObservable(),
        getRoutesResponseObservable(),
        getLocationRoutesObservable(),
        getEventsResponseObservable(),
        getRatingsResponseObservable(),
        getMainCategoriesObservable(),
        new Func7<List<LocationsResponse>,
            List<InfosResponse>,
            List<RoutesResponse>,
            List<LocationRoutesResponse>,
            List<EventsResponse>,
            List<RatingResponse>,
            List<MainCategory>,
            ResponseDataContainter>() {
          @Override
          public ResponseDataContainter call(List<LocationsResponse> locationsResponses,
              List<InfosResponse> infosResponses,
              List<RoutesResponse> routesResponses,
              List<LocationRoutesResponse> locationRoutesResponses,
              List<EventsResponse> eventsResponses,
              List<RatingResponse> ratingResponses,
              List<MainCategory> mainCategories) {

            // routesResponses arrives third from zip but is passed fifth here, matching the
            // constructor's order rather than the order of the callback.
            ResponseDataContainter responseDataContainter = new ResponseDataContainter(
                locationsResponses,
                infosResponses,
                locationRoutesResponses,
                eventsResponses,
                routesResponses,
                ratingResponses,
                mainCategories
            );

            // Data is persisted here; subscribers only need the completion signal
            DataBaseManager.saveData(responseDataContainter);
            return new ResponseDataContainter();
          }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SubscriptionObserver<ResponseDataContainter>() {
          @Override
          public void onSubscribe(Subscription d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(ResponseDataContainter responseDataContainter) {
            super.onNext(responseDataContainter);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            handleError(e, listener);
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
            // Reached only after saveData returned without throwing. If saving throws, onError
            // runs instead and the earlier download date stays, so the next check compares against
            // that earlier date.
            sharedPrefUtilsSingleton.saveLastDownloadDate();
            listener.onDataLoaded();
          }
        });
  }

  private Observable<List<LocationsResponse>> getLocationResponseObservable() {
    // defaultIfEmpty supplies an empty list when the request completes without emitting; without
    // it zip would finish with no result and nothing would be saved. The other helpers below
    // follow the same rule.
    return NetworkService.getService().readLocations().defaultIfEmpty(new ArrayList<>());
  }

  private Observable<List<InfosResponse>> getInfosResponseObservable() {
    return NetworkService.getService().readInfos().defaultIfEmpty(new ArrayList<>());
  }

  private Observable<List<RoutesResponse>> getRoutesResponseObservable() {
    return NetworkService.getService().readRoutes().defaultIfEmpty(new ArrayList<>());
  }

  private Observable<List<LocationRoutesResponse>> getLocationRoutesObservable() {
    return NetworkService.getService().readLocationRoutes().defaultIfEmpty(new ArrayList<>());
  }

  private Observable<List<EventsResponse>> getEventsResponseObservable() {
    return NetworkService.getService().readEvents().defaultIfEmpty(new ArrayList<>());
  }

  private Observable<List<MainCategory>> getMainCategoriesObservable() {
    return NetworkService.getService().getMainCategories().defaultIfEmpty(new ArrayList<>());
  }

  private Observable<List<RatingResponse>> getRatingsResponseObservable() {
    // Converts the map from id to rating into a list of RatingResponse, one per entry in the map's
    // iteration order; for example a map with two keys gives two entries. defaultIfEmpty sits
    // after flatMap, so it only applies when the request itself emits nothing; an empty map
    // already yields an empty list.
    return NetworkService.getService().readRatigns().flatMap(new Func1<Map<String, Float>, Observable<List<RatingResponse>>>() {
      @Override
      public Observable<List<RatingResponse>> call(Map<String, Float> stringFloatMap) {
        List<String> keysList = new ArrayList<>(stringFloatMap.keySet());

        List<RatingResponse> stringFloatList = new ArrayList<>();
        for (int i = 0; i < stringFloatMap.size(); i++) {
          RatingResponse ratingResponse = new RatingResponse(keysList.get(i), stringFloatMap.get(keysList.get(i)));
          stringFloatList.add(ratingResponse);
        }

        return Observable.just(stringFloatList);
      }
    })
        .defaultIfEmpty(new ArrayList<>());

  }

  private boolean isDataOutdated(String responseTxtDate) {
    // Both strings are parsed with this one pattern and the device's default time zone, so they
    // compare consistently as long as both were written in that format.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String latestDatePref = sharedPrefUtilsSingleton.getLastDownloadDate();

    boolean resultDate = true;

    if (!latestDatePref.equalsIgnoreCase(SharedPrefUtilsSingleton.LAST_DOWNLOAD_DATE_DEFAULT)) {
      // Only a successfully parsed, newer server date marks the data as outdated
      resultDate = false;
      try {
        // after is strict, so a server time identical to the stored one counts as current, while
        // one a second later counts as outdated.
        Date dateStored = dateFormat.parse(latestDatePref);
        Date dateObtained = dateFormat.parse(responseTxtDate);

        if (dateStored != null && dateObtained.after(dateStored)) {
          resultDate = true;
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return resultDate;
  }

  /**
   * Shared by all three flows; true means an IOException such as a network failure, and false
   * means any other error, including one raised while saving or copying.
   */
  private void handleError(Throwable e, BaseListener listener) {
    if (e instanceof IOException) {
      listener.onDataNotAvailable(true);
    } else {
      listener.onDataNotAvailable(false);
    }
  }
}
