/*
 * Holds a call request as three strings: the name of what to run (apiName), its parameter, and the
 * callback names, which are kept together in one string rather than a collection. Setters return
 * this instance so they can be chained.
 */
package com.lansaro.cn.entity;

public class InjectedEntity {


    /**
     * apiName : string
     * param : string
     * callbacks : string
     */

    /**
     * 执行的名称
     */
    private String apiName;
    /**
     * 执行的参数
     */
    private String param;
    /**
     * 方法名集合
     */
    private String callbacks;

    public String getApiName() {
        return apiName;
    }

    public InjectedEntity setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public String getParam() {
        return param;
    }

    public InjectedEntity setParam(String param) {
        this.param = param;
        return this;
    }

    public String getCallbacks() {
        return callbacks;
    }

    public InjectedEntity setCallbacks(String callbacks) {
        this.callbacks = callbacks;
        return this;
    }
}
