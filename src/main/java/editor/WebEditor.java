/*
 * Wraps a WebView and sends each edit as a javascript: URL that calls the page's RE object; html
 * comes back asynchronously through a JsBridge callback.
 */
package editor;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Drives the editor page (assets/richEditor.html) through its RE script object.
 */
public class WebEditor {

    public final WebView webView;

    public WebEditor(WebView webView) {
        this.webView = webView;
    }

    private void exec(String script) {
        // Loading a javascript: URL runs the script inside the current page instead of navigating
        // away.
        webView.loadUrl("javascript:" + script);
    }

    /** Text as a JavaScript string literal. */
    private static String quote(String text) {
        // JSONObject.quote escapes quotes, backslashes and control characters, so text cannot end
        // the string literal early; null becomes an empty string.
        return JSONObject.quote(text == null ? "" : text);
    }

    /** Asks the page for its html; it comes back to callback through the bridge. */
    public void getHtml(JsBridge bridge, JsBridge.JsCallback callback) {
        // Stored before the script runs because JsBridge.returnHtml takes and clears it; a second
        // getHtml before the reply replaces the first callback.
        bridge.htmlCallback = callback;
        exec("MRichEditor.returnHtml(RE.getHtml())");
    }

    public void setHtml(String html) {
        exec("RE.setHtml(" + quote(html) + ")");
    }

    public void undo() {
        exec("RE.exec('undo')");
    }

    public void redo() {
        exec("RE.exec('redo')");
    }

    public void setBold() {
        exec("RE.exec('bold')");
    }

    public void justifyLeft() {
        exec("RE.exec('justifyLeft')");
    }

    public void justifyCenter() {
        exec("RE.exec('justifyCenter')");
    }

    public void justifyRight() {
        exec("RE.exec('justifyRight')");
    }

    public void setTextColor(String color) {
        exec("RE.exec('foreColor'," + quote(color) + ")");
    }

    public void setHighlight(String color) {
        exec("RE.exec('hiliteColor'," + quote(color) + ")");
    }

    /** Font size in px. */
    public void setFontSize(double size) {
        // The double is joined as Java prints it, e.g. 16 becomes 16.0.
        exec("RE.setFontSize(" + size + ")");
    }

    /** Line height in px. */
    public void setLineHeight(double height) {
        exec("RE.setLineHeight(" + height + ")");
    }

    public void setImage(String url) {
        exec("RE.insertImage(" + quote(url) + ")");
    }

    public void insertLink(String text, String url) {
        exec("RE.insertLink(" + quote(text) + "," + quote(url) + ")");
    }

    public void insertTable(int rows, int cols) {
        exec("RE.insertTable(" + rows + "," + cols + ")");
    }
}
