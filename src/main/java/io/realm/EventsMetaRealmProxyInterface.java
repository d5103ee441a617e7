/*
 * Declares accessor pairs for an event's metadata: location text, start and end as Strings, an int
 * ciklo, and a linked LocLocations object.
 */
package io.realm;

import com.eldelin.panonia2.models.retrofit_models.LocLocations;

public interface EventsMetaRealmProxyInterface {
    public String realmGet$eventLocation();
    public void realmSet$eventLocation(String value);
    public String realmGet$eventStart();
    public void realmSet$eventStart(String value);
    public String realmGet$eventEnd();
    public void realmSet$eventEnd(String value);
    public int realmGet$ciklo();
    public void realmSet$ciklo(int value);
    /**
     * Unlike eventLocation, which is text, this pair reads and writes a whole LocLocations object.
     */
    public LocLocations realmGet$eventLocLocation();
    public void realmSet$eventLocLocation(LocLocations value);
}
