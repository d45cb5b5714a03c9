/*
 * Declares the app's server calls as a Retrofit interface. Each method posts to a relative path
 * and returns an Observable of the BaseEntity envelope, with the data type fixed per call, and
 * nothing is sent until that Observable is subscribed. Callers build the field map for the
 * map-based calls, while the single-id calls send one form field named id. Account calls, live and
 * playback room data, gift orders and the two payment calls all share this shape.
 */
package com.lansaro.cn.api;

import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.PlayBackEntity;
import com.lansaro.cn.entity.PlayLiveEntity;
import com.lansaro.cn.entity.TimEntity;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.entity.WxEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口：every request is a form POST relative to ApiClient's base URL; the token goes in a
 * header (TokenInterceptor).
 */
public interface ApiService {

    /**
     * Retrofit writes each map entry as one form field, and a null key or value in the map makes
     * the request fail before it is sent.
     */
    @FormUrlEncoded
    @POST("customer/login")
    Observable<BaseEntity<UserEntity>> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("customer/register")
    Observable<BaseEntity<UserEntity>> register(@FieldMap Map<String, String> map);

    // 发送短信验证码 type 1 注册 2 找回密码
    @FormUrlEncoded
    @POST("customer/check_mobile")
    Observable<BaseEntity<String>> checkMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("verify_vrcode")
    Observable<BaseEntity<String>> verifyVrcode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("customer/forget_password")
    Observable<BaseEntity<UserEntity>> forgetPassword(@FieldMap Map<String, String> map);

    /**
     * This call sends no fields, so it has no form annotation; Retrofit rejects a form-encoded
     * method that has no field parameter.
     */
    @POST("customer/info")
    Observable<BaseEntity<UserEntity>> getCustomerInfo();

    @FormUrlEncoded
    @POST("customer/bind_clinic")
    Observable<BaseEntity<UserEntity>> bindClinic(@FieldMap Map<String, String> map);

    // 分享链接打开：绑定链接里的诊所
    @FormUrlEncoded
    @POST("customer/bind_clinic")
    Observable<BaseEntity<UserEntity>> getClinicInfo(@FieldMap Map<String, String> map);

    @POST("tim_login")
    Observable<BaseEntity<TimEntity>> timLogin();

    /**
     * A null id is left out of the form, because Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("customer/data/clinic_live_data")
    Observable<BaseEntity<PlayLiveEntity>> getClinicLiveData(@Field("id") String id);

    @FormUrlEncoded
    @POST("customer/data/clinic_live_status")
    Observable<BaseEntity<Integer>> getClinicLiveStatus(@Field("id") String id);

    @FormUrlEncoded
    @POST("customer/data/playback_data")
    Observable<BaseEntity<PlayBackEntity>> getPlaybackData(@Field("id") String id);

    @FormUrlEncoded
    @POST("live_statistic")
    Observable<BaseEntity<Integer>> liveStatistic(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("gift/gift_order_add")
    Observable<BaseEntity<Integer>> addGiftOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("gift/gift_consume_add")
    Observable<BaseEntity<String>> addGiftConsume(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/pay/ali_pay")
    Observable<BaseEntity<String>> aliPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/pay/wx_pay")
    Observable<BaseEntity<WxEntity>> wxPay(@FieldMap Map<String, String> map);
}
