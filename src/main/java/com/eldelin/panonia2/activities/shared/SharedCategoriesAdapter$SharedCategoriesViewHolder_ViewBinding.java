/*
 * Wires the three views of one shared-categories list row into the row holder's fields, and clears
 * them again. The constructor looks each view up by id under the row's root view and casts it to
 * the field's type. unbind releases the references and may run only once.
 */
package com.eldelin.panonia2.activities.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;

public class SharedCategoriesAdapter$SharedCategoriesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private SharedCategoriesAdapter.SharedCategoriesViewHolder target;

  @UiThread
  public SharedCategoriesAdapter$SharedCategoriesViewHolder_ViewBinding(SharedCategoriesAdapter.SharedCategoriesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type under source, or binding fails with the
    // quoted field name in the message.
    target.tvSharedCategoriesName = Utils.findRequiredViewAsType(source, R.id.tvSharedCategoriesName, "field 'tvSharedCategoriesName'", TextView.class);
    target.sdvSharedCategoriesPicture = Utils.findRequiredViewAsType(source, R.id.sdvSharedCategoriesPicture, "field 'sdvSharedCategoriesPicture'", SimpleDraweeView.class);
    target.ivSharedCategoriesPlayButton = Utils.findRequiredViewAsType(source, R.id.ivSharedCategoriesPlayButton, "field 'ivSharedCategoriesPlayButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedCategoriesAdapter.SharedCategoriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSharedCategoriesName = null;
    target.sdvSharedCategoriesPicture = null;
    target.ivSharedCategoriesPlayButton = null;
  }
}
