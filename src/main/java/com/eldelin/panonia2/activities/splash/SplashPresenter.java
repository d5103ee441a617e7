package com.eldelin.panonia2.activities.splash;

import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.models.interactor.SplashInteractor;
import com.eldelin.panonia2.models.listeners.AssetsListener;
import com.eldelin.panonia2.models.listeners.DataChangeListener;
import com.eldelin.panonia2.models.listeners.DataListener;
import com.eldelin.panonia2.utils.RealmUtilsSingleton;
import com.eldelin.panonia2.utils.SharedPrefUtilsSingleton;
import com.eldelin.panonia2.utils.SubscriptionManager;

/**
 * Drives splash loading. It is the listener for every interactor call, so each outcome arrives
 * through one of the callbacks below.
 */
public class SplashPresenter implements SplashContract.Presenter, DataListener, AssetsListener, DataChangeListener {
    private SplashContract.View view;
    private SplashInteractor interactor;
    private ApiSingleton apiSingleton;
    private RealmUtilsSingleton realmUtilsSingleton;
    private SharedPrefUtilsSingleton sharedPrefUtilsSingleton;

    /**
     * Constructor of the class.
     *
     * @param view                     view of the class
     * @param apiSingleton             apiSingleton class instance
     * @param realmUtilsSingleton      realmUtilsSingleton class instance
     * @param sharedPrefUtilsSingleton sharedPrefUtilsSingleton class instance
     */
    public SplashPresenter(SplashContract.View view, ApiSingleton apiSingleton, RealmUtilsSingleton realmUtilsSingleton, SharedPrefUtilsSingleton sharedPrefUtilsSingleton) {
        this.view = view;
        this.apiSingleton = apiSingleton;
        this.realmUtilsSingleton = realmUtilsSingleton;
        this.sharedPrefUtilsSingleton = sharedPrefUtilsSingleton;

        // The interactor gets only the Realm and shared preference singletons. The online check
        // stays here, through apiSingleton.
        interactor = new SplashInteractor(realmUtilsSingleton, sharedPrefUtilsSingleton);
    }

    @Override
    public void onDataChangeStatus(boolean hasNewLatestData) {
        // The false branch shows data at once. The true branch continues in onDataLoaded or
        // onDataNotAvailable once the zip request ends.
        if (hasNewLatestData) {
            // There is newer data on the server, api call needs to be made for new data.
            interactor.getZippedData(this);
        } else {
            // Data on the server is not newer. There is no need of loading new
            // data so we need to show data.
            view.showData();
        }
    }

    /**
     * Method that initializes all data calls from the interactor.
     * Method checks if app has internet connection, if it has connection it will check the server
     * for newer data.
     * Otherwise app will load data from the assets.
     */
    @Override
    public void loadData() {
        if (apiSingleton.isOnline()) {
            // Device has internet connection. Load from the server.
            interactor.getCheckForLatestData(this);
        } else {
            // Device has no internet connection. Load data from assets.
            interactor.getDataFromAssets(this);
        }
    }

    /**
     * Method that loads data from the assets and notifies the view that there is no available
     * data from the server.
     *
     * @param isOffline parameter that notifies if there is internet connection or not.
     */
    @Override
    public void onDataNotAvailable(boolean isOffline) {
        // Asset loading starts before the error is reported, so the view still receives showData
        // through onAssetsLoaded.
        interactor.getDataFromAssets(this);
        if (isOffline)
            view.showError("No internet connection");
        else
            view.showError("Data not available");
    }

    /**
     * Method that notifies view that data is loaded after a success server call.
     */
    @Override
    public void onDataLoaded() {
        view.showData();
    }

    /**
     * Method that notifies view that data from assets is loaded and that view can show the data.
     */
    @Override
    public void onAssetsLoaded() {
        view.showData();
    }

    /**
     * Method that unsubscribes all subscriptions if there are any.
     */
    @Override
    public void unsubscribe() {
        // This is a static call and is not tied to this presenter's fields.
        SubscriptionManager.unsubscribe();
    }
}
