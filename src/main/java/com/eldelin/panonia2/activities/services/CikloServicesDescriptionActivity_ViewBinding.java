/*
 * Connects the activity's view fields to the views of its layout and clears them again. The
 * one-argument constructor looks the views up under the activity window's decor view, so it only
 * works after the content view is set; the two-argument constructor takes any root view. unbind
 * nulls every field and the stored target, and a second call throws IllegalStateException.
 */
package com.eldelin.panonia2.activities.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;

public class CikloServicesDescriptionActivity_ViewBinding implements Unbinder {
  private CikloServicesDescriptionActivity target;

  @UiThread
  public CikloServicesDescriptionActivity_ViewBinding(CikloServicesDescriptionActivity target) {
    // Delegates to the two-argument constructor with the window's top-level view as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CikloServicesDescriptionActivity_ViewBinding(CikloServicesDescriptionActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and checks it against the given class; the
    // quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.tvInfoDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvInfoDescriptionTitle, "field 'tvInfoDescriptionTitle'", TextView.class);
    target.tvInfoDescriptionAddress = Utils.findRequiredViewAsType(source, R.id.tvInfoDescriptionAddress, "field 'tvInfoDescriptionAddress'", TextView.class);
    target.tvInfoDescriptionTelephone = Utils.findRequiredViewAsType(source, R.id.tvInfoDescriptionTelephone, "field 'tvInfoDescriptionTelephone'", TextView.class);
    target.tvInfoDescriptionFax = Utils.findRequiredViewAsType(source, R.id.tvInfoDescriptionFax, "field 'tvInfoDescriptionFax'", TextView.class);
    target.tvInfoDescriptionMobile1 = Utils.findRequiredViewAsType(source, R.id.tvInfoDescriptionMobile1, "field 'tvInfoDescriptionMobile1'", TextView.class);
    target.tvInfoDescriptionMobile2 = Utils.findRequiredViewAsType(source, R.id.tvInfoDescriptionMobile2, "field 'tvInfoDescriptionMobile2'", TextView.class);
    target.tvInfoDescriptionMail = Utils.findRequiredViewAsType(source, R.id.tvInfoDescriptionMail, "field 'tvInfoDescriptionMail'", TextView.class);
    target.tvInfoDescriptionWeb = Utils.findRequiredViewAsType(source, R.id.tvInfoDescriptionWeb, "field 'tvInfoDescriptionWeb'", TextView.class);
    target.sdvInfoDescriptionPicture = Utils.findRequiredViewAsType(source, R.id.sdvInfoDescriptionPicture, "field 'sdvInfoDescriptionPicture'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // repeated unbind hits the null check and throws.
    CikloServicesDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any access to a view field from the activity finds null.
    target.tvInfoDescriptionTitle = null;
    target.tvInfoDescriptionAddress = null;
    target.tvInfoDescriptionTelephone = null;
    target.tvInfoDescriptionFax = null;
    target.tvInfoDescriptionMobile1 = null;
    target.tvInfoDescriptionMobile2 = null;
    target.tvInfoDescriptionMail = null;
    target.tvInfoDescriptionWeb = null;
    target.sdvInfoDescriptionPicture = null;
  }
}
