/*
 * Fills an EditorMenuFragment's fields with its four section containers and its four palette
 * views. No click listeners are set, so unbind only nulls those fields, and a second call throws.
 * Subclasses such as AlignMenuFragment then show or hide the containers.
 */
package com.eltalor.sample.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.eltalor.mricheditor.R;
import com.eltalor.sample.widget.BoldPaletteView;
import com.eltalor.sample.widget.FontColorPaletteView;
import com.eltalor.sample.widget.FontSizePaletteView;
import com.eltalor.sample.widget.FormatAlignPaletteView;

import butterknife.internal.Utils;

public class EditorMenuFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings are already gone.
   */
  public EditorMenuFragment target;

  @UiThread
  public EditorMenuFragment_ViewBinding(EditorMenuFragment target, View source) {
    this.target = target;

    // The four section containers are bound as plain View with no type check, since callers only
    // change their visibility.
    target.llBold = Utils.findRequiredView(source, R.id.ll_text_bold, "field 'llBold'");
    target.llTextSize = Utils.findRequiredView(source, R.id.ll_text_size, "field 'llTextSize'");
    target.llTextColor = Utils.findRequiredView(source, R.id.ll_text_color, "field 'llTextColor'");
    target.llTextAlign = Utils.findRequiredView(source, R.id.ll_text_align, "field 'llTextAlign'");
    // The palette views are checked against their own widget classes, so a layout that uses
    // another class at these ids fails at bind time.
    target.bpvBold = Utils.findRequiredViewAsType(source, R.id.bpv_bold, "field 'bpvBold'", BoldPaletteView.class);
    target.fspvFontSize = Utils.findRequiredViewAsType(source, R.id.fspv_font_size, "field 'fspvFontSize'", FontSizePaletteView.class);
    target.fcpvFontColor = Utils.findRequiredViewAsType(source, R.id.fcpv_font_color, "field 'fcpvFontColor'", FontColorPaletteView.class);
    // The view with id fapv_align is stored in the field jpvJustify, so a rename must update both
    // the id and the field.
    target.jpvJustify = Utils.findRequiredViewAsType(source, R.id.fapv_align, "field 'jpvJustify'", FormatAlignPaletteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a second unbind throws instead of silently doing
    // nothing.
    this.target = null;

    target.llBold = null;
    target.llTextSize = null;
    target.llTextColor = null;
    target.llTextAlign = null;
    target.bpvBold = null;
    target.fspvFontSize = null;
    target.fcpvFontColor = null;
    target.jpvJustify = null;
  }
}
