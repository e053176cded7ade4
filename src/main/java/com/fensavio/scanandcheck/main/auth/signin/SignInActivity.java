package com.fensavio.scanandcheck.main.auth.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fensavio.base.android.BaseButton;
import com.fensavio.base.android.BaseEditText;
import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.ApiResponse;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.api.Repository;
import com.fensavio.scanandcheck.core.api.model.GetLoginResponse;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.auth.signup.SignUpActivity;

/**
 * Signs in with a phone (or a GS1 member user) and password, stores the login, then returns.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private BaseEditText etPhone;
    private BaseEditText etPassword;
    private CheckBox cbGs1;
    private BaseButton btnSignIn;
    private BaseTextView tvSignUp;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SignInActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.tool_bar_back);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        cbGs1 = findViewById(R.id.cb_gs1);
        btnSignIn = findViewById(R.id.btn_sign_in);
        tvSignUp = findViewById(R.id.tv_sign_up);

        ivBack.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {

    }

    private void signIn() {
        final String userName = etPhone.getText() == null ? "" : etPhone.getText().toString().trim();
        final String password = etPassword.getText() == null ? "" : etPassword.getText().toString();
        if (CommonUtils.isNullOrEmpty(userName) || CommonUtils.isNullOrEmpty(password)) {
            showErrorMessage("Vui lòng nhập đầy đủ thông tin !");
            return;
        }
        showLoading();
        // User type 0 is a plain account, 1 a GS1 member; SplashActivity replays each its own way.
        final int userType = cbGs1.isChecked() ? 1 : 0;
        ApiCallBack<GetLoginResponse> callBack = new ApiCallBack<GetLoginResponse>() {
            @Override
            public void onComplete(ApiResponse<GetLoginResponse> response) {
                hideLoading();
                GetLoginResponse model = response.getData();
                if (response.isSuccess() && model != null && model.getData() != null && model.getData().getUser() != null) {
                    GetLoginResponse.User user = model.getData().getUser();
                    saveLogin(userName, password, userType, user.getToken(), user.getName(), user.getAvatar());
                } else {
                    showErrorMessage(response.getMessage());
                }
            }
        };
        if (userType == 0) {
            new Repository().login(userName, password, callBack);
        } else {
            new Repository().loginGS1(userName, password, callBack);
        }
    }

    // These are what SplashActivity replays and MainActivity's drawer shows.
    private void saveLogin(String userName, String password, int userType, String token, String fullName, String avatar) {
        PreferenceManager preferenceManager = PreferenceManager.getInstances();
        preferenceManager.setUserName(userName);
        preferenceManager.setPassword(password);
        preferenceManager.setUserType(userType);
        preferenceManager.setDeviceToken(token);
        preferenceManager.setFullName(fullName);
        preferenceManager.setAvatar(avatar);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            onBackPressed();
        } else if (v == btnSignIn) {
            signIn();
        } else if (v == tvSignUp) {
            startActivity(SignUpActivity.getStartIntent(this));
        }
    }
}
