/*
 * Lists either news items or services, chosen by the "screen" extra of the starting intent.
 * onCreate picks the mode and builds the presenter, and onResume asks it to load. Results come
 * back through showNews, showServices or showError, and each list installs a fresh
 * SharedListAdapter. Row taps return here and open a detail screen. onStart and onStop start and
 * stop the analytics session, and onStop also ends the presenter's subscriptions.
 */
package com.eldelin.panonia2.activities.shared;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.services.CikloServicesDescriptionActivity;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;
import com.eldelin.panonia2.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SharedListActivity extends BaseActivity implements SharedListContract.View, SharedListAdapter.OnSharedListClickListener {

    public static final String KEY_NEWS = "news";
    public static final String KEY_SERVICES = "services";
    public static final String KEY_IS_NEWS = "isNews";

    @BindView(R.id.rvNews)
    RecyclerView rvNews;

    private SharedListPresenter presenter;
    private boolean isScreenNews, isScreenServices;
    private String categoryName;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate; categoryName stays null when the intent carries
        // no extras.
        extras = getIntent().getExtras();
        categoryName = extras != null ? extras.getString("categoryName") : null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        // ScreenUtils decides what counts as a tablet; tablets are locked to landscape and
        // everything else to portrait.
        if (ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (extras != null) {
            String screenName = extras.getString("screen");
            if (screenName != null) {
                // Only "news" and "services" set a flag; any other value leaves both flags false.
                switch (screenName) {
                    case "news":
                        isScreenNews = true;
                        break;
                    case "services":
                        isScreenServices = true;
                        break;
                }
            }
        }
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        presenter = new SharedListPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any mode other than news, including a missing or unknown screen extra, loads services.
        // The load runs on every resume, so returning from a detail screen fetches the list again
        // and replaces the adapter.
        if (isScreenNews) {
            presenter.loadNews();
        } else {
            presenter.loadServices();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        // Every stop is followed by a fresh load in the next onResume, so ending subscriptions
        // here does not leave the list without a reload.
        presenter.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNews(List<NewsData> data) {
        // Copied into a List<Object> because SharedListAdapter holds mixed data and casts each
        // item back according to its isScreenNews flag, which is true here.
        final List<Object> items = new ArrayList<>();
        items.addAll(data);
        SharedListAdapter adapter = new SharedListAdapter(items, true, getString(R.string.ciklo_categories_multimedia_no_title));
        rvNews.setAdapter(adapter);
        adapter.setOnSharedListClickListener(this);
    }

    @Override
    public void showServices(List<ServicesData> data) {
        final List<Object> items = new ArrayList<>();
        items.addAll(data);
        // Passing false makes the adapter cast rows to ServicesData and route taps to
        // onServicesClicked.
        SharedListAdapter adapter = new SharedListAdapter(items, false, getString(R.string.ciklo_categories_multimedia_no_title));
        rvNews.setAdapter(adapter);
        adapter.setOnSharedListClickListener(this);
    }

    @Override
    public void onNewsClicked(NewsData data) {
        // News opens SharedDescriptionActivity with the item under KEY_NEWS and KEY_IS_NEWS set to
        // true.
        Intent intent = new Intent(getBaseContext(), SharedDescriptionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_NEWS, data);
        bundle.putBoolean(KEY_IS_NEWS, true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onServicesClicked(ServicesData data) {
        // Services open a different detail activity and, unlike news, send no KEY_IS_NEWS flag.
        Intent intent = new Intent(getBaseContext(), CikloServicesDescriptionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SERVICES, data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setActionBarTitle(TextView textView) {
        textView.setText(categoryName);
    }
}
