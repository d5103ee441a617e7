/*
 * Shows four tappable images on the gastro screen, each of which opens PotkategorijaActivity for
 * one subcategory. onCreate locks the orientation, inflates the layout, looks up the four images,
 * and then attaches one listener to each. Every listener sends the same extras: a subcategory
 * string, the category "gastro", a localized title and "isRec" set to "0". Only the subcategory
 * string and the title change between images. onStart and onStop report the activity's visibility
 * to EasyTracker.
 */
package com.eldelin.panonia2.activities.categories;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.subcategory.PotkategorijaActivity;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.utils.ScreenUtils;

public class GastroActivity extends BaseActivity implements OnClickListener {
	   ImageView kusaonice;
	   ImageView opg;
	   ImageView restorani;
	   ImageView vina;
	   private Context context;
	   /**
	    * These values are sent as the "potkategorija" extra, one per image. They are put as String
	    * extras, so the receiving side has to read them with getStringExtra, not getIntExtra.
	    */
	   public static String KUSAONICE="3";
	   public static String OPG="7";
	   public static String RESTORANI="12";
	   public static String VINA="16";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tablets are locked to landscape and phones to portrait, based on ScreenUtils.isTablet.
		if(ScreenUtils.isTablet(this)){
			 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	       	}else{
	       		 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	       	}
		setContentView(R.layout.activity_gastro);
		// The application context is used only to build the intents. startActivity is called on
		// the activity itself, so no new-task flag is needed.
		context=getApplicationContext();
		// This has to run after setContentView and before setSubcategoriesListeners, because the
		// listeners are attached to the fields that findAllViews fills.
		findAllViews();
		setSubcategoriesListeners();
	}
	
	/**
	 * Fills the title view handed over by the base class with the localized gastro string.
	 */
	@Override
	public void setActionBarTitle(TextView actionBarTitle) {
		actionBarTitle.setText(this.getBaseContext().getResources().getString(R.string.gastro));	
	}
	
	private void findAllViews(){
		kusaonice = (ImageView) findViewById(R.id.imageViewKusaonice);
		opg = (ImageView) findViewById(R.id.imageViewOpgproizvodi);
	    restorani = (ImageView) findViewById(R.id.imageViewRestorani);
	    vina = (ImageView) findViewById(R.id.imageViewVina);
		
	}
	
	 private void setSubcategoriesListeners(){
	    	// The title is resolved when the image is tapped, not when the listener is created, so
	    	// it uses whatever resources are current at the time of the click. "isRec" is sent as
	    	// the String "0", not as a boolean.
	    	kusaonice.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent potkategorijaIntent= new Intent(context, PotkategorijaActivity.class);
					potkategorijaIntent.putExtra("potkategorija", KUSAONICE);
					potkategorijaIntent.putExtra("kategorija", "gastro");
					potkategorijaIntent.putExtra("title", getResources().getString(R.string.kusaonice));
					potkategorijaIntent.putExtra("isRec", "0");
					startActivity(potkategorijaIntent);
				}
			});
	    	opg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent potkategorijaIntent= new Intent(context, PotkategorijaActivity.class);
					potkategorijaIntent.putExtra("potkategorija", OPG);
					potkategorijaIntent.putExtra("kategorija", "gastro");
					potkategorijaIntent.putExtra("title", getResources().getString(R.string.opgproizvodi));
					potkategorijaIntent.putExtra("isRec", "0");
					startActivity(potkategorijaIntent);
				}
			});
	    	restorani.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent potkategorijaIntent= new Intent(context, PotkategorijaActivity.class);
					potkategorijaIntent.putExtra("potkategorija", RESTORANI);
					potkategorijaIntent.putExtra("kategorija", "gastro");
					potkategorijaIntent.putExtra("title", getResources().getString(R.string.restorani));
					potkategorijaIntent.putExtra("isRec", "0");
					startActivity(potkategorijaIntent);
				}
			});
	    	vina.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent potkategorijaIntent= new Intent(context, PotkategorijaActivity.class);
					potkategorijaIntent.putExtra("potkategorija", VINA);
					potkategorijaIntent.putExtra("kategorija", "gastro");
					potkategorijaIntent.putExtra("title", getResources().getString(R.string.vina));
					potkategorijaIntent.putExtra("isRec", "0");
					startActivity(potkategorijaIntent);
				}
			});
	    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gastro, menu);
		return true;
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
    
 	/**
 	 * The EasyTracker start and stop calls are paired with onStart and onStop, so the tracker's
 	 * view of the activity matches its visibility.
 	 */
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
	public void onClick(View v) {
		
	}

}
