/*
 * Serialises a request object into a UTF-8 JSON RequestBody, using the TypeAdapter that
 * GsonConverterFactory chose for the parameter type.
 */
package com.lansaro.cn.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Retrofit passes the value untyped; the cast relies on it matching the adapter's type.
        return toRequestBody((T) value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        // Writes into an in-memory okio Buffer, so the whole JSON is built before the body is
        // created.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the characters still pending in OutputStreamWriter into the buffer;
        // reading before this could yield truncated JSON.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString());
    }
}
