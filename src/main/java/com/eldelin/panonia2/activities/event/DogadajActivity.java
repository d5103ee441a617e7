/*
 * Shows one event, looked up by id in ApiSingleton: its title in the action bar, a calendar block,
 * its HTML description, its first image, and a Google map with a pin at the event's coordinates.
 * The map is filled only after onMapReady hands it over and setMap places the marker. On phones a
 * scale button toggles the map holder between 200 dp and the content area's height using the
 * ShowAnim inner class. Expanding scrolls to the bottom and locks the ExtScrollView, and
 * contracting unlocks it. isMapWide tracks which state is shown, and screenHeight is measured on
 * the first expand and reused afterwards. Analytics tracking starts in onStart and stops in
 * onStop.
 */
package com.eldelin.panonia2.activities.event;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.custom_views.ExtScrollView;
import com.eldelin.panonia2.models.OneEvent;
import com.eldelin.panonia2.utils.ScreenUtils;

public class DogadajActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {

    /**
     * Holds the calendar view that onCreate builds and adds.
     */
    private LinearLayout mainL;
    private Context context;
    private OneEvent event;
    private int eventId;
    private GoogleMap map;
    private LinearLayout mainLPod;

    private ExtScrollView scrollView;
    private RelativeLayout relativeMapHolder;
    /**
     * Boxed flag set to false in onCreate before any click can read it; true while the map holder
     * is expanded.
     */
    private Boolean isMapWide;
    /**
     * Null until the first expandMap measures the content view. contractMap reads it, which is
     * sound because isMapWide starts false, so the first tap always expands.
     */
    private Integer screenHeight;
    private ImageButton btnScale;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry an int "eventId". The event is then looked up in ApiSingleton
        // rather than passed in, before super.onCreate, whose setActionBarTitle reads its title.
        eventId = this.getIntent().getExtras().getInt("eventId");
        event = ApiSingleton.getInstance().getEventById(eventId);
        super.onCreate(savedInstanceState);

        // Tablets are locked to landscape and phones to portrait. On tablets the phone-only views
        // below are never looked up, so relativeMapHolder, btnScale and scrollView stay null
        // there.
        if (ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_dogadaj);

        context = getApplicationContext();

        // The map arrives later through onMapReady; until then map is null and setMap does
        // nothing.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapDogadaj);
        mapFragment.getMapAsync(this);



        mainL = (LinearLayout) findViewById(R.id.linearLayoutDogadajNaslov);
        // SetLayoutKalendar runs before the view is added to mainL.
        LayoutKalendar calendar = new LayoutKalendar(this.getApplicationContext(), event, this);
        calendar.SetLayoutKalendar();

        mainL.addView(calendar);

        isMapWide = false;


        mainLPod = (LinearLayout) findViewById(R.id.linearLayoutPoddogadaji);

        if (!ScreenUtils.isTablet(this)) {
            relativeMapHolder = (RelativeLayout) findViewById(R.id.relativeDogadajMapHolder);
            btnScale = (ImageButton) findViewById(R.id.imageButtonScale);

            scrollView = (ExtScrollView) findViewById(R.id.scrollViewDogadaj);
        }

        final TextView tvOpis = (TextView) findViewById(R.id.textViewDogadajOpis);
        // The event content is HTML and is rendered into styled text rather than shown as raw
        // markup.
        tvOpis.setText(Html.fromHtml(event.getContent()));

        setImage();

        if (!ScreenUtils.isTablet(this)) {
            // Each tap flips isMapWide and starts the opposite animation. The button is hidden
            // while the animation is started, then shown again with its icon swapped to zatvori
            // after expanding or otvori after contracting.
            btnScale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    @Override
    public void setActionBarTitle(TextView title) {
        title.setText(event.getTitle());
    }

    /**
     * Adds one green pin titled with the event name at its lat/lng. It jumps the camera there,
     * then animates to zoom 11.
     */
    private void setMap() {
        if (map != null) {
            final LatLng circle = new LatLng(event.getLat(),
                    event.getLng());

            map.addMarker(new MarkerOptions()
                    .position(circle)
                    .title(event.getTitle())
                    .snippet("")
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.pin_zeleni)));

            // Centring first means the following animation only changes the zoom level.
            map.moveCamera(CameraUpdateFactory.newLatLng(circle));

			/* nice zoom */
            final CameraPosition camPos = new CameraPosition.Builder()
                    .target(circle).zoom(11).build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
        }
    }

    private void expandMap(){
        // The content height is measured once; later expands reuse the cached value.
        if(screenHeight == null){
            screenHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
        }

        // ShowAnim takes the target before the initial height, so this grows the holder from 200
        // dp to screenHeight over 1000 ms with a decelerating curve.
        ShowAnim anim = new ShowAnim(relativeMapHolder, screenHeight, ApiSingleton.getInstance().dpToPx(200));
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator(1.5F));
        relativeMapHolder.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once grown, the page scrolls to the bottom and page scrolling is disabled until
                // a contract finishes.
                scrollView.fullScroll(View.FOCUS_DOWN);
                scrollView.setEnableScrolling(false);
            }
        });
    }

    private void contractMap(){
        // This is the reverse of expandMap, shrinking from screenHeight back to 200 dp. It uses
        // the screenHeight set by the earlier expand.
        ShowAnim anim = new ShowAnim(relativeMapHolder, ApiSingleton.getInstance().dpToPx(200), screenHeight);
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator(1.5F));
        relativeMapHolder.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Page scrolling is restored only after the shrink has finished.
                scrollView.setEnableScrolling(true);
            }
        });
    }

    /**
     * Loads only the first image URL into the Fresco view. If images is null or its first entry is
     * empty, the view keeps whatever the layout gives it.
     */
    private void setImage() {
        if (event.getImages() != null
                && !event.getImages().get(0).equals("")) {

            SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.imageViewDogadaj);
            Uri uri = Uri.parse(event.getImages().get(0));
            image.setImageURI(uri);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dogadaj, menu);
        return true;
    }

    /**
     * The scale button uses its own anonymous listener, so this does nothing.
     */
    @Override
    public void onClick(View v) {
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so analytics sees the activity's visible span.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }


    /**
     * Animates a view's layout height frame by frame, instead of applying a drawing transform.
     */
    public class ShowAnim extends Animation{
        View view;
        int targetHeight;
        int initialHeight;

        public ShowAnim(View view, int targetHeight, int initialHeight) {
            this.view = view;
            this.targetHeight = targetHeight;
            this.initialHeight = initialHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolates linearly between the two heights. For example, with initialHeight 600,
            // targetHeight 1800 and interpolatedTime 0.5, the height is 600 + 1200 * 0.5 = 1200.
            // requestLayout makes each new height take effect.
            view.getLayoutParams().height = initialHeight + (int)((targetHeight - initialHeight)*interpolatedTime);
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Reports that the view's bounds change during the run, since its height is resized.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }


    /**
     * This is the only place map is set; the marker is placed right after.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        setMap();
    }

}
