/*
 * Has one callback per data set, so an implementer gets news and services through separate
 * methods, each with a List of parsed items.
 */
package com.eldelin.panonia2.models.listeners;

import com.eldelin.panonia2.base.BaseListener;
import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;

import java.util.List;

/**
 * Receives news posts or services.
 */
public interface SharedListListener extends BaseListener {
    void onNewsLoaded(List<NewsData> news);

    void onServicesLoaded(List<ServicesData> services);
}
