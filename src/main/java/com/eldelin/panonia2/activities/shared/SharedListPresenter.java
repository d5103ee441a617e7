/*
 * Connects the shared list view to the data layer. loadNews and loadServices hand the request to a
 * SharedListInteractor, with this presenter as the callback. The callbacks pass each result
 * straight to the view.
 */
package com.eldelin.panonia2.activities.shared;

import com.eldelin.panonia2.models.interactor.SharedListInteractor;
import com.eldelin.panonia2.models.listeners.SharedListListener;
import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;
import com.eldelin.panonia2.utils.SubscriptionManager;

import java.util.List;

public class SharedListPresenter implements SharedListContract.Presenter, SharedListListener {

    private SharedListContract.View view;
    private SharedListInteractor interactor;

    public SharedListPresenter(SharedListContract.View v) {
        view = v;
        interactor = new SharedListInteractor();
    }

    @Override
    public void unsubscribe() {
        // Stops subscriptions through the static SubscriptionManager rather than through anything
        // this presenter holds.
        SubscriptionManager.unsubscribe();
    }

    @Override
    public void loadNews() {
        interactor.getNews(this);
    }

    @Override
    public void loadServices() {
        interactor.getServices(this);
    }

    @Override
    public void onNewsLoaded(List<NewsData> data) {
        view.showNews(data);
    }

    @Override
    public void onServicesLoaded(List<ServicesData> data) {
        view.showServices(data);
    }

    @Override
    public void onDataNotAvailable(boolean canRetry) {
        // The canRetry flag is ignored; every failure shows the same fixed message.
        view.showError("Data is not available");
    }

}
