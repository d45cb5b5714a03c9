package com.lansaro.cn.base.lifecycle;

import java.util.HashMap;

/**
 * Same three requests as PresenterView; LifecyclePresenter forwards each one to its task.
 */
public interface ViewCallback {

    void request(String id);

    void request();

    void request(HashMap<String, String> params);
}
