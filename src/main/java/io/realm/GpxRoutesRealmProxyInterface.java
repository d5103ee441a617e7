/*
 * Declares accessor pairs for a GPX route entry: a linked StartPointRoutes object plus its url,
 * path and file name as Strings.
 */
package io.realm;

import com.eldelin.panonia2.models.retrofit_models.StartPointRoutes;

public interface GpxRoutesRealmProxyInterface {
    public StartPointRoutes realmGet$startPointRoutes();
    public void realmSet$startPointRoutes(StartPointRoutes value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$pathRoutes();
    public void realmSet$pathRoutes(String value);
    public String realmGet$fileNameRoutes();
    public void realmSet$fileNameRoutes(String value);
}
