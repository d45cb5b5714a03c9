/*
 * Runs the first step of a password reset. The user enters a mobile number, requests an SMS code,
 * then submits the number and code for verification. Both requests go through presenters that
 * answer in onResult with the request url. One answer starts the resend countdown; the other opens
 * the password-setting screen with the number and code. That screen is opened for a result, and an
 * OK result closes this screen as well, so a finished reset leaves both screens.
 */
package com.lansaro.cn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.presenter.CheckMobilePresenter;
import com.lansaro.cn.presenter.VerifyVrcodePresenter;
import com.lansaro.cn.ui.widget.TextViewCountDownView;
import com.lansaro.cn.util.StatusBarUtils;
import com.lansaro.cn.util.StringUtils;
import com.lansaro.cn.util.ToastUtils;
import com.lansaro.cn.util.ValidatorUtil;
import com.lansaro.cn.util.LogUtils;

import java.util.HashMap;

@Route(path = "/App/lansaro/retrieve")
public class RetrieveActivity extends BaseActivity {
    /**
     * Request code for the password-setting screen; onActivityResult compares against it before
     * finishing.
     */
    private static final int REQUEST_CODE_SETTING_PASSWORD = 1;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_get_sms_code)
    TextViewCountDownView mBtGetSmsCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        StatusBarUtils.setStatusBarMode(mActivity, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the password screen closes this one, so backing out of that
        // screen returns the user here to try again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SETTING_PASSWORD) {
                finish();
            }
        }
    }

    @Override
    public void onResult(Object result, String url) {
        // The url tells which presenter answered; a url matching no case does nothing.
        switch (url) {
            case "/customer/check_mobile":
                // The countdown starts only once the server answers, not on tap.
                mBtGetSmsCode.startCountDown(TextViewCountDownView.ONE_MINUTE_MILLIS);
                LogUtils.log(result);
                break;
            case "verify_vrcode":
                // Number and code are read again from the fields when the response arrives, so any
                // edits made while the request was pending are what get forwarded.
                String mobile = mEtAccount.getEditableText().toString();
                String code = mEtCode.getEditableText().toString();
                // Navigating with a request code opens the screen for a result, which links its
                // outcome to onActivityResult.
                ARouter.getInstance()
                        .build("/App/lansaro/setting/password")
                        .withString("mPhone", mobile)
                        .withString("mCode", code)
                        .navigation(this, REQUEST_CODE_SETTING_PASSWORD);
                break;
        }
    }

    @Override
    public void onMessage(String url, String message) {

    }

    @OnClick({R.id.bt_get_sms_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_sms_code:
                sendSmsCode();
                break;
            case R.id.tv_next:
                verifyCode();
                break;
        }
    }

    /**
     * Checks run in a fixed order: empty number, empty code, then number format. An empty number
     * reports emptiness, not bad format. The first failure shows a toast and returns without
     * sending anything. A new presenter is made for each tap.
     */
    private void verifyCode() {
        String mobile = mEtAccount.getEditableText().toString();
        String code = mEtCode.getEditableText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        if (!ValidatorUtil.isMobile(mobile)) {
            ToastUtils.show("手机号码格式不对");
            return;
        }
        VerifyVrcodePresenter presenter = new VerifyVrcodePresenter(this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vrcode", code);
        presenter.request(params);
    }

    /**
     * Uses the same number checks as verifyCode, minus the code. Sends the number with a fixed
     * type field, and its answer arrives in onResult under the check-mobile url.
     */
    private void sendSmsCode() {
        String mobile = mEtAccount.getEditableText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (!ValidatorUtil.isMobile(mobile)) {
            ToastUtils.show("手机号码格式不对");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "2");
        CheckMobilePresenter presenter = new CheckMobilePresenter(this, this);
        presenter.request(params);
    }
}
