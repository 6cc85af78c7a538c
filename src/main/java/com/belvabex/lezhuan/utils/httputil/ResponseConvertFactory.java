/*
 * Chooses a converter by declared type. String responses are read whole as text, and String
 * request parts are sent as UTF-8 text/plain. Every other type is passed to the one Gson converter
 * factory held per instance.
 */
package com.belvabex.lezhuan.utils.httputil;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converter for both Retrofit clients: String bodies and String parts pass through as plain
 * text; every other type (HttpResult<...> etc.) goes through Gson.
 */
public class ResponseConvertFactory extends Converter.Factory {
    /**
     * Declaring charset=UTF-8 makes RequestBody.create encode the string as UTF-8.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create(new Gson());

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The identity check matches only the raw String class, so any generic or wrapped type
        // falls through to Gson.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        // The finally closes the body even when reading it fails.
                        value.close();
                    }
                }
            };
        }
        // Without the String branch above, Gson would try to parse a plain-text reply as JSON.
        return gsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) {
                    return RequestBody.create(TEXT, value);
                }
            };
        }
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
