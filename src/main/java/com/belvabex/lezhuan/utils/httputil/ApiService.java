/*
 * Declares Retrofit multipart POST endpoints that upload a map of RequestBody parts. One also
 * sends a user id and nickname, and another sends a text part; each returns the raw response as an
 * Observable of String.
 */
package com.belvabex.lezhuan.utils.httputil;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public  interface ApiService {
    @Multipart
    @POST("handApp/upUserInfo.do")
    Observable<String> updateImagesTwo(@Part("userId") String userId, @Part("nikename")String nikename, @PartMap Map<String, RequestBody>params);



    @Multipart
    @POST("app/earnLog/upLoadFiles")
    Observable<String> updateImages(@PartMap Map<String, RequestBody>params);

    /**
     * Uses the same path as updateImages but adds describe under the part name commitText.
     */
    @Multipart
    @POST("app/earnLog/upLoadFiles")
    Observable<String> updateImages2(@Part("commitText") String describe,@PartMap Map<String, RequestBody>params);

}
