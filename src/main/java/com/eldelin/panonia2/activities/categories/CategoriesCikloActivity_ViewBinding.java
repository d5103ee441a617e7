/*
 * Binds the activity's rvCategories field to the RecyclerView with id rvCategories on construction
 * and sets it back to null on unbind. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.eldelin.panonia2.activities.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class CategoriesCikloActivity_ViewBinding implements Unbinder {
  private CategoriesCikloActivity target;

  @UiThread
  public CategoriesCikloActivity_ViewBinding(CategoriesCikloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoriesCikloActivity_ViewBinding(CategoriesCikloActivity target, View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesCikloActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
  }
}
