/*
 * Fills a RichEditorActivity's view fields from its layout and routes clicks on twelve toolbar
 * views to the activity's handler methods, then reverses both in unbind. The constructor looks up
 * every view by resource id under a source view. It writes eight views straight into the
 * activity's fields. It keeps the twelve clickable views in this object's own fields, because the
 * activity has no fields for them and unbind needs them to detach their listeners. unbind may run
 * only once; after it, the target, its bound fields and the stored clickable views are all null.
 */
package com.eltalor.sample;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.eltalor.mricheditor.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RichEditorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, and that null is how a second unbind
   * call is detected.
   */
  public RichEditorActivity target;

  /**
   * Held only so unbind can remove the listener set in the constructor; the same pattern applies
   * to each View field below.
   */
  public View viewActionText;

  public View viewActionAlign;

  public View viewBoard;

  public View viewGetHtml;

  public View viewActionUndo;

  public View viewActionRedo;

  public View viewTextColor;

  public View viewHighlight;

  public View viewLineHeight;

  public View viewInsertImage;

  public View viewInsertLink;

  public View viewInsertTable;

  @UiThread
  public RichEditorActivity_ViewBinding(RichEditorActivity target) {
    // The window's decor view is the root of the whole window, so the content set on the activity
    // must already be in place, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichEditorActivity_ViewBinding(final RichEditorActivity target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view before it is copied into its own field.
    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'mWebView'", WebView.class);
    // mLlBoard is taken as a plain View with no type check, unlike the neighbouring AsType
    // lookups.
    target.mLlBoard = Utils.findRequiredView(source, R.id.ll_board, "field 'mLlBoard'");
    target.flAction1 = Utils.findRequiredViewAsType(source, R.id.fl_action1, "field 'flAction1'", FrameLayout.class);
    target.flAction2 = Utils.findRequiredViewAsType(source, R.id.fl_action2, "field 'flAction2'", FrameLayout.class);
    target.vChoose1 = Utils.findRequiredView(source, R.id.v_choose1, "field 'vChoose1'");
    target.vChoose2 = Utils.findRequiredView(source, R.id.v_choose2, "field 'vChoose2'");
    target.llActionBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_action_bar_container, "field 'llActionBarContainer'", LinearLayout.class);
    // The quoted description names the handler method and is used in the exception message if
    // iv_action_text is missing.
    view = Utils.findRequiredView(source, R.id.iv_action_text, "method 'onClickActionText'");
    viewActionText = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap runs onClickActionText once; the listener captures the final parameter target, not
    // this.target, so nulling the field in unbind does not stop it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_align, "method 'onClickActionAlign'");
    viewActionAlign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionAlign();
      }
    });
    // The iv_board view is wired to onClickAction, the one handler here without a more specific
    // name.
    view = Utils.findRequiredView(source, R.id.iv_board, "method 'onClickAction'");
    viewBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_html, "method 'onClickGetHtml'");
    viewGetHtml = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetHtml();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_undo, "method 'onClickUndo'");
    viewActionUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_redo, "method 'onClickRedo'");
    viewActionRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRedo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_txt_color, "method 'onClickTextColor'");
    viewTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextColor();
      }
    });
    // The text background colour button, iv_action_txt_bg_color, calls onClickHighlight.
    view = Utils.findRequiredView(source, R.id.iv_action_txt_bg_color, "method 'onClickHighlight'");
    viewHighlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHighlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_line_height, "method 'onClickLineHeight'");
    viewLineHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLineHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_insert_image, "method 'onClickInsertImage'");
    viewInsertImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInsertImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_insert_link, "method 'onClickInsertLink'");
    viewInsertLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInsertLink();
      }
    });
    // The id iv_action_table maps to onClickInsertTable, so a renamed id or method must be changed
    // in both places.
    view = Utils.findRequiredView(source, R.id.iv_action_table, "method 'onClickInsertTable'");
    viewInsertTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInsertTable();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // released.
    RichEditorActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.mWebView = null;
    target.mLlBoard = null;
    target.flAction1 = null;
    target.flAction2 = null;
    target.vChoose1 = null;
    target.vChoose2 = null;
    target.llActionBarContainer = null;

    // Each listener is removed as well as the reference dropped, because the listener calls the
    // activity through its captured target, and clicks would otherwise still reach it after
    // unbind.
    viewActionText.setOnClickListener(null);
    viewActionText = null;
    viewActionAlign.setOnClickListener(null);
    viewActionAlign = null;
    viewBoard.setOnClickListener(null);
    viewBoard = null;
    viewGetHtml.setOnClickListener(null);
    viewGetHtml = null;
    viewActionUndo.setOnClickListener(null);
    viewActionUndo = null;
    viewActionRedo.setOnClickListener(null);
    viewActionRedo = null;
    viewTextColor.setOnClickListener(null);
    viewTextColor = null;
    viewHighlight.setOnClickListener(null);
    viewHighlight = null;
    viewLineHeight.setOnClickListener(null);
    viewLineHeight = null;
    viewInsertImage.setOnClickListener(null);
    viewInsertImage = null;
    viewInsertLink.setOnClickListener(null);
    viewInsertLink = null;
    viewInsertTable.setOnClickListener(null);
    viewInsertTable = null;
  }
}
