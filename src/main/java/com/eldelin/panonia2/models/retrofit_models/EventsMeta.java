package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Event details under "meta". eventStart must look like "dd.MM.yyyy HH:mm", because OneEvent
 * parses month and year from it. ciklo 1 marks a cycling event.
 */
public class EventsMeta extends RealmObject {

    @SerializedName("event_location")
    private String eventLocation;
    @SerializedName("event_start")
    private String eventStart;
    @SerializedName("event_end")
    private String eventEnd;
    @SerializedName("ciklo")
    private int ciklo;
    @SerializedName("event_loc")
    private LocLocations eventLocLocation;

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventStart() {
        return eventStart;
    }

    public String getEventEnd() {
        return eventEnd;
    }

    public int getCiklo() {
        return ciklo;
    }

    public LocLocations getEventLocLocation() {
        return eventLocLocation;
    }

    public EventsMeta() {
    }
}
