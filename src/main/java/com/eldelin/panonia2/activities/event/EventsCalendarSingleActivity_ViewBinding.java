/*
 * Fills EventsCalendarSingleActivity's view fields by resource id and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view. Five views are required and
 * must be found. The other three are optional and are left null when the layout lacks them. unbind
 * clears every field and may succeed only once; a second call throws.
 */
package com.eldelin.panonia2.activities.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.custom_views.ExtScrollView;

public class EventsCalendarSingleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value means the bindings are already released.
   */
  private EventsCalendarSingleActivity target;

  @UiThread
  public EventsCalendarSingleActivity_ViewBinding(EventsCalendarSingleActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsCalendarSingleActivity_ViewBinding(EventsCalendarSingleActivity target,
      View source) {
    this.target = target;

    // Required lookups fail with an error naming the field if the view is missing or has the wrong
    // type.
    target.tvEventSingleDate = Utils.findRequiredViewAsType(source, R.id.tvEventSingleDate, "field 'tvEventSingleDate'", TextView.class);
    target.tvEventSingleLocation = Utils.findRequiredViewAsType(source, R.id.tvEventSingleLocation, "field 'tvEventSingleLocation'", TextView.class);
    target.tvEventSingleName = Utils.findRequiredViewAsType(source, R.id.tvEventSingleName, "field 'tvEventSingleName'", TextView.class);
    target.tvEventSingleContent = Utils.findRequiredViewAsType(source, R.id.tvEventSingleContent, "field 'tvEventSingleContent'", TextView.class);
    target.sdvEventSinglePicture = Utils.findRequiredViewAsType(source, R.id.sdvEventSinglePicture, "field 'sdvEventSinglePicture'", SimpleDraweeView.class);
    // Optional lookups give null instead of failing; the activity marks these fields @Nullable.
    target.ibMapScale = Utils.findOptionalViewAsType(source, R.id.ibMapScale, "field 'ibMapScale'", ImageButton.class);
    target.svEventSingle = Utils.findOptionalViewAsType(source, R.id.svEventSingle, "field 'svEventSingle'", ExtScrollView.class);
    target.clFragmentEventSingleMapContainer = Utils.findOptionalViewAsType(source, R.id.clFragmentEventSingleMapContainer, "field 'clFragmentEventSingleMapContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsCalendarSingleActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity stop holding views after unbinding.
    target.tvEventSingleDate = null;
    target.tvEventSingleLocation = null;
    target.tvEventSingleName = null;
    target.tvEventSingleContent = null;
    target.sdvEventSinglePicture = null;
    target.ibMapScale = null;
    target.svEventSingle = null;
    target.clFragmentEventSingleMapContainer = null;
  }
}
