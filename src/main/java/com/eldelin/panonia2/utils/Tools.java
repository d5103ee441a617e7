/*
 * Loads bitmaps from the app's bundled assets and downloads them from a URL, and converts dp sizes
 * to pixels. The asset loader reads through the AssetManager passed to the second constructor. The
 * download task fetches off the main thread, then shows the result in its ImageView and saves it
 * through imageSaver.
 */
package com.eldelin.panonia2.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loading or Downloading images
 */

public class Tools {
    public ImageUtils imageSaver = new ImageUtils();
    /**
     * Set only by the AssetManager constructor; after the no-argument constructor it stays null,
     * so the open call throws and the catch-all branch returns null.
     */
    private AssetManager assetManager;

    public Tools() {
    }

    public Tools(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Rounds to the nearest pixel, e.g. 24 dp at density 2.75 gives 66.0, so 66.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Returns null when the asset cannot be opened or the stream does not decode; an inSampleSize
     * of 4 decodes at a quarter of the width and height.
     */
    public Bitmap LoadBitmapFromAssets(String s, int inSampleSize){

        InputStream ims = null;
        Bitmap bitmap = null;

        try {
            ims = assetManager.open(s); //check if it is open! 

        } catch(IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
                    return null;
            }

        if (ims != null){
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize; //When set to 1 image is in full size. 
            bitmap = BitmapFactory.decodeStream(ims, null, options);
            try {
                ims.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            }
        return bitmap;
        }

    public void DownloadImage(String url,ImageView bmImage) {
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        String imageIdName;

        public DownloadImageTask(ImageView bmImage,String imageIdName) {
            this.bmImage = bmImage;
            this.imageIdName = imageIdName;
        }

        /**
         * Only the first URL is read; any failure while opening or decoding is printed and yields
         * a null bitmap.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {

                InputStream in = new java.net.URL(urldisplay).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Runs on the main thread after doInBackground, so touching the view here is allowed; a
         * null result hides the view instead of leaving it blank.
         */
        protected void onPostExecute(Bitmap result) {
            if (result !=null){
                bmImage.setImageBitmap(result);
                imageSaver.saveImage(result, imageIdName);
            }
            else bmImage.setVisibility(View.GONE);

        }
    }

}
