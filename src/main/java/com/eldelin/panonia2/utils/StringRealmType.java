/*
 * Lets Gson read and write a RealmList of RealmString wrappers as a plain JSON array of strings,
 * so ["a","b"] becomes two RealmString objects and back. It is meant to be registered as both
 * serializer and deserializer for that list type.
 */
package com.eldelin.panonia2.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.eldelin.panonia2.models.retrofit_models.RealmString;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class StringRealmType implements JsonSerializer<RealmList<RealmString>>,
        JsonDeserializer<RealmList<RealmString>> {

    @Override
    public JsonElement serialize(RealmList<RealmString> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        // Keeps list order; each wrapper contributes only its string value.
        for (RealmString element : src) {
            array.add(element.getValue());
        }
        return array;
    }

    @Override
    public RealmList<RealmString> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        RealmList<RealmString> list = new RealmList<>();
        // json must be an array, or getAsJsonArray throws IllegalStateException; an element that
        // is not a primitive makes getAsString throw. The new list is unmanaged until it is copied
        // into a Realm.
        for (JsonElement element : json.getAsJsonArray()) {
            list.add(new RealmString(element.getAsString()));
        }
        return list;
    }
}
