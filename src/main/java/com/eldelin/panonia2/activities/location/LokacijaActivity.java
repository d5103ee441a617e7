/*
 * Shows one location's details, picked by the "locId" extra: title, HTML description, up to four
 * images, service icons, contact rows, average stars, and a map marker. onCreate loads the record
 * from ApiSingleton and passes it to the set* builders. The map is filled later, in onMapReady,
 * once the fragment delivers it. Users can share the location, open directions from their last
 * fused location, or give a 1–5 star rating. The rating is saved per location id in activity
 * preferences and posted by Upload_rating after READ_PHONE_STATE is granted. On non-tablets the
 * map can be animated between 250dp and the full content height.
 */
package com.eldelin.panonia2.activities.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.share.ShareActivity;
import com.eldelin.panonia2.activities.singleImage.GalleryActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.custom_views.ExtScrollView;
import com.eldelin.panonia2.custom_views.ScrollViewListener;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.Tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Acts as its own scroll listener (image parallax), map callback, location listener, and click
 * handler for the five rating star rows.
 */
public class LokacijaActivity extends BaseActivity implements ScrollViewListener,OnMapReadyCallback, LocationListener, View.OnClickListener {

    /**
     * Request code for the READ_PHONE_STATE prompt made when a rating is sent;
     * onRequestPermissionsResult starts Upload_rating under this code when the permission is
     * granted.
     */
    private final static int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    /**
     * Length threshold used by the share listener when it decides whether the first image path is
     * passed to ShareActivity.
     */
    private static final int WRONG_PICTURE_LENGHT = 8;
    /**
     * Filled once in onCreate; the title, description and set* builders run only when it is
     * non-null.
     */
    private LocationsAndRoutesData location;
    /**
     * Stays null until onMapReady; setMap and the expand/contract animation end handlers read it.
     */
    private GoogleMap map;
    private LinearLayout linearFindWay;
    private LinearLayout lokInclude;
    /**
     * Refers to this activity, for use as a dialog and permission context inside anonymous
     * listeners, where "this" is the listener.
     */
    private Activity activity = this;
    /**
     * Start coordinates for directions; the find-way click overwrites them with the last known
     * position before it builds the URL.
     */
    private Double latLoc = 45.5462462, lngLoc = 18.5487755;
    private Location mLastLocation;
    /**
     * Tracks which way the scale button toggles next; it starts false, so the first tap expands.
     */
    private Boolean isMapWide;
    private ImageButton btnScale;
    /**
     * Content height, measured lazily on the first expandMap; contractMap uses it as its starting
     * height, which works because a contract always follows an expand.
     */
    private Integer screenHeight;
    private RelativeLayout relativeMapHolder;
    /**
     * Outer scroll view; its scrolling is switched off while the map is expanded so drags reach
     * the map.
     */
    private ExtScrollView scrollView;
    /**
     * Container of the five rating rows; child i holds, as its first child, the ImageView for star
     * i+1.
     */
    private LinearLayout linearLayoutOcjenaRate;
    private LinearLayout linRate1;
    private LinearLayout linRate2;
    private LinearLayout linRate3;
    private LinearLayout linRate4;
    private LinearLayout linRate5;
    private LinearLayout lShare;
    private RelativeLayout relRate;
    /**
     * Written by rateContent on the background thread and read in onPostExecute; null signals a
     * failed request.
     */
    private String sResponse;
    private Context context;
    /**
     * Star count the user has picked: 0 after the panel is reset, 1–5 after a star tap, and -1
     * when setRatingVisible loads a location that has no stored rating.
     */
    private int userRate;
    /**
     * Built once in onStart, connected on every start and disconnected in onStop; the directions
     * click reads the last location through it.
     */
    private GoogleApiClient mGoogleApiClient;
    private SimpleDraweeView ivMainImage;
    private SimpleDraweeView ivImage1;
    private SimpleDraweeView ivImage2;
    private SimpleDraweeView ivImage3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no extras the id stays 0 and is looked up as is.
        Bundle bundles = getIntent().getExtras();
        long lokacijaId = 0;
        isMapWide = false;
        if (bundles != null) {
            lokacijaId = bundles.getLong("locId");
        }
        // The long extra is narrowed to int for the lookup, which happens before super.onCreate.
        location = ApiSingleton.getInstance().getLocationById((int) lokacijaId);
        super.onCreate(savedInstanceState);
        // Orientation is fixed: landscape on tablets, portrait otherwise.
        if (ScreenUtils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_lokacija);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        context = getApplicationContext();

        // The scale button and map holder are looked up only on non-tablets; on tablets they stay
        // null, and setShareListener skips wiring the button under the same check.
        if (!ScreenUtils.isTablet(this)) {
            btnScale = (ImageButton) findViewById(R.id.imageButtonScale);
            relativeMapHolder = (RelativeLayout) findViewById(R.id.relativeLocationMapHolder);
        }

        if (location != null) {
            ((TextView) findViewById(R.id.textViewLokacijaNaslov)).setText(Html.fromHtml(location.getOneLocation().getTitle()));
            ((TextView) findViewById(R.id.textViewLokacijaOpis)).setText(Html.fromHtml(Html.fromHtml(location.getOneLocation().getContent()).toString().replace("\\", "")));
            // setImageListeners depends on the views that setImages assigns, so both run only when
            // there is an image list.
            if (location.getOneLocation().getImages() != null) {
                setImages();
                setImageListeners();
            }
            setServices();
            setContactInfo();
            setRating();
            setRateLocation();
            // Besides the share action, this also wires the directions row and, on phones, the map
            // scale button.
            setShareListener();
        }
        ((RelativeLayout) findViewById(R.id.relativeLayoutLokacijaRate)).setVisibility(View.GONE);
        scrollView = (ExtScrollView) findViewById(R.id.scrollViewLokacija);
        // Registers this activity so onScrollChanged receives offsets for the image parallax.
        scrollView.setScrollViewListener(this);
        linearLayoutOcjenaRate = (LinearLayout) findViewById(R.id.linearLayoutOcjenaRate);

        // Each row's clicks go to onClick below, which maps the row to a star count.
        linRate1 = (LinearLayout) findViewById(R.id.linearLayoutRate1);
        linRate2 = (LinearLayout) findViewById(R.id.linearLayoutRate2);
        linRate3 = (LinearLayout) findViewById(R.id.linearLayoutRate3);
        linRate4 = (LinearLayout) findViewById(R.id.linearLayoutRate4);
        linRate5 = (LinearLayout) findViewById(R.id.linearLayoutRate5);

        linRate1.setOnClickListener(this);
        linRate2.setOnClickListener(this);
        linRate3.setOnClickListener(this);
        linRate4.setOnClickListener(this);
        linRate5.setOnClickListener(this);
    }

    /**
     * Sets up the share row, the find-way row and, on phones only, the map expand/collapse button.
     */
    private void setShareListener() {
        lShare = (LinearLayout) findViewById(R.id.linearLayoutLokShare);
        lShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, shows a toast and then opens the wireless settings.
                if (isNetworkAvailable()) {
                    Intent shareIntent = new Intent(context, ShareActivity.class);
                    // slika_path is set only when the image list is non-empty; with an empty list
                    // ShareActivity receives no such extra.
                    if (location.getOneLocation().getImages().size() != 0) {
                        // Passes "" when the first entry is null, or when it is non-empty but
                        // shorter than 8 characters. For example, "abc" yields "". A longer path,
                        // or "" itself, reaches the else branch and is passed unchanged.
                        if (location.getOneLocation().getImages().get(0) == null || (location.getOneLocation().getImages().get(0).length() < WRONG_PICTURE_LENGHT) && !(location.getOneLocation().getImages().get(0).equals(""))) {
                            shareIntent.putExtra("slika_path", "");
                        } else {
                            shareIntent.putExtra("slika_path", location.getOneLocation().getImages().get(0));
                        }
                    }
                    shareIntent.putExtra("locationId", location.getOneLocation().getLocationId());
                    shareIntent.putExtra("naslov", location.getOneLocation().getTitle());
                    startActivity(shareIntent);
                } else {
                    Toast.makeText(LokacijaActivity.this, getResources().getString(R.string.internetDijeljenjeSadrzaja), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                }

            }
        });

        linearFindWay = (LinearLayout) findViewById(R.id.linearLayoutFindWay);
        // Directions: checks permissions, then location providers, then network, before it opens a
        // maps URL.
        linearFindWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // LOCATION_PROVIDERS_ALLOWED holds a comma-separated list of provider names; it is
                // tested below by substring.
                String gpsProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                // Only when neither fine nor coarse location is granted, this asks for fine
                // location with request code 10. That branch builds no directions, so the user has
                // to tap again after granting.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            10);

                } else if (gpsProviders.contains("gps") || gpsProviders.contains("network")) {
                    // Reached when the gps or network provider is enabled. A null last location
                    // (no fix yet) ends the click silently.
                    mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    if (mLastLocation == null) {
                        return;
                    }
                    latLoc = mLastLocation.getLatitude();
                    lngLoc = mLastLocation.getLongitude();
                    if (isNetworkAvailable()) {
                        // Destination in "lat,lng" form; for example, lat 45.0 and lng 18.0 give
                        // "45.0,18.0".
                        String latLongDest = Double.toString(location.getOneLocation().getLat()) + "," + Double.toString(location.getOneLocation().getLng());
                        // saddr carries the current position and daddr the location; the
                        // ACTION_VIEW intent goes to whichever app handles the URL.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?f=d&hl=en&saddr=" +
                                                Double.toString(latLoc) +
                                                "," + Double.toString(lngLoc) +
                                                "&daddr="
                                                + latLongDest
                                )
                        );
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Internet access is required for this feature!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no provider enabled, a dialog offers the WiFi settings, the location
                    // settings, or dismissal.
                    builder.setMessage("You have to enable GPS or WIFI to use this attribute.");

                    builder.setCancelable(true);
                    builder.setPositiveButton("WIFI",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent gpsOptionsIntent = new Intent(
                                            android.provider.Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(gpsOptionsIntent);

                                }
                            });
                    builder.setNegativeButton("GPS",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent gpsOptionsIntent = new Intent(
                                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(gpsOptionsIntent);
                                }
                            });
                    builder.setNeutralButton("Cancle",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        });

        //only for phone
        if (!ScreenUtils.isTablet(this)) {
            // Flips isMapWide and starts the matching animation; the button is hidden while the
            // animation starts, then shown again with the icon for the next action.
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

    /**
     * Handles two request codes: the phone-state request made when a rating is sent, and code 10
     * from the find-way click.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Read up front but used only in the case 10 branch.
        String gpsProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        switch (requestCode) {

            case PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // rateContent checks READ_PHONE_STATE again before it sends anything.
                    new Upload_rating().execute();
                }
                return;
            }
            // After fine location is granted, the location settings open if "gps" is absent from
            // the providers list, even when network location is on.
            case 10: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!gpsProviders.contains("gps")) {
                        Toast.makeText(this, "You have to enable gps to use this attribute.", Toast.LENGTH_LONG).show();
                        Intent gpsOptionsIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(gpsOptionsIntent);
                    }
                }
            }
        }
    }

    /**
     * Grows the map holder from 250dp to the content height over one second, with a decelerating
     * curve.
     */
    private void expandMap() {
        // The content height is measured once, on the first expand, and reused by later expands
        // and contracts.
        if (screenHeight == null)
            screenHeight = getWindow().findViewById(android.R.id.content).getHeight();
        // The arguments are (view, target, initial), so this animates from 250dp up to
        // screenHeight.
        ShowAnim show = new ShowAnim(relativeMapHolder, screenHeight, ApiSingleton.getInstance().dpToPx(250));
        show.setDuration(1000);
        show.setInterpolator(new DecelerateInterpolator(1.5f));
        relativeMapHolder.startAnimation(show);

        // When the animation ends, the share and find-way rows are hidden, the view scrolls to the
        // bottom so the map fills it, map gestures are enabled, and outer scrolling is locked.
        show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linearFindWay.setVisibility(View.INVISIBLE);
                lShare.setVisibility(View.INVISIBLE);
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                map.getUiSettings().setAllGesturesEnabled(true);
                scrollView.setEnableScrolling(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Reverse of expandMap: it animates from screenHeight back to 250dp, then restores the rows,
     * disables map gestures and unlocks scrolling.
     */
    private void contractMap() {
        ShowAnim show = new ShowAnim(relativeMapHolder, ApiSingleton.getInstance().dpToPx(250), screenHeight);
        show.setDuration(1000);
        show.setInterpolator(new DecelerateInterpolator(1.5f));
        relativeMapHolder.startAnimation(show);
        show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linearFindWay.setVisibility(View.VISIBLE);
                lShare.setVisibility(View.VISIBLE);
                map.getUiSettings().setAllGesturesEnabled(false);
                scrollView.setEnableScrolling(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Strips leading spaces recursively, then replaces one leading "0" with "+385". For example, "
     * 0311" recurses to "0311" and returns "+385311". Strings that are empty or start with another
     * character come back unchanged.
     */
    private String fomattPhoneNumber(String phoneNumber) {
        if (phoneNumber.indexOf("0") == 0) {
            phoneNumber = "+385" + phoneNumber.substring(1, phoneNumber.length());
        } else if (phoneNumber.indexOf(" ") == 0) {
            phoneNumber = fomattPhoneNumber(phoneNumber.substring(1, phoneNumber.length()));
        }
        return phoneNumber;
    }

    /**
     * Adds the two address lines unconditionally, then phone, mail and web rows only for non-empty
     * fields. Each of these rows gets a 15dp icon and a link that opens without crashing.
     */
    private void setContactInfo() {
        LinearLayout lokIklKontakt = (LinearLayout) findViewById(R.id.linearLayoutLokacijaKontakt);
        TextView address1 = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Tools.dpToPx(10, context), 0, 0, Tools.dpToPx(2, context));
        address1.setLayoutParams(layoutParams);
        address1.setTextAppearance(context, R.style.KontaktTextStyle);
        address1.setText(location.getOneLocation().getAddr());

        TextView address2 = new TextView(context);
        LinearLayout.LayoutParams layoutParams2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(Tools.dpToPx(10, context), 0, 0, Tools.dpToPx(2, context));
        address2.setLayoutParams(layoutParams2);
        address2.setTextAppearance(context, R.style.KontaktTextStyle);
        address2.setText(location.getOneLocation().getAddr2());

        LinearLayout linAdr1 = (LinearLayout) findViewById(R.id.linearLayoutLokacijaKontaktAdr1);
        LinearLayout linAdr2 = (LinearLayout) findViewById(R.id.linearLayoutLokacijaKontaktAdr2);
        linAdr1.addView(address1);
        linAdr2.addView(address2);
        // The tel field is split on commas, and at most the first two entries are shown. A space
        // after a comma is removed later by fomattPhoneNumber.
        if (!location.getOneLocation().getTel().equals("")) {
            List<String> phones = Arrays.asList(location.getOneLocation().getTel().split(","));
            TextView phone1 = new TextView(LokacijaActivity.this);
            LayoutParams layoutParams1 = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(Tools.dpToPx(10, LokacijaActivity.this), 0, 0, 0);
            phone1.setPadding(0, Tools.dpToPx(4, LokacijaActivity.this), 0, Tools.dpToPx(4, LokacijaActivity.this));
            phone1.setLayoutParams(layoutParams1);
            phone1.setTextAppearance(LokacijaActivity.this, R.style.KontaktTextStyle);

            // Slashes and hyphens are dropped before formatting; for example, "031/123-456"
            // becomes "031123456" and then "+38531123456".
            String ph1 = phones.get(0).replace("/", "");
            ph1 = ph1.replace("-", "");
            phone1.setText(fomattPhoneNumber(ph1));

            phone1.setLinkTextColor(Color.WHITE);
            // Linkify makes the number tappable; fixTextView then rebuilds its spans as
            // DefensiveURLSpan, with no underline and with exceptions caught on click.
            Linkify.addLinks(phone1, Linkify.ALL);
            fixTextView(phone1);
            ImageView ivKontaktPhone1 = new ImageView(context);
            ivKontaktPhone1.setLayoutParams(new LinearLayout.LayoutParams(Tools.dpToPx(15, context), Tools.dpToPx(15, context)));
            ivKontaktPhone1.setImageResource(R.drawable.ico_phone);
            LinearLayout linPhone1 = (LinearLayout) findViewById(R.id.linearLayoutLokacijaKontaktPhone1);
            linPhone1.setGravity(Gravity.CENTER_VERTICAL);
            linPhone1.addView(ivKontaktPhone1);
            linPhone1.addView(phone1);
            // The second phone row appears only when the tel field contained a comma.
            if (phones.size() > 1) {
                TextView phone2 = new TextView(LokacijaActivity.this);
                LayoutParams layoutParamsPhone2 = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParamsPhone2.setMargins(Tools.dpToPx(10, LokacijaActivity.this), 0, 0, 0);
                phone2.setPadding(0, Tools.dpToPx(4, LokacijaActivity.this), 0, Tools.dpToPx(4, LokacijaActivity.this));
                phone2.setLayoutParams(layoutParamsPhone2);
                phone2.setTextAppearance(LokacijaActivity.this, R.style.KontaktTextStyle);

                String ph2 = phones.get(1).replace("/", "");
                ph2 = ph2.replace("-", "");
                phone2.setText(fomattPhoneNumber(ph2));
                phone2.setLinkTextColor(Color.WHITE);
                Linkify.addLinks(phone2, Linkify.ALL);
                fixTextView(phone2);
                ImageView ivKontaktPhone2 = new ImageView(context);
                ivKontaktPhone2.setLayoutParams(new LinearLayout.LayoutParams(Tools.dpToPx(15, context), Tools.dpToPx(15, context)));
                ivKontaktPhone2.setImageResource(R.drawable.ico_phone);
                LinearLayout linPhone2 = (LinearLayout) findViewById(R.id.linearLayoutLokacijaKontaktPhone2);
                linPhone2.setGravity(Gravity.CENTER_VERTICAL);
                linPhone2.addView(ivKontaktPhone2);
                linPhone2.addView(phone2);
            }
        }
        // Mail row, built like the phone rows, with the mail icon.
        if (!location.getOneLocation().getMail().equals("")) {
            TextView mail = new TextView(LokacijaActivity.this);
            LayoutParams layoutParamsMail = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParamsMail.setMargins(Tools.dpToPx(10, LokacijaActivity.this), 0, 0, 0);
            mail.setPadding(0, Tools.dpToPx(4, LokacijaActivity.this), 0, Tools.dpToPx(4, LokacijaActivity.this));
            mail.setLayoutParams(layoutParamsMail);
            mail.setTextAppearance(LokacijaActivity.this, R.style.KontaktTextStyle);
            mail.setText(location.getOneLocation().getMail());
            mail.setLinkTextColor(Color.WHITE);
            Linkify.addLinks(mail, Linkify.ALL);
            fixTextView(mail);
            ImageView ivKontaktMail = new ImageView(context);
            ivKontaktMail.setLayoutParams(new LinearLayout.LayoutParams(Tools.dpToPx(15, context), Tools.dpToPx(15, context)));
            ivKontaktMail.setImageResource(R.drawable.ico_mail);
            LinearLayout linMail = (LinearLayout) findViewById(R.id.linearLayoutLokacijaKontaktMail);
            linMail.setGravity(Gravity.CENTER_VERTICAL);
            linMail.addView(ivKontaktMail);
            linMail.addView(mail);
        }
        // Web row, built the same way, with the web icon.
        if (!location.getOneLocation().getWeb().equals("")) {
            TextView web = new TextView(LokacijaActivity.this);
            LayoutParams layoutParamsWeb = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParamsWeb.setMargins(Tools.dpToPx(10, LokacijaActivity.this), 0, 0, 0);
            web.setPadding(0, Tools.dpToPx(4, LokacijaActivity.this), 0, Tools.dpToPx(4, LokacijaActivity.this));
            web.setLayoutParams(layoutParamsWeb);
            web.setTextAppearance(LokacijaActivity.this, R.style.KontaktTextStyle);
            web.setText(location.getOneLocation().getWeb());
            web.setLinkTextColor(Color.WHITE);
            Linkify.addLinks(web, Linkify.ALL);
            fixTextView(web);
            ImageView ivKontaktWeb = new ImageView(context);
            ivKontaktWeb.setLayoutParams(new LinearLayout.LayoutParams(Tools.dpToPx(15, context), Tools.dpToPx(15, context)));
            ivKontaktWeb.setImageResource(R.drawable.ico_web);
            LinearLayout linWeb = (LinearLayout) findViewById(R.id.linearLayoutLokacijaKontaktWeb);
            linWeb.setGravity(Gravity.CENTER_VERTICAL);
            linWeb.addView(ivKontaktWeb);
            linWeb.addView(web);
        }
        // The contact block is hidden only when all five fields are empty strings; the empty
        // address views added above stay inside the hidden block.
        if (location.getOneLocation().getAddr().equals("") && location.getOneLocation().getAddr2().equals("") && location.getOneLocation().getTel().equals("") && location.getOneLocation().getMail().equals("") && location.getOneLocation().getWeb().equals(""))
            lokIklKontakt.setVisibility(View.GONE);

    }

    /**
     * Large and xlarge screens get zoom controls and gestures; smaller screens get a static map
     * until expandMap enables gestures.
     */
    private void setMap() {
        if(((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) || ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
            map.getUiSettings().setZoomControlsEnabled(true);
            map.getUiSettings().setAllGesturesEnabled(true);
        }
        else{
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);
        }

        // The marker and camera move are skipped when either coordinate is -1 or below.
        if (location != null && location.getOneLocation().getLng() > -1 && location.getOneLocation().getLat() > -1) {
            LatLng lokacija = new LatLng(location.getOneLocation().getLat(), location.getOneLocation().getLng());
            // The snippet joins the two address lines with ", " even when one of them is empty.
            map.addMarker(new MarkerOptions()
                    .position(lokacija)
                    .title(location.getOneLocation().getTitle())
                    .snippet(location.getOneLocation().getAddr() + ", " + location.getOneLocation().getAddr2())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_zeleni)));
            // Centres on the location at zoom level 11.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(lokacija, 11));
        }
    }

    /**
     * Rounds the average rate to the nearest whole number and empties the stars above it. For
     * example, 3.6 rounds to 4 and only star 5 is emptied, while 3.4 rounds to 3.
     */
    private void setRating() {
        float RATE = location.getOneLocation().getRate();
        RATE = Math.round(RATE);
        ImageView str1 = (ImageView) findViewById(R.id.ImageViewStr1);
        ImageView str2 = (ImageView) findViewById(R.id.ImageViewStr2);
        ImageView str3 = (ImageView) findViewById(R.id.ImageViewStr3);
        ImageView str4 = (ImageView) findViewById(R.id.ImageViewStr4);
        ImageView str5 = (ImageView) findViewById(R.id.ImageViewStr5);
        // Stars that a branch does not touch keep the drawable from the layout; a rounded value
        // outside 0–5 changes no star.
        if (RATE == 5) {
            str5.setImageResource(R.drawable.subcategory_star_white_big);
            str4.setImageResource(R.drawable.subcategory_star_white_big);
            str3.setImageResource(R.drawable.subcategory_star_white_big);
            str2.setImageResource(R.drawable.subcategory_star_white_big);
            str1.setImageResource(R.drawable.subcategory_star_white_big);
        } else if (RATE == 4) {
            str5.setImageResource(R.drawable.rating_star_empty);
        } else if (RATE == 3) {
            str5.setImageResource(R.drawable.rating_star_empty);
            str4.setImageResource(R.drawable.rating_star_empty);
        } else if (RATE == 2) {
            str5.setImageResource(R.drawable.rating_star_empty);
            str4.setImageResource(R.drawable.rating_star_empty);
            str3.setImageResource(R.drawable.rating_star_empty);
        } else if (RATE == 1) {
            str5.setImageResource(R.drawable.rating_star_empty);
            str4.setImageResource(R.drawable.rating_star_empty);
            str3.setImageResource(R.drawable.rating_star_empty);
            str2.setImageResource(R.drawable.rating_star_empty);
        } else if (RATE == 0) {
            str5.setImageResource(R.drawable.rating_star_empty);
            str4.setImageResource(R.drawable.rating_star_empty);
            str3.setImageResource(R.drawable.rating_star_empty);
            str2.setImageResource(R.drawable.rating_star_empty);
            str1.setImageResource(R.drawable.rating_star_empty);
        }

    }

    /**
     * Each service name is resolved by getIdentifier to a drawable in this package and shown as a
     * 40dp icon in a horizontal strip; an empty list hides the strip.
     */
    private void setServices() {

        HorizontalScrollView hrzScroll = (HorizontalScrollView) findViewById(R.id.scrollViewHoriz);
        LinearLayout lokIklSadrzi = (LinearLayout) findViewById(R.id.linearLayoutLokacijaSadrzi);

        if (location.getOneLocation().getServicesImages().size() == 0) {
            hrzScroll.setVisibility(View.GONE);
        } else {
            int i = 0;
            int j = location.getOneLocation().getServicesImages().size();
            for (String servicesImage : location.getOneLocation().getServicesImages()) {
                ImageView ikona = new ImageView(getApplicationContext());
                LinearLayout.LayoutParams layoutParams2 = new LayoutParams(ApiSingleton.getInstance().dpToPx(40), ApiSingleton.getInstance().dpToPx(40));
                // Margins are 5dp on both sides, except the last icon gets 20dp on the right. The
                // first-icon test runs first, so a lone icon gets 5dp.
                if (i == 0)
                    layoutParams2.setMargins(ApiSingleton.getInstance().dpToPx(5), 0, ApiSingleton.getInstance().dpToPx(5), 0);
                else if (i + 1 == j)
                    layoutParams2.setMargins(ApiSingleton.getInstance().dpToPx(5), 0, ApiSingleton.getInstance().dpToPx(20), 0);
                else
                    layoutParams2.setMargins(ApiSingleton.getInstance().dpToPx(5), 0, ApiSingleton.getInstance().dpToPx(5), 0);
                ikona.setLayoutParams(layoutParams2);
                ikona.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(servicesImage, "drawable", getPackageName())));
                lokIklSadrzi.addView(ikona);
                i++;
            }
        }
    }

    /**
     * Fills up to four slots from image indexes 0–3; a slot is hidden when the list is too short
     * or its entry is "".
     */
    private void setImages() {
        ivMainImage = (SimpleDraweeView)
                findViewById(R.id.imageViewLokacija);
        if (location.getOneLocation().getImages().size() > 0 && !location.getOneLocation().getImages().get(0).equals(""))
            ivMainImage.setImageURI(location.getOneLocation().getImages().get(0));
        else
            ivMainImage.setVisibility(View.GONE);

        ivImage1 = (SimpleDraweeView)
                findViewById(R.id.imageViewLokacijaImage1);
        if (location.getOneLocation().getImages().size() > 1 && !location.getOneLocation().getImages().get(1).equals(""))
            ivImage1.setImageURI(location.getOneLocation().getImages().get(1));
        else
            ivImage1.setVisibility(View.GONE);

        ivImage2 = (SimpleDraweeView)
                findViewById(R.id.imageViewLokacijaImage2);
        if (location.getOneLocation().getImages().size() > 2 && !location.getOneLocation().getImages().get(2).equals(""))
            ivImage2.setImageURI(location.getOneLocation().getImages().get(2));
        else
            ivImage2.setVisibility(View.GONE);

        ivImage3 = (SimpleDraweeView)
                findViewById(R.id.imageViewLokacijaImage3);
        if (location.getOneLocation().getImages().size() > 3 && !location.getOneLocation().getImages().get(3).equals(""))
            ivImage3.setImageURI(location.getOneLocation().getImages().get(3));
        else
            ivImage3.setVisibility(View.GONE);




    }

    /**
     * Each image opens GalleryActivity with the location title and the link at that image's index.
     */
    private void setImageListeners() {
        ivMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GalleryActivity.class);
                intent.putExtra("title", location.getOneLocation().getTitle());
                intent.putExtra("imageLink", location.getOneLocation().getImages().get(0));
               startActivity(intent);
            }
        });

        ivImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GalleryActivity.class);
                intent.putExtra("title", location.getOneLocation().getTitle());
                intent.putExtra("imageLink", location.getOneLocation().getImages().get(1));
                startActivity(intent);
            }
        });

        ivImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GalleryActivity.class);
                intent.putExtra("title", location.getOneLocation().getTitle());
                intent.putExtra("imageLink", location.getOneLocation().getImages().get(2));
                startActivity(intent);
            }
        });
        ivImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GalleryActivity.class);
                intent.putExtra("title", location.getOneLocation().getTitle());
                intent.putExtra("imageLink", location.getOneLocation().getImages().get(3));
                startActivity(intent);
            }
        });

    }

    /**
     * The rate entry row and the send button both open into the rating panel workflow.
     */
    private void setRateLocation() {
        LinearLayout include = (LinearLayout) findViewById(R.id.linearLayoutOcjena);
        include.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online, resets userRate to 0 and clears all five stars, then shows the
                // panel.
                if (isNetworkAvailable()) {
                    userRate = 0;
                    for (int i = 0; i < 5; i++) {
                        LinearLayout temp = (LinearLayout) linearLayoutOcjenaRate.getChildAt(i);
                        ImageView iv = (ImageView) temp.getChildAt(0);
                        iv.setImageResource(R.drawable.rating_star_empty);
                    }
                    setRatingVisible();
                } else {
                    Toast.makeText(LokacijaActivity.this, getResources().getString(R.string.internetOcjenjivanjeSadrzaja), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The send button is enabled only when no rating is stored for this location
        // (getLocationRate returns -1).
        lokInclude = (LinearLayout) findViewById(R.id.linearLayoutSendRate);
        if (getLocationRate(location.getOneLocation().getLocationId()) == -1) {
            lokInclude.setAlpha(1);
            lokInclude.setEnabled(true);
        } else {
            lokInclude.setAlpha(0.5f);
            lokInclude.setEnabled(false);
        }

        // Acts only while the panel is visible: it closes the panel, and when a star was picked it
        // saves the rating locally and asks for READ_PHONE_STATE. The upload itself starts in
        // onRequestPermissionsResult.
        lokInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout rel = (RelativeLayout) findViewById(R.id.relativeLayoutLokacijaRate);
                if (rel.getVisibility() == View.VISIBLE) {
                    setMainImageVisible();
                    if (userRate > 0) {
                        saveLocationRate(userRate, location.getOneLocation().getLocationId());
                        ActivityCompat.requestPermissions(LokacijaActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_STATE);
                    }
                }
            }
        });
    }

    /**
     * Handles the five star rows. It first refreshes the send button from the stored rating, then
     * fills the stars for the tapped row.
     */
    @Override
    public void onClick(View v) {


        if (getLocationRate(location.getOneLocation().getLocationId()) == -1) {
            lokInclude.setAlpha(1);
            lokInclude.setEnabled(true);
        } else {
            lokInclude.setAlpha(0.5f);
            lokInclude.setEnabled(false);
        }
        if (v == linRate1)
            setRatingAndStars(1);
        else if (v == linRate2)
            setRatingAndStars(2);
        else if (v == linRate3)
            setRatingAndStars(3);
        else if (v == linRate4)
            setRatingAndStars(4);
        else if (v == linRate5)
            setRatingAndStars(5);
    }

    /**
     * Sets userRate and fills the first rate stars. For example, 3 fills children 0–2 and empties
     * 3–4, while 0 or -1 leaves all five empty.
     */
    public void setRatingAndStars(int rate) {
        userRate = rate;
        for (int i = 0; i < 5; i++) {
            LinearLayout temp = (LinearLayout) linearLayoutOcjenaRate.getChildAt(i);
            ImageView iv = (ImageView) temp.getChildAt(0);
            if (i < rate) {
                iv.setImageResource(R.drawable.rating_star_filled);
            } else {
                iv.setImageResource(R.drawable.rating_star_empty);
            }
        }

    }

    /**
     * Shows a cancelable progress dialog, posts the rating off the main thread, then reports
     * success or failure in a toast.
     */
    private class Upload_rating extends AsyncTask<Void, Void, Void> {
        private final ProgressDialog dialog = new ProgressDialog(
                LokacijaActivity.this);

        protected void onPreExecute() {
            dialog.setMessage(getResources().getString(R.string.ocjenjivanje)
                    + "...");
            dialog.setCancelable(true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // rateContent also catches its own errors; this outer catch covers anything thrown
                // before its try block.
                rateContent();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(final Void unused) {
            // The result toast appears only while the dialog is still showing, so a dialog
            // cancelled by the user suppresses it.
            if (dialog.isShowing()) {
                dialog.dismiss();
                if (sResponse != null) {

                    try {
                        // only checks that the response is valid JSON
                        new JSONObject(sResponse);
                        Toast.makeText(LokacijaActivity.this, getResources().getString(R.string.hvalanainf), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(LokacijaActivity.this, getResources().getString(R.string.porukaGreske), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(LokacijaActivity.this, getResources().getString(R.string.porukaGreske), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * A link span without underline that catches exceptions when opened, for example an
     * ActivityNotFoundException when no app handles the link, and prints them instead of letting
     * them propagate.
     */
    private static class DefensiveURLSpan extends URLSpan {

        public DefensiveURLSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            try {
                Log.d(getClass().getSimpleName(), "Got here!");
                super.onClick(widget);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Re-linkifies the view's plain text into a fresh SpannableString and swaps each URLSpan for a
     * DefensiveURLSpan over the same range.
     */
    private void fixTextView(TextView tv) {
        Spannable spannable = new SpannableString(tv.getText().toString());
        Linkify.addLinks(spannable, Linkify.ALL);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // The range is read before removeSpan, because getSpanStart and getSpanEnd return -1
            // once the span is removed.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            span = new DefensiveURLSpan(span.getURL());
            spannable.setSpan(span, start, end, 0);
        }
        tv.setText(spannable);
    }

    /**
     * Runs only when READ_PHONE_STATE is granted; otherwise it returns without touching sResponse.
     * It posts post_id, imei and rate as a multipart form and stores the reply text in sResponse.
     */
    private void rateContent() throws Exception {
        TelephonyManager telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                deviceId = telephonyManager.getDeviceId();
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "http://www.rating-service.example/cms/api_v2/set-rate");

                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

                // Parts: the location id, the telephony device id, and the picked star count (1–5
                // when reached through the send button).
                entity.addPart("post_id", new StringBody(String.valueOf(location.getOneLocation().getLocationId())));
                entity.addPart("imei", new StringBody(String.valueOf(deviceId)));
                entity.addPart("rate", new StringBody(String.valueOf(userRate)));


                httppost.setEntity(entity);

                HttpResponse response = httpclient.execute(httppost);

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent(),
                                "UTF-8"));
                StringBuilder builder = new StringBuilder();

                // sResponse doubles as the loop variable and is null when the loop ends, so it
                // must be reassigned to the joined text below. Lines are concatenated without
                // separators.
                while ((sResponse = reader.readLine()) != null) {
                    builder.append(sResponse);
                }
                sResponse = String.valueOf(builder);
                reader.close();
                httpclient.getConnectionManager().shutdown();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure leaves sResponse null, which onPostExecute reports with the error
                // toast.
                sResponse = null;
            }
        }

    }

    /**
     * True only when there is an active network and it reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Closes the rating panel: the main image returns only if it has a drawable, and the rate
     * entry row is shown again.
     */
    private void setMainImageVisible() {
        ImageView mainImage = (ImageView) findViewById(R.id.imageViewLokacija);
        if (mainImage.getDrawable() != null)
            mainImage.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutOcjena = (LinearLayout) findViewById(R.id.linearLayoutOcjena);
        linearLayoutOcjena.setVisibility(View.VISIBLE);

        RelativeLayout relativeLayoutLokacijaRate = (RelativeLayout) findViewById(R.id.relativeLayoutLokacijaRate);
        relativeLayoutLokacijaRate.setVisibility(View.GONE);

    }

    /**
     * Opens the rating panel in place of the main image and the entry row. The send button state
     * comes from the current userRate, which is 0 after the entry row's reset, so the button
     * starts disabled.
     */
    private void setRatingVisible() {
        ImageView mainImage = (ImageView) findViewById(R.id.imageViewLokacija);
        mainImage.setVisibility(View.GONE);
        LinearLayout linearLayoutOcjena = (LinearLayout) findViewById(R.id.linearLayoutOcjena);
        linearLayoutOcjena.setVisibility(View.GONE);
        relRate = (RelativeLayout) findViewById(R.id.relativeLayoutLokacijaRate);
        relRate.setVisibility(View.VISIBLE);
        if (userRate == 0 || userRate == -1) {
            lokInclude.setAlpha(0.5f);
            lokInclude.setEnabled(false);
        } else {
            lokInclude.setAlpha(1);
            lokInclude.setEnabled(true);
        }

        // Loads the stored rating into userRate and the stars; with no stored rating this is -1,
        // so all stars stay empty.
        setRatingAndStars(getLocationRate(location.getOneLocation().getLocationId()));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lokacija, menu);
        return true;
    }


    /**
     * Parallax: the main image moves down by half the scroll offset, for example y=200 gives
     * setY(100). setY exists only from API 11, hence the version check.
     */
    @Override
    public void onScrollChanged(ExtScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (Build.VERSION.SDK_INT > 10)
            ((ImageView) findViewById(R.id.imageViewLokacija)).setY(y / 2);
    }

    /**
     * Replaces each URLSpan in the view's text with URLSpanNoUnderline over the same range; the
     * text must already be a Spannable, or the cast throws.
     */
    private void stripUnderlines(TextView textView) {
        Spannable s = (Spannable) textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    /**
     * URLSpan that keeps its click behaviour but draws without an underline.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The client is created only once, on the first start; every start connects it and starts
     * analytics tracking, and onStop undoes both.
     */
    @Override
    public void onStart() {
        // Create an instance of GoogleAPIClient.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        mGoogleApiClient.connect();
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        mGoogleApiClient.disconnect();
    }

    /**
     * Copies the client's last known position into latLoc/lngLoc when the permission condition
     * holds and a position is available.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Location location2 = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (location2 != null) {
                latLoc = location2.getLatitude();
                lngLoc = location2.getLongitude();
            }
        }
    }

    /**
     * The field is stored before setMap, because setMap reads this.map.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        setMap();
    }

    /**
     * Title hook from BaseActivity; the title is set only when the location was loaded.
     */
    @Override
    public void setActionBarTitle(TextView txt) {
        if (location != null)
            txt.setText(location.getOneLocation().getTitle());
    }

    /**
     * Animates a view's layout height from initialHeight to targetHeight and requests a layout on
     * every frame.
     */
    public class ShowAnim extends Animation {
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

            // Linear in the interpolated time; for example, with initial 750, target 1800 and
            // t=0.5, the height is 750 + 525 = 1275.
            view.getLayoutParams().height = initialHeight + (int) ((targetHeight - initialHeight) * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Returning true tells the animation framework that this animation changes the view's
         * bounds.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }

    /**
     * Stores the star count in this activity's private preferences, keyed by the location id as a
     * string (id 42 uses key "42"); apply writes asynchronously.
     */
    private void saveLocationRate(int ratedCount, int locationId) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(String.valueOf(locationId), ratedCount);
        editor.apply();
    }

    /**
     * Returns the stored star count, or -1 when this location has never been rated on this device.
     */
    private Integer getLocationRate(int locationId) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getInt(String.valueOf(locationId), -1);
    }
}
