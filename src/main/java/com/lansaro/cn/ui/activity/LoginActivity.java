/*
 * Login screen that checks the phone number and password, sends them to LoginPresenter, and on the
 * "customer/login" result saves the user and opens the main page in a fresh task. Its other
 * actions toggle password visibility, open the retrieve or register page, or skip. mIsSplash,
 * filled from the route extra, decides whether skipping opens the main page or only closes, and it
 * is forwarded to the register page.
 */
package com.lansaro.cn.ui.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.presenter.LoginPresenter;
import com.lansaro.cn.util.StatusBarUtils;
import com.lansaro.cn.util.StringUtils;
import com.lansaro.cn.util.ToastUtils;
import com.lansaro.cn.util.ValidatorUtil;

import java.util.HashMap;

@Route(path = "/App/lansaro/login")
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_show_password)
    CheckBox mCbShowPassword;

    /**
     * Filled from the "mIsSplash" intent extra; false when the extra is absent.
     */
    @Autowired
    public boolean mIsSplash;

    @Override
    protected void initListener() {
        StatusBarUtils.setTranslucent(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The tag tells which request finished. Only the login tag is handled, and other tags are
     * ignored.
     */
    @Override
    public void onResult(Object object, String tag) {
        switch (tag) {
            case "customer/login":
                CommonUtils.saveLoginInfo((UserEntity) object);
                // NEW_TASK with CLEAR_TASK drops every activity below the main page, so Back from
                // it does not return to login or the guide.
                ARouter.getInstance()
                        .build("/App/lansaro/main")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(String tag, String message) {

    }

    @OnClick({R.id.cb_show_password, R.id.tv_forget, R.id.btn_login, R.id.btn_register, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_show_password:
                setPasswordVisible(mCbShowPassword.isChecked());
                break;
            case R.id.tv_forget:
                ARouter.getInstance().build("/App/lansaro/retrieve").navigation();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_register:
                // The flag is passed on so the register page knows the same origin. This screen
                // then finishes, and the register page takes its place.
                ARouter.getInstance()
                        .build("/App/lansaro/register")
                        .withBoolean("mIsSplash", mIsSplash)
                        .navigation();
                finish();
                break;
            case R.id.tv_skip:
                // The guide finished itself, so in that flow the main page must be opened.
                // Otherwise finishing simply returns to the previous screen.
                if (mIsSplash) {
                    ARouter.getInstance().build("/App/lansaro/main")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                }
                finish();
                break;
            default:
                break;
        }
    }

    private void login() {
        String mobile = mEtAccount.getEditableText().toString();
        String password = mEtPassword.getEditableText().toString();
        // The checks run in this order and stop at the first failure with a toast: empty phone
        // number, empty password, phone format, then password format.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号码不能为空");
            return;
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        } else if (!ValidatorUtil.isMobile(mobile)) {
            ToastUtils.show("手机号码格式不对");
            return;
        } else if (!ValidatorUtil.isPassword(password)) {
            ToastUtils.show("密码格式不对");
            return;
        }
        LoginPresenter presenter = new LoginPresenter(this, this);
        // The request carries the raw inputs under "mobile" and "password"; the reply is handled
        // in onResult.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        presenter.request(params);
    }

    /**
     * 是否可见
     */
    private void setPasswordVisible(boolean visible) {
        if (visible) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        mEtPassword.setSelection(mEtPassword.getText().toString().length());
    }

}
