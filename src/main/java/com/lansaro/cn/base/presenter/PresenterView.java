package com.lansaro.cn.base.presenter;

import java.util.HashMap;

/**
 * The requests a task starts; BasePresenter gives each an empty default.
 */
public interface PresenterView {

    void request(String id);

    void request();

    void request(HashMap<String, String> params);
}
