/*
 * Binds the six views of the shared description screen into SharedDescriptionActivity's fields,
 * and releases them. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each lookup must find a view of the right type under
 * its id. unbind nulls the fields and the target, and a second call throws.
 */
package com.eldelin.panonia2.activities.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;

public class SharedDescriptionActivity_ViewBinding implements Unbinder {
  private SharedDescriptionActivity target;

  @UiThread
  public SharedDescriptionActivity_ViewBinding(SharedDescriptionActivity target) {
    // The decor view is the window's root, so every view set by setContentView is found under it;
    // this requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedDescriptionActivity_ViewBinding(SharedDescriptionActivity target, View source) {
    this.target = target;

    target.rvNewsDescriptionGallery = Utils.findRequiredViewAsType(source, R.id.rvSharedDescriptionGallery, "field 'rvNewsDescriptionGallery'", RecyclerView.class);
    target.tvNewsDescriptionDate = Utils.findRequiredViewAsType(source, R.id.tvSharedDescriptionDate, "field 'tvNewsDescriptionDate'", TextView.class);
    target.tvNewsDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvSharedDescriptionTitle, "field 'tvNewsDescriptionTitle'", TextView.class);
    target.tvNewsDescriptionContent = Utils.findRequiredViewAsType(source, R.id.tvSharedDescriptionContent, "field 'tvNewsDescriptionContent'", TextView.class);
    target.sdvNewsDescriptionPicture = Utils.findRequiredViewAsType(source, R.id.sdvSharedDescriptionPicture, "field 'sdvNewsDescriptionPicture'", SimpleDraweeView.class);
    target.nsNewsDescriptionParent = Utils.findRequiredViewAsType(source, R.id.nsSharedDescriptionParent, "field 'nsNewsDescriptionParent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedDescriptionActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsDescriptionGallery = null;
    target.tvNewsDescriptionDate = null;
    target.tvNewsDescriptionTitle = null;
    target.tvNewsDescriptionContent = null;
    target.sdvNewsDescriptionPicture = null;
    target.nsNewsDescriptionParent = null;
  }
}
