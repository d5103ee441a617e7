/*
 * Fetches the multimedia list and the offers list from the network service on the io scheduler and
 * passes each result to a SharedCategoriesListener on the main thread. Each request is subscribed
 * on its own, and its Subscription is not kept here, so nothing in this class cancels a request
 * that is still running. Every failure goes through handleError, which reports onDataNotAvailable
 * with true for an IOException and false for any other error.
 */
package com.eldelin.panonia2.models.interactor;

import com.eldelin.panonia2.activities.shared.MultimediaTranslations;
import com.eldelin.panonia2.activities.shared.SharedCategoriesContract;
import com.eldelin.panonia2.api.NetworkService;
import com.eldelin.panonia2.base.BaseListener;
import com.eldelin.panonia2.models.listeners.SharedCategoriesListener;
import com.eldelin.panonia2.models.retrofit_models.Multimedia;
import com.eldelin.panonia2.models.retrofit_models.Offer;
import com.eldelin.panonia2.utils.SubscriptionObserver;

import java.io.IOException;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SharedCategoriesInteractor implements SharedCategoriesContract.Interactor {


  @Override
  public void getMultimedia(SharedCategoriesListener listener, String catId,
      MultimediaTranslations translations) {
    // The request takes no arguments, so the same full list is fetched for every category; catId
    // and translations are only handed back with the result.
    NetworkService.getService().getMultimedia()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SubscriptionObserver<List<Multimedia>>() {
          @Override
          public void onSubscribe(Subscription d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(List<Multimedia> multimedia) {
            super.onNext(multimedia);
            listener.onMultimediaLoaded(multimedia, catId, translations);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            handleError(e, listener);
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
          }
        });
  }

  @Override
  public void getOffers(SharedCategoriesListener listener) {
    NetworkService.getService().getOffers()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SubscriptionObserver<List<Offer>>() {
          @Override
          public void onSubscribe(Subscription d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(List<Offer> offers) {
            super.onNext(offers);
            listener.onOffersLoaded(offers);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            handleError(e, listener);
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
          }
        });
  }

  /**
   * A dropped connection or a timeout arrives as an IOException and yields true; a parse error or
   * any other exception yields false.
   */
  private void handleError(Throwable e, BaseListener listener) {
    if (e instanceof IOException) {
      listener.onDataNotAvailable(true);
    } else {
      listener.onDataNotAvailable(false);
    }
  }
}
