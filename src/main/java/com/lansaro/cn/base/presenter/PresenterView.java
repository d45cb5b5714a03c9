package com.lansaro.cn.base.presenter;

import java.util.HashMap;

/**
 * Callbacks a presenter drives on its view; BasePresenter gives each an empty default.
 */
public interface PresenterView {

    void showError(String error);

    void hideLoading();

    void onDataLoaded(HashMap<String, String> mapResult);
}
