/*
 * Shows the locations or routes of one subcategory, chosen by the intent extras "kategorija",
 * "potkategorija", "title" and "isRec". onCreate asks ApiSingleton for cycling or hiking routes
 * (the recommended ones when isRec is "1") and shows them with the route adapter; any other
 * subcategory is parsed as an int and its locations are shown with the plain adapter. Tapping an
 * item opens SingleRouteActivity or LokacijaActivity, depending on which adapter is set and
 * whether the item carries a route. On tablets, setLargeSubcategory also builds a strip of sibling
 * subcategory labels that restarts this activity through newPotkat, and it writes to
 * tvToolbarTitle, so setActionBarTitle must already have run.
 */
package com.eldelin.panonia2.activities.subcategory;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.categories.AktivnostiActivity;
import com.eldelin.panonia2.activities.categories.AtrakcijeActivity;
import com.eldelin.panonia2.activities.categories.GastroActivity;
import com.eldelin.panonia2.activities.location.LokacijaActivity;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.utils.ScreenUtils;

import java.util.ArrayList;

import rx.Subscription;

public class PotkategorijaActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	/**
	 * potkategorija is either a key compared with the category constants or a numeric subtype id
	 * passed to Integer.parseInt.
	 */
	private String potkategorija, kategorija, title;
	/**
	 * onCreate assigns exactly one of adapter and adapterBic, and onItemClick uses adapter == null
	 * to tell which list is showing.
	 */
	private ListViewPotkategorijaAdapter adapter;
	private ListViewPotkategorijaBicAdapter adapterBic;

	private Context context;

	private Subscription subscription;
	private TextView tvToolbarTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The launching intent must carry extras, since getExtras returns null otherwise and the
		// next line throws. The extras are read before super.onCreate, so title is already set if
		// the base setup calls setActionBarTitle.
		Bundle bundle = getIntent().getExtras();

		potkategorija = bundle.getString("potkategorija");
		kategorija = bundle.getString("kategorija");
		title = bundle.getString("title");

		// isRec is only read for cycling and hiking, where it must be non-null: "1" selects the
		// recommended routes and any other value, such as the "0" sent by newPotkat, selects all
		// routes.
		String isRec = bundle.getString("isRec");

		super.onCreate(savedInstanceState);

		// Tablets are locked to landscape and phones to portrait.
		if (ScreenUtils.isTablet(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_potkategorija);

		context = getApplicationContext();
		ArrayList<LocationsAndRoutesData> listItems = new ArrayList<>();
		ListView listview = (ListView) findViewById(R.id.listViewPotkategorija);

		// Only the "aktivnosti" category can list routes, and only for the cycling and hiking
		// keys. Every other case, including a null kategorija, parses potkategorija as an int and
		// throws NumberFormatException if it is not numeric.
		if (kategorija != null && kategorija.equals("aktivnosti")) {

			if (potkategorija.equals(AktivnostiActivity.EXTRA_BICIKLIZAM)) {
				if (isRec.equals("1")) {
					listItems = ApiSingleton.getInstance().getRecommendedCyclingRoutes(potkategorija);
				} else {
					listItems = ApiSingleton.getInstance().getCyclingRoutes(potkategorija);
					System.out.print("dwdqw");
				}
				adapterBic = new ListViewPotkategorijaBicAdapter(this, listItems, ScreenUtils.isTablet(this));
				listview.setAdapter(adapterBic);
			} else if (potkategorija.equals(AktivnostiActivity.EXTRA_PLANINARENJE)) {
				if (isRec.equals("1")) {
					listItems = ApiSingleton.getInstance().getRecommendedHikingRoutes(potkategorija);
				} else {
					listItems = ApiSingleton.getInstance().getHikingRoutes(potkategorija);
				}
				adapterBic = new ListViewPotkategorijaBicAdapter(this, listItems, ScreenUtils.isTablet(this));

				listview.setAdapter(adapterBic);
			} else {
				listItems = ApiSingleton.getInstance().getLocationsByParentSubtype(Integer.parseInt(potkategorija));

				adapter = new ListViewPotkategorijaAdapter(context, listItems, ScreenUtils.isTablet(this));
				listview.setAdapter(adapter);
			}

		} else {
			listItems = ApiSingleton.getInstance().getLocationsByParentSubtype(Integer.parseInt(potkategorija));

			adapter = new ListViewPotkategorijaAdapter(context, listItems, ScreenUtils.isTablet(this));
			listview.setAdapter(adapter);
		}

		// The activity is the click listener for both adapters, and onItemClick picks the target
		// screen.
		listview.setOnItemClickListener(this);

		// The sibling subcategory strip is filled only on tablets.
		if (ScreenUtils.isTablet(this)) {
			setLargeSubcategory();
		}

	}

	@Override
	public void setActionBarTitle(TextView textView) {
		// The view is kept so that setLargeSubcategory can later replace the title with the name
		// of the selected subcategory.
		tvToolbarTitle = textView;

		tvToolbarTitle.setText(title);
	}

	/**
	 * Replaces this screen with a fresh instance for another subcategory of the same category.
	 * isRec is "0", so the full lists load, and no "title" extra is passed. FLAG_ACTIVITY_NEW_TASK
	 * is needed because the start goes through the application context, and finish() keeps the
	 * back stack from growing with each switch.
	 */
	private void newPotkat(String str) {
		Intent intent = new Intent(context, PotkategorijaActivity.class);
		intent.putExtra("potkategorija", str);
		intent.putExtra("kategorija", kategorija);
		intent.putExtra("isRec", "0");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();

	}

	public void onClick(View arg0) {

	}

	private void loadMainCategoriesData() {

	}

	/**
	 * For the current category, each label gets its subcategory name in a fixed order. The label
	 * matching potkategorija is coloured #3d6e2d and copies its name into the toolbar title, and
	 * every other label gets a listener that calls newPotkat. Atrakcije uses three labels, gastro
	 * four and aktivnosti all eight; unused labels are hidden. Any other category value leaves the
	 * labels unchanged.
	 */
	private void setLargeSubcategory() {
		if (kategorija != null) {
			TextView tv1 = (TextView) findViewById(R.id.textViewPotkategorija1);
			TextView tv2 = (TextView) findViewById(R.id.textViewPotkategorija2);
			TextView tv3 = (TextView) findViewById(R.id.textViewPotkategorija3);
			TextView tv4 = (TextView) findViewById(R.id.textViewPotkategorija4);
			TextView tv5 = (TextView) findViewById(R.id.textViewPotkategorija5);
			TextView tv6 = (TextView) findViewById(R.id.textViewPotkategorija6);
			TextView tv7 = (TextView) findViewById(R.id.textViewPotkategorija7);
			TextView tv8 = (TextView) findViewById(R.id.textViewPotkategorija8);

			if (kategorija.equals("atrakcije")) {
				tv1.setText(getResources().getString(R.string.suvenirnice));
				if (potkategorija.equals(AtrakcijeActivity.SUVENIRNICE)) {
					tv1.setTextColor(Color.parseColor("#3d6e2d"));
					// This needs tvToolbarTitle to be non-null, or selecting the current
					// subcategory throws.
					tvToolbarTitle.setText(getResources().getString(R.string.suvenirnice));
				} else {
					// The current subcategory gets no listener, so tapping it does nothing instead
					// of reloading the same list.
					tv1.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AtrakcijeActivity.SUVENIRNICE);
						}
					});

				}

				tv2.setText(getResources().getString(R.string.ruralniturizam));
				if (potkategorija.equals(AtrakcijeActivity.RURALNI_TURIZAM)) {
					tv2.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.ruralniturizam));
				} else {
					tv2.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AtrakcijeActivity.RURALNI_TURIZAM);
						}
					});

				}

				tv3.setText(getResources().getString(R.string.znamenitosti));
				if (potkategorija.equals(AtrakcijeActivity.ZNAMENITOSTI)) {
					tv3.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.znamenitosti));
				} else {
					tv3.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AtrakcijeActivity.ZNAMENITOSTI);
						}
					});

				}

				// Atrakcije has only three subcategories, so labels four to eight are removed from
				// the layout.
				tv4.setVisibility(TextView.GONE);
				tv5.setVisibility(TextView.GONE);
				tv6.setVisibility(TextView.GONE);
				tv7.setVisibility(TextView.GONE);
				tv8.setVisibility(TextView.GONE);
			} else if (kategorija.equals("aktivnosti")) {
				tv1.setText(getResources().getString(R.string.biciklizam));

				// For example, with potkategorija equal to EXTRA_BICIKLIZAM, tv1 turns green with
				// no listener, the title becomes the cycling string, and tv2 to tv8 each restart
				// the activity with their own key.
				if (potkategorija.equals(AktivnostiActivity.EXTRA_BICIKLIZAM)) {
					tv1.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.biciklizam));
				} else {
					tv1.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AktivnostiActivity.EXTRA_BICIKLIZAM);
						}
					});

				}

				tv2.setText(getResources().getString(R.string.jahanje));

				if (potkategorija.equals(AktivnostiActivity.EXTRA_JAHANJE)) {
					tv2.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.jahanje));
				} else {
					tv2.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AktivnostiActivity.EXTRA_JAHANJE);
						}
					});

				}

				tv3.setText(getResources().getString(R.string.kupalista));

				if (potkategorija.equals(AktivnostiActivity.EXTRA_KUPALISTA)) {
					tv3.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.kupalista));
				} else {
					tv3.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AktivnostiActivity.EXTRA_KUPALISTA);
						}
					});
				}

				tv4.setText(getResources().getString(R.string.loviribolov));

				if (potkategorija.equals(AktivnostiActivity.EXTRA_LOV_I_RIBOLOV)) {
					tv4.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.loviribolov));
				} else {
					tv4.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AktivnostiActivity.EXTRA_LOV_I_RIBOLOV);
						}
					});
				}

				tv5.setText(getResources().getString(R.string.paragliding));
				if (potkategorija.equals(AktivnostiActivity.EXTRA_PARAGLIDING)) {
					tv5.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.paragliding));
				} else {
					tv5.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AktivnostiActivity.EXTRA_PARAGLIDING);
						}
					});
				}

				tv6.setText(getResources().getString(R.string.planinarenje));
				if (potkategorija.equals(AktivnostiActivity.EXTRA_PLANINARENJE)) {
					tv6.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.planinarenje));
				} else {
					tv6.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AktivnostiActivity.EXTRA_PLANINARENJE);
						}
					});
				}

				tv7.setText(getResources().getString(R.string.outdoor));
				if (potkategorija.equals(AktivnostiActivity.EXTRA_OUTDOOR)) {
					tv7.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.outdoor));
				} else {
					tv7.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(AktivnostiActivity.EXTRA_OUTDOOR);
						}
					});
				}

				tv8.setText(getResources().getString(R.string.rekreacija));
				if (potkategorija.equals(AktivnostiActivity.EXTRA_RECREATION)) {
					tv8.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.rekreacija));
				} else {
					tv8.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							newPotkat(AktivnostiActivity.EXTRA_RECREATION);
						}
					});

				}
			} else if (kategorija.equals("gastro")) {
				tv1.setText(getResources().getString(R.string.kusaonice));
				if (potkategorija.equals(GastroActivity.KUSAONICE)) {
					tvToolbarTitle.setText(getResources().getString(R.string.kusaonice));
					tv1.setTextColor(Color.parseColor("#3d6e2d"));
				} else {
					tv1.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(GastroActivity.KUSAONICE);
						}
					});
				}

				tv2.setText(getResources().getString(R.string.opgproizvodi));
				if (potkategorija.equals(GastroActivity.OPG)) {
					tvToolbarTitle.setText(getResources().getString(R.string.opgproizvodi));
					tv2.setTextColor(Color.parseColor("#3d6e2d"));
				} else {
					tv2.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(GastroActivity.OPG);
						}
					});
				}

				tv3.setText(getResources().getString(R.string.restorani));
				if (potkategorija.equals(GastroActivity.RESTORANI)) {
					tv3.setTextColor(Color.parseColor("#3d6e2d"));
					tvToolbarTitle.setText(getResources().getString(R.string.restorani));
				} else {
					tv3.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(GastroActivity.RESTORANI);
						}
					});
				}
				tv4.setText(getResources().getString(R.string.vina));
				if (potkategorija.equals(GastroActivity.VINA)) {
					tvToolbarTitle.setText(getResources().getString(R.string.vina));
					tv4.setTextColor(Color.parseColor("#3d6e2d"));
				} else {
					tv4.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							newPotkat(GastroActivity.VINA);
						}
					});
				}

				// Gastro has four subcategories, so labels five to eight are hidden.
				tv5.setVisibility(TextView.GONE);
				tv6.setVisibility(TextView.GONE);
				tv7.setVisibility(TextView.GONE);
				tv8.setVisibility(TextView.GONE);

			}
		} else {
			// Without a category there is no sibling list, so the whole label container is hidden.
			LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutPotkategorijaTextovi);
			ll.setVisibility(LinearLayout.GONE);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.potkategorija, menu);
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Start the analytics tracking
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Any subscription that is still active is released when the screen stops, before
		// analytics tracking ends.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		// Stop the analytics tracking
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// A null adapter means the route adapter is showing, which happens only for cycling and
		// hiking. Its items may still hold a location instead of a route.
		if (adapter == null) {
			LocationsAndRoutesData data = (LocationsAndRoutesData) adapterBic.getItem(position);
			if (data.getOneRoute() != null) {
				Intent intent = new Intent(context, SingleRouteActivity.class);
				Bundle bundle = new Bundle();
				// The item id is narrowed to int for SingleRouteActivity, and the subcategory key
				// is sent along as "subtype".
				bundle.putInt("routeId", (int) adapterBic.getItemId(position));
				bundle.putString("subtype", potkategorija);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(context, LokacijaActivity.class);
				// Here the id is sent as a long under "locId", the same as in the plain-adapter
				// branch below.
				intent.putExtra("locId", adapterBic.getItemId(position));
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent(context, LokacijaActivity.class);
			intent.putExtra("locId", adapter.getItemId(position));
			startActivity(intent);
		}
	}

}
