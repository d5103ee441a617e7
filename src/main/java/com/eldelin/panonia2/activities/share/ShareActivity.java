/*
 * Lets the user photograph a place, uploads the photo to the server and shares a text about the
 * place through the system share chooser. Tapping the image area checks the camera permission and
 * calls tekePicture. tekePicture creates a MediaStore row, keeps its Uri in selectedImageUri and
 * starts the camera. onActivityResult then runs displayImage, which shows a downscaled copy and
 * starts Upload_image. That task runs upload off the UI thread, leaves the response body in
 * sResponse and, back on the UI thread, parses its "content" value into link. What the share
 * button sends depends on link, imageId, isImageTaken and selectedImageUri, so it changes once an
 * upload has been parsed.
 */
package com.eldelin.panonia2.activities.share;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.utils.CustomFontsLoader;
import com.eldelin.panonia2.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Request code for the camera activity started in tekePicture; onActivityResult reacts only to
     * this code together with RESULT_OK.
     */
    static final int TAKE_PHOTO = 0;
    static final int FSTAKE = 2;
    private String fname;
    private String imageOnSDToUpload;
    private String title = "";
    private String imageId = "";
    private String locId = "";
    private String oldFileName = "";
    /**
     * Written by upload on the background thread and read in onPostExecute; while reading it
     * briefly holds each line before it is replaced by the whole body.
     */
    private String sResponse;
    /**
     * Path returned by the upload; while it is null the share text uses imageId instead.
     */
    private String link;

    RelativeLayout relativeMainImage;
    SimpleDraweeView shareImage;
    TextView tvNaslov;
    EditText etOpis;
    LinearLayout btnShareContent;
    TextView tvShareContent;

    /**
     * Set only when the camera returns RESULT_OK for TAKE_PHOTO, and it controls whether the photo
     * stream is attached when sharing.
     */
    private boolean isImageTaken = false;

    /**
     * MediaStore Uri the camera writes into, created by tekePicture and read by displayImage,
     * handleImageUpload and the share button.
     */
    static Uri selectedImageUri;
    /**
     * Used as the request code for the camera permission, not for an activity result.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int REQUEST_WRITE_PERMISSION = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_share);
        // getExtras() must not be null here, so the caller has to start this screen with extras
        // carrying "naslov" and, optionally, "slika_path" and "locationId".
        title = getIntent().getExtras().getString("naslov");
        // A missing "slika_path" becomes an empty string, so the equals check below and the share
        // text never see null.
        if (getIntent().getExtras().getString("slika_path") == null) {
            imageId = "";
        } else {
            imageId = getIntent().getExtras().getString("slika_path");
        }
        locId = getIntent().getExtras().getString("locationId");
        findAllViews();
        setFonts();
        setListeners();

        setTitle(title);
        tvNaslov.setText(title);
        if (!imageId.equals("")) {
            shareImage.setImageURI(imageId);
        }
        // Default share text made of a string resource, the title and a fixed hashtag; the user
        // can edit it before sharing.
        etOpis.setText(getResources().getString(R.string.posjetite) + " " + title + " #tzpsz");
    }

    private void findAllViews() {
        relativeMainImage = (RelativeLayout) findViewById(R.id.relativeLayoutShareImage);
        shareImage = (SimpleDraweeView) findViewById(R.id.imageViewShareImage);
        tvNaslov = (TextView) findViewById(R.id.textViewShareNaslov);
        etOpis = (EditText) findViewById(R.id.editTextOpisLokacije);
        btnShareContent = (LinearLayout) findViewById(R.id.linearLayoutShareComplete);
        tvShareContent = (TextView) findViewById(R.id.textViewShareComplete);
    }

    private void setFonts(){
        tvNaslov.setTypeface(CustomFontsLoader.getTypeface(this, CustomFontsLoader.HELVETICA_BOLD));
        etOpis.setTypeface(CustomFontsLoader.getTypeface(this, CustomFontsLoader.HELVETICA_REGULAR));
        tvShareContent.setTypeface(CustomFontsLoader.getTypeface(this, CustomFontsLoader.HELVETICA_BOLD));
    }

    private void setListeners(){
        relativeMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // If the permission is already granted the camera starts at once; otherwise the
                // answer arrives in onRequestPermissionsResult under CAMERA_REQUEST, which starts
                // the camera if it was granted.
                if (ContextCompat.checkSelfPermission(ShareActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    tekePicture();

                } else {
                    ActivityCompat.requestPermissions(ShareActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
                }
            }
        });

        btnShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "RouralTourism");
                share.putExtra(Intent.EXTRA_TEXT, etOpis.getText());
                // Without storage permission only the request is made and no chooser opens;
                // onRequestPermissionsResult does not handle REQUEST_WRITE_PERMISSION, so the user
                // has to tap again after granting.
                if (ContextCompat.checkSelfPermission(ShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Only a photo taken on this screen is attached. selectedImageUri is static and
                    // may still hold a photo taken for another place.
                    if (isImageTaken)
                        share.putExtra(Intent.EXTRA_STREAM, selectedImageUri);

                    // After a parsed upload the text ends with IMAGES_PATH plus the returned link;
                    // otherwise it ends with imageId, which is empty when no "slika_path" was
                    // passed.
                    if (link != null) {
                        share.putExtra(Intent.EXTRA_TEXT, etOpis.getText() + "  " + ApiSingleton.IMAGES_PATH + link);
                    } else {
                        share.putExtra(Intent.EXTRA_TEXT, etOpis.getText() + "  " + imageId);

                    }
                    share.putExtra(Intent.EXTRA_SUBJECT, title);
                    startActivity(Intent.createChooser(share, "Share"));
                } else {
                    ActivityCompat.requestPermissions(ShareActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
                }
            }
        });
    }

    @Override
    public void onClick(View arg0) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the camera request is handled; grantResults can be empty when the request is
        // interrupted, hence the length check.
        if (requestCode == CAMERA_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                tekePicture();
            } else {
                Toast.makeText(this, "Photo can't be taken without permission to use camera", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture leaves isImageTaken unchanged and starts no upload.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            isImageTaken = true;
            displayImage();
        }
    }

    private void displayImage() {
        try {
            // Any failure while scaling, such as a Uri that cannot be opened, is printed and skips
            // the upload.
            Bitmap bmp = MakeImageSmaller(selectedImageUri);

            shareImage.setImageBitmap(bmp);
            shareImage.setImageURI(selectedImageUri.toString());

            // The upload starts after the preview is set, so the share button can be tapped before
            // link is available.
            handleImageUpload();

            oldFileName = fname;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleImageUpload(){
        imageOnSDToUpload = getRealPathFromURI(selectedImageUri);
        new Upload_image().execute();
    }

    public class Upload_image extends AsyncTask<Void, Void, Void> {
        private final ProgressDialog dialog = new ProgressDialog(ShareActivity.this);
        @Override
        protected void onPreExecute() {
            dialog.setMessage("Uploading...");
            // Cancelling the dialog does not stop the upload, but onPostExecute then skips parsing
            // the response.
            dialog.setCancelable(true);
            dialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                upload();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Parsing is tied to the dialog still showing; if the user dismissed it, link keeps
            // its previous value.
            if (dialog.isShowing()) {
                dialog.dismiss();
                if (sResponse != null) {
                    System.out.println("sResponse " + sResponse);
                    try {
                        JSONObject object = new JSONObject(sResponse);
                        // getString throws JSONException when "content" is absent, and link is
                        // then left unchanged.
                        link=object.getString("content");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Resolves a content Uri to a file path by reading the DATA column of the first row; it
     * expects the query to return a cursor with at least one row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Picks the largest power-of-two inSampleSize that keeps both sides at least REQUIRED_SIZE.
     * For example, if REQUIRED_SIZE were 720 and the photo 4000x3000, the loop halves to 2000x1500
     * (scale 2), then to 1000x750 (scale 4). It stops there because 500 is below 720, giving
     * roughly 1000x750.
     */
    private Bitmap MakeImageSmaller(Uri uri) throws FileNotFoundException {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // returned; the stream is opened again below because this one has been consumed.
        BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, o);

        // The new size we want to scale to
        final int REQUIRED_SIZE = ApiSingleton.getInstance().dpToPx(360);

        // Find the correct scale value. It should be the power of 2.
        int scale = 1;
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        while (true) {
            // Stops as soon as either side would fall below the target, so the shorter side
            // decides; an undecodable image reports -1 sizes and keeps scale at 1.
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, o2);

    }

    /**
     * An empty MediaStore image row is created first so the camera app writes its full-size output
     * to that Uri through EXTRA_OUTPUT; the new Uri replaces any earlier one in the static field.
     */
    private void tekePicture() {
        // intent to take a photo
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Panonia Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION,"Panonia Tour");
        selectedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
        startActivityForResult(cameraIntent, TAKE_PHOTO);

    }

    /**
     * Sends the file at imageOnSDToUpload as the multipart part "photo" and stores the body in
     * sResponse; runs on the Upload_image background thread and needs handleImageUpload to have
     * set the path first.
     */
    public void upload() throws Exception {

        HttpClient httpClient;

        httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(ApiSingleton.API_UPLOAD_URL + "/upload");

        File f = new File(imageOnSDToUpload);
        FileBody bin = new FileBody(f);

        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        reqEntity.addPart("photo", bin);
        post.setEntity(reqEntity);
        HttpResponse response = httpClient.execute(post);
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
        StringBuilder s = new StringBuilder();

        // Lines are joined without separators; the loop leaves sResponse null, so it is set to the
        // joined text afterwards.
        while ((sResponse = reader.readLine()) != null) {
            s = s.append(sResponse);
        }
        sResponse = String.valueOf(s);
        reader.close();
        httpClient.getConnectionManager().shutdown();

    }
}
