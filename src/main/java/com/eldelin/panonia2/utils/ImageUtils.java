/*
 * Image helpers built on Fresco, the image string format and external storage. One loads a remote
 * image into a Fresco view with a square resize hint. One pulls an image address out of a combined
 * module string. A pair writes and reads JPEG copies of bitmaps in a folder on external storage.
 * saveImage and loadImage build the same folder path and the same ".jpg" file name, so a name
 * saved by one is found by the other. Saving runs on a background thread, so a load issued right
 * after a save can still return null.
 */
package com.eldelin.panonia2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {


    /**
     * Appended to the external storage root by both saveImage and loadImage, so changing it moves
     * where both methods look.
     */
    public static final String SAVE_FOLDER = ".slavonija2/images/";

    /**
     * size is used as both width and height of the resize hint. Passing the view's current
     * controller as the old one lets Fresco reuse it instead of building from scratch. A null url
     * gives a request with a null source.
     */
    public static void setImage(String url, SimpleDraweeView view, int size) {


        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(url == null ? null : Uri.parse(url))
                .setResizeOptions(new ResizeOptions(size, size))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();

        view.setController(controller);
    }

    public static String getImageURL(String moduleImageString) {
        String imageURL = moduleImageString;

        if (moduleImageString.length() > 70) {
            String imageURLArray[] = moduleImageString.split("http");
            imageURL = "http://" + imageURLArray[2].substring(3);
        }

        return imageURL;
    }


    // Uses static final constants above for save location
    public void saveImage(final Bitmap bitmap, final String fileName) {

        // An empty name or a null bitmap returns at once without starting a thread; a null
        // fileName throws NullPointerException here.
        if (fileName.equals("") || fileName.length() <= 0 || bitmap == null)
            return;

        // Compression and disk writes run on a new thread so the caller is not blocked; the method
        // returns before the file exists.
        Thread thread = new Thread(new Runnable() {
            public void run() {

                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                File folder = new File(extStorageDirectory + "/" + SAVE_FOLDER);
                // The result of mkdirs is not checked; if the folder is missing, opening the
                // stream fails and lands in the catch blocks below.
                folder.mkdirs();
                String fileNameWithExt = fileName + ".jpg";
                File file = new File(folder, fileNameWithExt);

                // An existing file with the same name is never overwritten, so saving a changed
                // bitmap under an old name keeps the old image on disk.
                if (file.exists())
                    return;

                // Each failure is only printed; the caller gets no signal that the save did not
                // happen.
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 90 of 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     *
     * @param fileName - Name of the saved file, without the ".jpg" extension.
     * @param inSampleSize - Options to downscale image by factor in each direction.
     * @return decoded bitmap, or null if the file doesn't exist
     */
    public Bitmap loadImage(String fileName, int inSampleSize){

        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File folder = new File(extStorageDirectory + "/" + SAVE_FOLDER);
        String fileNameWithExt = fileName + ".jpg";
        File file = new File(folder, fileNameWithExt);

        // inSampleSize goes straight to the decoder; for example 4 yields a bitmap a quarter as
        // wide and a quarter as high. The decoder can still return null when the file exists but
        // cannot be decoded.
        if (file.exists()){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            return BitmapFactory.decodeFile(file.getPath(), options);
        }
        else {
            return null;
        }

    }

}
