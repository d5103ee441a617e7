package com.eldelin.panonia2.activities.splash;

import com.eldelin.panonia2.base.BaseInteractor;
import com.eldelin.panonia2.base.BasePresenter;
import com.eldelin.panonia2.base.BaseView;
import com.eldelin.panonia2.models.listeners.AssetsListener;
import com.eldelin.panonia2.models.listeners.DataChangeListener;
import com.eldelin.panonia2.models.listeners.DataListener;

/**
 * Groups the MVP roles of the splash screen. The presenter passes itself as the listener to every
 * interactor call.
 */
public interface SplashContract {

    interface Presenter extends BasePresenter {
        /**
         * Publicly available method to start loading the data.
         */
        void loadData();
    }

    interface Interactor extends BaseInteractor {
        /**
         * Checks if there is a newer version of the data on the server.
         */
        void getCheckForLatestData(DataChangeListener dataChangeListener);

        /**
         * Gets zipped data from the server.
         */
        void getZippedData(DataListener dataListener);

        /**
         * Gets data from the assets.
         */
        void getDataFromAssets(AssetsListener assetsListener);
    }

    /**
     * Called when loading ends, whether the data came from the server or from the assets.
     */
    interface View extends BaseView {
        /**
         * Shows data on initial load.
         */
        void showData();
    }
}
