package com.lansaro.cn.base.lifecycle;

import java.util.HashMap;

/**
 * Same three callbacks as PresenterView; LifecyclePresenter forwards each one to its view.
 */
public interface ViewCallback {

    void showError(String error);

    void hideLoading();

    void onDataLoaded(HashMap<String, String> mapResult);
}
