package com.fensavio.base.component;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Base screen: lays out getLayoutId(), then runs the init steps in a fixed order. */
public abstract class BaseActivity extends AppCompatActivity {
    private AlertDialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract int getToolbarId();

    protected abstract void initToolbar();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void onCreateFinish(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData(savedInstanceState);
        initToolbar();
        onCreateFinish(savedInstanceState);
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new AlertDialog.Builder(this)
                    .setView(new ProgressBar(this))
                    .setCancelable(false)
                    .create();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showErrorMessage(String message) {
        showErrorMessage(message, null);
    }

    public void showErrorMessage(String message, final CommonCallBack callBack) {
        showDialogConfirm(null, message, "OK", null, callBack);
    }

    public void showDialogConfirm(String title, String message, String ok, CommonCallBack callBack) {
        showDialogConfirm(title, message, ok, null, callBack);
    }

    public void showDialogConfirm(String title, String message, String ok, String cancel,
                                  final CommonCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onAction(null);
                    }
                });
        if (cancel != null) {
            builder.setNegativeButton(cancel, null);
        }
        builder.show();
    }

    public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
