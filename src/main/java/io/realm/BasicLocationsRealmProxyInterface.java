/*
 * Declares a getter and setter pair for each text field of a location record: city, address,
 * phone, mail, web and contact, all plain Strings read and written through these Realm accessors.
 */
package io.realm;

public interface BasicLocationsRealmProxyInterface {
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$phoneLocation();
    public void realmSet$phoneLocation(String value);
    public String realmGet$mailLocation();
    public void realmSet$mailLocation(String value);
    public String realmGet$webLocation();
    public void realmSet$webLocation(String value);
    public String realmGet$contact();
    public void realmSet$contact(String value);
}
