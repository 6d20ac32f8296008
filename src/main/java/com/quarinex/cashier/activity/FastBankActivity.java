package com.quarinex.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarinex.component.base.KidBaseActivity;

/**
 * The bank's quick-pay page: shows the html form the pay order gives (pay type 41) and lets it
 * submit to the bank. Closing it returns to the cashier, which then queries the order.
 */
public class FastBankActivity extends KidBaseActivity {

    public static final String KEY_HTML = "key_html";

    public static void start(Activity context, String html) {
        Intent intent = new Intent(context, FastBankActivity.class);
        intent.putExtra(KEY_HTML, html);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra(KEY_HTML), "text/html", "utf-8", null);
    }
}
