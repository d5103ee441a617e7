/*
 * Finds the RecyclerView of SharedCategoriesActivity by id and clears the field again on unbind.
 */
package com.eldelin.panonia2.activities.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class SharedCategoriesActivity_ViewBinding implements Unbinder {
  private SharedCategoriesActivity target;

  @UiThread
  public SharedCategoriesActivity_ViewBinding(SharedCategoriesActivity target) {
    // Without an explicit source view, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedCategoriesActivity_ViewBinding(SharedCategoriesActivity target, View source) {
    this.target = target;

    // Throws if R.id.rvMultimedia is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMultimedia, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedCategoriesActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
