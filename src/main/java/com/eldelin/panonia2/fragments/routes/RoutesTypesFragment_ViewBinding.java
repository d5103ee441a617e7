/*
 * Connects the two route type labels to RoutesTypesFragment and sends clicks on either one to its
 * onRouteTypeClicked, passing the clicked view. The views are also kept in their own fields, so
 * unbind can remove the click listeners after clearing the target's fields. A second unbind
 * throws.
 */
package com.eldelin.panonia2.fragments.routes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

/**
* Binds the views of {@link RoutesTypesFragment} to its fields and its click handler.
*/
public class RoutesTypesFragment_ViewBinding implements Unbinder {
  private RoutesTypesFragment target;

  private View view2131297136;

  private View view2131297137;

  @UiThread
  public RoutesTypesFragment_ViewBinding(final RoutesTypesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // handler; it fails if the view is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvRoutesTypesFeatured, "field 'tvRoutesTypesFeatured' and method 'onRouteTypeClicked'");
    target.tvRoutesTypesFeatured = Utils.castView(view, R.id.tvRoutesTypesFeatured, "field 'tvRoutesTypesFeatured'", TextView.class);
    view2131297136 = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRouteTypeClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoutesTypesOther, "field 'tvRoutesTypesOther' and method 'onRouteTypeClicked'");
    target.tvRoutesTypesOther = Utils.castView(view, R.id.tvRoutesTypesOther, "field 'tvRoutesTypesOther'", TextView.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRouteTypeClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesTypesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoutesTypesFeatured = null;
    target.tvRoutesTypesOther = null;

    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
  }
}
