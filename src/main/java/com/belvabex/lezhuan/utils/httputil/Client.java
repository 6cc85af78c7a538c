/*
 * Builds the Retrofit ApiService once, lazily under the class lock, and returns the same instance
 * afterwards. It uses RxJava call adapters and the shared ResponseConvertFactory against
 * AppConfig.BASE_URLQUICKTwo.
 */
package com.belvabex.lezhuan.utils.httputil;

import com.belvabex.lezhuan.base.AppConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

// Retrofit client for the ApiService uploads (app/* host); replies come back as raw Strings.
public class Client {
    private static ApiService service;

    public static synchronized ApiService getServiceClient() {
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(new OkHttpClient())
                    .baseUrl(AppConfig.BASE_URLQUICKTwo + "/")
                    .addConverterFactory(ResponseConvertFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
        }
        return service;
    }
}
