/*
 * Shows the activity subcategories as images and, when one is tapped, opens PotkategorijaActivity
 * for that subcategory. onCreate locks the orientation and inflates the layout. It then looks up
 * the image views, assigns their drawables and attaches click listeners, in that order, because
 * the later two steps dereference the fields the lookup fills. Every listener sends the same four
 * string extras: a subcategory id from one of the EXTRA_ constants, the fixed category
 * "aktivnosti", a localized title, and isRec set to "0". Analytics tracking is started and stopped
 * in step with the activity's visible lifetime.
 */
package com.eldelin.panonia2.activities.categories;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.subcategory.PotkategorijaActivity;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.utils.ScreenUtils;

public class AktivnostiActivity extends BaseActivity {
	private ImageView ivBiciklizam;
	private ImageView ivJahanje;
	private ImageView ivKupalista;
	private ImageView ivLovIRibolov;
	private ImageView ivParagliding;
	private ImageView ivPlaninarenje;
	private ImageView ivOutdoor;
	private ImageView ivRecreation;
	
	/**
	 * Subcategory ids sent as the potkategorija extra. They are strings rather than ints and are
	 * not contiguous, so a new subcategory needs its own id here and a matching listener in
	 * setSubcategoryListeners.
	 */
	public static String EXTRA_BICIKLIZAM = "1";
	public static String EXTRA_JAHANJE = "2";
	public static String EXTRA_KUPALISTA = "4";
	public static String EXTRA_LOV_I_RIBOLOV = "6";
	public static String EXTRA_PARAGLIDING = "8";
	public static String EXTRA_PLANINARENJE = "9";
	public static String EXTRA_OUTDOOR = "15";
	public static String EXTRA_RECREATION = "11"; //rekreacija
	
	@Override
	public void setActionBarTitle(TextView title) {
		// Override of the BaseActivity hook; fills the supplied title view with the localized
		// category name from resources.
		title.setText(this.getBaseContext().getResources().getString(R.string.aktivnosti));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ScreenUtils.isTablet decides the lock: tablets are held in landscape and phones in
		// portrait.
		if (ScreenUtils.isTablet(this)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        setContentView(R.layout.activity_aktivnosti);
        // findAllViews must run first, because the next two calls use the ImageView fields it
        // assigns and would throw NullPointerException on any that were still null.
        findAllViews();
        setImagesForSubcategories();
        setSubcategoryListeners();
    }

    /**
     * Method is responsible for finding every view that we need.
     */
    private void findAllViews() {
    	// The casts assume each id names an ImageView in activity_aktivnosti; an id missing from
    	// the layout yields null here and only fails later, when a drawable or listener is set.
    	ivBiciklizam = (ImageView) findViewById(R.id.imageViewBiciklizam);
    	ivJahanje = (ImageView) findViewById(R.id.imageViewJahanje);
    	ivKupalista = (ImageView) findViewById(R.id.imageViewKupalista);
    	ivLovIRibolov = (ImageView) findViewById(R.id.imageViewLoviRibolov);
    	ivParagliding = (ImageView) findViewById(R.id.imageViewParagliding);
    	ivPlaninarenje = (ImageView) findViewById(R.id.imageViewPlaninarenje);
    	ivOutdoor = (ImageView) findViewById(R.id.imageViewOutdoor);
    	ivRecreation = (ImageView) findViewById(R.id.ivRecreation);
    }
    
    /**
     * Method is used for setting listeners to subcategory images.
     */
    private void setSubcategoryListeners() {
    	ivBiciklizam.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listeners below differ only in the subcategory id and the title string, so
				// any change to the extras passed to PotkategorijaActivity must be repeated in
				// every one of them.
				Intent intent = new Intent(getBaseContext(), PotkategorijaActivity.class);
				intent.putExtra("potkategorija", EXTRA_BICIKLIZAM);
				intent.putExtra("kategorija", "aktivnosti");
				intent.putExtra("title", getResources().getString(R.string.biciklizam));
				// isRec is sent as the string "0", not a boolean, so the receiver has to read it
				// with getStringExtra.
				intent.putExtra("isRec", "0");
				startActivity(intent);
			}
		});
    	
    	ivJahanje.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), PotkategorijaActivity.class);
				intent.putExtra("potkategorija", EXTRA_JAHANJE);
				intent.putExtra("kategorija", "aktivnosti");
				intent.putExtra("title", getResources().getString(R.string.jahanje));
				intent.putExtra("isRec", "0");
				startActivity(intent);
			}
		});
    	
    	ivKupalista.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), PotkategorijaActivity.class);
				intent.putExtra("potkategorija", EXTRA_KUPALISTA);
				intent.putExtra("kategorija", "aktivnosti");
				intent.putExtra("title", getResources().getString(R.string.kupalista));
				intent.putExtra("isRec", "0");
				startActivity(intent);
			}
		});
    	
    	ivLovIRibolov.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), PotkategorijaActivity.class);
				intent.putExtra("potkategorija", EXTRA_LOV_I_RIBOLOV);
				intent.putExtra("kategorija", "aktivnosti");
				intent.putExtra("title", getResources().getString(R.string.loviribolov));
				intent.putExtra("isRec", "0");
				startActivity(intent);			
			}
		});
    	
    	ivParagliding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), PotkategorijaActivity.class);
				intent.putExtra("potkategorija", EXTRA_PARAGLIDING);
				intent.putExtra("kategorija", "aktivnosti");
				intent.putExtra("title", getResources().getString(R.string.paragliding));
				intent.putExtra("isRec", "0");
				startActivity(intent);			
			}
		});
    	
    	ivPlaninarenje.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), PotkategorijaActivity.class);
				intent.putExtra("potkategorija", EXTRA_PLANINARENJE);
				intent.putExtra("kategorija", "aktivnosti");
				intent.putExtra("title", getResources().getString(R.string.planinarenje));
				intent.putExtra("isRec", "0");
				startActivity(intent);			
			}
		});
    	
    	ivOutdoor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), PotkategorijaActivity.class);
				intent.putExtra("potkategorija", EXTRA_OUTDOOR);
				intent.putExtra("kategorija", "aktivnosti");
				intent.putExtra("title", getResources().getString(R.string.outdoor));
				intent.putExtra("isRec", "0");
				startActivity(intent);			

			}
		});

		// Recreation follows the same pattern, with EXTRA_RECREATION as its id and
		// R.string.rekreacija as its title.
		ivRecreation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), PotkategorijaActivity.class);
				intent.putExtra("potkategorija", EXTRA_RECREATION);
				intent.putExtra("kategorija", "aktivnosti");
				intent.putExtra("title", getResources().getString(R.string.rekreacija));
				intent.putExtra("isRec", "0");
				startActivity(intent);

			}
		});
    }
    
    /**
     * Method is used for setting images for subcategories.
     */
    private void setImagesForSubcategories() {
    	// ContextCompat loads the drawables in a way that works across API levels. ivBiciklizam
    	// through ivOutdoor each get the resource with the matching name.
    	ivBiciklizam.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.biciklizam));
    	ivJahanje.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.jahanje));
    	ivKupalista.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.kupalista));
    	ivLovIRibolov.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.lov_i_ribolov));
    	ivParagliding.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.paragliding));
    	ivPlaninarenje.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.planinarenje));
    	ivOutdoor.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.outdoor));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.aktivnosti, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    // Google Analytics check in
    @Override
    public void onStart() {
        super.onStart();
        // activityStart here and activityStop in onStop must stay paired, each after its super
        // call, so that every visible session of this screen is reported to Google Analytics.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
