package com.eldelin.panonia2.models.listeners;

import com.eldelin.panonia2.activities.shared.MultimediaTranslations;
import com.eldelin.panonia2.base.BaseListener;
import com.eldelin.panonia2.models.retrofit_models.Multimedia;
import com.eldelin.panonia2.models.retrofit_models.Offer;

import java.util.List;

/**
 * Receives multimedia items (with the request's id and labels handed back) or offers.
 */
public interface SharedCategoriesListener extends BaseListener {
    void onMultimediaLoaded(List<Multimedia> multimediaList, String id,
                            MultimediaTranslations multimediaTranslations);

    void onOffersLoaded(List<Offer> offers);
}
