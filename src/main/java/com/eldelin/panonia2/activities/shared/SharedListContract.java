/*
 * Groups the three roles of the shared list screen. The View shows news, services or errors, and
 * the Presenter starts the two loads. The Interactor fetches the data and reports it to a
 * SharedListListener, which the presenter implements.
 */
package com.eldelin.panonia2.activities.shared;

import com.eldelin.panonia2.base.BaseInteractor;
import com.eldelin.panonia2.base.BasePresenter;
import com.eldelin.panonia2.base.BaseView;
import com.eldelin.panonia2.models.listeners.SharedListListener;
import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;

import java.util.List;

public interface SharedListContract {

    interface View extends BaseView {

        void showNews(List<NewsData> data);

        void showServices(List<ServicesData> data);

    }

    interface Presenter extends BasePresenter {

        void loadNews();

        void loadServices();

    }

    interface Interactor extends BaseInteractor {

        void getNews(SharedListListener listener);

        void getServices(SharedListListener listener);

    }

}
