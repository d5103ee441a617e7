/*
 * Declares getter and setter pairs for four image fields, imageZero through imageThree, each held
 * as a String.
 */
package io.realm;

public interface ImagesResponseRealmProxyInterface {
    public String realmGet$imageZero();
    public void realmSet$imageZero(String value);
    public String realmGet$imageOne();
    public void realmSet$imageOne(String value);
    public String realmGet$imageTwo();
    public void realmSet$imageTwo(String value);
    public String realmGet$imageThree();
    public void realmSet$imageThree(String value);
}
