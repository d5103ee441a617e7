/*
 * Connects a RoutesAdapter.ViewHolderRoutes to the views inside its row and later releases them.
 * The constructor finds each of seven views by id in the source view and stores it in the holder's
 * matching field, and unbind clears those fields. The lookups are optional, so an id that is
 * absent from the inflated layout leaves its field null instead of failing, which lets one holder
 * type serve more than one row layout.
 */
package com.eldelin.panonia2.activities.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;

public class RoutesAdapter$ViewHolderRoutes_ViewBinding implements Unbinder {
  private RoutesAdapter.ViewHolderRoutes target;

  @UiThread
  public RoutesAdapter$ViewHolderRoutes_ViewBinding(RoutesAdapter.ViewHolderRoutes target,
      View source) {
    this.target = target;

    target.tvRoutesHeader = Utils.findOptionalViewAsType(source, R.id.tvRoutesHeader, "field 'tvRoutesHeader'", TextView.class);
    target.sdvRoutesPicture = Utils.findOptionalViewAsType(source, R.id.sdvRoutesPicture, "field 'sdvRoutesPicture'", SimpleDraweeView.class);
    target.tvRoutesName = Utils.findOptionalViewAsType(source, R.id.tvRoutesName, "field 'tvRoutesName'", TextView.class);
    target.tvRoutesLengthValue = Utils.findOptionalViewAsType(source, R.id.tvRoutesLengthValue, "field 'tvRoutesLengthValue'", TextView.class);
    target.tvRoutesStartValue = Utils.findOptionalViewAsType(source, R.id.tvRoutesStartValue, "field 'tvRoutesStartValue'", TextView.class);
    target.tvRoutesDurationValue = Utils.findOptionalViewAsType(source, R.id.tvRoutesDurationValue, "field 'tvRoutesDurationValue'", TextView.class);
    target.tvRoutesDifficultyValue = Utils.findOptionalViewAsType(source, R.id.tvRoutesDifficultyValue, "field 'tvRoutesDifficultyValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesAdapter.ViewHolderRoutes target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoutesHeader = null;
    target.sdvRoutesPicture = null;
    target.tvRoutesName = null;
    target.tvRoutesLengthValue = null;
    target.tvRoutesStartValue = null;
    target.tvRoutesDurationValue = null;
    target.tvRoutesDifficultyValue = null;
  }
}
