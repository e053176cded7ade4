/*
 * Splash screen that plays a Lottie animation and, on every resume, decides when to move on to
 * MainActivity. With no network it shows a dialog and schedules nothing. If a user name is stored,
 * it logs in again with the stored credentials, using one of two endpoints picked by the stored
 * user type, and saves any returned token. Whether or not the login succeeds, it then schedules
 * MainActivity through startMainActivity. With no stored user name it schedules MainActivity at
 * once.
 */
package com.fensavio.scanandcheck.main;

import android.os.Bundle;
import android.os.Handler;

import com.airbnb.lottie.LottieAnimationView;
import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.component.CommonCallBack;
import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.ApiResponse;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.NetworkUtil;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.api.Repository;
import com.fensavio.scanandcheck.core.api.model.GetLoginGsResponse;
import com.fensavio.scanandcheck.core.api.model.GetLoginResponse;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.home.MainActivity;

public class SplashActivity extends BaseActivity {
    LottieAnimationView mLottieAnimationView;
    /**
     * Created while the activity is being constructed on the main thread, so it posts to the main
     * looper and the delayed runnable can start an activity.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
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
        mLottieAnimationView = findViewById(R.id.animation_view);
        // Resetting the progress to 0 makes the animation play from its first frame.
        mLottieAnimationView.setProgress(0);
        mLottieAnimationView.playAnimation();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    private void startMainActivity() {
        // Main opens 3000 ms after the latest call, on the main thread; a call from an earlier
        // resume that is still waiting is dropped, so Main opens once.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(MainActivity.getStartIntent(SplashActivity.this));
                // Finishing removes the splash from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The network check comes first, so with no connection neither login nor navigation
        // happens on this resume.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showDialogWarningNoInternet();
        } else {
            // A null or empty stored user name counts as logged out and skips straight to
            // scheduling MainActivity.
            if (!CommonUtils.isNullOrEmpty(PreferenceManager.getInstances().getUserName())) {
                // User type 0 selects login, and any other value, such as 1, selects loginGS1.
                if (PreferenceManager.getInstances().getUserType() == 0) {
                    Repository repository = new Repository();
                    repository.login(PreferenceManager.getInstances().getUserName(), PreferenceManager.getInstances().getPassword(), new ApiCallBack() {
                        @Override
                        public void onComplete(ApiResponse apiResponse) {
                            if (apiResponse.isSuccess()) {
                                GetLoginResponse response = (GetLoginResponse) apiResponse.getData();
                                // Each link of the chain is checked, so a partial response leaves
                                // the stored device token unchanged.
                                if (response != null && response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getToken() != null) {
                                    PreferenceManager.getInstances().setDeviceToken(response.getData().getUser().getToken());
                                }
                            }
                            // Runs on success and on failure alike, since only saving the token
                            // depends on isSuccess.
                            startMainActivity();
                        }
                    });
                } else {
                    Repository repository = new Repository();
                    repository.loginGS1(PreferenceManager.getInstances().getUserName(), PreferenceManager.getInstances().getPassword(), new ApiCallBack() {
                        @Override
                        public void onComplete(ApiResponse apiResponse) {
                            if (apiResponse.isSuccess()) {
                                // The result is cast to the GS response type, because this
                                // endpoint returns a different model from login.
                                GetLoginGsResponse response = (GetLoginGsResponse) apiResponse.getData();
                                if (response != null && response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getToken() != null) {
                                    PreferenceManager.getInstances().setDeviceToken(response.getData().getUser().getToken());
                                }
                            }
                            startMainActivity();
                        }
                    });
                }
            } else {
                startMainActivity();
            }
        }
    }

    public void showDialogWarningNoInternet() {
        showDialogConfirm("", "Không có kết nối internet !", "Ok", new CommonCallBack() {
            @Override
            public void onAction(Object data) {
                // The task goes to the background instead of finishing, so coming back triggers
                // onResume and runs the network check again.
                moveTaskToBack(true);
            }
        });
    }
}
