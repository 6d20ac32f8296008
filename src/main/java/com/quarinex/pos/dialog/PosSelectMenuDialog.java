/*
 * Shows a bottom-sheet menu of up to five order actions and reports the chosen one through
 * MenuListener. The constructors record which MenuItem values to show. initView, called with the
 * inflated layout, makes those items' views visible. It also wires every entry's click to its
 * listener method, followed by a dismiss that tolerates saved state. Both the listener and the
 * item array must be set before initView runs.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.view.View;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.pos.R;

public class PosSelectMenuDialog extends BaseBottomSheetDialog {

  /**
   * The click handlers call it directly, so it must not be null when an entry is tapped.
   */
  private MenuListener listener;
  private MenuItem[] funcShows;

  /**
   * With no item list, all five menu entries are shown.
   */
  public PosSelectMenuDialog(MenuListener listener) {
    this(listener, MenuItem.HD, MenuItem.DD, MenuItem.MemberRelogin, MenuItem.TicketPrint, MenuItem.WGD);
  }

  public PosSelectMenuDialog(MenuListener listener, MenuItem... items) {
    this.listener = listener;
    setFuncShows(items);
  }

  /**
   * Takes effect only if called before initView, which reads the array once. A null array makes
   * initView throw, and an empty one makes no entry visible.
   */
  public void setFuncShows(MenuItem[] items) {
    this.funcShows = items;
  }

  @Override
  public int getLayoutId() {
    return R.layout.pos_dialog_select_menu;
  }

  @Override
  public void initView(View view) {

    // Only the listed items are made visible, and repeating an item just sets the same views
    // visible again. Every item except WGD also reveals a divider line.
    for (MenuItem item : funcShows) {
      switch (item) {
        case HD:
          view.findViewById(R.id.tv_gd).setVisibility(View.VISIBLE);
          view.findViewById(R.id.line_1).setVisibility(View.VISIBLE);
          break;
        case DD:
          view.findViewById(R.id.tv_dd).setVisibility(View.VISIBLE);
          view.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
          break;
        case MemberRelogin:
          view.findViewById(R.id.tv_hycxlr).setVisibility(View.VISIBLE);
          view.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
          break;
        case TicketPrint:
          view.findViewById(R.id.tv_cdxp).setVisibility(View.VISIBLE);
          view.findViewById(R.id.line_4).setVisibility(View.VISIBLE);
          break;
        case WGD:
          view.findViewById(R.id.tv_dwgd).setVisibility(View.VISIBLE);
          break;
      }
    }

    // Click handlers go on all five entries, even those left hidden. Each one calls its listener
    // method before dismissing.
    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // dismissAllowingStateLoss closes the sheet even after the fragment state has been saved,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
      }
    });
    view.findViewById(R.id.tv_gd).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onHoldOrder();
        dismissAllowingStateLoss();
      }
    });
    view.findViewById(R.id.tv_dd).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onOrder();
        dismissAllowingStateLoss();
      }
    });
    view.findViewById(R.id.tv_hycxlr).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onMemberRelogin();
        dismissAllowingStateLoss();
      }
    });
    view.findViewById(R.id.tv_cdxp).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onTicketPrint();
        dismissAllowingStateLoss();
      }
    });
    view.findViewById(R.id.tv_dwgd).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onPendingOrder();
        dismissAllowingStateLoss();
      }
    });
  }

  @Override
  public void bindData(Bundle savedInstanceState) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  public interface MenuListener {

    void onHoldOrder();

    void onOrder();

    void onMemberRelogin();

    void onTicketPrint();

    void onPendingOrder();
  }

  public enum MenuItem {
    HD, DD, MemberRelogin, TicketPrint, WGD
  }
}
