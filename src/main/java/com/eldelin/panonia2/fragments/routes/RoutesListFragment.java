/*
 * Lists routes in a RecyclerView and opens SingleRouteActivity for the route tapped. Routes are
 * requested from RoutesPresenter as soon as the fragment is created, and again through
 * loadNewRoutes when another route type is chosen. Results arrive in showRoutes, which passes them
 * to the adapter. The adapter is made in onCreate, before any view exists, so it is ready both for
 * early results and for onCreateView to attach. Loading is stopped through the presenter's
 * unsubscribe in onStop.
 */
package com.eldelin.panonia2.fragments.routes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.activities.route.RoutesAdapter;
import com.eldelin.panonia2.activities.route.RoutesContract;
import com.eldelin.panonia2.activities.route.RoutesItem;
import com.eldelin.panonia2.activities.route.RoutesPresenter;
import com.eldelin.panonia2.activities.route.SingleRouteActivity;
import com.eldelin.panonia2.models.OneRoute;
import com.eldelin.panonia2.models.RoutesData;
import com.eldelin.panonia2.utils.SharedPrefUtilsSingleton;

import java.util.ArrayList;

public class RoutesListFragment extends Fragment implements RoutesContract.View, RoutesAdapter.OnRouteClickListener {

    public static final String KEY_ROUTE_ID = "routeId";
    @BindView(R.id.rvRoutes)
    RecyclerView recyclerView;

    private RoutesAdapter adapter;
    private RoutesPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter receives the two category labels taken from string resources.
        RoutesData data = new RoutesData(getString(R.string.ciklo_categories_roads_featured), getString(R.string.ciklo_categories_roads_other));
        presenter = new RoutesPresenter(this, data);

        adapter = new RoutesAdapter();
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        // The first load uses the featured type, which starts highlighted in RoutesTypesFragment.
        presenter.loadRoutes(getLanguage(), true, isTablet, RoutesTypesFragment.ROUTE_TYPE_FEATURED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_routes_list, container, false);
        ButterKnife.bind(this, rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRoutes(ArrayList<RoutesItem> mRoutesItems) {
        adapter.addData(mRoutesItems);
        // Route taps come back to onRouteClicked.
        adapter.setOnRouteClickListener(this);
    }

    @Override
    public void onRouteClicked(OneRoute route) {
        Intent intent = new Intent(getContext(), SingleRouteActivity.class);
        Bundle bundle = new Bundle();
        // Only the route id is passed to the next activity, under KEY_ROUTE_ID.
        bundle.putInt(KEY_ROUTE_ID, route.getRouteId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Called when the user picks another route type; asks the presenter for that type's routes in
     * the current language.
     */
    public void loadNewRoutes(String routeType) {
        presenter.loadRoutes(getLanguage(), true, true, routeType);
    }

    /**
     * Returns the language code stored under "langApp", falling back to PocetnaActivity.LANG_HR
     * whenever reading or parsing it throws; for example, a stored "abc" makes parseInt throw, so
     * LANG_HR is returned.
     */
    private int getLanguage(){
        int langApp = PocetnaActivity.LANG_HR;
        try {
            langApp = Integer.parseInt(SharedPrefUtilsSingleton.getFromSharedPref("langApp", getContext()));
        } catch (Exception e) {
        }
        return langApp;
    }
}
