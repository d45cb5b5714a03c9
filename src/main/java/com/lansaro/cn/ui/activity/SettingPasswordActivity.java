/*
 * Runs the second step of the reset. It takes the new password twice, validates it, and sends it
 * with the number and code carried from the previous screen. On success it marks the result OK,
 * shows a dialog and runs a short countdown on a worker thread. Each tick is posted through a
 * handler to the thread that built it. There the dialog text is updated, and at zero the dialog is
 * dismissed and the screen finished. Two checkboxes toggle whether each password field shows its
 * text.
 */
package com.lansaro.cn.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.presenter.ForgetPasswordPresenter;
import com.lansaro.cn.ui.dialog.PasswordSuccessDialog;
import com.lansaro.cn.util.ValidatorUtil;
import com.lansaro.cn.util.StringUtils;
import com.lansaro.cn.util.ToastUtils;
import com.lansaro.cn.util.StatusBarUtils;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@Route(path = "/App/lansaro/setting/password")
public class SettingPasswordActivity extends BaseActivity {
    /**
     * The "what" value for countdown ticks; the handler acts on this value alone.
     */
    public static final int MSG_COUNTDOWN_TICK = 0;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_password)
    CheckBox mCbPassword;
    @BindView(R.id.cb_show_password)
    CheckBox mCbShowPassword;
    @BindView(R.id.et_again_password)
    EditText mEtAgainPassword;
    /**
     * Filled from the "mPhone" and "mCode" route extras by the generated injector. If an extra is
     * absent the field stays null and is sent as null in the request.
     */
    @Autowired
    public String mobile;
    @Autowired
    public String vrCode;

    /**
     * Written by the worker thread in startCountdown and read by updateCountdown when a tick is
     * handled.
     */
    private int countdown;

    /**
     * Created in initListener; startCountdown needs it non-null to post ticks.
     */
    private PasswordActivityHandler handler;
    private PasswordSuccessDialog countdownDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initView() {
        // Built once and reused. Touches outside it don't close it, so it stays up until the
        // countdown dismisses it.
        countdownDialog = new PasswordSuccessDialog(this);
        countdownDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        StatusBarUtils.setStatusBarMode(mActivity, true);
        handler = new PasswordActivityHandler(this);
    }

    /**
     * The worker sets 2, 1, then 0. Handled ticks show "2S" and "1S", and the tick at 0 dismisses
     * the dialog and finishes the screen.
     */
    private void updateCountdown() {
        if (countdown > 0) {
            countdownDialog.setTimeText(countdown + "S");
        } else {
            countdownDialog.dismiss();
            finish();
        }
    }

    @Override
    public void onResult(Object result, String url) {
        switch (url) {
            case "customer/forget_password":
                LogUtils.logAll(new Object[]{"修改成功"});
                // The result is set before the countdown finishes the screen, so RetrieveActivity
                // receives OK and closes too.
                setResult(Activity.RESULT_OK);
                // The first tick is handled on the handler's thread only after this callback
                // returns, so show has already run when the text is first set.
                startCountdown();
                countdownDialog.show();
                break;
        }
    }

    // Ticks once per second on a background thread; the handler updates the dialog and closes the screen at zero
    private void startCountdown() {
        new Thread(() -> {
            // Three ticks, one second apart. The sleep also runs after the tick at 0, so the
            // thread lives about three seconds.
            for (int i = 2; i >= 0; i--) {
                countdown = i;
                // sendToTarget queues the message on the handler's looper, moving UI work off the
                // worker thread.
                handler.obtainMessage(MSG_COUNTDOWN_TICK).sendToTarget();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onMessage(String url, String message) {

    }

    /**
     * After swapping the transformation method, the cursor is put back at the end of the text.
     */
    private void togglePasswordVisibility(boolean enabled) {
        if (enabled) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPassword.setSelection(mEtPassword.getText().toString().length());
    }

    /**
     * Same as togglePasswordVisibility, for the confirm field.
     */
    private void toggleAgainPasswordVisibility(boolean enabled) {
        if (enabled) {
            mEtAgainPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtAgainPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtAgainPassword.setSelection(mEtAgainPassword.getText().toString().length());
    }

    @OnClick({R.id.cb_password, R.id.cb_show_password, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checkbox has already toggled when the click arrives, so checked means show the
            // text.
            case R.id.cb_password:
                togglePasswordVisibility(mCbPassword.isChecked());
                break;
            case R.id.cb_show_password:
                toggleAgainPasswordVisibility(mCbShowPassword.isChecked());
                break;
            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * Checks run in this order: empty password, empty confirmation, mismatch, then format. Format
     * is checked only on a matching pair. The first failure shows a toast and returns without a
     * request.
     */
    private void next() {
        String password = mEtPassword.getEditableText().toString();
        String againPassword = mEtAgainPassword.getEditableText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(againPassword)) {
            ToastUtils.show("确认密码不能为空");
            return;
        }
        if (!password.equals(againPassword)) {
            ToastUtils.show("两次密码输入不一致，请重新输入");
            return;
        }
        if (!ValidatorUtil.isPassword(password)) {
            ToastUtils.show("密码格式不对");
            return;
        }
        // A new presenter is made per submit; its answer comes back through onResult under the
        // forget-password url.
        ForgetPasswordPresenter presenter = new ForgetPasswordPresenter(this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vrcode", vrCode);
        params.put("password", password);
        presenter.request(params);

    }

    /**
     * Static and holding only a weak reference, so queued ticks don't keep the activity alive. A
     * tick handled after the activity is collected is dropped.
     */
    private static class PasswordActivityHandler extends Handler {
        private final WeakReference<SettingPasswordActivity> mActivity;

        public PasswordActivityHandler(SettingPasswordActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN_TICK:
                    SettingPasswordActivity activity = mActivity.get();
                    if (ObjectUtil.isNotNull(activity)) {
                        activity.updateCountdown();
                    }
                    break;
            }
        }
    }

}
