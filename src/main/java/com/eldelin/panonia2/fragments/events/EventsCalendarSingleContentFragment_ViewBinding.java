/*
 * Looks up each view of the single-event content layout in the given source view and stores it in
 * the matching field of the fragment, then clears those fields again on unbind. The constructor
 * must run on the UI thread after the layout is inflated. unbind works only once, because it nulls
 * the target reference it needs on the first call.
 */
package com.eldelin.panonia2.fragments.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.custom_views.ExtScrollView;

/**
* Binds the views of {@link EventsCalendarSingleContentFragment} to its fields.
*/
public class EventsCalendarSingleContentFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private EventsCalendarSingleContentFragment target;

  @UiThread
  public EventsCalendarSingleContentFragment_ViewBinding(EventsCalendarSingleContentFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source or the view is not of the
    // stated class, so a layout change breaks binding instead of leaving a null field.
    target.tvEventSingleDate = Utils.findRequiredViewAsType(source, R.id.tvEventSingleDate, "field 'tvEventSingleDate'", TextView.class);
    target.tvEventSingleLocation = Utils.findRequiredViewAsType(source, R.id.tvEventSingleLocation, "field 'tvEventSingleLocation'", TextView.class);
    target.tvEventSingleName = Utils.findRequiredViewAsType(source, R.id.tvEventSingleName, "field 'tvEventSingleName'", TextView.class);
    target.tvEventSingleContent = Utils.findRequiredViewAsType(source, R.id.tvEventSingleContent, "field 'tvEventSingleContent'", TextView.class);
    target.sdvEventSinglePicture = Utils.findRequiredViewAsType(source, R.id.sdvEventSinglePicture, "field 'sdvEventSinglePicture'", SimpleDraweeView.class);
    target.svEventSingle = Utils.findRequiredViewAsType(source, R.id.svEventSingle, "field 'svEventSingle'", ExtScrollView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.clEventsFragmentSingleContentParent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsCalendarSingleContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEventSingleDate = null;
    target.tvEventSingleLocation = null;
    target.tvEventSingleName = null;
    target.tvEventSingleContent = null;
    target.sdvEventSinglePicture = null;
    target.svEventSingle = null;
    target.parent = null;
  }
}
