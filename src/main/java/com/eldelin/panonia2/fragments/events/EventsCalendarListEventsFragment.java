/*
 * Shows one month's events in a vertical RecyclerView and opens a detail screen when one is
 * tapped. onCreateView binds the list, then creates the presenter with the shared ApiSingleton
 * instance and this fragment as its view, and creates the adapter with this fragment as its click
 * listener. A host calls loadEvents with its bundle. The fragment turns that bundle into an
 * EventsCalendarData month and year and hands it to the presenter, which answers through
 * showEvents or showError. loadEvents and onStop both use the presenter field, so onCreateView
 * must have run before either is called.
 */
package com.eldelin.panonia2.fragments.events;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.event.EventsCalendarSingleActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.fragments.adapters.EventsCalendarListEventsAdapter;
import com.eldelin.panonia2.fragments.presenters.EventsCalendarListEventsPresenter;
import com.eldelin.panonia2.models.EventsCalendarData;
import com.eldelin.panonia2.models.OneEvent;

import java.util.ArrayList;

public class EventsCalendarListEventsFragment extends Fragment implements EventsCalendarListEventsContract.View,
        EventsCalendarListEventsAdapter.OnEventClickListener {

    /**
     * Extra key under which onEventClicked stores the tapped event for
     * EventsCalendarSingleActivity.
     */
    public static final String KEY_EVENT = "event";

    @BindView(R.id.rvListEvents) RecyclerView rvListEvents;

    private EventsCalendarListEventsAdapter adapter;
    private EventsCalendarListEventsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_calendar_list_events, container, false);
        ButterKnife.bind(this, view);

        rvListEvents.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // A new presenter is built each time the view is created, and onStop unsubscribes
        // whichever one is current.
        presenter = new EventsCalendarListEventsPresenter(ApiSingleton.getInstance(view.getContext()), this);
        adapter = new EventsCalendarListEventsAdapter();
        rvListEvents.setAdapter(adapter);
        adapter.setOnEventClickListener(this);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Override
    public void showEvents(ArrayList<OneEvent> events) {
        adapter.addEvents(events);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Picks the month to request. Bundle.getInt returns 0 for a missing key. With filterByMonth
     * set, a selectedMonth of 0 counts as no choice, so currentMonth is used instead:
     * selectedMonth 0 with currentMonth 5 gives month 5, while selectedMonth 3 gives month 3.
     * Without filterByMonth, selectedMonth is ignored. The year always comes from currentYear.
     */
    public void loadEvents(Bundle bundle, boolean filterByMonth, boolean isCiklo) {
        EventsCalendarData data;
        int year = bundle.getInt("currentYear");
        if (!filterByMonth) {
            int month = bundle.getInt("currentMonth");
            data = new EventsCalendarData(month, year);
        } else {
            int selectedMonth = bundle.getInt("selectedMonth");
            int currentMonth = bundle.getInt("currentMonth");
            if (selectedMonth != 0) {
                data = new EventsCalendarData(selectedMonth, year);
            } else {
                data = new EventsCalendarData(currentMonth, year);
            }
        }
        presenter.loadEvents(data, isCiklo);
    }

    @Override
    public void onEventClicked(OneEvent event) {
        Intent i = new Intent(getContext(), EventsCalendarSingleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_EVENT, event);
        i.putExtras(bundle);
        startActivity(i);
    }
}
