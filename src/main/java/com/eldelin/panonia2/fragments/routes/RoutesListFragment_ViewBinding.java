/*
 * The constructor looks up rvRoutes in the given view and stores it in the fragment's recyclerView
 * field, failing if the view is missing or of another type; unbind clears that field and drops the
 * target.
 */
package com.eldelin.panonia2.fragments.routes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

/**
* Binds the routes list of {@link RoutesListFragment} to its field.
*/
public class RoutesListFragment_ViewBinding implements Unbinder {
  private RoutesListFragment target;

  @UiThread
  public RoutesListFragment_ViewBinding(RoutesListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvRoutes, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesListFragment target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
