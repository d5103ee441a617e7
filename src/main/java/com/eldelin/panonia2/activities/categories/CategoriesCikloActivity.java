/*
 * Shows the cycling section's seven categories as tiles and opens the matching screen when one is
 * tapped. onCreate builds parallel arrays of localized names and drawables, wraps them in
 * CategoriesData and hands that to a CategoriesAdapter. The adapter is shown as a three-column
 * grid on tablets or a single list on phones. It reports taps back through onCategoryClicked,
 * where the tile's array index selects the target activity and the extras it receives.
 */
package com.eldelin.panonia2.activities.categories;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.location.Info.InfoActivity;
import com.eldelin.panonia2.activities.route.RoutesCikloActivity;
import com.eldelin.panonia2.activities.shared.SharedCategoriesActivity;
import com.eldelin.panonia2.activities.shared.SharedListActivity;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.CategoriesData;
import com.eldelin.panonia2.utils.ScreenUtils;

public class CategoriesCikloActivity extends BaseActivity implements CategoriesAdapter.OnCategoryClickListener {

    /**
     * Keys of the extras Bundle attached to the screens started from onCategoryClicked.
     */
    public static final String KEY_CATEGORY_NAME = "categoryName";
    public static final String KEY_GO_TO_SCREEN = "screen";
    public static final String KEY_CIKLO_ITEMS_ONLY = "cikloOnly";

    @BindView(R.id.rvCategories)
    RecyclerView rvCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_ciklo);

        // Binding must follow setContentView, since it looks up rvCategories in the inflated
        // layout; before that call the field is still null.
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager;
        boolean isTablet;
        if (ScreenUtils.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isTablet = true;
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isTablet = false;
        }

        // The order here, the pictures array below and the cases in onCategoryClicked must stay
        // aligned, since the index is the category ID; inserting a category shifts every later ID.
        String[] names = new String[] {
                getResources().getString(R.string.ciklo_categories_roads),
                getResources().getString(R.string.ciklo_categories_events),
                getResources().getString(R.string.ciklo_categories_multimedia),
                getResources().getString(R.string.ciklo_categories_offer),
                getResources().getString(R.string.ciklo_categories_services),
                getResources().getString(R.string.ciklo_categories_information),
                getResources().getString(R.string.ciklo_categories_news)
        };
        Drawable[] pictures;
        pictures = new Drawable[] {
                ContextCompat.getDrawable(getBaseContext(), R.drawable.ciklo_roads),
                ContextCompat.getDrawable(getBaseContext(), R.drawable.ciklo_events),
                ContextCompat.getDrawable(getBaseContext(), R.drawable.ciklo_multimedia),
                ContextCompat.getDrawable(getBaseContext(), R.drawable.ciklo_offer),
                ContextCompat.getDrawable(getBaseContext(), R.drawable.ciklo_services),
                ContextCompat.getDrawable(getBaseContext(), R.drawable.ciklo_information),
                ContextCompat.getDrawable(getBaseContext(), R.drawable.ciklo_news),
        };
        CategoriesData categoriesData = new CategoriesData(names, pictures);

        CategoriesAdapter categoriesAdapter = new CategoriesAdapter(categoriesData, isTablet);
        // Tablets get a grid of three tiles per row; phones get a vertical one-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 3);
        linearLayoutManager = new LinearLayoutManager(getBaseContext());

        if (isTablet) {
            rvCategories.setLayoutManager(gridLayoutManager);
        } else {
            rvCategories.setLayoutManager(linearLayoutManager);
        }
        rvCategories.setItemAnimator(new DefaultItemAnimator());
        rvCategories.setAdapter(categoriesAdapter);
        // The listener can be attached after setAdapter because the adapter looks it up only when
        // a tile is tapped.
        categoriesAdapter.setOnCategoryClickListener(this);
    }

    @Override
    public void setActionBarTitle(TextView title) {
        title.setText(getString(R.string.menu_bike));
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
    public void onCategoryClicked(CategoriesData categoriesData) {
        // The ID is the tapped tile's index, written by CategoriesAdapter just before this call.
        // For example, tapping the fourth tile gives 3, which opens SharedCategoriesActivity with
        // screen set to "offers" and categoryName set to that tile's localized name.
        int categoryID = categoriesData.getCategoryID();
        Intent intent = null;
        Bundle args = new Bundle();

        // Cases 2 and 3 open the same activity and are told apart only by the screen extra; cases
        // 4 and 6 likewise share SharedListActivity.
        switch (categoryID) {
            case 0:
                intent = new Intent(getBaseContext(), RoutesCikloActivity.class);
                args.putString(KEY_CATEGORY_NAME, categoriesData.getCategoryNames()[categoryID]);
                break;
            case 1:
                intent = new Intent(getBaseContext(), EventsCalendarActivity.class);
                // The events calendar gets no category name, only the cikloOnly flag set to true.
                args.putBoolean(KEY_CIKLO_ITEMS_ONLY, true);
                break;
            case 2:
                intent = new Intent(getBaseContext(), SharedCategoriesActivity.class);
                args.putString(KEY_CATEGORY_NAME, categoriesData.getCategoryNames()[categoryID]);
                args.putString(KEY_GO_TO_SCREEN, "multimedia");
                break;
            case 3:
                intent = new Intent(getBaseContext(), SharedCategoriesActivity.class);
                args.putString(KEY_CATEGORY_NAME, categoriesData.getCategoryNames()[categoryID]);
                args.putString(KEY_GO_TO_SCREEN, "offers");
                break;
            case 4:
                intent = new Intent(getBaseContext(), SharedListActivity.class);
                args.putString(KEY_CATEGORY_NAME, categoriesData.getCategoryNames()[categoryID]);
                args.putString(KEY_GO_TO_SCREEN, "services");
                break;
            case 5:
                // The info screen gets a subtype extra and screen set to "cikloInfo" instead of a
                // category name.
                intent = new Intent(getBaseContext(), InfoActivity.class);
                args.putString("subtype", "");
                args.putString(KEY_GO_TO_SCREEN, "cikloInfo");
                break;
            case 6:
                intent = new Intent(getBaseContext(), SharedListActivity.class);
                args.putString(KEY_CATEGORY_NAME, categoriesData.getCategoryNames()[categoryID]);
                args.putString(KEY_GO_TO_SCREEN, "news");
                break;
            // An ID outside 0 to 6 leaves intent null, so nothing is started.
            default:
        }
        if (intent !=  null) {
            // Extras are collected in a Bundle first and copied onto the intent in one step, after
            // the switch has chosen the target.
            intent.putExtras(args);
            startActivity(intent);
        }
    }
}
