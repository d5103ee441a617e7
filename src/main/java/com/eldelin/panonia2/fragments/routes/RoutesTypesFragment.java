/*
 * Shows two tappable labels, featured and other, that switch the route type. The selected label
 * turns green and the other turns white, and the registered RoutesTypeListener is told which type
 * constant was picked. The listener must be set through setRoutesTypeListener before the first
 * tap, because the click handler calls it without a null check.
 */
package com.eldelin.panonia2.fragments.routes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldelin.panonia2.R;

public class RoutesTypesFragment extends Fragment {

    /**
     * Listeners receive these strings in onRouteTypeChanged.
     */
    public static final String ROUTE_TYPE_FEATURED = "routeTypeFeatured";
    public static final String ROUTE_TYPE_OTHER = "routeTypeOther";
    @BindView(R.id.tvRoutesTypesFeatured)
    TextView tvRoutesTypesFeatured;
    @BindView(R.id.tvRoutesTypesOther)
    TextView tvRoutesTypesOther;

    /**
     * Package-visible; null until setRoutesTypeListener is called.
     */
    RoutesTypeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_routes_types, container, false);
        ButterKnife.bind(this, rootView);

        // Featured starts highlighted each time the view is created.
        tvRoutesTypesFeatured.setTextColor(ContextCompat.getColor(getContext(), R.color.green));

        return rootView;
    }

    public void setRoutesTypeListener(RoutesTypeListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tvRoutesTypesFeatured, R.id.tvRoutesTypesOther})
    public void onRouteTypeClicked(View v) {
        // Both labels share this handler. The clicked view's id picks the branch, and any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.tvRoutesTypesFeatured:
                tvRoutesTypesFeatured.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                tvRoutesTypesOther.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                listener.onRouteTypeChanged(ROUTE_TYPE_FEATURED);
                break;
            case R.id.tvRoutesTypesOther:
                tvRoutesTypesOther.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                tvRoutesTypesFeatured.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                listener.onRouteTypeChanged(ROUTE_TYPE_OTHER);
                break;
        }
    }
}
