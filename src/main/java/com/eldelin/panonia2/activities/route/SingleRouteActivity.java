/*
 * Shows the details screen for one route: text fields, contact links, up to four images, a map
 * with the route track, and buttons to open, share, email the GPX file and rate the route.
 * onCreate looks up the route in ApiSingleton by the routeId and subtype extras, then binds views,
 * fills them and wires the rating controls. The map is drawn later, in onMapReady. Rating moves
 * through userRate, the activity's private preferences, a READ_PHONE_STATE permission request and
 * the Upload_rating task. The GPX email goes through a dialog and the Upload_sendEmailForGpx task,
 * and both tasks pass their server reply through the shared sResponse field.
 */
package com.eldelin.panonia2.activities.route;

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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.share.ShareActivity;
import com.eldelin.panonia2.activities.singleImage.GalleryActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.events.OnDataProviderEvent;
import com.eldelin.panonia2.models.Gpx;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.utils.ImageUtils;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.Tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and rating stars, as the data-provider event
 * target and as the map-ready callback requested in findAllViews.
 */
public class SingleRouteActivity extends BaseActivity implements View.OnClickListener, OnDataProviderEvent, OnMapReadyCallback {

	private static final String LOG_TAG = "singleRouteActivity";
	/**
	 * Request code passed to requestPermissions when a rating is sent, and matched again in
	 * onRequestPermissionsResult to start the rating upload.
	 */
	private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
	private GoogleMap map;
	private Activity activity;
	private Context context;
	private LocationsAndRoutesData route;
	private String subtype;
	private TextView tvNaslov, tvOpis, tvDuljinaValue, tvStartValue,tvCiljValue, tvNajnizaValue, tvNajvisaValue, tvUsponValue, tvTipValue, tvTrajanjeValue, tvTezinaValue;
	private SimpleDraweeView ivMainImage, ivImage1, ivImage2, ivImage3;
	private ImageView ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
	/**
	 * Track points taken from the route's Gpx in onMapReady; drawPolyline reads them and expects
	 * at least one point.
	 */
	private ArrayList<LatLng> points;
	private LinearLayout imagesHolder;
	
	private LinearLayout layAdr1, layAdr2, layPhone, layMail, layWeb;
	
	private LinearLayout btnOpenRoute;
	private LinearLayout btnShareRoute;
	private LinearLayout btnDownGpx;
	private LinearLayout linRate1, linRate2, linRate3, linRate4, linRate5, linearLayoutOcjenaRate;
	private LinearLayout lokInclude;
	/**
	 * Star value the user picked: 0 right after the rating panel opens, the saved value or -1 once
	 * setRatingVisible loads it, and 1 to 5 after a star tap.
	 */
	private int userRate;
	/**
	 * Server reply shared by both upload tasks: written on the background thread and read in
	 * onPostExecute; null means the request failed.
	 */
	private String sResponse;
	private View mapView;
	/**
	 * Address typed into the GPX dialog, stored before the upload task starts so sendEmailForGpx
	 * can read it.
	 */
	private String emailForGpx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// A missing routeId extra defaults to 0, and that value is passed on to the route lookup.
		Bundle extras = getIntent().getExtras();
		int routeId = extras.getInt("routeId", 0);
		this.context = getApplicationContext();
		this.activity = this;
		this.subtype = extras.getString("subtype");
		
		// The route is looked up before super.onCreate, and setActionBarTitle reads this.route, so
		// the route must already be set by the time anything calls it.
		this.route = ApiSingleton.getInstance().getRouteById(routeId, subtype);
		
		super.onCreate(savedInstanceState);
		
		// Tablets are locked to landscape and phones to portrait; every other orientation is
		// refused.
		if(ScreenUtils.isTablet(this)){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		setContentView(R.layout.activity_single_route);
		
		findAllViews();
		
		setListeners();
		
		// setContent must run after findAllViews, because it writes into the views that method
		// binds.
		setContent();
		
		// Wires the rating panel and sets the send button's enabled state from any rating already
		// saved for this route.
		setRateLocation();
	}
	
	@Override
	public void setActionBarTitle(TextView actionBarTitle) {
		// Uses the route title that onCreate resolved.
		actionBarTitle.setText(this.route.getOneRoute().getTitle());
	}
	
	private void findAllViews(){
		
		ivMainImage = (SimpleDraweeView) findViewById(R.id.imageViewSingleRoute);
		ivImage1 = (SimpleDraweeView) findViewById(R.id.imageViewSingleRouteImage1);
		ivImage2 = (SimpleDraweeView) findViewById(R.id.imageViewSingleRouteImage2);
		ivImage3 = (SimpleDraweeView) findViewById(R.id.imageViewSingleRouteImage3);
		
		ivStar1 = (ImageView) findViewById(R.id.ImageViewStr1);
		ivStar2 = (ImageView) findViewById(R.id.ImageViewStr2);
		ivStar3 = (ImageView) findViewById(R.id.ImageViewStr3);
		ivStar4 = (ImageView) findViewById(R.id.ImageViewStr4);
		ivStar5 = (ImageView) findViewById(R.id.ImageViewStr5);
		
		tvNaslov = (TextView) findViewById(R.id.textViewSingleRouteNaslov);
		tvOpis = (TextView) findViewById(R.id.textViewSingleRouteOpis);
		
		tvDuljinaValue = (TextView) findViewById(R.id.textViewSingleRouteDuljinaValue);
		tvStartValue = (TextView) findViewById(R.id.textViewSingleRouteStartValue);
		tvCiljValue = (TextView) findViewById(R.id.textViewSingleRouteCiljValue);
		tvNajnizaValue = (TextView) findViewById(R.id.textViewSingleRouteNajnizaValue);
		tvNajvisaValue = (TextView) findViewById(R.id.textViewSingleRouteNajvisaValue);
		tvUsponValue = (TextView) findViewById(R.id.textViewSingleRouteUsponValue);
		tvTipValue = (TextView) findViewById(R.id.textViewSingleRouteTipValue);
		tvTrajanjeValue = (TextView) findViewById(R.id.textViewSingleRouteTrajanjeValue);
		tvTezinaValue = (TextView) findViewById(R.id.textViewSingleRouteTezinaValue);
		
		imagesHolder = (LinearLayout) findViewById(R.id.linearLayoutSingleRouteImages);
		
		layAdr1 = (LinearLayout) findViewById(R.id.linearLayoutSingleRouteKontaktAdr1);
		layAdr2 = (LinearLayout) findViewById(R.id.linearLayoutSingleRouteKontaktAdr2);
		layPhone = (LinearLayout) findViewById(R.id.linearLayoutSingleRouteKontaktPhone1);
		layMail = (LinearLayout) findViewById(R.id.linearLayoutSingleRouteKontaktMail);
		layWeb = (LinearLayout) findViewById(R.id.linearLayoutSingleRouteKontaktWeb);
		
		btnOpenRoute = (LinearLayout)findViewById(R.id.linearLayoutSingleRouteOpen);
		btnShareRoute = (LinearLayout)findViewById(R.id.linearLayoutSingleRouteShare);
		btnDownGpx = (LinearLayout)findViewById(R.id.linearLayoutSingleRouteGPX);
		
		linearLayoutOcjenaRate = (LinearLayout)findViewById(R.id.linearLayoutOcjenaRate);
		linRate1 = (LinearLayout)findViewById(R.id.linearLayoutRate1);
		linRate2 = (LinearLayout)findViewById(R.id.linearLayoutRate2);
		linRate3 = (LinearLayout)findViewById(R.id.linearLayoutRate3);
		linRate4 = (LinearLayout)findViewById(R.id.linearLayoutRate4);
		linRate5 = (LinearLayout)findViewById(R.id.linearLayoutRate5);

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapSingleRouteB);
		// The map loads asynchronously, and onMapReady is called back on this activity once it is
		// ready.
		mapFragment.getMapAsync(this);

		// Kept so onMapReady can wait for this view's layout before fitting the camera to the
		// track.
		mapView = mapFragment.getView();

		linRate1.setOnClickListener(this);
		linRate2.setOnClickListener(this);
		linRate3.setOnClickListener(this);
		linRate4.setOnClickListener(this);
		linRate5.setOnClickListener(this);


		RelativeLayout relativeLayoutLokacijaRate = (RelativeLayout) findViewById(R.id.relativeLayoutLokacijaRate);
		// The rating panel starts hidden; setRatingVisible and setMainImageVisible switch between
		// it and the main image.
		relativeLayoutLokacijaRate.setVisibility(View.GONE);

	}

	/**
	 * Fills each fixed text field straight from the route, then builds the dynamic contact, image
	 * and star sections.
	 */
	private void setContent(){
		
		tvNaslov.setText(this.route.getOneRoute().getTitle());
		tvOpis.setText(this.route.getOneRoute().getContent());
		
		tvCiljValue.setText(this.route.getOneRoute().getFinish());
		tvDuljinaValue.setText(this.route.getOneRoute().getLength());
		tvNajnizaValue.setText(this.route.getOneRoute().getLowest());
		tvNajvisaValue.setText(this.route.getOneRoute().getHighest());
		tvStartValue.setText(this.route.getOneRoute().getStart());
		tvTezinaValue.setText(this.route.getOneRoute().getDifficulty());
		tvTipValue.setText(this.route.getOneRoute().getType());
		tvTrajanjeValue.setText(this.route.getOneRoute().getDuration());
		tvUsponValue.setText(this.route.getOneRoute().getAscent());

		setContactInfo();
		setImages();
		setRating();
		
	}
	
	private void setRating(){
		
		float rating = this.route.getOneRoute().getRate();
		
		// Rounds to the nearest whole star, so 3.6 becomes 4 and only the fifth star is set to
		// empty.
		rating = Math.round(rating);
		
		// Only a rating of 5 swaps in the white star drawable. Ratings 4 down to 0 switch just the
		// trailing stars to empty and leave the rest as the layout drew them. A rounded value
		// outside 0 to 5 matches no branch, so no star changes.
		if (rating == 5.0){

			this.ivStar1.setImageResource(R.drawable.subcategory_star_white_big);
			this.ivStar2.setImageResource(R.drawable.subcategory_star_white_big);
			this.ivStar3.setImageResource(R.drawable.subcategory_star_white_big);
			this.ivStar4.setImageResource(R.drawable.subcategory_star_white_big);
			this.ivStar5.setImageResource(R.drawable.subcategory_star_white_big);

		} else if (rating == 4){

			this.ivStar5.setImageResource(R.drawable.rating_star_empty);

		} else if (rating == 3){

			this.ivStar5.setImageResource(R.drawable.rating_star_empty);
			this.ivStar4.setImageResource(R.drawable.rating_star_empty);

		} else if (rating == 2){

			this.ivStar5.setImageResource(R.drawable.rating_star_empty);
			this.ivStar4.setImageResource(R.drawable.rating_star_empty);
			this.ivStar3.setImageResource(R.drawable.rating_star_empty);

		} else if (rating == 1){

			this.ivStar5.setImageResource(R.drawable.rating_star_empty);
			this.ivStar4.setImageResource(R.drawable.rating_star_empty);
			this.ivStar3.setImageResource(R.drawable.rating_star_empty);
			this.ivStar2.setImageResource(R.drawable.rating_star_empty);

		}else if(rating == 0){

			this.ivStar5.setImageResource(R.drawable.rating_star_empty);
			this.ivStar4.setImageResource(R.drawable.rating_star_empty);
			this.ivStar3.setImageResource(R.drawable.rating_star_empty);
			this.ivStar2.setImageResource(R.drawable.rating_star_empty);
			this.ivStar1.setImageResource(R.drawable.rating_star_empty);

		}
		
	}

	/**
	 * Leading spaces are stripped one at a time by recursion, and then a leading 0 is replaced
	 * with the +385 prefix. For example " 01234" becomes "01234" and then "+3851234". Other
	 * strings, including an empty one, come back unchanged.
	 */
	private String fomattPhoneNumber(String phone){

		if (phone.indexOf("0") == 0){
			phone = "+385" + phone.substring(1, phone.length());
		} else if (phone.indexOf(" ") == 0 ){
			phone = fomattPhoneNumber(phone.substring(1, phone.length()));
		}

		return phone;
	}
	
	private void setContactInfo(){
		
		// Contact name and first address line go into layAdr1 and the second address line into
		// layAdr2; these three views are added even when their text is empty.
		TextView tvKontakt = new TextView(this.context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(Tools.dpToPx(10, this.context), 0, 0, Tools.dpToPx(6, this.context));
		tvKontakt.setLayoutParams(params);
		tvKontakt.setTextAppearance(this.context, R.style.KontaktTextStyle);
		tvKontakt.setText(this.route.getOneRoute().getContact());
		
		TextView tvAdr1 = new TextView(this.context);
		LayoutParams paramsAdr1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsAdr1.setMargins(Tools.dpToPx(10, this.context), 0, 0, Tools.dpToPx(2, this.context));
		tvAdr1.setLayoutParams(paramsAdr1);
		tvAdr1.setTextAppearance(this.context, R.style.KontaktTextStyle);
		tvAdr1.setText(this.route.getOneRoute().getAddr1());
		
		TextView tvAdr2 = new TextView(this.context);
		LayoutParams paramsAdr2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsAdr2.setMargins(Tools.dpToPx(10, this.context), 0, 0, Tools.dpToPx(2, this.context));
		tvAdr2.setLayoutParams(paramsAdr2);
		tvAdr2.setTextAppearance(this.context, R.style.KontaktTextStyle);
		tvAdr2.setText(this.route.getOneRoute().getAddr2());
		
		this.layAdr1.addView(tvKontakt);
		this.layAdr1.addView(tvAdr1);
		this.layAdr2.addView(tvAdr2);
		
		// Each of the phone, mail and web rows is built only when its value is non-empty, with a
		// 15 dp icon followed by a linkified text view.
		if (!route.getOneRoute().getTel().equals("")){
			
			// Only the first comma-separated number is shown. For "01/234-567, 098" the slashes
			// and dashes are removed to give "01234567", and formatting then gives "+3851234567".
			String phones[] = route.getOneRoute().getTel().split(",");
			List<String> tels = Arrays.asList(phones);
			
			TextView tvPhone1 = new TextView(this);
			LayoutParams paramsPhone1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramsPhone1.setMargins(Tools.dpToPx(10, this), 0, 0, 0);
			tvPhone1.setPadding(0, Tools.dpToPx(4, this), 0, Tools.dpToPx(4, this));
			tvPhone1.setLayoutParams(paramsPhone1);
			tvPhone1.setTextAppearance(this, R.style.KontaktTextStyle);
			tvPhone1.setText(fomattPhoneNumber(tels.get( 0 ).replace("/", "").replace("-", "")));
			tvPhone1.setLinkTextColor(Color.WHITE);
			
			Linkify.addLinks(tvPhone1, Linkify.ALL);
			// Swaps the URLSpans that Linkify added for DefensiveURLSpan, which drops the
			// underline and catches click failures.
			fixTextView(tvPhone1);
			
			
			ImageView ivPhone = new ImageView(this.context);
			LayoutParams paramsImgPhone = new LayoutParams(Tools.dpToPx(15, this.context), Tools.dpToPx(15, this.context));
			ivPhone.setLayoutParams(paramsImgPhone);
			ivPhone.setImageResource(R.drawable.ico_phone);
			
			this.layPhone.setGravity(Gravity.CENTER_VERTICAL);
			this.layPhone.addView(ivPhone);
			this.layPhone.addView(tvPhone1);
			
			
		}
		
		if (!route.getOneRoute().getMail().equals("")){
			
			TextView tvMail = new TextView(this);
			LayoutParams paramsMail = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramsMail.setMargins(Tools.dpToPx(10, this), 0, 0, 0);
			tvMail.setPadding(0, Tools.dpToPx(4, this), 0, Tools.dpToPx(4, this));
			tvMail.setLayoutParams(paramsMail);
			tvMail.setTextAppearance(this, R.style.KontaktTextStyle);
			tvMail.setText(route.getOneRoute().getMail());
			tvMail.setLinkTextColor(Color.WHITE);
			
			Linkify.addLinks(tvMail, Linkify.ALL);
			
			fixTextView(tvMail);
			

			ImageView ivMail = new ImageView(this.context);
			LayoutParams paramsImgMail = new LayoutParams(Tools.dpToPx(15, this.context), Tools.dpToPx(15, this.context));
			ivMail.setLayoutParams(paramsImgMail);
			ivMail.setImageResource(R.drawable.ico_mail);
			
			this.layMail.setGravity(Gravity.CENTER_VERTICAL);
			this.layMail.addView(ivMail);
			this.layMail.addView(tvMail);
			
		}
		
		if (!route.getOneRoute().getWeb().equals("")){
			
			TextView tvWeb = new TextView(this);
			LayoutParams paramsWeb = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramsWeb.setMargins(Tools.dpToPx(10, this), 0, 0, 0);
			tvWeb.setPadding(0, Tools.dpToPx(4, this), 0, Tools.dpToPx(4, this));
			tvWeb.setLayoutParams(paramsWeb);
			tvWeb.setTextAppearance(this, R.style.KontaktTextStyle);
			tvWeb.setText(route.getOneRoute().getWeb());
			tvWeb.setLinkTextColor(Color.WHITE);
			
			Linkify.addLinks(tvWeb, Linkify.ALL);
			
			fixTextView(tvWeb);
			

			
			ImageView ivWeb = new ImageView(this.context);
			LayoutParams paramsImgWeb = new LayoutParams(Tools.dpToPx(15, this.context), Tools.dpToPx(15, this.context));
			ivWeb.setLayoutParams(paramsImgWeb);
			ivWeb.setImageResource(R.drawable.ico_web);
			
			this.layWeb.setGravity(Gravity.CENTER_VERTICAL);
			this.layWeb.addView(ivWeb);
			this.layWeb.addView(tvWeb);
			
		}

	}

	/**
	 * Image 0 fills the main view and images 1 to 3 fill the three thumbnails. Each slot is used
	 * only if the list is long enough and the entry is non-empty; otherwise the main view is
	 * hidden and an unused thumbnail is removed from imagesHolder.
	 */
	private void setImages(){
		
		// Each click listener reads the image path from the route again when clicked, and passes
		// the raw path, not the resolved URL, to GalleryActivity.
		if (this.route.getOneRoute().getImages().size() > 0 && !this.route.getOneRoute().getImages().get(0).equals("")){
			String path = this.route.getOneRoute().getImages().get(0);

			ivMainImage.setImageURI(ImageUtils.getImageURL(path));
			ivMainImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, GalleryActivity.class);
					intent.putExtra("title", route.getOneRoute().getTitle());
					intent.putExtra("imageLink", route.getOneRoute().getImages().get(0));
					startActivity(intent);
				}
			});
		} else {
			this.ivMainImage.setVisibility(View.GONE);
		}
		
		if (this.route.getOneRoute().getImages().size() > 1 && !this.route.getOneRoute().getImages().get(1).equals("")){
			
			this.ivImage1.setImageURI(ImageUtils.getImageURL( this.route.getOneRoute().getImages().get(1)));
			ivImage1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, GalleryActivity.class);
					intent.putExtra("title", route.getOneRoute().getTitle());
					intent.putExtra("imageLink", route.getOneRoute().getImages().get(1));
					startActivity(intent);
				}
			});
			
		} else {
			this.ivImage1.setVisibility(View.GONE);
			// Removing the view, not just hiding it, takes the empty slot out of the holder's row.
			this.imagesHolder.removeView(this.ivImage1);
		}
		
		if (this.route.getOneRoute().getImages().size() > 2 && !this.route.getOneRoute().getImages().get(2).equals("")){
			
			this.ivImage2.setImageURI(ImageUtils.getImageURL( this.route.getOneRoute().getImages().get(2)));
			ivImage2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, GalleryActivity.class);
					intent.putExtra("title", route.getOneRoute().getTitle());
					intent.putExtra("imageLink", route.getOneRoute().getImages().get(2));
					startActivity(intent);
				}
			});
			
		} else {
			this.ivImage2.setVisibility(View.GONE);
			this.imagesHolder.removeView(this.ivImage2);
		}
		
		if (this.route.getOneRoute().getImages().size() > 3 && !this.route.getOneRoute().getImages().get(3).equals("")){
			
			this.ivImage3.setImageURI(ImageUtils.getImageURL( this.route.getOneRoute().getImages().get(3)));
			ivImage3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, GalleryActivity.class);
					intent.putExtra("title", route.getOneRoute().getTitle());
					intent.putExtra("imageLink", route.getOneRoute().getImages().get(3));
					startActivity(intent);
				}
			});
			
		} else {
			this.ivImage3.setVisibility(View.GONE);
			this.imagesHolder.removeView(this.ivImage3);
		}
		
	}
	
	private void drawPolyline(){

		map.addPolyline(new PolylineOptions()
				.addAll(points)
				.width(ApiSingleton.getInstance().dpToPx(5))
				.color(Color.BLACK));

		// A "cycling" category gets the bicycle start icon; every other category gets the hiker
		// icon.
		if (route.getOneRoute().getRouteCategory().equals("cycling")) {
		map.addMarker(new MarkerOptions()
		.position(points.get(0))
		.title("Start")
		.snippet("")
		.icon(BitmapDescriptorFactory.fromResource(R.drawable.bic)));
		}
		else{
			map.addMarker(new MarkerOptions()
					.position(points.get(0))
					.title("Start")
					.snippet("")
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.planinar)));
		}

		// The anchor (0.2, 1.0) pins the point 20% across the flag image at its bottom edge to the
		// finish coordinate.
		map.addMarker(new MarkerOptions()
				.position(points.get(points.size()-1))
				.title("Finish")
				.snippet("")
				.anchor(0.2f, 1.0f)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.flag)));

	}
	
	private void setListeners(){
		btnOpenRoute.setOnClickListener(this);
		btnDownGpx.setOnClickListener(this);
		btnShareRoute.setOnClickListener(this);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.single_route, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Sets up the two rating controls. linearLayoutOcjena opens the star panel, and lokInclude
	 * closes it and submits the chosen rating.
	 */
	private void setRateLocation(){

		final LinearLayout linearLayoutOcjena = (LinearLayout)findViewById(R.id.linearLayoutOcjena);

		linearLayoutOcjena.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {
				if(isNetworkAvailable()){

					// Starts each rating session with no stars chosen and all five shown empty,
					// before the panel is displayed.
					userRate = 0;

					for (int i = 0; i < 5; i++) {
						LinearLayout linearLayout = (LinearLayout)linearLayoutOcjenaRate.getChildAt(i);
						ImageView ratingStar = (ImageView)linearLayout.getChildAt(0);
						ratingStar.setImageResource(R.drawable.rating_star_empty);
					}

					// setRatingVisible then loads any saved rating back into userRate and the
					// stars.
					setRatingVisible();
				}
				else{
					Toast.makeText(SingleRouteActivity.this, getResources().getString(R.string.internetOcjenjivanjeSadrzaja), Toast.LENGTH_SHORT).show();
				}
			}
		});

		lokInclude = (LinearLayout) findViewById(R.id.linearLayoutSendRate);

		// getRouteRate returns -1 when this route has never been rated here, and only then is the
		// send button enabled.
		if(getRouteRate(route.getOneRoute().getRouteId()) == -1) {
			lokInclude.setAlpha(1.0f);
			lokInclude.setEnabled(true);
		}
		else {
			lokInclude.setAlpha(0.5f);
			lokInclude.setEnabled(false);
		}

		lokInclude.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				RelativeLayout relativeLayoutLokacijaRate = (RelativeLayout) findViewById(R.id.relativeLayoutLokacijaRate);

				// The send button acts only while the panel is open, and it always closes the
				// panel first.
				if (relativeLayoutLokacijaRate.getVisibility() == View.VISIBLE) {
					setMainImageVisible();
					// A value of 0 or -1 means no star was chosen, so nothing is saved or sent.
					if(userRate > 0) {
						saveRouteRate(userRate, route.getOneRoute().getRouteId());
						// The rating is saved locally before the permission request, so the button
						// is disabled on later checks even if the upload never runs. The upload
						// itself starts from onRequestPermissionsResult.
						ActivityCompat.requestPermissions(SingleRouteActivity.this,
								new String[]{Manifest.permission.READ_PHONE_STATE},
								PERMISSIONS_REQUEST_READ_PHONE_STATE);
					}
				}


			}
		});
		
	}

	/**
	 * Handles the three action buttons and the five star buttons. After any click it refreshes the
	 * send button's enabled state from the saved rating.
	 */
	@Override
	public void onClick(View v) {
		if (v == this.btnOpenRoute){
			
			Intent i = new Intent(getApplicationContext(), RouteActivity.class);
			i.putExtra("routeId", route.getOneRoute().getRouteId());
			i.putExtra("subtype", this.subtype);
			startActivity(i);
			
		} else if (v == this.btnDownGpx){
			
			LayoutInflater li = LayoutInflater.from(this.context);
		    View promptsView = li.inflate(R.layout.email_prompt, null);
		    
		    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		    
		    alertDialogBuilder.setView(promptsView);
		 
		    final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextGpxEmail);
		 
		    alertDialogBuilder
		        .setCancelable(false)
		        .setPositiveButton("OK",
		          new DialogInterface.OnClickListener() {
		        	  
		            public void onClick(DialogInterface dialog,int id) {
		            	
		            	// OK with an empty field just closes the dialog; otherwise the address is
		            	// stored and the upload task is started.
		            	if (userInput.getText().length() > 0){
		            		emailForGpx = userInput.getText().toString();
		            		new Upload_sendEmailForGpx().execute();
		            	}
		            	
		                
		            }
		          })
		        .setNegativeButton(getResources().getString(R.string.odustani),
		          new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog,int id) {
		                dialog.cancel();
		            }
		          });
		 
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    
		    alertDialog.show();
			
		} else if (v == this.btnShareRoute){

            if(isNetworkAvailable()){
                Intent intent = new Intent(context, ShareActivity.class);
                // ShareActivity gets an empty image path when the route has no images.
                intent.putExtra("slika_path", this.route.getOneRoute().getImages().isEmpty() ? "" : this.route.getOneRoute().getImages().get(0));
                intent.putExtra("locationId", route.getOneRoute().getRouteId());
                intent.putExtra("naslov", route.getOneRoute().getTitle());
                startActivity(intent);
            }
            else{
                Toast.makeText(SingleRouteActivity.this, getResources().getString(R.string.internetDijeljenjeSadrzaja), Toast.LENGTH_SHORT).show();
                // Without a network, the user is shown a toast and taken to the wireless settings
                // screen instead of the share screen.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }


		}

		// Runs after every click, whichever view was tapped, so the send button follows the saved
		// rating and not the star just chosen.
		if(getRouteRate(route.getOneRoute().getRouteId()) == -1) {
			lokInclude.setAlpha(1.0f);
			lokInclude.setEnabled(true);
		}
		else {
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
	 * Stores value in userRate and fills the first value stars. With 3, stars 0 to 2 are filled
	 * and 3 to 4 emptied; with -1 or 0 all five are empty. It expects linearLayoutOcjenaRate to
	 * hold five child layouts, each with its star ImageView first.
	 */
	public void setRatingAndStars(int value) {

		userRate = value;

		for (int i = 0; i < 5; i++) {
			LinearLayout linearLayout = (LinearLayout)linearLayoutOcjenaRate.getChildAt(i);
			ImageView ratingStar = (ImageView)linearLayout.getChildAt(0);

			if (i < value ) {
				ratingStar.setImageResource(R.drawable.rating_star_filled);
			} else {
				ratingStar.setImageResource(R.drawable.rating_star_empty);
			}
		}
	}

	/**
	 * Sends userRate to the rating endpoint off the main thread while a cancelable progress dialog
	 * shows.
	 */
	private class Upload_rating extends AsyncTask<Void, Void, Void> {

		private final ProgressDialog dialog = new ProgressDialog(SingleRouteActivity.this);

		@Override
		protected void onPreExecute()
		{
			this.dialog.setMessage(getResources().getString(R.string.ocjenjivanje)+"...");
			this.dialog.setCancelable(true);
			this.dialog.show();
		}

		/**
		 * rateContent catches its own request errors and sets sResponse to null, so this catch
		 * only sees failures outside that block.
		 */
		@Override
		protected Void doInBackground(Void... args)
		{
			try
			{
				rateContent();

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(final Void unused)
		{
			// If the dialog is no longer showing, for example after the user cancelled it, the
			// result is dropped without a toast.
			if (this.dialog.isShowing())
			{
				this.dialog.dismiss();

				if (sResponse != null) {

					try {
						// The reply is only checked to be valid JSON; any parseable object gives
						// the thank-you toast, and a parse failure gives the error toast.
						JSONObject obj = new JSONObject(sResponse);

						Toast.makeText(SingleRouteActivity.this, getResources().getString(R.string.hvalanainf), Toast.LENGTH_SHORT).show();

					} catch (Exception e) {

						e.printStackTrace();

						Toast.makeText(SingleRouteActivity.this, getResources().getString(R.string.porukaGreske), Toast.LENGTH_SHORT).show();
					}
				} else {

					Toast.makeText(SingleRouteActivity.this, getResources().getString(R.string.porukaGreske), Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

	/**
	 * Runs Linkify on a plain copy of the text and then replaces each URLSpan with a
	 * DefensiveURLSpan over the same start and end range, so links keep their targets but lose the
	 * underline and click errors are only logged.
	 */
	private void fixTextView(TextView tv){

		Spannable currentText = new SpannableString(tv.getText().toString());
		Linkify.addLinks(currentText, Linkify.ALL);

		URLSpan[] spans = currentText.getSpans(0, currentText.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = currentText.getSpanStart(span);
			int end = currentText.getSpanEnd(span);
			currentText.removeSpan(span);
			span = new DefensiveURLSpan(span.getURL());
			currentText.setSpan(span, start, end, 0);
		}

		tv.setText(currentText);
	}

	/**
	 * Reverses setRatingVisible: shows the rating opener again, hides the star panel, and restores
	 * the main image only if it currently has a drawable.
	 */
	private void setMainImageVisible(){

		ImageView imageViewSingleRoute = (ImageView)findViewById(R.id.imageViewSingleRoute);

		if(imageViewSingleRoute.getDrawable() != null) {
			imageViewSingleRoute.setVisibility(View.VISIBLE);
		}

		LinearLayout linearLayoutOcjena = (LinearLayout) findViewById(R.id.linearLayoutOcjena);
		linearLayoutOcjena.setVisibility(View.VISIBLE);
		RelativeLayout relativeLayoutLokacijaRate = (RelativeLayout) findViewById(R.id.relativeLayoutLokacijaRate);
		relativeLayoutLokacijaRate.setVisibility(View.GONE);

	}

	/**
	 * Hides the main image and the opener and shows the star panel. The send button state is set
	 * from userRate before the saved rating is loaded, so it is disabled when the panel opens from
	 * the opener's click handler.
	 */
	private void setRatingVisible(){

		ImageView imageViewSingleRoute = (ImageView)findViewById(R.id.imageViewSingleRoute);
		imageViewSingleRoute.setVisibility(View.GONE);
		LinearLayout linearLayoutOcjena = (LinearLayout) findViewById(R.id.linearLayoutOcjena);
		linearLayoutOcjena.setVisibility(View.GONE);
		RelativeLayout relativeLayoutLokacijaRate = (RelativeLayout) findViewById(R.id.relativeLayoutLokacijaRate);
		relativeLayoutLokacijaRate.setVisibility(View.VISIBLE);

		if(userRate == 0 || userRate == -1) {
			lokInclude.setAlpha(0.5f);
			lokInclude.setEnabled(false);
		}
		else {
			lokInclude.setAlpha(1.0f);
			lokInclude.setEnabled(true);
		}

		// The saved value, or -1 when there is none, goes through setRatingAndStars and so becomes
		// the new userRate.
		int value = getRouteRate(route.getOneRoute().getRouteId());
		setRatingAndStars(value);
	}

	@Override
	public void onHttpRequestError(int requestCode, String message, Object data) {
		
	}

	@Override
	public void onHttpRequestSuccess(String message, Object data) {
		
		
	}
	
	/**
     * Check the Network Connectivity
     *
     */
    private boolean isNetworkAvailable() {
        // Returns true only when a connectivity service exists and reports an active network that
        // is connected.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Posts the email address, the route title and the GPX file name as a multipart form to the
     * send-gpx endpoint. It blocks, so it is called from Upload_sendEmailForGpx's background
     * thread, and it leaves the whole reply in sResponse.
     */
    public void sendEmailForGpx() throws Exception {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(ApiSingleton.API_UPLOAD_URL + "/api/send-gpx");
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        entity.addPart("email", new StringBody(this.emailForGpx));
        entity.addPart("title", new StringBody(this.route.getOneRoute().getTitle()));
        entity.addPart("file", new StringBody(this.route.getOneRoute().getGpxfilename()));

        post.setEntity(entity);
        HttpResponse response = httpClient.execute(post);
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
        StringBuilder responseString = new StringBuilder();

        try {
            // sResponse serves as the loop variable and ends as null; the finally block closes the
            // reader and shuts down the client even if reading fails.
            while ((sResponse = reader.readLine()) != null) {
                responseString.append(sResponse);
            }
        } finally {
            reader.close();
            httpClient.getConnectionManager().shutdown();
        }

        // The lines are joined with no separators before being stored for onPostExecute.
        sResponse = String.valueOf(responseString);

    }
	
	/**
	 * Posts the route id, the device id and userRate to the rating endpoint, only when
	 * READ_PHONE_STATE is granted. Without it nothing is sent and sResponse keeps its previous
	 * value.
	 */
	private void rateContent() throws Exception {

		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE)
				== PackageManager.PERMISSION_GRANTED) {

			try {

				String imei = telephonyManager.getDeviceId();
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost post = new HttpPost("http://www.rates-portal.example/cms/api_v2/set-rate");
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

				// Each value is turned into text by string concatenation before it is wrapped as a
				// form part.
				entity.addPart("post_id", new StringBody(""+route.getOneRoute().getRouteId()+""));
				entity.addPart("imei", new StringBody(""+imei+""));
				entity.addPart("rate", new StringBody(""+userRate+""));

				post.setEntity(entity);
				HttpResponse response = httpClient.execute(post);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				StringBuilder responseString = new StringBuilder();

				try {
					while ((sResponse = reader.readLine()) != null) {
						responseString.append(sResponse);
					}
				} finally {
					reader.close();
					httpClient.getConnectionManager().shutdown();
				}

				sResponse = String.valueOf(responseString);

			} catch (Exception e) {

				e.printStackTrace();
				// A failed request or read leaves null, which onPostExecute shows as the error
				// toast.
				sResponse = null;
			}
		}
	}
	
	@Override
	public void onStart() {

		super.onStart();
		// Analytics tracking starts and stops in step with onStart and onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Puts a pin on the route's start point and zooms to level 8 on it. When the route has GPX
	 * data, it draws the track and fits the camera to it once the map view has been laid out. Any
	 * exception, including one from an empty track, is caught and logged.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		try{
			this.map = googleMap;

			LatLng pin = new LatLng(route.getOneRoute().getStartPoint().latitude, route.getOneRoute().getStartPoint().longitude);
			this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			this.map.addMarker(new MarkerOptions()
					.position(pin)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pin_zeleni))));
			// The instant move centres the pin at once, and the animation that follows changes
			// only the zoom.
			this.map.moveCamera(CameraUpdateFactory.newLatLng(pin));

			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(pin)
					.zoom(8)
					.build();

			this.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

			// Routes without GPX data stop here and keep only the start pin.
			if(route.getOneRoute().getGpxData() == null) {
				return;
			}

			Gpx gpx = route.getOneRoute().getGpxData();
			points = gpx.latLngList;

			drawPolyline();

			// Collects every track point into bounds so the layout listener can fit the camera to
			// the whole track.
			final LatLngBounds.Builder bounds = new LatLngBounds.Builder();

			for (int i = 0; i < points.size(); i++) {
				bounds.include(points.get(i));
			}

			route.getOneRoute().setGpxData(gpx);

			// The camera fit waits for the map view's next layout pass, and the listener removes
			// itself after the first run.
			if (mapView.getViewTreeObserver().isAlive()) {
				mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout()
					{
						// Fits the track bounds into a 300 by 250 dp area with 50 dp padding.
						map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), ApiSingleton.getInstance().dpToPx(300), ApiSingleton.getInstance().dpToPx(250), ApiSingleton.getInstance().dpToPx(50)));
						// Moves the centre 50 dp down the map, so the track sits higher in the
						// visible area.
						map.moveCamera(CameraUpdateFactory.scrollBy(0f, ApiSingleton.getInstance().dpToPx(50)));

						// Before Jelly Bean the removal method has the older name
						// removeGlobalOnLayoutListener.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
					}
				});

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs sendEmailForGpx behind a progress dialog that can't be dismissed, then reports the
	 * server's reply in a toast.
	 */
	public class Upload_sendEmailForGpx extends AsyncTask<Void, Void, Void> {

        private final ProgressDialog dialog = new ProgressDialog(SingleRouteActivity.this);

        @Override
        protected void onPreExecute()
        {
            this.dialog.setMessage("Sending data...");
            this.dialog.setCancelable(false);
            this.dialog.show();
        }

        @Override
        protected Void doInBackground(Void... args)
        {
            try
            {
                sendEmailForGpx();

            } catch (Exception e1) {
                e1.printStackTrace();
                // A failed request is turned into a null reply so onPostExecute shows the generic
                // error.
                sResponse = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void unused)
        {
            if (this.dialog.isShowing())
            {
                this.dialog.dismiss();

                if (sResponse != null) {

                    try {

                        JSONObject obj = new JSONObject(sResponse);

                        // A "hasError" value of "0" means success, and the server's own "message"
                        // text is shown. Any other value, a missing key or bad JSON gives the
                        // generic error toast.
                        if (obj.getString("hasError").equals("0")) {

                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                        } else {

                            Toast.makeText(getApplicationContext(), "An error occurred!", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {

                        Toast.makeText(getApplicationContext(), "An error occurred!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {

                    Toast.makeText(getApplicationContext(), "An error occurred!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

	/**
	 * Only the phone-state request is handled here; a denial or a cancelled request leaves the
	 * rating saved locally but not uploaded.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case PERMISSIONS_REQUEST_READ_PHONE_STATE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// The upload starts only after the grant, and rateContent checks the
					// permission again before reading the device id.
					new Upload_rating().execute();
				}

				return;
			}
		}
	}

	/**
	 * Stores the rating in the activity's private preferences under the route id as text; for
	 * example, route 42 rated 4 is stored as key "42" with value 4.
	 */
	private void saveRouteRate(int rate, int routeId)
	{
		SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
		editor.putInt(String.valueOf(routeId), rate);
		editor.apply();
	}

	/**
	 * Returns -1 when no rating has been stored for this route id, and callers treat -1 as never
	 * rated.
	 */
	private Integer getRouteRate(int routeId)
	{
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		return prefs.getInt(String.valueOf(routeId), -1);
	}

	/**
	 * URLSpan variant set by fixTextView for the phone, mail and web links.
	 */
	private static class DefensiveURLSpan extends URLSpan {

		DefensiveURLSpan(String url)
		{
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds)
		{
			// Keeps the parent's link colour and styling but turns off the underline.
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}

		/**
		 * If no app can handle the link, the ActivityNotFoundException is caught and printed, so
		 * the tap does nothing instead of crashing the screen.
		 */
		@Override
		public void onClick(View widget){
			try{
				Log.d(this.getClass().getSimpleName(), "Got here!");
				super.onClick(widget);
			}
			catch(final ActivityNotFoundException e){
				e.printStackTrace();
			}
			catch(final Exception e){
				e.printStackTrace();
			}
		}
	}
	
}
