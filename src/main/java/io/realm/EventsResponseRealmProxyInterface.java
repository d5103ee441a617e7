/*
 * Declares accessor pairs for an event record: an int id, type and subtype text, a child flag, and
 * links to its metadata, translations and images objects, tying this record to EventsMeta,
 * TranslationsResponse and ImagesResponse.
 */
package io.realm;

import com.eldelin.panonia2.models.retrofit_models.EventsMeta;
import com.eldelin.panonia2.models.retrofit_models.ImagesResponse;
import com.eldelin.panonia2.models.retrofit_models.TranslationsResponse;

public interface EventsResponseRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$subtype();
    public void realmSet$subtype(String value);
    /**
     * Boxed Boolean, so unlike the int id this value can be null as well as true or false.
     */
    public Boolean realmGet$hasChild();
    public void realmSet$hasChild(Boolean value);
    public EventsMeta realmGet$metaEvents();
    public void realmSet$metaEvents(EventsMeta value);
    public TranslationsResponse realmGet$translations();
    public void realmSet$translations(TranslationsResponse value);
    public ImagesResponse realmGet$images();
    public void realmSet$images(ImagesResponse value);
}
