/*
 * Returns the requested type only when the server reports success. The text is parsed once as
 * BaseEntity to check isOk, then again as the target type. Otherwise it throws ApiException with
 * the server code and message, which ApiObserver.onError shows to the user.
 */
package com.lansaro.cn.net;

import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.util.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {
    private final Gson gson;
    private final Type type;

    @Override
    public Object convert(Object value) throws IOException {
        return parseResponse((ResponseBody) value);
    }

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    public T parseResponse(ResponseBody response) throws IOException {
        // Reads the whole body into memory. The finally block closes it whether parsing returns or
        // throws.
        String result = response.string();
        try {
            BaseEntity baseEntity = gson.fromJson(result, BaseEntity.class);
            if (baseEntity.isOk(baseEntity.getCode())) {
                return gson.fromJson(result, type);
            } else {
                LogUtils.error("HttpManager", "\u8fd4\u56deerr==\uff1a" + result);
                BaseEntity entity = gson.fromJson(result, BaseEntity.class);
                throw new ApiException(entity.getCode(), entity.getMessage());
            }

        } finally {
            response.close();
        }
    }
}
