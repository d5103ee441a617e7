/*
 * Loads the news list and the services list from the network service and delivers each to a
 * SharedListListener. Both requests run on the io scheduler and report back on the main thread,
 * each with a single list on success. Neither method keeps its Subscription, so calls are
 * independent and cannot be cancelled from here, and two calls in a row issue two requests.
 */
package com.eldelin.panonia2.models.interactor;

import com.eldelin.panonia2.activities.shared.SharedListContract;
import com.eldelin.panonia2.api.NetworkService;
import com.eldelin.panonia2.base.BaseListener;
import com.eldelin.panonia2.models.listeners.SharedListListener;
import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;
import com.eldelin.panonia2.utils.SubscriptionObserver;

import java.io.IOException;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SharedListInteractor implements SharedListContract.Interactor {

  @Override
  public void getNews(SharedListListener listener) {
    NetworkService.getService().getNews()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SubscriptionObserver<List<NewsData>>() {
          @Override
          public void onSubscribe(Subscription d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(List<NewsData> newsData) {
            super.onNext(newsData);
            listener.onNewsLoaded(newsData);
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
  public void getServices(SharedListListener listener) {
    NetworkService.getService().getServices()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SubscriptionObserver<List<ServicesData>>() {
          @Override
          public void onSubscribe(Subscription d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(List<ServicesData> servicesData) {
            super.onNext(servicesData);
            listener.onServicesLoaded(servicesData);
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
   * Maps any failure to one boolean for the listener. It is true when the cause is an IOException,
   * such as no connection or a timeout. It is false otherwise, for instance when the response body
   * cannot be converted into the expected list.
   */
  private void handleError(Throwable e, BaseListener listener) {
    if (e instanceof IOException) {
      listener.onDataNotAvailable(true);
    } else {
      listener.onDataNotAvailable(false);
    }
  }
}
