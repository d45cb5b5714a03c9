/*
 * Fills the router's path table for the "App" group: loadInto maps each route string to a
 * RouteMeta that names an activity class, its path and group, and the extras it accepts, with an
 * integer code per extra name. The class holds no state; the router passes in its own map, so
 * every entry written here lives in that caller-owned map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lansaro.cn.ui.activity.GuideActivity;
import com.lansaro.cn.ui.activity.H5Activity;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.RegisterActivity;
import com.lansaro.cn.ui.activity.RetrieveActivity;
import com.lansaro.cn.ui.activity.SettingPasswordActivity;
import com.lansaro.cn.ui.activity.StudioBackActivity;
import com.lansaro.cn.ui.activity.StudioLiveActivity;
import com.lansaro.cn.ui.activity.XWalkWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter$$Root$$app points to this class under the key "App", which is how the router reaches
 * this table.
 */
public class ARouter$$Group$$App implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null fifth argument means the route declares no extras; -2147483648 is Integer.MIN_VALUE,
    // and every entry here passes it as the last argument.
    atlas.put("/App/lansaro/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/app/lansaro/guide", "app", null, -1, -2147483648));
    // Each extras table is built inline by an anonymous HashMap subclass with an instance
    // initializer; the keys are field names such as mTitle and url, here each paired with code 8.
    atlas.put("/App/baibianmei/h5", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/app/lansaro/h5", "app", new HashMap<String, Integer>() {{put("mTitle", 8); put("url", 8); }}, -1, -2147483648));
    // Login and register each declare one extra, mIsSplash, with code 0; these are the only
    // entries that use a code other than 8.
    atlas.put("/App/lansaro/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/lansaro/login", "app", new HashMap<String, Integer>() {{put("mIsSplash", 0); }}, -1, -2147483648));
    atlas.put("/App/lansaro/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/lansaro/main", "app", null, -1, -2147483648));
    atlas.put("/App/lansaro/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/lansaro/register", "app", new HashMap<String, Integer>() {{put("mIsSplash", 0); }}, -1, -2147483648));
    atlas.put("/App/lansaro/retrieve", RouteMeta.build(RouteType.ACTIVITY, RetrieveActivity.class, "/app/lansaro/retrieve", "app", null, -1, -2147483648));
    atlas.put("/App/lansaro/setting/password", RouteMeta.build(RouteType.ACTIVITY, SettingPasswordActivity.class, "/app/lansaro/setting/password", "app", new HashMap<String, Integer>() {{put("mPhone", 8); put("mCode", 8); }}, -1, -2147483648));
    atlas.put("/App/lansaro/studio/back", RouteMeta.build(RouteType.ACTIVITY, StudioBackActivity.class, "/app/lansaro/studio/back", "app", new HashMap<String, Integer>() {{put("mId", 8); }}, -1, -2147483648));
    atlas.put("/App/lansaro/studio/live", RouteMeta.build(RouteType.ACTIVITY, StudioLiveActivity.class, "/app/lansaro/studio/live", "app", new HashMap<String, Integer>() {{put("mId", 8); put("mTitle", 8); }}, -1, -2147483648));
    // Map.put overwrites an equal key, so each route string must stay distinct or the later entry
    // replaces the earlier one.
    atlas.put("/App/lansaro/web/view", RouteMeta.build(RouteType.ACTIVITY, XWalkWebViewActivity.class, "/app/lansaro/web/view", "app", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
  }
}
