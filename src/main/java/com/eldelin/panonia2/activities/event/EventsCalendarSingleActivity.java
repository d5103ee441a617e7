/*
 * Shows one event passed in as a Serializable "event" extra. On phones it fills the text views and
 * picture directly, then waits for the map fragment's onMapReady to place a pin and wire the scale
 * button. That button animates the map container between 200 dp and the content height with
 * ShowAnim, switching map scroll gestures and the page's ExtScrollView to match. On tablets,
 * locked to landscape, it passes the event to a content fragment and a map fragment instead. Views
 * come from ButterKnife; the three nullable bindings are used only on the phone path.
 */
package com.eldelin.panonia2.activities.event;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.eldelin.panonia2.fragments.events.EventsCalendarSingleContentFragment;
import com.eldelin.panonia2.fragments.events.EventsCalendarSingleMapFragment;
import com.eldelin.panonia2.models.OneEvent;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.ShowAnim;

public class EventsCalendarSingleActivity extends BaseActivity implements OnMapReadyCallback {
    private Bundle extras;
    /**
     * False until the first tap, so the first tap expands the map.
     */
    private boolean isMapWide;
    private boolean isTablet;
    /**
     * Stays 0 until expandMap runs. It is re-measured on every expand, and contractMap shrinks
     * from that value.
     */
    private int screenHeight;

    /**
     * Read from the extras before super.onCreate runs, because setActionBarTitle reads its title.
     */
    private OneEvent oneEvent;

    /**
     * These three may be absent from the inflated layout and are only touched when isTablet is
     * false.
     */
    @Nullable
    @BindView(R.id.svEventSingle)
    ExtScrollView svEventSingle;
    @Nullable
    @BindView(R.id.ibMapScale)
    ImageButton ibMapScale;
    @Nullable
    @BindView(R.id.clFragmentEventSingleMapContainer)
    ConstraintLayout clFragmentEventSingleMapContainer;

    @BindView(R.id.tvEventSingleDate)
    TextView tvEventSingleDate;
    @BindView(R.id.tvEventSingleLocation)
    TextView tvEventSingleLocation;
    @BindView(R.id.tvEventSingleName)
    TextView tvEventSingleName;
    @BindView(R.id.tvEventSingleContent)
    TextView tvEventSingleContent;
    @BindView(R.id.sdvEventSinglePicture)
    SimpleDraweeView sdvEventSinglePicture;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        extras = getIntent().getExtras();
        oneEvent = (OneEvent) extras.getSerializable("event");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_events_calendar_single);
        // Binding has to follow setContentView so the views exist to be found.
        ButterKnife.bind(this);

        if (ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isTablet = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isTablet = false;
        }

        if (!isTablet) {
            if (extras != null) {
                // The date line reads as the start value, " - ", then the end value.
                tvEventSingleDate.setText(oneEvent.getStarts() + " - " + oneEvent.getEnds());
                tvEventSingleLocation.setText(oneEvent.getEventLocation());
                tvEventSingleName.setText(oneEvent.getTitle());
                tvEventSingleContent.setText(Html.fromHtml(oneEvent.getContent()));

                // The first image URL is shown fit-centred. Otherwise the picture view is set to
                // GONE so it takes no space.
                if (oneEvent.getImages() != null && !oneEvent.getImages().get(0).equalsIgnoreCase("")) {
                    String imageUrl = oneEvent.getImages().get(0);
                    Uri imageUri = Uri.parse(imageUrl);

                    sdvEventSinglePicture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    sdvEventSinglePicture.setImageURI(imageUri);
                } else {
                    sdvEventSinglePicture.setVisibility(View.GONE);
                }
            }

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentEventSingleMap);
            mapFragment.getMapAsync(this);
            isMapWide = false;

        } else {
            // setting event data for tablet fragments
            if (extras != null) {
                oneEvent = (OneEvent) extras.getSerializable("event");

                setTitle(oneEvent.getTitle());

                // Each tablet fragment gets the event. The content fragment is also told isTablet,
                // which is true on this branch.
                EventsCalendarSingleContentFragment contentFragment = (EventsCalendarSingleContentFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentEventsCalendarSingleContent);
                contentFragment.setContent(oneEvent, isTablet);

                EventsCalendarSingleMapFragment mapFragment = (EventsCalendarSingleMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentEventCalendarSingleMap);
                mapFragment.setEvents(oneEvent);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        final GoogleMap map = googleMap;

        // Map panning is off while the map is small and is turned on only while it is expanded.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);

        final LatLng circle = new LatLng(oneEvent.getLat(), oneEvent.getLng());
        googleMap.addMarker(new MarkerOptions().position(circle).title(oneEvent.getTitle()).snippet("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_zeleni)));

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(circle));

        final CameraPosition camPos = new CameraPosition.Builder()
                .target(circle).zoom(11).build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));

        // The scale listener is attached only once the map is ready, so taps before then do
        // nothing. map is captured as final so the listener can toggle gestures on it.
        ibMapScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMapWide) {
                    isMapWide = false;
                    map.getUiSettings().setScrollGesturesEnabled(false);
                    ibMapScale.setVisibility(View.INVISIBLE);
                    contractMap();
                    ibMapScale.setVisibility(View.VISIBLE);
                    ibMapScale.setImageResource(R.drawable.otvori);

                } else {
                    isMapWide = true;
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    ibMapScale.setVisibility(View.INVISIBLE);
                    expandMap();
                    ibMapScale.setVisibility(View.VISIBLE);
                    ibMapScale.setImageResource(R.drawable.zatvori);

                }
            }
        });
    }

    @Override
    public void setActionBarTitle(TextView title) {
        title.setText(oneEvent.getTitle());
    }

    private void expandMap() {
        // The content height is measured afresh on every expand.
        screenHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();

        // Grows the container from 200 dp to the full content height over 1000 ms, decelerating.
        ShowAnim anim = new ShowAnim(clFragmentEventSingleMapContainer, screenHeight, ApiSingleton.getInstance().dpToPx(200));
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator(1.5F));
        clFragmentEventSingleMapContainer.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After growing, the page scrolls to the bottom and page scrolling is locked until
                // contractMap finishes.
                svEventSingle.fullScroll(View.FOCUS_DOWN);
                svEventSingle.setEnableScrolling(false);
            }
        });
    }

    private void contractMap() {
        // Shrinks from the height measured by the last expand back to 200 dp.
        ShowAnim anim = new ShowAnim(clFragmentEventSingleMapContainer, ApiSingleton.getInstance().dpToPx(200), screenHeight);
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator(1.5F));
        clFragmentEventSingleMapContainer.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Page scrolling is restored only once the map is small again.
                svEventSingle.setEnableScrolling(true);
            }
        });
    }
}
