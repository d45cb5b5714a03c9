/*
 * Bottom sheet for choosing a payment method and confirming a payment. init sets the layout, binds
 * the annotated views with ButterKnife, sizes the window and preselects the first method. Taps on
 * the two method rows move both the highlight and mType. The pay button dismisses and passes mType
 * to an optional PayListener.
 */
package com.lansaro.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansaro.cn.R;
import com.lansaro.cn.util.ObjectUtil;

/**
 * 直播支付对话框
 */

public class PlayDialog extends Dialog {

    @BindView(R.id.img_ailpay)
    ImageView mImgAilpay;
    @BindView(R.id.img_wechatpay)
    ImageView mImgWechatpay;

    /**
     * The chosen method, one of the PayListener constants; it starts as PAY_TYPE_ALIPAY.
     */
    private int mType;
    private PayListener payListener;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    public PlayDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparent);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_paly);
        // Binding must come before selectDefaultPayType, which uses mImgAilpay.
        ButterKnife.bind(this);
        setupWindow();
        selectDefaultPayType(); //默认支付宝支付
    }

    /**
     * 设置Window
     */
    private void setupWindow() {
        Window window = getWindow();
        if (ObjectUtil.isNull(window)) return;
        window.setGravity(Gravity.BOTTOM);
        // Full width, height of its content, pinned to the screen bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置值
     *
     * @param price 金额
     */
    public PlayDialog setMoneyText(String price) {
        if (ObjectUtil.isNotNull(mTvMoney)) {
            // Prefixes the currency sign, so 12.00 shows as ￥12.00; nothing happens when the money
            // view is unbound.
            StringBuffer surplusMoney = new StringBuffer()
                    .append("￥")
                    .append(price);
            mTvMoney.setText(surplusMoney.toString());
        }
        return this;
    }

    private void selectDefaultPayType() {
        mImgAilpay.setSelected(true);
        mType = PayListener.PAY_TYPE_ALIPAY;
    }

    @OnClick({R.id.img_close, R.id.rl_ailpay, R.id.rl_wechatpay, R.id.tv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.rl_ailpay:
                // The two images are toggled together, so only one is selected and it matches
                // mType.
                mImgAilpay.setSelected(true);
                mImgWechatpay.setSelected(false);
                mType = PayListener.PAY_TYPE_ALIPAY;
                break;
            case R.id.rl_wechatpay:
                mImgAilpay.setSelected(false);
                mImgWechatpay.setSelected(true);
                mType = PayListener.PAY_TYPE_WECHAT;
                break;
            case R.id.tv_play:
                // Dismisses before notifying; the listener gets only the type, not the amount.
                dismiss();
                if (ObjectUtil.isNotNull(payListener)) {
                    payListener.onPay(mType);
                }
                break;
        }
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public interface PayListener {
        int PAY_TYPE_ALIPAY = 0x0000;
        int PAY_TYPE_WECHAT = 0x0001;

        void onPay(int type);
    }
}
