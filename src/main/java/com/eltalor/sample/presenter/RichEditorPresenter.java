/*
 * Holds the HTML body and title for a rich-text editor screen and drives its view. setBundle fills
 * both from a Bundle, sending the HTML through setHtmlContent to strip line breaks. onCreate then
 * pushes the title to the view, and showExitDialog asks the view to show a discard-or-continue
 * prompt.
 */
package com.eltalor.sample.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eltalor.mricheditor.R;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;

import app.dialog.listener.DialogActionListener;

public class RichEditorPresenter extends BSBasePresenterImpl<RichEditorContact.View> implements RichEditorContact.Presenter {


    public String htmlContent;
    public String title;


    public String getHtmlContent(){
        return htmlContent;
    }

    /**
     * The title reaches the view only here, so setBundle must run first for a bundle title to
     * show.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        getView().setTitle(title);
    }

    public void showExitDialog() {

        String title = getView().provideContext().getResources().getString(R.string.rich_editor_tips);
        String message = getView().provideContext().getResources().getString(R.string.rich_editor_modify_un_save_warning);
        String errorButtonTxt1 = getView().provideContext().getResources().getString(R.string.rich_editor_modify_discart);
        String errorButtonTxt2 = getView().provideContext().getResources().getString(R.string.rich_editor_modify_continue);

        // Builds a non-cancelable prompt. The cancel button, labelled discard, finishes the
        // activity, while the confirm handler is empty.
        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .title(title)
                .message(message)
                .cancelable(false)
                .cancelText(errorButtonTxt1)
                .confirmText(errorButtonTxt2)
                .listener(new DialogActionListener() {
                    @Override
                    public void onCancel() {
                        getView().finishActivity();
                    }

                    @Override
                    public void onConfirm() {

                    }
                }).build2();

        getView().showErrorDialog(dialog);
    }

    public void setBundle(Bundle bundle) {
        if (bundle!=null && bundle.containsKey("data")){
           htmlContent = bundle.getString("data");
           // JSON payloads are not treated as HTML content
           try {
               Object object = JSON.parse(htmlContent);
               // Only an object or array result clears the content. Plain text or HTML that fails
               // to parse falls into the catch and is kept.
               if (object instanceof JSONObject || object instanceof JSONArray) htmlContent = null;
           }catch (JSONException e){}
           setHtmlContent(htmlContent);
        }
        if (bundle!=null && bundle.containsKey("title")){
            title = bundle.getString("title");
        }
    }

    public void setHtmlContent(String htmlContent){
        // Each run of CR and LF characters is deleted, so "<p>a</p>\r\n<p>b</p>" becomes
        // "<p>a</p><p>b</p>". Null passes through unchanged.
        if (htmlContent!=null)
            htmlContent = htmlContent.replaceAll("[\r\n]+","");
        this.htmlContent = htmlContent;
    }
}
