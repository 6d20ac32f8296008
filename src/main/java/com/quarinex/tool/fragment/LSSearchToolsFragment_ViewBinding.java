/*
 * Fills the six view fields of LSSearchToolsFragment from its inflated layout and sets them back
 * to null on unbind. No listeners are attached here; the fragment sets its own in initView. Each
 * lookup fails at once if the id is absent or has another type.
 */
package com.quarinex.tool.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.module_tool.R;

public class LSSearchToolsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so the null check turns a repeated unbind into an
   * IllegalStateException.
   */
  public LSSearchToolsFragment target;

  @UiThread
  public LSSearchToolsFragment_ViewBinding(LSSearchToolsFragment target, View source) {
    this.target = target;

    target.llTilteLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'llTilteLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateeLayout = Utils.findRequiredViewAsType(source, R.id.error_view_rl, "field 'mStateeLayout'", StateLayout.class);
    target.editToolKeysWord = Utils.findRequiredViewAsType(source, R.id.edit_tool_keys_word, "field 'editToolKeysWord'", EditText.class);
    target.tvToolCancel = Utils.findRequiredViewAsType(source, R.id.tv_tool_cancel, "field 'tvToolCancel'", TextView.class);
    target.ivToolClear = Utils.findRequiredViewAsType(source, R.id.iv_tool_clear, "field 'ivToolClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSearchToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; listeners the fragment set on these views stay attached to the
    // views.
    target.llTilteLayout = null;
    target.mRecyclerView = null;
    target.mStateeLayout = null;
    target.editToolKeysWord = null;
    target.tvToolCancel = null;
    target.ivToolClear = null;
  }
}
