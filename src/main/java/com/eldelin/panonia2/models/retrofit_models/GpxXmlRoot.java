package com.eldelin.panonia2.models.retrofit_models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple XML model of a GPX file: the track points of the first trk/trkseg. Non-strict, so
 * metadata, time and other elements are skipped.
 */
@Root(name = "gpx", strict = false)
public class GpxXmlRoot {

    @Path("trk/trkseg")
    @ElementList(entry = "trkpt", inline = true, required = false)
    private List<GpxXmlElement> trkptList = new ArrayList<>();

    public GpxXmlRoot() {
    }

    /**
     * Never null; a file without points gives an empty list.
     */
    public List<GpxXmlElement> getTrkptList() {
        if (trkptList == null) {
            trkptList = new ArrayList<>();
        }
        return trkptList;
    }

    /**
     * One trkpt: lat and lon attributes and the optional ele element, all kept as text.
     */
    @Root(name = "trkpt", strict = false)
    public static class GpxXmlElement {

        @Attribute(name = "lat")
        private String lat;
        @Attribute(name = "lon")
        private String lon;
        @Element(name = "ele", required = false)
        private String ele;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getEle() {
            return ele;
        }
    }
}
