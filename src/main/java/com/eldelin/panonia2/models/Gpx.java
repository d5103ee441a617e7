/*
 * Holds one track as three parallel string lists (longitude, latitude, elevation) plus a list of
 * LatLng points, and can be passed between Android components as a Parcelable. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them: three string
 * lists, the LatLng list, then the size. getTotalCoordinates refreshes the stored size from the
 * longitude list whenever that list exists.
 */
package com.eldelin.panonia2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Gpx implements Parcelable {
    public ArrayList<String> longitude = new ArrayList<>();
    public ArrayList<String> latitude = new ArrayList<>();
    public ArrayList<String> elevation = new ArrayList<>();

    public ArrayList<LatLng> latLngList = new ArrayList<>();
    private int gpxSize = 0;

    public Gpx() {
    }

    public static final Parcelable.Creator<Gpx> CREATOR = new Parcelable.Creator<Gpx>() {
        @Override
        public Gpx createFromParcel(Parcel in) {
            return new Gpx(in);
        }

        @Override
        public Gpx[] newArray(int size) {
            return new Gpx[size];
        }
    };

    protected Gpx(Parcel in) {
        longitude = in.createStringArrayList();
        latitude = in.createStringArrayList();
        elevation = in.createStringArrayList();
        latLngList = in.createTypedArrayList(LatLng.CREATOR);
        gpxSize = in.readInt();
    }

    /**
     * The initial lists are cleared before the fields are replaced by the caller's lists, which
     * are kept by reference. gpxSize stays 0 until getTotalCoordinates runs.
     */
    public Gpx(ArrayList<String> longitude, ArrayList<String> latitude, ArrayList<String> elevation, ArrayList<LatLng> latLngList) {
        this.longitude.clear();
        this.latitude.clear();
        this.elevation.clear();
        this.latLngList.clear();
        this.longitude = longitude;
        this.latitude = latitude;
        this.elevation = elevation;
        this.latLngList = latLngList;
    }

    /**
     * Example: with 120 longitude entries this returns 120 and stores it, replacing any value set
     * through setGpxSize, so the next parcel carries 120.
     */
    public int getTotalCoordinates() {
        if (longitude != null) {
            gpxSize = longitude.size();
        }
        return gpxSize;
    }

    public ArrayList<String> getLongitude() {
        return longitude;
    }

    public void setGpxSize(int gpxSize) {
        this.gpxSize = gpxSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(longitude);
        parcel.writeStringList(latitude);
        parcel.writeStringList(elevation);
        parcel.writeTypedList(latLngList);
        parcel.writeInt(gpxSize);

    }
}
