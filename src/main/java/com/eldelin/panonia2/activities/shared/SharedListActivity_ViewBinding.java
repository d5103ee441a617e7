/*
 * Binds the activity's RecyclerView field by id, from either the window's decor view or a given
 * source view, and clears that field on unbind.
 */
package com.eldelin.panonia2.activities.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class SharedListActivity_ViewBinding implements Unbinder {
  private SharedListActivity target;

  @UiThread
  public SharedListActivity_ViewBinding(SharedListActivity target) {
    // With no explicit root the lookup searches the whole window, so it must run after
    // setContentView has placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedListActivity_ViewBinding(SharedListActivity target, View source) {
    this.target = target;

    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
  }
}
