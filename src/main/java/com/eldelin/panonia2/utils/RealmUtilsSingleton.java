/*
 * Keeps one process-wide instance tied to the application context and uses it to copy a database
 * file shipped as a raw resource into the app's files directory. The context given on the first
 * getInstance call fixes the instance; contexts passed later are ignored.
 */
package com.eldelin.panonia2.utils;

import android.content.Context;

import com.eldelin.panonia2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RealmUtilsSingleton {

    private static RealmUtilsSingleton ourInstance;

    private Context context;

    private RealmUtilsSingleton(Context context){
        // Keeping the application context rather than the one passed in means the singleton does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static RealmUtilsSingleton getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new RealmUtilsSingleton(context);
        }
        return ourInstance;
    }



    /**
     * Copies the bundled raw realm into filesDir once. If the file already exists, nothing is
     * written and true is returned. Returns false when the output can't be opened or the copy
     * throws; a copy that throws is deleted, so the next call copies again.
     */
    public boolean copyBundledRealmFile()  {

        // The raw stream is opened even when the target file already exists, and it is closed
        // below on every path.
        InputStream inputStream = context.getResources().openRawResource(R.raw.panonia_realm);
        boolean IsSuccessful = true;

        // Only a missing file triggers a copy; an existing file of any size counts as done, which
        // is why a failed copy deletes its output.
        if(new File(context.getFilesDir(), "panonia_realm.realm").exists() != true) {

            File outputFile = new File(context.getFilesDir(), "panonia_realm.realm");
            FileOutputStream outputStream = null;

            try{

                // If the file cannot be opened, the error is printed and outputStream stays null;
                // the loop still drains the input but writes nothing, and the null check after it
                // turns the result to false.
                try {
                    outputStream = new FileOutputStream(outputFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    if (outputStream != null) {
                        outputStream.write(buffer, 0, length);
                    }
                }
                if(outputStream != null ) {
                    outputStream.close();
                } else {
                    IsSuccessful = false;
                }
            }
            catch(Exception e){
                e.printStackTrace();
                IsSuccessful = false;
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                // Removes the partly written file so the exists check does not treat a truncated
                // copy as complete on the next call.
                outputFile.delete();
            }
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return IsSuccessful;
    }

    public Context getContext() {
        return context;
    }

}
