/*
 * Screen that shows app information, with no toolbar id and no data loading. ButterKnife binding
 * in initView fills the info text field and connects the back control to onClickBack, which acts
 * like the system Back key. getStartIntent builds the explicit intent callers use to open it.
 */
package com.fensavio.scanandcheck.main.aboutapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.component.BaseActivity;
import com.fensavio.scanandcheck.R;

public class AppInfoActivity extends BaseActivity {

    public static Intent getStartIntent(Context context) {
        // Explicit intent with no extras, because the screen reads no input.
        Intent intent = new Intent(context, AppInfoActivity.class);
        return intent;
    }

    @BindView(R.id.tv_info)
    BaseTextView mTvInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_info;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding needs tv_info and tool_bar_back in activity_app_info, and the generated binder
        // throws if either is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @OnClick(R.id.tool_bar_back)
    protected void onClickBack() {
        onBackPressed();
    }
}
