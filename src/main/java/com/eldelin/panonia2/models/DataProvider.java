package com.eldelin.panonia2.models;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton. config must be given a Context before any load method runs, since every
 * load goes through that context.
 */
public class DataProvider {

    private Context context;
    private static DataProvider ourInstance;

    public static DataProvider getInstance() {
        if (ourInstance == null) {
            ourInstance = new DataProvider();
        }
        return ourInstance;
    }

    private DataProvider() {
    }

    public void config(Context context) {
        this.context = context;
    }

    /**
     * Load Json from file in internal storage to string that will be parsed to JSON objects.
     * In case that file isn't there is will be load from Assests folder
     *
     * @param fileName
     * @return objects
     */
    public String loadStringFileFromInternalStorage(String fileName) {
        StringBuilder sb = new StringBuilder();
        FileInputStream fIn;

        try {
            fIn = context.openFileInput(fileName);

            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader buffreader = new BufferedReader(isr);

            String readString;
            try {
                // readLine drops line terminators, so lines are joined with no separator between
                // them.
                while ((readString = buffreader.readLine()) != null) {
                    sb.append(readString);
                }
                buffreader.close();
            } catch (IOException e) {
                // Any partly read content is discarded, and the whole result comes from the asset.
                return loadStringFileFromAssests(fileName);
            }
        } catch (FileNotFoundException fileNotFound) {
            return loadStringFileFromAssests(fileName);
        }

        return sb.toString();
    }

    /**
     * Load JSON object from assests
     *
     * @param fileName
     * @return objects
     */
    public String loadStringFileFromAssests(String fileName) {
        InputStream inputStream = null;
        AssetManager am = context.getAssets();
        try {
            inputStream = am.open(fileName);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return outputStream.toString();
    }

    /**
     * Convert string to JSON Object
     *
     * @param fileName, file name from internal storage
     * @return object
     */
    public JSONObject getJSONObject(String fileName) {
        JSONObject jsonObj = null;
        String strJSONTmp = loadStringFileFromInternalStorage(fileName);
        if (strJSONTmp != null) {
            try {
                jsonObj = new JSONObject(strJSONTmp);
            } catch (JSONException e) {
                // invalid JSON yields null
            }
        }
        return jsonObj;
    }


}
