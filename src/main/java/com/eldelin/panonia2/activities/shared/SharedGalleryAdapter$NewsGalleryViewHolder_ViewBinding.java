/*
 * Wires a gallery view holder to its layout: the constructor looks up the required picture view in
 * the given source view and stores it in the holder. unbind clears that field and the stored
 * target, so each binding can be unbound only once.
 */
package com.eldelin.panonia2.activities.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;

public class SharedGalleryAdapter$NewsGalleryViewHolder_ViewBinding implements Unbinder {
  private SharedGalleryAdapter.NewsGalleryViewHolder target;

  @UiThread
  public SharedGalleryAdapter$NewsGalleryViewHolder_ViewBinding(
      SharedGalleryAdapter.NewsGalleryViewHolder target, View source) {
    this.target = target;

    target.sdvNewsDescriptionGalleryPicture = Utils.findRequiredViewAsType(source, R.id.sdvNewsDescriptionGalleryPicture, "field 'sdvNewsDescriptionGalleryPicture'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedGalleryAdapter.NewsGalleryViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvNewsDescriptionGalleryPicture = null;
  }
}
