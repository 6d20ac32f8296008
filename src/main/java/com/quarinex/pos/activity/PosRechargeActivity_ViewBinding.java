/*
 * Binds PosRechargeActivity's header view, two search fields and search button by id, and clears
 * them on unbind. Every lookup is required, so a missing or mistyped view makes the constructor
 * throw. unbind throws if the bindings were already cleared.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;
import com.quarinex.pos.view.PosWriteHeadView;

import butterknife.internal.Utils;

public class PosRechargeActivity_ViewBinding implements Unbinder {
  public PosRechargeActivity target;

  @UiThread
  public PosRechargeActivity_ViewBinding(PosRechargeActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosRechargeActivity_ViewBinding(PosRechargeActivity target, View source) {
    this.target = target;

    // The class argument checks that v_member really is a PosWriteHeadView before it is assigned,
    // so a mismatched layout fails here rather than at first use.
    target.vMember = Utils.findRequiredViewAsType(source, R.id.v_member, "field 'vMember'", PosWriteHeadView.class);
    target.search_edit_1 = Utils.findRequiredViewAsType(source, R.id.search_edit_1, "field 'search_edit_1'", EditText.class);
    target.search_edit_2 = Utils.findRequiredViewAsType(source, R.id.search_edit_2, "field 'search_edit_2'", EditText.class);
    target.search_1 = Utils.findRequiredViewAsType(source, R.id.search_1, "field 'search_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    // Clears the same four fields the constructor set, so the activity holds none of these views
    // after unbind.
    target.vMember = null;
    target.search_edit_1 = null;
    target.search_edit_2 = null;
    target.search_1 = null;
  }
}
