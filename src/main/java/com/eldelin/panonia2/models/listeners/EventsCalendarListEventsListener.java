package com.eldelin.panonia2.models.listeners;

import com.eldelin.panonia2.base.BaseListener;
import com.eldelin.panonia2.models.OneEvent;

import java.util.ArrayList;

/**
 * Receives the events of the requested month.
 */
public interface EventsCalendarListEventsListener extends BaseListener {
    void onEventsLoaded(ArrayList<OneEvent> events);
}
