/*
 * Hosts the routes screen and titles the action bar with the category name passed in the launching
 * intent. On tablets it locks the screen to landscape and registers itself with the types
 * fragment, so picking a route type reloads the list fragment. Phones are locked to portrait and
 * only the list fragment is looked up. onStart and onStop report the activity's visible period to
 * EasyTracker analytics.
 */
package com.eldelin.panonia2.activities.route;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.fragments.routes.RoutesListFragment;
import com.eldelin.panonia2.fragments.routes.RoutesTypeListener;
import com.eldelin.panonia2.fragments.routes.RoutesTypesFragment;
import com.eldelin.panonia2.utils.ScreenUtils;

public class RoutesCikloActivity extends BaseActivity implements RoutesTypeListener {
    private RoutesListFragment routesListFragment;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title is read before super.onCreate runs. It stays null when the intent has no
        // extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("categoryName");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes);
        boolean isTablet = false;

        // ScreenUtils decides the device class once, and both the orientation lock and the
        // fragment wiring below follow from it.
        if (ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isTablet = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (isTablet) {
            routesListFragment = (RoutesListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentRoutesList);
            RoutesTypesFragment routesTypesFragment = (RoutesTypesFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentRoutesTypes);
            // Only the tablet branch registers this listener, so onRouteTypeChanged is only called
            // on tablets.
            routesTypesFragment.setRoutesTypeListener(this);

        } else {
            routesListFragment = (RoutesListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentRoutesList);
        }

    }

    @Override
    public void setActionBarTitle(TextView titleToShow) {
        titleToShow.setText(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    //Tablet View
    @Override
    public void onRouteTypeChanged(String routeType) {
        // Uses the list fragment found in onCreate to reload the list for the chosen type.
        routesListFragment.loadNewRoutes(routeType);
    }

}
