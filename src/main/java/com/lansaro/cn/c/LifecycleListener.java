package com.lansaro.cn.c;

import android.os.Bundle;

/**
 * The activity lifecycle calls that BaseActivity hands on to its listener.
 */
public interface LifecycleListener {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
