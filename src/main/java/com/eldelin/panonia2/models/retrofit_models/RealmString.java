/*
 * Wraps one String as a RealmObject so it can sit in Realm lists and links; getValue and setValue
 * work on the field named string, which is the name Realm queries must use.
 */
package com.eldelin.panonia2.models.retrofit_models;

import io.realm.RealmObject;

public class RealmString extends RealmObject {

    public RealmString(String value){
        this.string = value;
    }
    public String getValue(){
        return string;
    }
    public void setValue(String value){
        this.string = value;
    }

    public RealmString() {
    }
    private String string;
}
