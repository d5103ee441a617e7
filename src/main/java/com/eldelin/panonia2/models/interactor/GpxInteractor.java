/*
 * Downloads a GPX track by its href, turns every track point into longitude, latitude and
 * elevation strings plus a LatLng, and hands the resulting Gpx to a GpxListener on the main
 * thread. Fetching and conversion run on the io scheduler. Every load is held in one
 * CompositeSubscription, so unsubscribeSubscription cancels all loads still pending on this
 * instance. Failures are only logged in onError, so the listener gets no callback when a download
 * or a conversion fails.
 */
package com.eldelin.panonia2.models.interactor;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.eldelin.panonia2.api.NetworkService;
import com.eldelin.panonia2.models.Gpx;
import com.eldelin.panonia2.models.listeners.GpxListener;
import com.eldelin.panonia2.models.retrofit_models.GpxXmlRoot;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GpxInteractor {

  private ArrayList<String> longitude = new ArrayList<>();
  private ArrayList<String> latitude = new ArrayList<>();
  private ArrayList<String> elevation = new ArrayList<>();
  private ArrayList<LatLng> latLngList = new ArrayList<>();
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  public void getGpx(String href, GpxListener gpxListener){
    addSubscription(getGpxObservable(href)
        .flatMap(new Func1<GpxXmlRoot, Observable<Gpx>>() {
          @Override
          public Observable<Gpx> call(GpxXmlRoot gpxXmlRoot) {
              // Fresh lists for each track, so a later load neither joins nor changes an earlier one.
              longitude = new ArrayList<>();
              latitude = new ArrayList<>();
              elevation = new ArrayList<>();
              latLngList = new ArrayList<>();
              for (GpxXmlRoot.GpxXmlElement gpxXmlElement : gpxXmlRoot.getTrkptList()) {
                longitude.add(gpxXmlElement.getLon());
                latitude.add(gpxXmlElement.getLat());
                elevation.add(gpxXmlElement.getEle());
                // LatLng takes latitude first, the reverse of the list order above; for example
                // lat "45.25" and lon "19.84" give LatLng(45.25, 19.84). A non-numeric value makes
                // parseDouble throw, which ends the stream in onError.
                latLngList.add(new LatLng(Double.parseDouble(gpxXmlElement.getLat()),Double.parseDouble(gpxXmlElement.getLon())));
              }
            return Observable.just(new Gpx(longitude, latitude, elevation, latLngList));
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Gpx>() {
          @Override
          public void onCompleted() {
            Log.e("appdebug", "SplashInteractor: onCompleted");
          }

          @Override
          public void onError(Throwable e) {
            Log.e("appdebug", "SplashInteractor: onError " + e.getMessage());
          }

          @Override
          public void onNext(Gpx response) {
            Log.e("appdebug", "SplashInteractor: onNext ");
            // The second argument is the number of track points, taken from the longitude list,
            // which has one entry per point.
            gpxListener.onGpxRespone(response, response.getLongitude().size());
          }
        })
    );
  }

  private Observable<GpxXmlRoot> getGpxObservable(String name) {
    // If the request completes without emitting, an empty GpxXmlRoot is sent downstream instead,
    // so the stream still reaches flatMap.
    return NetworkService.getService().readGpx(name).defaultIfEmpty(new GpxXmlRoot());
  }

  private void addSubscription(Subscription subscription) {
    Log.e("appdebug", "SplashInteractor: addSubscription");
    // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so after
    // unsubscribeSubscription a new composite is created to let later loads run.
    if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
      compositeSubscription = new CompositeSubscription();
    }
    compositeSubscription.add(subscription);
  }

  public void unsubscribeSubscription() {
    Log.e("appdebug", "SplashInteractor: unsubscribeSubscription");
    compositeSubscription.unsubscribe();
  }

  private void stop() {
    Log.e("appdebug", "SplashInteractor: stop");
    unsubscribeSubscription();
  }
}
