/*
 * Registers a new account from a mobile number, an SMS code and a password. requestSmsCode
 * validates the number and sends it through CheckMobilePresenter; that reply starts the one-minute
 * countdown on the code button. register validates every input and the agreement toggle, adds a
 * clinic id when the clipboard text holds one, and submits through RegisterPresenter. On a
 * "customer/register" reply, the login info is saved and a loading dialog counts down. A worker
 * thread posts the ticks to MessageHandler, and the last tick opens the main screen in a cleared
 * task. The skip and login buttons leave this screen directly.
 */
package com.lansaro.cn.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.presenter.RegisterPresenter;
import com.lansaro.cn.presenter.CheckMobilePresenter;
import com.lansaro.cn.base.ui.dialog.LoadingDialog;
import com.lansaro.cn.ui.widget.TextViewCountDownView;
import com.lansaro.cn.util.ClipboardUtil;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.StatusBarUtils;
import com.lansaro.cn.util.StringUtils;
import com.lansaro.cn.util.ToastUtils;
import com.lansaro.cn.util.ValidatorUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@Route(path = "/App/lansaro/register")
public class RegisterActivity extends BaseActivity {

    /**
     * The only message type that MessageHandler acts on.
     */
    public static final int MSG_COUNTDOWN_TICK = 0;

    /**
     * Filled from the route extra of the same name; when true, the skip button also opens the main
     * screen before this screen closes.
     */
    @Autowired
    public boolean mIsSplash;

    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_get_sms_code)
    TextViewCountDownView mBtGetSmsCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_show_password)
    CheckBox mCbShowPassword;
    @BindView(R.id.img_agreement)
    ImageView mImgAgreement;

    /**
     * Seconds left in the post-registration countdown; written by the countdown thread and read by
     * updateCountdown on the main thread.
     */
    private int mCountdownSeconds;
    private LoadingDialog mLoadingDialog;

    /**
     * Built in initListener on the UI thread, so its messages are handled on the main thread.
     */
    private MessageHandler mHandler;

    @Override
    public void onResult(Object o, String tag) {

        switch (tag) {
            case "/customer/check_mobile":
                // The code button starts counting down only after the server has accepted the
                // number check.
                mBtGetSmsCode.startCountDown(TextViewCountDownView.ONE_MINUTE_MILLIS);
                LogUtils.debug(o);
                break;
            case "customer/register":
                // The dialog must be showing before the countdown starts, because every tick
                // writes its message into this dialog.
                mLoadingDialog.show();
                startCountdown();
                CommonUtils.saveLoginInfo((UserEntity) o);
                break;
        }
    }

    @Override
    protected void initListener() {
        StatusBarUtils.setTransparent(this);

        mHandler = new MessageHandler(this);
        mLoadingDialog = new LoadingDialog(this);
        // Touching outside hides the dialog, but the countdown thread keeps running and still
        // navigates at zero.
        mLoadingDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onMessage(String title, String content) {

    }


    @OnClick({R.id.btn_register, R.id.bt_get_sms_code, R.id.btn_login, R.id.img_agreement, R.id.tv_contact, R.id.cb_show_password, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.bt_get_sms_code:

                requestSmsCode();
                break;
            case R.id.btn_login:
                ARouter.getInstance().build("/App/lansaro/login").navigation();
                finish();
                break;
            case R.id.img_agreement:
                // The image's selected state serves as the agreement flag that register checks.
                mImgAgreement.setSelected(!mImgAgreement.isSelected());
                break;
            case R.id.tv_contact:
                ARouter.getInstance()
                        .build("/App/baibianmei/h5")
                        .withString("url", "https://m.app-host.example/customer/html/common_protocol/frame_user_useProtocol.html")
                        .withString("mTitle", "百变美用户使用协议")
                        .navigation();
                break;
            case R.id.cb_show_password:
                // The checkbox has already toggled when the click arrives, so its checked state is
                // the new visibility.
                setPasswordVisible(mCbShowPassword.isChecked());
                break;
            case R.id.tv_skip:
                // When the screen was not opened from the splash, finishing alone returns to
                // whatever screen is behind it.
                if (mIsSplash) {
                    ARouter.getInstance().build("/App/lansaro/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                }
                finish();
                break;
        }
    }


    /**
     * 禁止或显示密码
     */
    private void setPasswordVisible(boolean isVisible) {
        if (isVisible) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        mEtPassword.setSelection(mEtPassword.getText().toString().length());
    }


    /**
     * Static, holding only a weak reference, so queued messages do not keep the activity alive; a
     * tick that arrives after the activity is collected is dropped.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<RegisterActivity> mActivity;

        public MessageHandler(RegisterActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNTDOWN_TICK) {
                RegisterActivity activity = mActivity.get();
                if (ObjectUtil.isNotNull(activity)) {
                    activity.updateCountdown();
                }
            }
        }
    }

    private void updateCountdown() {
        // Worked through: 2 shows "2S", 1 shows "1S", and 0 dismisses the dialog and opens the
        // main screen.
        if (mCountdownSeconds > 0) {
            mLoadingDialog.setMessage(mCountdownSeconds + "S");
        } else {
            mLoadingDialog.dismiss();
            ARouter.getInstance().build("/App/lansaro/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            finish();
        }
    }


    private void startCountdown() {
        // The loop runs for i = 2, 1, 0, giving three ticks one second apart; navigation happens
        // about two seconds in, and the thread sleeps once more before it ends.
        new Thread(() -> {
            for (int i = 2; i >= 0; i--) {
                mCountdownSeconds = i;
                // The UI changes are routed through the handler because the dialog must be touched
                // on the main thread, not on this worker.
                mHandler.obtainMessage(MSG_COUNTDOWN_TICK).sendToTarget();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 注册
     */
    private void register() {

        RegisterPresenter presenter = new RegisterPresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        String pwd = mEtPassword.getEditableText().toString();
        String mobile = mEtAccount.getEditableText().toString();
        String code = mEtCode.getEditableText().toString();

        // Checks run in this order: empty mobile, empty password, empty code, mobile format,
        // password format, agreement. The first failure shows a toast and stops.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号码不能为空");
            return;
        }

        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }

        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }

        if (!ValidatorUtil.isMobile(mobile)) {
            ToastUtils.showShort("手机号码格式不对");
            return;
        }

        if (!ValidatorUtil.isPassword(pwd)) {
            ToastUtils.showShort("密码格式不对");
            return;
        }

        if (!mImgAgreement.isSelected()) {
            ToastUtils.showShort("请勾选用户协议");
            return;
        }

        CharSequence text = ClipboardUtil.getText();
        LogUtils.error(text);

        // If the clipboard text passes hasClinicId, the piece after the first "####" becomes
        // clinicId; for example, "abc####123" gives "123".
        if (ValidatorUtil.hasClinicId(text)) {
            String clinicId = text.toString().split("####")[1];
            map.put("clinicId", clinicId);
        }

        map.put("mobile", mobile);
        map.put("vrcode", code);
        map.put("password", pwd);

        // The reply comes back in onResult under "customer/register".
        presenter.request(map);
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        String mobile = mEtAccount.getEditableText().toString();

        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号码不能为空");
            return;
        }

        if (!ValidatorUtil.isMobile(mobile)) {
            ToastUtils.showShort("手机号码格式不对");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The fixed type "1" is sent with the number for the check request.
        map.put("type", "1");
        CheckMobilePresenter presenter = new CheckMobilePresenter(this, this);
        presenter.request(map);
    }
}
