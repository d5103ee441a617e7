/*
 * Lists the attraction subcategories as images and opens PotkategorijaActivity for the one tapped.
 * onCreate locks the orientation, inflates the layout and stores the application context. It then
 * finds the three image views and only afterwards attaches their listeners, which read both the
 * views and that stored context. Each listener passes the subcategory id, the fixed category
 * "atrakcije", a localized title and isRec "0".
 */
package com.eldelin.panonia2.activities.categories;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.subcategory.PotkategorijaActivity;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.utils.ScreenUtils;

public class AtrakcijeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Application context cached in onCreate and used to build intents in the click listeners; it
	 * stays null until onCreate runs.
	 */
	private Context context;
	
	ImageView suvenirnice;
	ImageView rurTurizam;
	ImageView znamenitosti;
	/**
	 * Subcategory ids, sent to PotkategorijaActivity as the potkategorija string extra.
	 */
	public static String SUVENIRNICE = "5";
	public static String RURALNI_TURIZAM = "10";
	public static String ZNAMENITOSTI = "14";
	
	@Override
	public void setActionBarTitle(TextView title) {
		title.setText(this.getBaseContext().getResources().getString(R.string.atrakcije));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same orientation rule as the other category screens: landscape on tablets, portrait on
		// phones.
		if (ScreenUtils.isTablet(this)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_atrakcije);
		
		// Assigned before setSubcategoriesListeners, so no listener can build an intent with a
		// null context.
		context = getApplicationContext();
		
		findAllViews();
		setSubcategoriesListeners();
	}
	
	private void findAllViews(){
		this.suvenirnice = (ImageView)findViewById(R.id.imageViewSuvenirnice);
		this.rurTurizam = (ImageView)findViewById(R.id.imageViewRuralniTurizam);
		this.znamenitosti = (ImageView)findViewById(R.id.imageViewZnamenitosti);
	}

	private void setSubcategoriesListeners(){
		suvenirnice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context only supplies the package for the explicit component. The launch
				// itself goes through this activity's startActivity, not through the application
				// context.
				Intent intent = new Intent(context, PotkategorijaActivity.class);
				intent.putExtra("potkategorija", SUVENIRNICE);
				intent.putExtra("kategorija", "atrakcije");
				intent.putExtra("title", getResources().getString(R.string.suvenirnice));
				intent.putExtra("isRec", "0");
				startActivity(intent);			
			}
		});
		
		rurTurizam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(context, PotkategorijaActivity.class);
				intent.putExtra("potkategorija", RURALNI_TURIZAM);
				intent.putExtra("kategorija", "atrakcije");
				intent.putExtra("title", getResources().getString(R.string.ruralniturizam));
				intent.putExtra("isRec", "0");
				startActivity(intent);	
			}
		});
		
		znamenitosti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PotkategorijaActivity.class);
				intent.putExtra("potkategorija", ZNAMENITOSTI);
				intent.putExtra("kategorija", "atrakcije");
				intent.putExtra("title", getResources().getString(R.string.znamenitosti));
				intent.putExtra("isRec", "0");
				startActivity(intent);	
			}
		});
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.atrakcije, menu);
        return true;
    }
    
    // Google Analytics check in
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
