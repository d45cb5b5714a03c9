/*
 * Grab-bag of static helpers: login state kept in SpUtils preferences, soft keyboard and view
 * visibility toggles, a random numeric code, entity conversion, tab spacing through reflection,
 * and the keep-screen-on window flag. The login keys written by saveLoginInfo are the ones
 * clearLoginInfo resets, and sp_key_is_login is the flag LoginInterceptor reads to decide whether
 * guarded routes may open.
 */
package com.lansaro.cn.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.lansaro.cn.entity.PlayBackEntity;
import com.lansaro.cn.entity.PlayLiveEntity;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.util.SpUtils;

import java.lang.reflect.Field;

/**
 * 工具类
 */
public final class CommonUtils {

    /**
     * 保存登录信息
     *
     * @param user user
     */
    public static void saveLoginInfo(UserEntity user) {
        SpUtils.getInstance().put("sp_key_user_token", user.getToken());
        SpUtils.getInstance().put("sp_key_is_login", true);
        SpUtils.getInstance().put("sp_key_user_phone", user.getMobile());
        // The whole user is also stored as fastjson JSON under sp_key_user_info, next to the
        // separate token, phone and clinic id keys.
        SpUtils.getInstance().put("sp_key_user_info", com.alibaba.fastjson.JSON.toJSONString(user));
        SpUtils.getInstance().put("sp_key_user_clinic_id", user.getClinicId());
    }

    /**
     * 清除用户信息
     */
    public static void clearLoginInfo() {
        // Logout sets the login flag to false instead of removing it, drops info, token and phone,
        // leaves the clinic id key in place, and then logs out of ChatManager.
        SpUtils.getInstance().put("sp_key_is_login", false);
        SpUtils.getInstance().remove("sp_key_user_info");
        SpUtils.getInstance().remove("sp_key_user_token");
        SpUtils.getInstance().remove("sp_key_user_phone");
        ChatManager.getInstance().logout();
    }

    /**
     * 隐藏软键盘
     *
     * @param activity activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides when the input method is active and some view in the activity has focus with
        // a window token; otherwise it does nothing.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示View
     *
     * @param views views
     */
    public static void showViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                showView(view);
            }
        }
    }

    /**
     * 显示view
     *
     * @param view view
     */
    public static void showView(View view) {
        if (view != null) {
            // Only GONE views become VISIBLE; INVISIBLE ones are left unchanged, and null entries
            // are skipped.
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * 隐藏View
     *
     * @param views views
     */
    public static void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                hideView(view);
            }
        }
    }

    /**
     * 隐藏view
     *
     * @param view view
     */
    public static void hideView(View view) {
        if (view != null) {
            // Only VISIBLE views become GONE, so INVISIBLE views stay INVISIBLE.
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 生成randomCode
     *
     * @return int
     */
    public static int generateRandomCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            builder.append(String.valueOf((int) (Math.random() * 10)));
        }
        // Eight random decimal digits parsed as an int, at most 99999999, which fits in int;
        // leading zeros vanish in parsing, so the digits 00123456 give 123456.
        return Integer.parseInt(builder.toString());
    }

    /**
     * 对象转换
     *
     * @param entity entity
     * @return entity
     */
    public static PlayLiveEntity toPlayLiveEntity(PlayBackEntity entity) {
        // Copies only the two gift lists; every other field of the new entity is left as the
        // constructor sets it.
        PlayLiveEntity liveEntity = new PlayLiveEntity();
        liveEntity.setGiftInfoList(entity.getGiftInfoList());
        liveEntity.setMyGiftInfoList(entity.getMyGiftInfoList());
        return liveEntity;
    }

    public static void setTabIndicatorMargins(TabLayout tabLayout, int leftDip, int rightDip) {
        // 利用反射获取tabLayout的IndicatorLayout;
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // Reads the private mTabStrip field by reflection; getDeclaredField looks only at the
            // runtime class itself, not its superclasses.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            // A TabLayout without this field keeps its own margins.
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Dip values are converted with the system display metrics and truncated to int, e.g. 8
        // dip at density 2.75 gives 22 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets zero width and weight 1, so all tabs share the strip width equally,
            // with the given margins on each side and padding cleared.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 设置屏幕常亮
     *
     * @param act activity
     * @param on  on
     */
    public static void setKeepScreenOn(Activity act, boolean on) {
        Window win = act.getWindow();
        if (on)
            win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            win.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
