/*
 * Declares getter and setter pairs for a route record: the same contact fields as a location plus
 * route details such as length, path type, lowest and highest point, difficulty, duration, start,
 * destination and ascent.
 */
package io.realm;

public interface BasicRoutesRealmProxyInterface {
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$phoneRoutes();
    public void realmSet$phoneRoutes(String value);
    public String realmGet$mailRoutes();
    public void realmSet$mailRoutes(String value);
    public String realmGet$webRoutes();
    public void realmSet$webRoutes(String value);
    public String realmGet$contact();
    public void realmSet$contact(String value);
    public String realmGet$lenghtRoutes();
    public void realmSet$lenghtRoutes(String value);
    public String realmGet$pathTypeRoutes();
    public void realmSet$pathTypeRoutes(String value);
    /**
     * Heights, length, duration and ascent are all typed as String here, so any numeric use has to
     * parse them first.
     */
    public String realmGet$lowestPoint();
    public void realmSet$lowestPoint(String value);
    public String realmGet$highestPoint();
    public void realmSet$highestPoint(String value);
    public String realmGet$difficultyRoutes();
    public void realmSet$difficultyRoutes(String value);
    public String realmGet$durationRoutes();
    public void realmSet$durationRoutes(String value);
    public String realmGet$startingPointRoutes();
    public void realmSet$startingPointRoutes(String value);
    public String realmGet$destinationPoint();
    public void realmSet$destinationPoint(String value);
    public String realmGet$ascentRoutes();
    public void realmSet$ascentRoutes(String value);
}
