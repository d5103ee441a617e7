/*
 * Links the event-list view to the interactor. loadEvents hands the request to the interactor with
 * this object as its listener, and the interactor's callbacks are passed on to the view as a list
 * or an error message.
 */
package com.eldelin.panonia2.fragments.presenters;

import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.fragments.events.EventsCalendarListEventsContract;
import com.eldelin.panonia2.models.EventsCalendarData;
import com.eldelin.panonia2.models.OneEvent;
import com.eldelin.panonia2.models.interactor.EventsCalendarListEventsInteractor;
import com.eldelin.panonia2.models.listeners.EventsCalendarListEventsListener;
import com.eldelin.panonia2.utils.SubscriptionManager;

import java.util.ArrayList;

public class EventsCalendarListEventsPresenter implements EventsCalendarListEventsContract.Presenter, EventsCalendarListEventsListener {

    private EventsCalendarListEventsContract.View view;
    private EventsCalendarListEventsInteractor interactor;

    public EventsCalendarListEventsPresenter(ApiSingleton apiSingleton, EventsCalendarListEventsContract.View view) {
        // The interactor is built here from the shared API object, so each presenter has its own
        // instance.
        this.interactor = new EventsCalendarListEventsInteractor(apiSingleton);
        this.view = view;
    }

    @Override
    public void loadEvents(EventsCalendarData data, boolean isCiklo) {
        interactor.getEventsByMonth(data, this, isCiklo);
    }

    @Override
    public void onEventsLoaded(ArrayList<OneEvent> events) {
        view.showEvents(events);
    }

    @Override
    public void onDataNotAvailable(boolean isLocalDataAvailable) {
        // The same fixed message is shown whether isLocalDataAvailable is true or false.
        view.showError("Data not available");
    }

    @Override
    public void unsubscribe() {
        SubscriptionManager.unsubscribe();
    }
}
