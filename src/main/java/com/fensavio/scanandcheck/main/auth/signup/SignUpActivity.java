/*
 * Collects name, phone and password, rejects the form if any is empty, and otherwise sends the
 * three values through Repository.register, keeping a loading indicator up until the callback
 * arrives. The back image, the terms text and the sign-up button all report to the single onClick,
 * which tells them apart by comparing the clicked view with the fields set in initView, so
 * initView must run before any click arrives. On success the activity finishes once the user acts
 * on the message; on failure the server's message is shown and the form stays filled.
 */
package com.fensavio.scanandcheck.main.auth.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fensavio.base.android.BaseButton;
import com.fensavio.base.android.BaseEditText;
import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.component.CommonCallBack;
import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.ApiResponse;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.api.Repository;
import com.fensavio.scanandcheck.core.api.model.RegisterResponse;
import com.fensavio.scanandcheck.main.aboutapp.TermOfUseActivity;

/**
 * Registers a new account; on success it returns to the sign-in screen.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private BaseEditText etName;
    private BaseEditText etPhone;
    private BaseEditText etPassword;
    private BaseTextView tvTermOfUse;
    private BaseButton btnSignUp;

    /**
     * Carries no extras, so nothing is preset on the form.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public int getToolbarId() {
        // Returns 0 and leaves initToolbar empty; the back image is looked up and wired by hand in
        // initView instead.
        return 0;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.tool_bar_back);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvTermOfUse = findViewById(R.id.tv_term_of_use);
        btnSignUp = findViewById(R.id.btn_sign_up);

        ivBack.setOnClickListener(this);
        tvTermOfUse.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {

    }

    /**
     * Name and phone are trimmed but the password is not, so spaces inside or around a password
     * are sent as typed; a null editable becomes "". For example a name of "   " trims to "" and
     * fails the empty check before any request is made.
     */
    private void signUp() {
        String name = etName.getText() == null ? "" : etName.getText().toString().trim();
        String phone = etPhone.getText() == null ? "" : etPhone.getText().toString().trim();
        String password = etPassword.getText() == null ? "" : etPassword.getText().toString();
        if (CommonUtils.isNullOrEmpty(name) || CommonUtils.isNullOrEmpty(phone) || CommonUtils.isNullOrEmpty(password)) {
            showErrorMessage("Vui lòng nhập đầy đủ thông tin !");
            return;
        }
        // Reached only after validation passes; both result branches call hideLoading first, so
        // the indicator never outlives the request's callback.
        showLoading();
        new Repository().register(name, phone, password, new ApiCallBack<RegisterResponse>() {
            @Override
            public void onComplete(ApiResponse<RegisterResponse> response) {
                hideLoading();
                if (response.isSuccess()) {
                    // finish runs from the dialog's CommonCallBack, not straight after the
                    // request, so the user sees the message before the screen closes.
                    showErrorMessage("Đăng ký thành công, vui lòng đăng nhập !", new CommonCallBack() {
                        @Override
                        public void onAction(Object data) {
                            finish();
                        }
                    });
                } else {
                    showErrorMessage(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Identity comparison against the stored fields; a view not listed here is ignored.
        if (v == ivBack) {
            onBackPressed();
        } else if (v == tvTermOfUse) {
            startActivity(TermOfUseActivity.getStartIntent(this));
        } else if (v == btnSignUp) {
            signUp();
        }
    }
}
