package com.eldelin.panonia2.activities.shared;

import com.eldelin.panonia2.models.retrofit_models.Multimedia;
import com.eldelin.panonia2.models.retrofit_models.Offer;

/**
 * One row of SharedCategoriesActivity: a multimedia type (name and type), an offer or a
 * multimedia item. Only a type row has a name; the adapter relies on that to tell rows apart.
 */
public class SharedCategoriesItem {
    private String name;
    private String type;
    private Offer offer;
    private Multimedia multimedia;

    public SharedCategoriesItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public SharedCategoriesItem(Offer offer) {
        this.offer = offer;
    }

    public SharedCategoriesItem(Multimedia multimedia) {
        this.multimedia = multimedia;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Offer getOffer() {
        return offer;
    }

    public Multimedia getMultimedia() {
        return multimedia;
    }
}
