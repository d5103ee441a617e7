/*
 * Fills GalleryActivity's two view fields by resource id and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType throws if an
 * id is missing or the view has another type, so the layout must already be set. unbind nulls the
 * fields and the stored target, which makes a second unbind throw.
 */
package com.eldelin.panonia2.activities.singleImage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Delegates with the decor view as the root to search, so this must run after the activity's
    // content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.sdvGalleryPicture = Utils.findRequiredViewAsType(source, R.id.sdvGalleryPicture, "field 'sdvGalleryPicture'", SimpleDraweeView.class);
    target.tvGalleryPictureName = Utils.findRequiredViewAsType(source, R.id.tvGalleryPictureName, "field 'tvGalleryPictureName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // A null target means unbind already ran once, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvGalleryPicture = null;
    target.tvGalleryPictureName = null;
  }
}
