/*
 * Shows one info entry in detail. onCreate looks the entry up in ApiSingleton by the int "infoId"
 * extra, fills the title, HTML body and up to four images, and starts loading the map; its
 * onMapReady callback places a marker through setMap. Tapping an image opens it in
 * GalleryActivity. Tapping the find-way row checks location permission and enabled providers, then
 * opens a maps URL for a route from the last known position to the entry's coordinates. On phones
 * a button animates the map between 200dp and the full content height through ShowAnim, locking
 * the scroll view while the map is wide.
 */
package com.eldelin.panonia2.activities.location.Info;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.singleImage.GalleryActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.custom_views.ExtScrollView;
import com.eldelin.panonia2.custom_views.JellyBeanSpanFixTextView;
import com.eldelin.panonia2.models.OneInfo;
import com.eldelin.panonia2.utils.ScreenUtils;

public class InfoDescActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Main image and three thumbnails. They are only assigned in setImages, so they stay null when
     * the entry has no image list.
     */
    SimpleDraweeView ivMainInfoImage;
    SimpleDraweeView ivImageInfo1;
    SimpleDraweeView ivImageInfo2;
    SimpleDraweeView ivImageInfo3;
    private GoogleMap mapInfo;
    /**
     * Height in pixels of the content view. It is measured on the first expand and cached, and
     * stays null until then.
     */
    private Integer screenHeight;
    /**
     * True while the map is expanded. The scale button toggles it and uses it to choose between
     * expandMap and contractMap.
     */
    private Boolean isMapWide;
    private ImageButton btnScale;
    private ExtScrollView scrollView;
    private RelativeLayout relativeMapHolder;
    private Activity activity = this;
    private OneInfo info;
    private Context context;
    private int infoId;
    LinearLayout linearFindWay;

    /**
     * Starting coordinates. The route code overwrites both with the last known location before it
     * builds a URL.
     */
    private Double latLoc = 45.5462462;
    private Double lngLoc = 18.5487755;
    private Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // info is looked up before super.onCreate, so setActionBarTitle can already read it if the
        // base class calls it during its own onCreate. The launching intent must carry extras, and
        // a missing "infoId" key reads as 0.
        Bundle res = getIntent().getExtras();
        infoId = res.getInt("infoId");
        // info is null when no entry matches. onCreate then leaves the layout unfilled, and
        // setActionBarTitle and onMapReady skip their work.
        info = ApiSingleton.getInstance().getInfoByInfoId(infoId);
        super.onCreate(savedInstanceState);
        if(ScreenUtils.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_info_desc);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.mapInfo);
        // The callback goes to onMapReady, which calls setMap when the entry was found. setMap
        // reads info and views from the layout inflated above.
        mapFragment.getMapAsync(this);
        // Application context, used by the gallery intents and the permission checks inside the
        // listeners.
        context = getApplicationContext();
        isMapWide=false;

        if(info!=null){
            // These three views are looked up only on phones. On tablets they stay null and the
            // expand/collapse button is never wired.
            if(!ScreenUtils.isTablet(this)) {
                btnScale = (ImageButton) findViewById(R.id.imageButtonScale);
                relativeMapHolder = (RelativeLayout) findViewById(R.id.relativeInfoMapHolder);
                scrollView = (ExtScrollView) findViewById(R.id.scrollViewInfoDesc);
            }
            linearFindWay=(LinearLayout)findViewById(R.id.linearLayoutFindWay);
            TextView tvInfoNaslov = (TextView)findViewById(R.id.textViewInfoNaslov);
            tvInfoNaslov.setText(Html.fromHtml(info.getTitle()));
            JellyBeanSpanFixTextView tvInfoOpis = (JellyBeanSpanFixTextView)findViewById(R.id.textViewInfoOpis);
            tvInfoOpis.setText(Html.fromHtml(info.getContent()));
            // The image views and every click listener, including the one on the find-way row, are
            // set up only when the entry has an image list.
            if(info.getImages()!=null) {
                setImages();
                setListeners();
            }

            // For the entry with id 681, the map holder, scale button and find-way row are made
            // invisible. The null checks cover tablets, where the first two are never looked up.
            if(info.getInfoId()==681){
                if(btnScale!=null) {
                    btnScale.setVisibility(View.INVISIBLE);
                }
                linearFindWay.setVisibility(View.INVISIBLE);
                if(relativeMapHolder!=null) {
                    relativeMapHolder.setVisibility(View.INVISIBLE);
                }
            }

            if(!ScreenUtils.isTablet(this) && btnScale!=null) {
                btnScale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button is hidden while the animation starts, then shown again with
                        // the icon for the next action: otvori after collapsing and zatvori after
                        // expanding.
                        if (isMapWide) {
                            isMapWide = false;
                            btnScale.setVisibility(View.INVISIBLE);
                            contractMap();
                            btnScale.setVisibility(View.VISIBLE);
                            btnScale.setImageResource(R.drawable.otvori);
                        } else {
                            isMapWide = true;
                            btnScale.setVisibility(View.INVISIBLE);
                            expandMap();
                            btnScale.setVisibility(View.VISIBLE);
                            btnScale.setImageResource(R.drawable.zatvori);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void setActionBarTitle(TextView tvToolbarTitle) {
        // Without a found entry, the toolbar keeps whatever title it already had.
        if(info!=null)
            tvToolbarTitle.setText(info.getTitle());
    }

    /**
     * Each image listener passes the title and the URL at its own index to GalleryActivity. Views
     * that setImages set to GONE receive no clicks, so get(1) to get(3) only run for slots that
     * exist and hold a non-empty URL.
     */
    private void setListeners(){
        //main
        ivMainInfoImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GalleryActivity.class);
                intent.putExtra("title",info.getTitle());
                intent.putExtra("imageLink",info.getImages().get(0));
                startActivity(intent);
            }
        });
        //1
        ivImageInfo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GalleryActivity.class);
                intent.putExtra("title", info.getTitle());
                intent.putExtra("imageLink", info.getImages().get(1));
                startActivity(intent);
            }
        });
        //2
        ivImageInfo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GalleryActivity.class);
                intent.putExtra("title",info.getTitle());
                intent.putExtra("imageLink",info.getImages().get(2));
                startActivity(intent);
            }
        });
        //3
        ivImageInfo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GalleryActivity.class);
                intent.putExtra("title",info.getTitle());
                intent.putExtra("imageLink",info.getImages().get(3));
                startActivity(intent);
            }
        });

        if(linearFindWay!=null) {
            linearFindWay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Comma-separated list of enabled location providers. Only substring matches
                    // for "gps" or "network" are checked below.
                    String provider = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

                    // A route is built when either fine or coarse location is granted, but the
                    // request made when both are missing asks only for fine location.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                        // The result arrives in onRequestPermissionsResult with request code 10.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                10);


                    } else {
                        // The provider check is a substring test: for example "network,gps" passes
                        // and an empty string does not.
                        if (provider.contains("gps") || provider.contains("network")) {
                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                                    mGoogleApiClient);
                            // Without a cached last location, the tap ends here and shows no
                            // message.
                            if (mLastLocation != null) {
                                latLoc = mLastLocation.getLatitude();
                                lngLoc = mLastLocation.getLongitude();
                            } else {
                                return;
                            }
                            // Example: a last location of 45.55,18.69 and an entry at 45.5,18.6
                            // give saddr=45.55,18.69&daddr=45.5,18.6. ACTION_VIEW lets the system
                            // choose an app to open the URL.
                            String destination = info.getLat() + "," + info.getLng();
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?f=d&hl=en" + "&saddr=" + String.valueOf(latLoc) + "," + String.valueOf(lngLoc) + "&daddr=" + destination));
                            startActivity(intent);
                        } else {
                            // The positive button opens Wi-Fi settings, the negative one opens
                            // location settings, and the neutral one only closes the dialog. The
                            // labels are fixed English strings.
                            builder.setMessage("You have to enable GPS or WIFI to use this attribute.");
                            builder.setCancelable(true);
                            builder.setPositiveButton("WIFI", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(i);
                                }
                            });
                            builder.setNegativeButton("GPS", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(i);
                                }
                            });
                            builder.setNeutralButton("Cancle", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                }
            });
        }
    }
    /**
     * Each of the four slots is filled only when the list reaches that index and the URL there is
     * non-empty; otherwise the view is set to GONE. Example: a one-URL list shows only the main
     * image, hides all three thumbnails, and, because its size is below 2, hides the whole
     * thumbnail row too.
     */
    private void setImages(){
        ivMainInfoImage = (SimpleDraweeView)findViewById(R.id.imageViewInfo);
        if(info.getImages().size()>0 && !info.getImages().get(0).equals(""))
        {
            ivMainInfoImage.setImageURI(info.getImages().get(0));
        }
        else
        {
            ivMainInfoImage.setVisibility(View.GONE);
        }
        ivImageInfo1 = (SimpleDraweeView)findViewById(R.id.imageViewInfoImage1);
        if(info.getImages().size() > 1 && !info.getImages().get(1).equals("")) {
            ivImageInfo1.setImageURI(info.getImages().get(1));
        }else {
            ivImageInfo1.setVisibility(View.GONE);
        }
        ivImageInfo2 = (SimpleDraweeView)findViewById(R.id.imageViewInfoImage2);
        if(info.getImages().size() > 2 && !info.getImages().get(2).equals("")) {
            ivImageInfo2.setImageURI(info.getImages().get(2));
        }else {
            ivImageInfo2.setVisibility(View.GONE);
        }
        ivImageInfo3 = (SimpleDraweeView)findViewById(R.id.imageViewInfoImage3);
        if(info.getImages().size() > 3 && !info.getImages().get(3).equals("")) {
            ivImageInfo3.setImageURI(info.getImages().get(3));
        }else {
            ivImageInfo3.setVisibility(View.GONE);
        }
        RelativeLayout relLay = (RelativeLayout)findViewById(R.id.relativeLayoutInfoImages);
        // The row is hidden by count alone. With two entries whose second URL is empty, the row
        // stays visible while its only thumbnail is GONE.
        if(info.getImages().size()<2){
            relLay.setVisibility(View.GONE);
        }
    }
    /**
     * Called from onMapReady once mapInfo is set. The map holder is hidden unless both coordinates
     * are above -1 and neither is exactly 0. So (45.55, 18.55) gets a marker, while (0, 45) or any
     * coordinate at or below -1 hides the map.
     */
    private void setMap(){
        LinearLayout linearMapHolder = (LinearLayout)findViewById(R.id.linearLayoutInfoMap);
        linearFindWay=(LinearLayout)findViewById(R.id.linearLayoutFindWay);
        if(info.getLat()>-1 && info.getLng()>-1){
            LatLng locat = new LatLng(info.getLat(), info.getLng());
            if(locat.latitude != 0.0d && locat.longitude != 0.0d){
                MarkerOptions opt = new MarkerOptions().position(locat).title(info.getTitle()).snippet("").icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_zeleni));
                mapInfo.addMarker(opt);
                // The camera jumps to zoom 15 on the marker, then animates out to zoom 10 over
                // 2000 ms around the same centre.
                mapInfo.moveCamera(CameraUpdateFactory.newLatLngZoom(locat, 15));
                mapInfo.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
            }else{
                linearMapHolder.setVisibility(View.GONE);
            }
        }else{
            linearMapHolder.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // The provider list is read before the switch. Only request code 10, sent from the
        // find-way tap, is handled.
        String provider = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        switch (requestCode) {
            case 10: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(provider.contains("gps")){
                        return;
                    }
                    Toast.makeText(this, "You have to enable gps to use this attribute.", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(i);
                }
                return;
            }
        }
    }

    /**
     * The map holder grows from 200dp to the content view's height. The height is measured only on
     * the first expand, so later layout changes are not picked up.
     */
    private void expandMap(){

        if(screenHeight==null){
            View decorView = getWindow().findViewById(android.R.id.content);
            screenHeight = decorView.getHeight();
        }

        ShowAnim anim = new ShowAnim(relativeMapHolder, screenHeight, ApiSingleton.getInstance().dpToPx(200));
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator(1.5f));
        relativeMapHolder.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After growing, the scroll view is pinned to its bottom and scrolling is turned
                // off, leaving the map filling the screen.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                scrollView.setEnableScrolling(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Reverses expandMap by shrinking from the cached height to 200dp. This is only reached while
     * isMapWide is true, which requires an earlier expandMap, so screenHeight is already set when
     * it is unboxed here.
     */
    private void contractMap(){
        ShowAnim anim = new ShowAnim(relativeMapHolder, ApiSingleton.getInstance().dpToPx(200), screenHeight);
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator(1.5f));
        relativeMapHolder.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Scrolling is restored only once the map is back at 200dp.
                scrollView.setEnableScrolling(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info_desc, menu);
        return true;
    }

    @Override
    public void onStart(){
        // The client is built once and reused. It is connected on every start and disconnected in
        // onStop, so the find-way listener uses it between these two calls.
        if(mGoogleApiClient==null)
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .build();
        mGoogleApiClient.connect();
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop(){
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        mGoogleApiClient.disconnect();
    }

    /**
     * Animation that sets a view's layout height to initialHeight + (targetHeight - initialHeight)
     * * interpolatedTime on each frame, then calls requestLayout. Example: going from 400px to
     * 1200px, an interpolatedTime of 0.5 gives 800px. The constructor takes the target height
     * before the initial height.
     */
    public class ShowAnim extends Animation {

        View view;
        int targetHeight;
        int initialHeight;
        public ShowAnim(View v, int targetHeight, int initialHeight){
            this.view = v;
            this.targetHeight = targetHeight;
            this.initialHeight = initialHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            view.getLayoutParams().height = initialHeight + (int) ((targetHeight - initialHeight) * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Reports changing bounds, since each frame resizes the view through its layout params.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The callback runs after onCreate has inflated the layout, so setMap can find its views.
        // The call is skipped when no entry was found.
        mapInfo=googleMap;
        if(info!=null)
            setMap();
    }
}
