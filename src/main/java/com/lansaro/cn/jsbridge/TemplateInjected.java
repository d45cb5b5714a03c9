/*
 * Keeps page templates and a key-value data store in local storage, loading each lazily on first
 * use and caching it in fields. Templates are grouped by version and then by route, and only one
 * version is kept at a time. save holds reentrantLock while it writes, and saveData holds it from
 * the call until its write finishes. saveData and loadData do their work on RxJava's single
 * scheduler and deliver on the main thread.
 */
package com.lansaro.cn.jsbridge;

import android.app.Activity;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class TemplateInjected extends BaseInjected {

    /**
     * Static, so each constructor replaces the activity held for all instances.
     */
    private static WeakReference<Activity> mWeakReference;

    public TemplateInjected(Activity activity) {
        mWeakReference = new WeakReference<>(activity);
    }

    /**
     * Maps each version to a map of route to template text, mirrored in storage under "Template".
     */
    private ArrayMap<String, ArrayMap<String, String>> template;

    /**
     * Parsed from storage only on first use; later calls reuse the cached map, so storage written
     * elsewhere is not seen.
     */
    private ArrayMap<String, ArrayMap<String, String>> getTemplate() {
        if (template == null) {
            template = JSON.parseObject(StorageUtils.readString("Template"), new TypeReference<ArrayMap<String, ArrayMap<String, String>>>() {
            });
        }
        return template;
    }

    ReentrantLock reentrantLock = new ReentrantLock();

    /**
     * For example, saving route home for version v2 while storage holds only v1 drops v1 and
     * writes {"v2":{"home":data}}. The whole map is rewritten on every save, and errors are logged
     * with the lock still released in finally.
     */
    public void save(JSONObject jsonObject) {
        reentrantLock.lock();
        try {
            String version = jsonObject.getString("version");
            ArrayMap<String, ArrayMap<String, String>> templateAll = getTemplate();
            ArrayMap<String, String> templates = templateAll.get(version);
            // 若不存在则清空旧版本并创建一个添加
            if (templates == null) {
                templateAll.clear();
                templates = new ArrayMap<>();
                templateAll.put(version, templates);
            }
            String key = jsonObject.getString("route");
            String templateString = jsonObject.getString("data");
            templates.put(key, templateString);
            // 存储到本地
            StorageUtils.saveString(JSON.toJSONString(templateAll), "Template");
        } catch (Exception e) {
            LogUtils.log(e);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Returns the route-to-template map for the version as JSON, or an empty string when that
     * version is not stored.
     */
    public String loadAll(JSONObject jsonObject) {
        String version = jsonObject.getString("version");
        ArrayMap<String, ArrayMap<String, String>> templateAll = getTemplate();
        ArrayMap<String, String> templates = templateAll.get(version);
        return templates == null ? "" : JSON.toJSONString(templates);
    }

    /**
     * Raw JSON text of the data store, cached after the first read and replaced by each saveData.
     */
    private String dataString;

    private String getDataString() {
        if (dataString == null) {
            dataString = StorageUtils.readString("Data");
        }
        return dataString;
    }

    private ArrayMap<String, String> dataMap;

    /**
     * Loads the raw text if needed, then parses it once. After that the cached map is the source
     * of truth, and saveData keeps dataString in step with it.
     */
    private ArrayMap<String, String> getDataMap() {
        if (dataString == null) getDataString();
        if (dataMap == null) {
            dataMap = JSON.parseObject(dataString, new TypeReference<ArrayMap<String, String>>() {
            });
        }
        return dataMap;
    }

    public void saveData(JSONObject jsonObject) {
        // The lock is taken on the calling thread and released on the main thread in onComplete or
        // onError, once the write has finished or failed.
        reentrantLock.lock();
        // One thread for every save, so saves run one at a time and in order.
        Observable.just("")
                .subscribeOn(Schedulers.single())
                .map(s -> {
                    // Each save rewrites the whole store. For example, saving a=2 over
                    // {"a":"1","b":"3"} stores {"a":"2","b":"3"}.
                    ArrayMap<String, String> dataMap = getDataMap();
                    String key = jsonObject.getString("key");
                    String value = jsonObject.getString("value");
                    dataMap.put(key, value);
                    dataString = JSON.toJSONString(TemplateInjected.this.dataMap);
                    StorageUtils.saveString(dataString, "Data");
                    return s;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        reentrantLock.unlock();
                    }

                    @Override
                    public void onComplete() {
                        reentrantLock.unlock();
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }
                });
    }

    /**
     * Answers with the whole stored data as JSON text. getDataMap runs first so both caches are
     * filled.
     */
    public void loadData(JsCallback jsCallback) {
        // On the saves' thread, so a load sees every save made before it.
        Observable.just("")
                .subscribeOn(Schedulers.single())
                .map(s -> {
                    getDataMap();
                    return getDataString();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Sends the cached field, which holds the same text as the mapped value s.
                        jsCallback.call(dataString);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Answered as unreadable stored data is: empty.
                        jsCallback.call("{}");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
