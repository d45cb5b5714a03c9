/*
 * Screen that signs the user in by scanning a clinic QR code. A tap on btn_code asks for camera
 * permission, opens the scanner and sends the parameters of a matching clinic URL to a
 * BindClinicPresenter. The presenter answers through onResult, which stores the returned user and
 * restarts the app at the main route with a cleared task. onMessage ignores errors. Back also goes
 * to the main route rather than to the previous screen.
 */
package com.lansaro.cn.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.common.UrlParams;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.presenter.BindClinicPresenter;
import com.lansaro.cn.util.StringUtils;
import com.lansaro.cn.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yimeika.zxing.QrScanner;

import java.util.HashMap;

public class SweepCodeActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResult(Object entity, String infoMsg) {
        // The cast requires entity to be a UserEntity; any other type throws ClassCastException.
        UserEntity userEntity = (UserEntity) entity;
        saveUserAndGoHome(userEntity, infoMsg);
    }

    @Override
    public void onMessage(String code, String errorMsg) {

    }

    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK removes this screen and everything beneath it, so back from the
        // main screen does not return here.
        ARouter.getInstance().build("/App/lansaro/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    public void saveUserAndGoHome(UserEntity userEntity, String message) {
        CommonUtils.saveLoginInfo(userEntity);
        ARouter.getInstance().build("/App/lansaro/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        finish();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.btn_code)
    public void onViewClicked() {
        // RxPermissions emits one boolean for the single camera permission. When it is denied
        // nothing happens and no message is shown.
        new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        QrScanner.scan(mActivity, s -> {
                            // An empty scan and a scan outside the clinic URL show the same toast.
                            if (StringUtils.isEmpty(s)) {
                                ToastUtils.show("无法识别信息");
                                return;
                            }
                            // contains, not startsWith, so the clinic address may appear anywhere
                            // in the scanned text.
                            if (s.contains("https://m.clinic-app.example/customer/index.html#clinic?")) {
                                // clinic code: submit its URL parameters
                                HashMap<String, String> map = UrlParams.parseParams(s);
                                submitScanResult(map);
                            } else ToastUtils.show("无法识别信息");
                        });
                    }
                });
    }

    private void submitScanResult(HashMap<String, String> map) {
        // A new presenter is made for each accepted scan. Results come back to onResult and
        // onMessage.
        BindClinicPresenter scanCodePresenter = new BindClinicPresenter(this, this);
        scanCodePresenter.request(map);
    }

}
