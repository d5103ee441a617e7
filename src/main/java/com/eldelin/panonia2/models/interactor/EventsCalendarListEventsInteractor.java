/*
 * Answers the events calendar's request for one month by querying the local database on the
 * calling thread and handing the events straight to the listener. Month and year come from the
 * EventsCalendarData argument. The language is read from the ApiSingleton at each call, so a
 * language change takes effect on the next request. isCiklo selects the cycling-events query
 * instead of the general one.
 */
package com.eldelin.panonia2.models.interactor;

import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.fragments.events.EventsCalendarListEventsContract;
import com.eldelin.panonia2.models.EventsCalendarData;
import com.eldelin.panonia2.models.listeners.EventsCalendarListEventsListener;
import com.eldelin.panonia2.realm.DataBaseManager;

public class EventsCalendarListEventsInteractor implements
    EventsCalendarListEventsContract.Interactor {

  private ApiSingleton apiSingleton;

  public EventsCalendarListEventsInteractor(ApiSingleton apiSingleton) {
    this.apiSingleton = apiSingleton;
  }

  @Override
  public void getEventsByMonth(EventsCalendarData eventsCalendarData,
      EventsCalendarListEventsListener listener, boolean isCiklo) {
    int month = eventsCalendarData.getMonth();
    int year = eventsCalendarData.getYear();
    if (isCiklo) {
      listener.onEventsLoaded(
          DataBaseManager.getCikloEventsByMonthQ(month, year, apiSingleton.language));
    } else {
      listener.onEventsLoaded(
          DataBaseManager.getEventsByMonthQ(month, year, apiSingleton.language));
    }
  }
}
