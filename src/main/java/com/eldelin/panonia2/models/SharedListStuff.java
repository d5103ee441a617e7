/*
 * Declares two private fields, one NewsData value and one ServicesData value, with no constructor
 * or accessors.
 */
package com.eldelin.panonia2.models;

import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;

public class SharedListStuff {
  private NewsData newsData;
  private ServicesData servicesData;
}
