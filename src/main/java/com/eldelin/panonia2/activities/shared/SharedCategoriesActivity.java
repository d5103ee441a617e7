/*
 * Shows one list screen of shared content, chosen by the intent extras: multimedia categories, the
 * multimedia items of one type, or offers. onCreate turns the extras into isOffersScreen and type
 * and builds the adapter. Each onResume asks SharedCategoriesPresenter to load offers or
 * multimedia, and onPause unsubscribes again. The presenter answers through the contract methods,
 * which all feed adapter.addData, while item clicks come back from the adapter. A category click
 * reopens this activity with type and title extras, a subcategory click asks the presenter for a
 * video, map or brochure, and an offer click opens SharedDescriptionActivity.
 */
package com.eldelin.panonia2.activities.shared;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.retrofit_models.Multimedia;
import com.eldelin.panonia2.models.retrofit_models.Offer;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.StringUtils;

import java.util.List;
import java.util.Locale;

public class SharedCategoriesActivity extends BaseActivity implements SharedCategoriesContract.View,
        SharedCategoriesAdapter.OnSharedCategoriesClickListener {

    public static final String KEY_IS_SUBCATEGORY = "isSubcategory";

    private static final String KEY_MULTIMEDIA_TITLE = "multimediaTitle";
    private static final String KEY_MULTIMEDIA_TYPE = "multimediaType";
    /**
     * These type values are matched exactly, case included, against Multimedia.getType() in
     * onSubCategoryClicked.
     */
    private static final String KEY_MULTIMEDIA_TYPE_BROCHURE = "brosure";
    private static final String KEY_MULTIMEDIA_TYPE_MAP = "karta";
    private static final String KEY_MULTIMEDIA_TYPE_VIDEO = "video";
    public static final String KEY_OFFER = "offer";

    private SharedCategoriesAdapter adapter;
    private SharedCategoriesPresenter presenter;

    private TextView tvToolbarTitle;

    private boolean isSubCategory;
    private boolean isOffersScreen;
    private boolean isMultimediaScreen;
    /**
     * Multimedia type from the extras, capitalized in onCreate and passed to loadMultimedia; it
     * stays null at the top level and on the offers screen.
     */
    private String type;

    @BindView(R.id.rvMultimedia) RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_categories);
        ButterKnife.bind(this);
        if (ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Bundle arguments = getIntent().getExtras();
        presenter = new SharedCategoriesPresenter(this);

        // With no extras every flag stays false and type stays null, so onResume loads the
        // top-level multimedia list.
        if (arguments != null) {
            String screenType = arguments.getString("screen");
            if (screenType != null) {
                // A "screen" of "multimedia" in any case selects the multimedia screen, and any
                // other non-null value selects offers. tvToolbarTitle is assigned only through
                // setActionBarTitle, which must have run before these setText calls.
                if (screenType.equalsIgnoreCase("multimedia")) {
                    isMultimediaScreen = true;
                    type = arguments.getString(KEY_MULTIMEDIA_TYPE);
                    if (type != null) {
                        isSubCategory = true;
                        type = StringUtils.capitalizeFirstLetter(type);
                        tvToolbarTitle.setText(type);
                    } else {
                        String title = arguments.getString("categoryName");
                        tvToolbarTitle.setText(title);
                    }
                } else {
                    isOffersScreen = true;
                    String title = arguments.getString("categoryName");
                    tvToolbarTitle.setText(title);
                }
            } else {
                // A missing "screen" extra is the shape that onMultimediaClicked sends: a type
                // plus a title, and the title is shown rather than the capitalized type.
                type = arguments.getString(KEY_MULTIMEDIA_TYPE);
                if (type != null) {
                    isSubCategory = true;
                    type = StringUtils.capitalizeFirstLetter(type);
                    String title = arguments.getString(KEY_MULTIMEDIA_TITLE);
                    tvToolbarTitle.setText(title);
                } else {
                    String title = arguments.getString("categoryName");
                    tvToolbarTitle.setText(title);
                }
            }
        } else {
            isSubCategory = false;
        }

        // The icons go to the adapter in the order brochure, maps, video.
        Drawable[] listIconsArray = {ContextCompat.getDrawable(getBaseContext(), R.drawable.multimedia_brochure),
                ContextCompat.getDrawable(getBaseContext(), R.drawable.multimedia_maps), ContextCompat.getDrawable(getBaseContext(), R.drawable.multimedia_video)};

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new SharedCategoriesAdapter(listIconsArray, getString(R.string.ciklo_categories_multimedia_no_title));
        recyclerView.setAdapter(adapter);
        adapter.setOnSharedCategoriesClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here means the list is requested again each time the screen comes back to the
        // foreground.
        if (isOffersScreen) {
            presenter.loadOffers();
        } else {
            presenter.loadMultimedia(type, getMultimediaTranslations());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing here pairs with the loads started in onResume. The subscriptions are
        // global, so it must come before the next screen's onResume starts its own load.
        presenter.unsubscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with activityStart in onStart so EasyTracker can record when this screen is
        // visible.
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void showOffers(List<SharedCategoriesItem> offerlist) {
        showData(offerlist);
    }

    @Override
    public void onOfferClicked(Offer offer) {
        Intent openIntent = new Intent(getBaseContext(), SharedDescriptionActivity.class);
        Bundle offerBundle = new Bundle();
        offerBundle.putSerializable(KEY_OFFER, offer);
        openIntent.putExtras(offerBundle);
        startActivity(openIntent);
    }

    @Override
    public void showMultimediaSubCategory(List<SharedCategoriesItem> multimediaList) {
        showData(multimediaList);
    }

    @Override
    public void showMultimedia(List<SharedCategoriesItem> multimediaList) {
        showData(multimediaList);
    }

    @Override
    public void onMultimediaClicked(SharedCategoriesItem multimedia) {
        // Opens a new instance of this activity for the clicked category; without a "screen" extra
        // it takes the branch in onCreate that reads KEY_MULTIMEDIA_TYPE and KEY_MULTIMEDIA_TITLE.
        Bundle multimediaBundle = new Bundle();
        multimediaBundle.putString(KEY_MULTIMEDIA_TYPE, multimedia.getType());
        multimediaBundle.putString(KEY_MULTIMEDIA_TITLE, multimedia.getName());
        multimediaBundle.putBoolean(KEY_IS_SUBCATEGORY, true);
        Intent intent = new Intent(getBaseContext(), SharedCategoriesActivity.class);
        intent.putExtras(multimediaBundle);
        startActivity(intent);
    }

    @Override
    public void onSubCategoryClicked(Multimedia multimedia) {
        String content = getContent(multimedia);
        // A type other than the three constants falls through with no action.
        switch (multimedia.getType()) {
            case KEY_MULTIMEDIA_TYPE_VIDEO:
                presenter.loadVideo(content);
                break;
            case KEY_MULTIMEDIA_TYPE_MAP:
                presenter.loadMap(content);
                break;
            case KEY_MULTIMEDIA_TYPE_BROCHURE:
                presenter.loadBrochure(content);
                break;
        }
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCompleteActionDialog(String url) {
        // Opens the URL in whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Picks the content for the device language among de, sk, hr, it and en; any other language,
     * or an empty result, falls back to the hr content. For example, on a device set to fr the
     * switch leaves content as "", so getContentHr is returned.
     */
    public String getContent(Multimedia multimedia) {
        String content = "";
        String localeLanguage = Locale.getDefault().getLanguage();
        switch (localeLanguage) {
            case "de":
                content = multimedia.getContentDe();
                break;
            case "sk":
                content = multimedia.getContentSk();
                break;
            case "hr":
                content = multimedia.getContentHr();
                break;
            case "it":
                content = multimedia.getContentIt();
                break;
            case "en":
                content = multimedia.getContentEn();
                break;
        }
        if (content.equalsIgnoreCase("")) {
            content = multimedia.getContentHr();
        }
        return content;
    }

    /**
     * All three presenter callbacks end here, so they differ only in which presenter call produced
     * the list.
     */
    private void showData(List<SharedCategoriesItem> data) {
        adapter.addData(data);
    }

    @Override
    public void setActionBarTitle(TextView textView) {
        tvToolbarTitle = textView;
    }

    /**
     * Bundles the localized labels of the three multimedia types for loadMultimedia.
     */
    private MultimediaTranslations getMultimediaTranslations() {
        String brochure = getString(R.string.ciklo_categories_multimedia_types_brochure);
        String maps = getString(R.string.ciklo_categories_multimedia_types_maps);
        String video = getString(R.string.ciklo_categories_multimedia_types_videos);
        return new MultimediaTranslations(brochure, maps, video);
    }
}
