/*
 * Shows a confirm dialog with an optional title, a message that may be HTML, and cancel and
 * confirm buttons. The static factories and the nested Builder put every setting into the
 * fragment's arguments bundle and attach the action listener directly to the field.
 * onActivityCreated later reads the bundle back and applies it to the views that onCreateView
 * inflated and bound. Button clicks call the action listener and then dismiss, and dismissal is
 * passed on to the event listener. The cancelable flag drives setCancelable and also decides
 * whether onKey consumes keys; HTML messages get their URL spans swapped for Router links.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.router.Router;
import com.daldenia.component.R;

import app.dialog.listener.DialogActionListener;
import app.dialog.listener.DialogEventListener;

public class BaseConfirmDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener{
    @BindView(2611)
    public View vLine;
    @BindView(3052)
    public TextView tvTitle;
    @BindView(3017)
    public TextView tvMessage;
    @BindView(2378)
    public TextView btnCancel;
    @BindView(2379)
    public TextView btnConfirm;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    public Unbinder unbinder;

    /**
     * Receives confirm and cancel clicks. When it is null, the buttons only dismiss the dialog.
     */
    public DialogActionListener listener;
    /**
     * Receives dismissal through onDismiss. It is set with setListener2.
     */
    public DialogEventListener eventListener;
    /**
     * onActivityCreated overwrites these flags from the arguments, so assigning them directly
     * beforehand has no lasting effect. For the same reason, setShowCancel writes the bundle as
     * well as the field.
     */
    public boolean cancelable;
    public boolean showCancel;
    public boolean showConfirm;

    public static BaseConfirmDialog ofMessage(String message) {
        return new Builder()
                .message(message)
                .build2();
    }

    public static BaseConfirmDialog ofMessageWithListener(String message,DialogActionListener actionListener){
        return new Builder()
                .message(message)
                .listener(actionListener)
                .build2();
    }

    public static BaseConfirmDialog ofTitleMessage(String title,String message){
        return new Builder()
                .title(title)
                .message(message)
                .build2();
    }

    public static BaseConfirmDialog ofTitleMessageWithListener(String title,String message,DialogActionListener actionListener){
        return new Builder()
                .title(title)
                .message(message)
                .listener(actionListener)
                .build2();
    }

    public static BaseConfirmDialog ofTitleMessageCancelable(String title,String message,boolean cancel){
        return new Builder()
                .title(title)
                .message(message)
                .cancelable(cancel)
                .build2();
    }

    public static BaseConfirmDialog ofTitleMessageCancelableWithListener(String title, String message,boolean cancelable, DialogActionListener listener) {
        return new Builder()
                .title(title)
                .message(message)
                .cancelable(cancelable)
                .listener(listener)
                .build2();
    }

    /**
     * The string passed as title becomes the message. No title is set, so the title view is
     * hidden.
     */
    public static BaseConfirmDialog ofMessageCancelableWithListener(String title,boolean cancelable, DialogActionListener listener) {
        return new Builder()
                .message(title)
                .cancelable(cancelable)
                .listener(listener)
                .build2();
    }

    public static BaseConfirmDialog ofMessageWithVisibility(String title, boolean cancelabel, boolean showCancel, DialogActionListener listener) {
        return new Builder()
                .message(title)
                .cancelable(cancelabel)
                .showCancel(showCancel)
                .listener(listener)
                .build2();
    }

    /**
     * Here too the first string is the message. Null or empty button texts keep the layout's own
     * labels.
     */
    public static BaseConfirmDialog ofFullOptions(String title,boolean cancelable,boolean showCancel,String cancelText,String confirmText,DialogActionListener listener){
        return new Builder()
                .message(title)
                .confirmText(confirmText)
                .cancelText(cancelText)
                .cancelable(cancelable)
                .showCancel(showCancel)
                .listener(listener)
                .build2();
    }

    /**
     * onActivityCreated reloads showCancel from the bundle and would undo a call made before the
     * views are set up, so the value goes into the arguments too. With no arguments
     * onActivityCreated returns early, so changing the field alone alters nothing on screen.
     */
    public BaseConfirmDialog setShowCancel(boolean b){
        showCancel = b;
        Bundle bundle = getArguments();
        if(bundle!=null){
            bundle.putBoolean(Builder.CANCEL_SHOW,b);
        }
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the layout is shown as inflated, with no text, visibility or
        // cancelable changes.
        if(bundle==null){
            return;
        }
        String title = bundle.getString(Builder.TITLE);
        // Read with getString, so the message is a plain String here even when it holds HTML
        // markup.
        CharSequence message = bundle.getString(Builder.CONTENT);
        String cancelText = bundle.getString(Builder.CANCEL_TEXT);
        String confirmText = bundle.getString(Builder.CONFIRM_TEXT);
        boolean html = bundle.getBoolean(Builder.HTML);
        // -1 means no gravity was stored, so the layout's own gravity stays. Builder always stores
        // a gravity, Gravity.CENTER unless changed.
        int gravity = bundle.getInt(Builder.GRAVITY,-1);
        // Missing keys default to true, matching the Builder defaults.
        cancelable = bundle.getBoolean(Builder.CANCELABLE,true);
        showCancel = bundle.getBoolean(Builder.CANCEL_SHOW,true);
        showConfirm = bundle.getBoolean(Builder.CONFIRM_SHOW,true);
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        else{
            tvTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(message)){
            // A null or empty message leaves the layout's text in place.
            tvMessage.setText(html?Html.fromHtml(message.toString()):message);
        }
        if(html){
            // Setting a movement method makes the TextView keep its text as a Spannable, which
            // replaceUrlSpans needs. It also lets taps reach the link spans.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            replaceUrlSpans();
        }
        if(gravity!=-1){
            tvMessage.setGravity(gravity);
        }
        if(!TextUtils.isEmpty(cancelText)){
            btnCancel.setText(cancelText);
        }
        if(!TextUtils.isEmpty(confirmText)){
            btnConfirm.setText(confirmText);
        }
        // The divider shows only between two visible buttons. Hiding either button hides it, and
        // the check after both branches turns it back on only when both are shown. Example:
        // showCancel false and showConfirm true leaves only the confirm button, with no line.
        if(!showCancel){
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        else{
            btnCancel.setVisibility(View.VISIBLE);
        }
        if(!showConfirm){
            btnConfirm.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        else{
            btnConfirm.setVisibility(View.VISIBLE);
        }
        if(showCancel&&showConfirm){
            vLine.setVisibility(View.VISIBLE);
        }
        // When false, the dialog cannot be cancelled by an outside touch or the back key. onKey
        // also consumes back and escape in that case.
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style using the DialogNoFrame theme.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Registers this fragment as the dialog's key, dismiss and show listener.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_base_confirm, container, false);
        // The minimum width is 86% of the device display width, truncated by integer division: a
        // width of 1080 pixels gives 928.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references once the view hierarchy is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwarded after the fragment's own dismiss handling.
        if(eventListener!=null){
            eventListener.onDismiss(dialog);
        }
    }

    // Swallows back and escape keys while the dialog is not cancelable.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return !cancelable&&(keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_ESCAPE);
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onViewClicked(View view) {
        // Each button calls its listener method, if one is set, and then dismisses. The dialog
        // closes whether or not a listener exists.
        if(view.getId() == R.id.btnCancel){
            if(listener!=null){
                listener.onCancel();
            }
            dismiss();
        }
        else if(view.getId() == R.id.btnConfirm){
            if(listener!=null){
                listener.onConfirm();
            }
            dismiss();
        }
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public void setListener2(DialogEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Collects settings and writes them to an arguments bundle under the key constants below,
     * which onActivityCreated reads back.
     */
    public static class Builder{
        static final String TITLE = "title";
        static final String CONTENT = "message";
        static final String CONFIRM_SHOW = "isVisibleConfirm";
        static final String CANCEL_SHOW = "isVisibleCancel";
        static final String CONFIRM_TEXT = "confirmText";
        static final String CANCEL_TEXT = "cancelText";
        static final String HTML = "isHtml";
        static final String GRAVITY = "gravity";
        static final String CANCELABLE = "cancelable";
        public String title;
        public String message;
        public boolean html;
        public boolean showConfirm;
        public boolean showCancel;
        public int gravity;
        public boolean cancelable;
        public String confirmText;
        public String cancelText;
        public DialogActionListener listener;
        /**
         * Defaults are both buttons shown, cancelable, and a centred message. Title, button texts
         * and html stay null or false.
         */
        public Builder(){
            showCancel = true;
            showConfirm = true;
            cancelable = true;
            gravity = Gravity.CENTER;
        }

        public Builder cancelText(String cancelText){
            this.cancelText = cancelText;
            return this;
        }

        public Builder cancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public Builder confirmText(String confirmText){
            this.confirmText = confirmText;
            return this;
        }

        public Builder listener(DialogActionListener listener){
            this.listener = listener;
            return this;
        }

        public Builder message(String message){
            this.message = message;
            return this;
        }

        /**
         * With html true, the message is parsed as HTML and its URL spans become Router links.
         */
        public Builder messageWithHtml(String message,boolean html){
            this.message = message;
            this.html = html;
            return this;
        }

        public Builder gravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }

        public Builder showCancel(boolean showCancel){
            this.showCancel = showCancel;
            return this;
        }

        public Builder showConfirm(boolean showConfirm){
            this.showConfirm = showConfirm;
            return this;
        }

        /**
         * Creates a new dialog on every call. Each setting goes into the bundle, while the
         * listener, which is not a bundle value, is assigned straight to the dialog's field.
         */
        public BaseConfirmDialog build2(){
            BaseConfirmDialog dialog = new BaseConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString(TITLE,title);
            bundle.putInt(GRAVITY,gravity);
            bundle.putString(CONTENT, message);
            bundle.putBoolean(HTML, html);
            bundle.putBoolean(CANCELABLE,cancelable);
            bundle.putBoolean(CANCEL_SHOW,showCancel);
            bundle.putBoolean(CONFIRM_SHOW,showConfirm);
            bundle.putString(CANCEL_TEXT,cancelText);
            bundle.putString(CONFIRM_TEXT,confirmText);
            dialog.setArguments(bundle);
            dialog.listener = listener;
            return dialog;
        }

        /**
         * Builds a fresh dialog and shows it immediately; the shown instance is not returned to
         * the caller.
         */
        public void show3(FragmentManager manager, String tag) {
            build2().show(manager,tag);
        }
    }

    /**
     * An inner, non-static class, so onClick can use the enclosing fragment's context for
     * navigation.
     */
    public class LinkSpan extends ClickableSpan {

        public URLSpan span;

        public LinkSpan(URLSpan url) {
            this.span = url;
        }

        @Override
        public void onClick(View widget) {
            // Navigates to the wrapped span's URL through Router. A null span makes the click do
            // nothing.
            if (span != null) {
                Router.getInstance()
                        .build(span.getURL())
                        .navigation(getContext());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }
    }

    /**
     * Runs the default underline drawing and then turns the underline off. replaceUrlSpans places
     * one of these over the same range as each LinkSpan.
     */
    public class NoUnderLineSpan extends UnderlineSpan {
        public NoUnderLineSpan() {
        }

        public NoUnderLineSpan(Parcel parcel) {
            super(parcel);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }

    // Replaces the message's URL spans with router links drawn without underline.
    private void replaceUrlSpans() {
        CharSequence maintext = tvMessage.getText();
        if (maintext instanceof Spannable) {
            // Span positions are read from the original text, which the builder copy does not
            // change.
            int stringLenth = maintext.length();
            URLSpan[] oldSpans = ((Spannable) maintext).getSpans(0, stringLenth, URLSpan.class);
            SpannableStringBuilder builder = new SpannableStringBuilder(maintext);
            // Removes every span from the copy, including any bold, colour or other HTML styling.
            // Only the link and no-underline spans added below remain, and with no URL spans the
            // message becomes plain text.
            builder.clearSpans();
            for (URLSpan span : oldSpans) {
                int start = ((Spannable) maintext).getSpanStart(span);
                int end = ((Spannable) maintext).getSpanEnd(span);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range out of
                // the link.
                builder.setSpan(new LinkSpan(span), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderLineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvMessage.setText(builder);
        }
    }
}
