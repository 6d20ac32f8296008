/*
 * Editor menu that shows only the text alignment section and hides the bold, size and colour
 * sections.
 */
package com.eltalor.sample.fragment;

import android.view.View;

public class AlignMenuFragment extends EditorMenuFragment {

  @Override public void updateVisibleItems() {
    // The base method runs first, so the four visibility settings below override anything it set.
    super.updateVisibleItems();
    llBold.setVisibility(View.GONE);
    llTextSize.setVisibility(View.GONE);
    llTextColor.setVisibility(View.GONE);
    llTextAlign.setVisibility(View.VISIBLE);
  }
}
