/*
 * Shows the detail page of one news item or one offer, passed in the intent extras under "news" or
 * "offer": title, date, HTML content, a featured picture and a three-column picture gallery. The
 * title is read before the base activity is created; then the layout is bound and oriented by
 * device type. setData fills every view from whichever object is present, with news taking
 * precedence. Tapping a gallery picture opens GalleryActivity with the picture link and the item's
 * title.
 */
package com.eldelin.panonia2.activities.shared;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.singleImage.GalleryActivity;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.Offer;
import com.eldelin.panonia2.utils.ImageUtils;
import com.eldelin.panonia2.utils.NewsUtils;
import com.eldelin.panonia2.utils.OffersUtils;
import com.eldelin.panonia2.utils.ScreenUtils;

import java.util.List;

public class SharedDescriptionActivity extends BaseActivity implements SharedGalleryAdapter.OnGalleryPictureClickListener {

    /**
     * Bundle keys under which onPictureClicked passes the title and the tapped picture link to
     * GalleryActivity.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE_LINK = "imageLink";
    @BindView(R.id.sdvSharedDescriptionPicture)
    SimpleDraweeView sdvNewsDescriptionPicture;
    @BindView(R.id.tvSharedDescriptionTitle)
    TextView tvNewsDescriptionTitle;
    @BindView(R.id.tvSharedDescriptionDate)
    TextView tvNewsDescriptionDate;
    @BindView(R.id.tvSharedDescriptionContent)
    TextView tvNewsDescriptionContent;
    @BindView(R.id.rvSharedDescriptionGallery)
    RecyclerView rvNewsDescriptionGallery;
    @BindView(R.id.nsSharedDescriptionParent)
    NestedScrollView nsNewsDescriptionParent;
    /**
     * Intent extras, read once in initializeTitle and reused in onCreate. They are null when the
     * intent carries none, in which case no data is shown.
     */
    private Bundle extras;
    private String title;
    private NewsData newsData;
    private Offer offer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so that title and extras are already set when the base
        // activity's setup runs, for example if that setup calls setActionBarTitle.
        initializeTitle();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_description);

        ButterKnife.bind(this);
        // Tablets are locked to landscape, other devices to portrait.
        if (ScreenUtils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 3);
        layoutManager.setAutoMeasureEnabled(true);
        rvNewsDescriptionGallery.setLayoutManager(layoutManager);
        // With nested scrolling off, the outer NestedScrollView scrolls the whole page, including
        // the gallery. Making the gallery not focusable keeps it from taking focus and scrolling
        // the page to itself.
        rvNewsDescriptionGallery.setNestedScrollingEnabled(false);
        rvNewsDescriptionGallery.setFocusable(false);

        if (extras != null) {
            newsData = (NewsData) extras.getSerializable("news");
            offer = (Offer) extras.getSerializable("offer");
            // A news item wins when both are present; otherwise the offer is shown.
            if (newsData != null) {
                setData(newsData, null);
            }
            else {
                setData(null, offer);
            }
        }
    }

    @Override
    public void onPictureClicked(String picturePath) {
        Intent intent = new Intent(getBaseContext(), GalleryActivity.class);
        Bundle b = new Bundle();
        b.putString(KEY_IMAGE_LINK, picturePath);
        // If both are set, the offer's title overwrites the news title.
        if (newsData != null) {
            b.putString(KEY_TITLE, NewsUtils.getTitle(newsData, getString(R.string.ciklo_categories_multimedia_no_title)));
        }
        if (offer != null) {
            b.putString(KEY_TITLE, OffersUtils.getTitle(offer, getString(R.string.ciklo_categories_multimedia_no_title)));
        }
        intent.putExtras(b);
        startActivity(intent);
    }

    private void showGallery(NewsData newsData, Offer offer) {

        List<String> pictures = null;

        if (newsData != null)
            pictures = NewsUtils.getPictures(newsData);
        else {
            pictures = OffersUtils.getPictures(offer);
        }

        SharedGalleryAdapter galleryAdapter = new SharedGalleryAdapter(pictures);
        rvNewsDescriptionGallery.setAdapter(galleryAdapter);
        galleryAdapter.setOnGalleryPictureClickListener(this);
        // Gives focus to the scroll parent rather than to the newly attached gallery.
        nsNewsDescriptionParent.requestFocus();
    }

    private void setData(NewsData newsData, Offer offer) {

        // Every value starts empty, so a missing source leaves blank views instead of stale text.
        // title is also the field that setActionBarTitle reads.
        title = "";
        String date = "";
        String content = "";
        String featuredImage = "";

        if (newsData != null) {
            title = NewsUtils.getTitle(newsData, getString(R.string.ciklo_categories_multimedia_no_title));
            date = newsData.getDate();
            content = NewsUtils.getContent(newsData);
            featuredImage = newsData.getFeaturedImage();
        } else if (offer != null) {
            title = OffersUtils.getTitle(offer, getString(R.string.ciklo_categories_multimedia_no_title));
            date = offer.getDate();
            content = OffersUtils.getContent(offer);
            featuredImage = offer.getFeaturedImage();
        }

        //set data
        tvNewsDescriptionTitle.setText(title);
        tvNewsDescriptionDate.setText(date);
        // Content is HTML and is rendered as styled text.
        tvNewsDescriptionContent.setText(Html.fromHtml(content));

        //fit the picture inside the box
        sdvNewsDescriptionPicture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageUtils.setImage(featuredImage, sdvNewsDescriptionPicture, 720);

        //hide picture view if there is no image to show
        if (featuredImage.equalsIgnoreCase("")) {
            sdvNewsDescriptionPicture.setVisibility(View.GONE);
        }
        showGallery(newsData, offer);
    }

    @Override
    public void setActionBarTitle(TextView tvTitle) {
        tvTitle.setText(title);
    }

    private void initializeTitle() {
        extras = getIntent().getExtras();
        if (extras != null) {
            newsData = (NewsData) extras.getSerializable("news");
            // Uses a local offer here; the offer field is assigned later, in onCreate.
            Offer offer = (Offer) extras.getSerializable("offer");
            if (newsData != null) {
                title = NewsUtils.getTitle(newsData, getString(R.string.ciklo_categories_multimedia_no_title));
            } else {
                title = OffersUtils.getTitle(offer, getString(R.string.ciklo_categories_multimedia_no_title));
            }
        }
    }
}
