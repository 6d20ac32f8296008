/*
 * Opens a rich-text editor screen through the router. Type 1 goes to the marketing editor with the
 * text under "richText" and ignores the title; any other type goes to the decoration editor, with
 * the text and title in a bundle and 5 passed to navigation.
 */
package decoration.util;

import android.app.Activity;
import android.os.Bundle;

import app.marketing2.MarketingUrls;

import com.quarinex.router.Router;

public class RichTextEditorLauncher {


    public static void open(Activity activity, String title, int type, String ret) {
        if (type == 1) {
            Router.getInstance().build(MarketingUrls.MARKETING_EDITOR)
                    .withString("richText", ret)
                    .navigation(activity);
        } else { //装修编辑器
            Bundle bundle = new Bundle();
            bundle.putString("data", ret);
            bundle.putString("title", title);
            Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(activity, 5);
        }
    }
}
