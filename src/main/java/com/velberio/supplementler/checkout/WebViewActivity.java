/*
 * Shows the HTML passed in the "html" extra in a WebView with JavaScript enabled and reports the
 * outcome to the caller through setResult. Any navigation to a URL containing "apppaycompleted"
 * returns RESULT_OK with its OrderId parameter under "orderid"; the toolbar close returns
 * RESULT_CANCELED. Every other URL loads in the same WebView.
 */
package com.velberio.supplementler.checkout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setToolbar();

        String html = getIntent().getStringExtra("html");

        WebView webView = findViewById(R.id.web_3d);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a null base URL the page has no real origin; about:blank is recorded as its history
        // URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "about:blank");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Matches the marker anywhere in the URL. getQueryParameter returns null when
                // OrderId is absent, and then the returned extra is null.
                if (url.contains("apppaycompleted")) {
                    Uri uri = Uri.parse(url);

                    String value = uri.getQueryParameter("OrderId");

                    Intent intent = new Intent();
                    intent.putExtra("orderid", value);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                }

                Log.d("paymentUrl", url);
                // Loading the URL here and returning true keeps every other navigation inside this
                // WebView.
                view.loadUrl(url);

                return true;
            }
        });
    }

    /**
     * getSupportActionBar is non-null here because setSupportActionBar has just been given the
     * layout's toolbar.
     */
    public void setToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView txt_close = (TextView) toolbar.findViewById(R.id.txt_close);
        TextView txt_title = (TextView) toolbar.findViewById(R.id.txt_title);
        txt_title.setText("Kredi Kartı Ödeme");
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
