/*
 * Shows one route: its title, a list of its locations and a map with one green pin per location.
 * onCreate resolves the route from the locRouteId extra, builds the location list and requests the
 * map asynchronously. onMapReady then drops the pins and re-centres the camera on the growing
 * bounding box. On phones, a button toggles between the normal split and an enlarged map by
 * animating the heights of the map holder and the list with ShowAnim. Tapping a location opens
 * LokacijaActivity for it.
 */
package com.eldelin.panonia2.activities.recommendations;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.location.LokacijaActivity;
import com.eldelin.panonia2.activities.subcategory.ListViewPotkategorijaAdapter;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.models.OneLocation;
import com.eldelin.panonia2.models.OneLocationRoute;
import com.eldelin.panonia2.utils.ScreenUtils;

import java.util.ArrayList;

public class RutaActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnMapReadyCallback, LocationListener {

	ListViewPotkategorijaAdapter adapter;
	ListView lviewPot;
	private Context context;
	private int locRouteId;
	private ArrayList<LocationsAndRoutesData> itemList;
	private int brojLokacija = 0;
	private Double MinLat, MaxLat, MinLon, MaxLon;
	private String naslov;

	private GoogleMap map;
	private GoogleMap mapRuta;
	LinearLayout linearMapHolder;
	ImageButton expandButton;
	Boolean mapExpanded;
	private Integer startListViewHeight;
	private Integer startMapHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// A missing locRouteId key reads as 0, while a null getExtras() throws here.
		this.locRouteId = getIntent().getExtras().getInt("locRouteId");
		OneLocationRoute locRoute = ApiSingleton.getInstance().getLocationRouteById(this.locRouteId);
		this.naslov = locRoute.getTitle();
		// naslov is assigned before super.onCreate, so setActionBarTitle has the title whenever it
		// is called from then on.
		super.onCreate(savedInstanceState);
		
		if(ScreenUtils.isTablet(this)){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		setContentView(R.layout.activity_ruta);

		context = getApplicationContext();
		
		// onMapReady places one pin for each entry of this same list that feeds the rows.
		itemList = ApiSingleton.getInstance().getLocationsByArrayOfIds(locRoute.getLocationsIds());
		
		//ako se ne radi o tabletu postavi fullscreen listener na gumb
		mapExpanded = false;
		linearMapHolder = (LinearLayout) findViewById(R.id.linearLayoutRutaMapa);
		if(!ScreenUtils.isTablet(this)){
			// expandButton is looked up only on phones and stays null on tablets, so every use
			// must sit behind the same isTablet check, as the listener setup below does.
			expandButton = (ImageButton) findViewById(R.id.imageButtonMapExpand);
		}
			
		lviewPot = (ListView) findViewById(R.id.listViewRuta);
		adapter = new ListViewPotkategorijaAdapter(this, itemList, ScreenUtils.isTablet(this));
		
		lviewPot.setAdapter(adapter);
		lviewPot.setOnItemClickListener(this);
		
		TextView tvNaslovRute = (TextView)findViewById(R.id.textViewRutaNaslov);
		tvNaslovRute.setText(Html.fromHtml(naslov));

		//ruta ima svoj map fragment 
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapRuta);
        // The map arrives later through onMapReady; until then mapRuta is null and no markers
        // exist.
        mapFragment.getMapAsync(this);
		
		if(!ScreenUtils.isTablet(this)){
			expandButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Each toggle moves the map and list heights in opposite directions; the
					// button is hidden while the animations start, then shown again with the icon
					// for the next action.
					if(mapExpanded){
						mapExpanded = false;
						expandButton.setVisibility(View.INVISIBLE);
						contractMap();
						expandListView();
						expandButton.setVisibility(View.VISIBLE);
						expandButton.setImageResource(R.drawable.otvori);
					}else{
						mapExpanded = true;
						expandButton.setVisibility(View.INVISIBLE);
						expandMap();
						contractListView();
						expandButton.setVisibility(View.VISIBLE);
						expandButton.setImageResource(R.drawable.zatvori);
					}
				}
			});
		}
	}
	
	@Override
	public void setActionBarTitle(TextView tvNaslov) {
		tvNaslov.setText(this.naslov);	
	}
	
	//Fullscreen mode
	private void expandMap() {
		// Natural heights are captured on the first expand only, before any animation changes
		// them; the other three resize methods rely on these values, so expandMap must run first.
		// Example: a 300 px map and a 700 px list grow the map to 1000 px.
		if(null == startMapHeight){
			startMapHeight = linearMapHolder.getHeight();
			startListViewHeight = lviewPot.getHeight();
		}
		Animation a = new ShowAnim(linearMapHolder, startMapHeight + startListViewHeight, startMapHeight);
		a.setDuration(1000);
// set the interpolator
		a.setInterpolator(new DecelerateInterpolator(1.5f));
// Set the animation on the custom view
		linearMapHolder.startAnimation(a);
	}
	
	private void contractMap() {
		// Reverses expandMap, shrinking the holder from map plus list height back to the saved map
		// height.
		Animation a = new ShowAnim(linearMapHolder,startMapHeight, startMapHeight + startListViewHeight);
		a.setDuration(1000);
// set the interpolator
		a.setInterpolator(new DecelerateInterpolator(1.5f));
// Set the animation on the custom view
		linearMapHolder.startAnimation(a);
	}
	
	private void expandListView() {
		// Grows the list from 0 back to its saved height; ShowAnim takes the target height first
		// and the start height second.
		Animation a = new ShowAnim(lviewPot, startListViewHeight, 0);
		a.setDuration(1000);
		// set the interpolator
		a.setInterpolator(new DecelerateInterpolator(1.5f));
		// Set the animation on the custom view
		lviewPot.startAnimation(a);
	}
	
	private void contractListView() {
		// Shrinks the list from its saved height to 0, giving its space to the enlarged map.
		Animation a = new ShowAnim(lviewPot, 0, startListViewHeight);
		a.setDuration(1000);
		// set the interpolator
		a.setInterpolator(new DecelerateInterpolator(1.5f));
		// Set the animation on the custom view
		lviewPot.startAnimation(a);
	}

	/****** Function to set the height of the ListView ************/
	public static void updateListViewHeight(ListViewPotkategorijaAdapter myListAdapter,
			ListView myListView) {
		// Sizes the list so every row fits without scrolling: each row is inflated fresh, measured
		// with measure(0, 0) (UNSPECIFIED in both directions), and one divider is added between
		// each pair of rows. Example: 3 rows of 80 px with 2 px dividers give 240 + 2 * 2 = 244
		// px.
		if (myListAdapter == null)
			return;
		int totalHeight = 0;
		int adapterCount = myListAdapter.getCount();
		for (int size = 0; size < adapterCount; size++) {
			View listItem = myListAdapter.getView(size, null, myListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		// Change Height of ListView
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		params.height = totalHeight + (myListView.getDividerHeight()	* (adapterCount - 1));
		myListView.setLayoutParams(params);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ruta, menu);
		return true;
	}
	
	/**** GOOGLE MAPS ****/
	private void drawLocation(LatLng newLatLng, String title, String address) {
		mapRuta.addMarker(new MarkerOptions()
				.position(newLatLng)
				.title(title)
				.snippet(address)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.pin_zeleni)));
		// brojLokacija counts the pins placed so far.
		brojLokacija++;
		centerCamera(newLatLng.latitude, newLatLng.longitude);
	}

	private void centerCamera(Double lat, Double lng) {

		// A null MinLat marks the first point, which seeds all four bounds; later points widen
		// whichever bound they pass. The else-if is enough because once min and max exist, a value
		// below the minimum cannot also exceed the maximum.
		if (MinLat == null) {
			MinLat = lat;
			MaxLat = lat;
			MinLon = lng;
			MaxLon = lng;
		} else {
			if (lat < MinLat) {
				MinLat = lat;
			} else if (lat > MaxLat) {
				MaxLat = lat;
			}
			if (lng < MinLon) {
				MinLon = lng;
			} else if (lng > MaxLon) {
				MaxLon = lng;
			}
		}

		// The camera moves to the box centre at a fixed zoom of 9, so it re-centres after each pin
		// but never re-zooms. Example: pins at latitudes 45.0 and 46.0 centre at 45.5.
		LatLngBounds bounds = new LatLngBounds(new LatLng(MinLat, MinLon),
				new LatLng(MaxLat, MaxLon));
		
		mapRuta.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 9));
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// Rows are LocationsAndRoutesData; only the wrapped OneLocation's id is passed on, cast to
		// long for the "locId" extra.
		OneLocation item = ((LocationsAndRoutesData) adapter.getItem(position)).getOneLocation();
		
		Intent intent = new Intent(context, LokacijaActivity.class);
		intent.putExtra("locId", (long)item.getLocationId());
		startActivity(intent);

	}

	@Override
	public void onLocationChanged(Location location) {
		
	}
	@Override
	public void onMapReady(GoogleMap map) {
		this.mapRuta = map;
		//na mobitelu se kontrole za zoom skrivaju
		if (!ScreenUtils.isTablet(this) && (mapRuta != null)) {
			mapRuta.getUiSettings().setZoomControlsEnabled(false);
		}
		
		// Each location adds a pin and re-centres the camera, so the final view is centred on the
		// box around all of them.
		for (LocationsAndRoutesData lar : itemList) {
			drawLocation(new LatLng(lar.getOneLocation().getLat(),
					lar.getOneLocation().getLng()), lar.getOneLocation()
					.getTitle(), lar.getOneLocation().getAddr());
		}
	}

	//klasa za animaciju ekspandanja
	public class ShowAnim extends Animation {
		/**
		 * ShowAnim drives the view's layout height from initialHeight toward targetHeight, calling
		 * requestLayout on every frame.
		 */
		View    view;
		int     targetHeight;
		int	  initialHeight;

		/**
		 * The target height comes before the initial height in the argument order.
		 */
		public ShowAnim(View _view, int _targetHeight, int _initialHeight)
		{
			view = _view;
			targetHeight = _targetHeight;
			initialHeight = _initialHeight;
		}
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t)
		{
			// The int cast truncates. Example: going from 300 to 1000 at time 0.5 gives 300 + 350
			// = 650, and time 1 reaches exactly the target.
			int newHeight = initialHeight + (int)((targetHeight - initialHeight) * interpolatedTime);
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight)
		{
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds()
		{
			// Returning true tells the animation framework that this animation changes the view's
			// bounds.
			return true;
		}
	}

}
