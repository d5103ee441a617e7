package com.eldelin.panonia2;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Application class. Sets up the Realm database the splash screen fills and Fresco, which every
 * SimpleDraweeView needs.
 */
public class PanoniaApplication extends Application {

    /**
     * Language ids as stored under "langApp"; they must equal PocetnaActivity's. DataBaseManager
     * maps them to the translation keys "4", "2" and "3"; any other id reads "1" (Croatian).
     */
    public static final int LANG_EN = 2;
    public static final int LANG_IT = 3;
    public static final int LANG_DE = 4;

    @Override
    public void onCreate() {
        super.onCreate();
        // The name is the file RealmUtilsSingleton copies the bundled database to.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("panonia_realm.realm").build());

        Fresco.initialize(this);
    }
}
