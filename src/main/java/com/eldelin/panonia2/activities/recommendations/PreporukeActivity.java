/*
 * Shows the shared list of recommended routes from ApiSingleton and opens the matching screen when
 * a row is tapped. onCreate locks the orientation to landscape on tablets and portrait elsewhere.
 * It hands the list to ListViewPreporukeAdapter, and the same tablet check selects the large row
 * layout. onItemClick sends two specific route ids to the activities subcategory screen and every
 * other id to RutaActivity. onStart and onStop report the screen to analytics tracking.
 */
package com.eldelin.panonia2.activities.recommendations;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.categories.AktivnostiActivity;
import com.eldelin.panonia2.activities.subcategory.PotkategorijaActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.OneLocationRoute;
import com.eldelin.panonia2.utils.ScreenUtils;

import java.util.ArrayList;

public class PreporukeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListViewPreporukeAdapter adapter;
	ListView lviewPot;
	private Context context;
	private ArrayList<OneLocationRoute> itemList;
	private LinearLayout mainL;
	private String json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preporuke);
		
		if(ScreenUtils.isTablet(this)){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The application context is kept for building the intents in onItemClick.
		context = getApplicationContext();

		// The list is used by reference, not copied, so the rows show whatever ApiSingleton holds;
		// it must be non-null because the adapter calls size() on it.
		itemList = ApiSingleton.getInstance().locationRoutesData;

		lviewPot = (ListView) findViewById(R.id.listViewPreporuke);
		
		// On tablets the adapter inflates the large row layout.
		adapter = new ListViewPreporukeAdapter(this, itemList, ScreenUtils.isTablet(this));

		lviewPot.setAdapter(adapter);
		lviewPot.setOnItemClickListener(this);
		
	}
	
	@Override
	public void setActionBarTitle(TextView tvNaslov) {
		tvNaslov.setText(getBaseContext().getResources().getString(R.string.preporuke));	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.preporuke, menu);
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Tracking starts here and stops in onStop, matching the activity's visible lifetime.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// Lookup is by position because every item id from the adapter is 0.
		OneLocationRoute item = (OneLocationRoute) adapter.getItem(position);
		
		//budući da su bicikl i planinarenje rute a ne zapravo preporuke, njima se pristupa tako da se tretiraju kao potkategorije
		//zbog toga im se direktnim putem dodaju stvari u intent
		if(item.getRouteId() == 646){
			// Route id 646 opens PotkategorijaActivity with the cycling extra, category
			// "aktivnosti", "isRec" as the string "1" and the row title.
			Intent intent = new Intent(context, PotkategorijaActivity.class);
			intent.putExtra("potkategorija", AktivnostiActivity.EXTRA_BICIKLIZAM);
			intent.putExtra("kategorija", "aktivnosti");
			intent.putExtra("isRec", "1");
			intent.putExtra("title", item.getTitle());
			startActivity(intent);
		}
		else if(item.getRouteId() == 696){
			// Route id 696 takes the same path with the hiking extra instead.
			Intent intent = new Intent(context, PotkategorijaActivity.class);
			intent.putExtra("potkategorija", AktivnostiActivity.EXTRA_PLANINARENJE);
			intent.putExtra("kategorija", "aktivnosti");
			intent.putExtra("isRec", "1");
			intent.putExtra("title", item.getTitle());
			startActivity(intent);
		}
		else{
			// Every other route opens RutaActivity, which reads "locRouteId" back with getInt.
			Intent intent = new Intent(context, RutaActivity.class);
			intent.putExtra("locRouteId", item.getRouteId());
			startActivity(intent);
		}

	}
}
