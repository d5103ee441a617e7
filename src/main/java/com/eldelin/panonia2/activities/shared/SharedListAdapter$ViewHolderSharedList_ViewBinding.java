/*
 * Attaches the three views of a shared list row to the holder's fields by id: the arrow image, the
 * date text and the title text. unbind clears the stored target and then nulls all three fields.
 * If any of these ids is missing, the constructor fails through the required lookup.
 */
package com.eldelin.panonia2.activities.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class SharedListAdapter$ViewHolderSharedList_ViewBinding implements Unbinder {
  private SharedListAdapter.ViewHolderSharedList target;

  @UiThread
  public SharedListAdapter$ViewHolderSharedList_ViewBinding(
      SharedListAdapter.ViewHolderSharedList target, View source) {
    this.target = target;

    target.ivSharedListArrow = Utils.findRequiredViewAsType(source, R.id.ivSharedListArrow, "field 'ivSharedListArrow'", ImageView.class);
    target.tvSharedListDate = Utils.findRequiredViewAsType(source, R.id.tvSharedListDate, "field 'tvSharedListDate'", TextView.class);
    target.tvSharedListTitle = Utils.findRequiredViewAsType(source, R.id.tvSharedListTitle, "field 'tvSharedListTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedListAdapter.ViewHolderSharedList target = this.target;
    // Clearing target before the fields means a repeated unbind throws here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSharedListArrow = null;
    target.tvSharedListDate = null;
    target.tvSharedListTitle = null;
  }
}
