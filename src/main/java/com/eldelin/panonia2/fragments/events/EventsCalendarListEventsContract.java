package com.eldelin.panonia2.fragments.events;

import com.eldelin.panonia2.base.BaseInteractor;
import com.eldelin.panonia2.base.BasePresenter;
import com.eldelin.panonia2.base.BaseView;
import com.eldelin.panonia2.models.EventsCalendarData;
import com.eldelin.panonia2.models.OneEvent;
import com.eldelin.panonia2.models.listeners.EventsCalendarListEventsListener;

import java.util.ArrayList;

/**
 * Contract for displaying list of events.
 */

public interface EventsCalendarListEventsContract {

    /**
     * The fragment implements this view. Loaded events arrive through showEvents. Errors come
     * through showError, which BaseView declares.
     */
    interface View extends BaseView {
        void showEvents(ArrayList<OneEvent> events);
    }

    interface Presenter extends BasePresenter {
        /**
         * data holds the month and year that the fragment built from its bundle. isCiklo, passed
         * along with it, limits the list to cycling events.
         */
        void loadEvents(EventsCalendarData data, boolean isCiklo);
    }

    interface Interactor extends BaseInteractor {
        /**
         * Results come back through listener instead of a return value, so the call is free to
         * complete later.
         */
        void getEventsByMonth(EventsCalendarData data, EventsCalendarListEventsListener listener, boolean isCiklo);
    }
}
