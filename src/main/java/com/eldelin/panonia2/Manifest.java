/*
 * Exposes the app's custom maps-receive permission name as a string constant.
 */
package com.eldelin.panonia2;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.eldelin.panonia2.permission.MAPS_RECEIVE";
    }
}
