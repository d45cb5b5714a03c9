/*
 * Wraps a single string id with a chainable setter; toString prints it quoted, as id='…', for
 * logging.
 */
package com.lansaro.cn.entity;

public class JsIdEntity {

    /**
     * id : string
     */

    private String id;

    public String getId() {
        return id;
    }

    public JsIdEntity setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "JsIdEntity{" +
                "id='" + id + '\'' +
                '}';
    }
}
