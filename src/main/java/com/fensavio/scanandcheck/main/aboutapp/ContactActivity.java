/*
 * Contact screen with no toolbar id and no data loading. ButterKnife binding in initView wires
 * only the back control, whose click calls onBackPressed just like the system Back key.
 * getStartIntent builds the explicit intent used to open it.
 */
package com.fensavio.scanandcheck.main.aboutapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavio.base.component.BaseActivity;
import com.fensavio.scanandcheck.R;

public class ContactActivity extends BaseActivity {
    public static Intent getStartIntent(Context context){
        // Explicit intent with no extras, because nothing is passed to this screen.
        Intent intent = new Intent(context,ContactActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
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
        // Only the back control is bound, so activity_contact must contain tool_bar_back or
        // binding throws.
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
