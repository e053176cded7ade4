/*
 * Shows one news page in a WebView. A caller builds the launch Intent with getStartIntent.
 * initData reads the URL back out of the extras, and onCreateFinish loads it only when it is
 * non-empty. Tapping the toolbar back image closes the screen through onBackPressed.
 */
package com.fensavio.scanandcheck.main.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.scanandcheck.R;

public class DetailNewsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is the extras key that getStartIntent writes and initData reads, so both must use the
     * same key for the URL to arrive.
     */
    private static final String KEY_URL_NEWS = "KEY_URL_NEWS";
    private String url;

    private WebView mWebView;
    private ImageView ivBack;
    public static Intent getStartIntent(Context context, String url) {
        Intent intent = new Intent(context, DetailNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL_NEWS,url);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_news;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.tool_bar_back);
        ivBack.setOnClickListener(this);
        mWebView = findViewById(R.id.wb_news);
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // With no extras, url stays null, onCreateFinish loads nothing and the WebView stays
        // blank.
        if(bundle!=null){
            url = bundle.getString(KEY_URL_NEWS);
        }

    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {
        // url is read here, so it is null unless initData has already run.
        if(!CommonUtils.isNullOrEmpty(url)){
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app, and JavaScript is switched on for pages that need it.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(url);
        }

    }

    @Override
    public void onClick(View v) {
        if(v == ivBack){
            onBackPressed();
        }

    }
}
