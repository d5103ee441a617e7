/*
 * Connects the three view fields of a CategoriesAdapter row holder to views found by id in the
 * row, and clears them again on unbind. The binding keeps a reference to the holder until unbind,
 * which nulls that reference and the fields; a second unbind throws IllegalStateException.
 */
package com.eldelin.panonia2.activities.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class CategoriesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.MyViewHolder target;

  @UiThread
  public CategoriesAdapter$MyViewHolder_ViewBinding(CategoriesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type, so
    // the layout and the field types must match.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.ivCategoryPicture = Utils.findRequiredViewAsType(source, R.id.ivCategoryPicture, "field 'ivCategoryPicture'", ImageView.class);
    target.clCategoryParent = Utils.findRequiredViewAsType(source, R.id.clCategoryParent, "field 'clCategoryParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.ivCategoryPicture = null;
    target.clCategoryParent = null;
  }
}
