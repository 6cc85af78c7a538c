/*
 * Declares the Retrofit endpoints that HttpMethods wraps. Most are GET calls that pass their
 * arguments as query parameters, and most of those carry uid and from. login posts form-encoded
 * fields and uploadMultipleFiles posts multipart parts. Every method returns an Observable of
 * HttpResult wrapping the expected data type, which HttpMethods unwraps after checking the result
 * code.
 */
package com.belvabex.lezhuan.utils.httputil;

import com.belvabex.lezhuan.bean.CheckTaskDetail;
import com.belvabex.lezhuan.bean.FinshTasketail;
import com.belvabex.lezhuan.bean.FriendList;
import com.belvabex.lezhuan.bean.FriendPrice;
import com.belvabex.lezhuan.bean.MyTask;
import com.belvabex.lezhuan.bean.PaymentLog;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.bean.TaskListForItem;
import com.belvabex.lezhuan.bean.UserEntity;
import com.belvabex.lezhuan.bean.UserWxEntity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Some paths are declared more than once with different result types: task_list twice and
 * my_task_info three times. Retrofit parses the same JSON into whichever type the chosen method
 * declares. The path of wxloginn starts with a slash, so Retrofit resolves it against the host
 * root and drops any path the base URL has; the other paths resolve relative to the base URL. The
 * login path carries its own act query, and its fields are form-encoded, which is the form
 * maskPassword in HttpMethods matches.
 */
public interface MovieService {

    /**
     * 获取任务数据
     */
    @GET("api/v1/index/task_list")
    Observable<HttpResult<List<TaskListForItem>>> get_task_list(@Query("uid")  String uid,
                                                                @Query("brand")  String brand,
                                                                @Query("version")  String version,
                                                                @Query("from")  String from);


    /**
     * 获取任务数据
     */
    @GET("api/v1/index/task_list")
    Observable<HttpResult<List<TaskListForItem.Content>>> get_task_listTwo(@Query("uid")  String uid,
                                                                @Query("from")  String from);


    /**
     * 获取任务详情数据
     */
    @GET("api/v1/index/get_task")
    Observable<HttpResult<String>> get_task(@Query("id")  String id,
                                              @Query("uid")  String uid,
                                              @Query("brand")  String brand,
                                              @Query("version")  String version,
                                              @Query("from")  String from);


    /**
     * 用户放弃接手
     */
    @GET("api/v1/index/give_up_task")
    Observable<HttpResult<String>> give_up_task(@Query("id")  String id,
                                              @Query("uid")  String uid,
                                              @Query("from")  String from);


    /**
     * 获取用户接撒的任务详情 已完成（返回已完成的类）
     */
    @GET("api/v1/index/my_task_info")
    Observable<HttpResult<TaskDetail>> my_task_info(@Query("id")  String id,
                                                    @Query("audit")  String audit,
                                                    @Query("uid")  String uid,
                                                    @Query("from")  String from);


    /**
     * 获取用户接撒的任务详情 正在做（返回正在做的类）
     */
    @GET("api/v1/index/my_task_info")
    Observable<HttpResult<CheckTaskDetail>> my_task_infoOnging(@Query("id")  String id,
                                                    @Query("audit")  String audit,
                                                    @Query("uid")  String uid,
                                                    @Query("from")  String from);


    /**
     * 获取用户接撒的任务详情 已经完成（返回已经完成的类）
     */
    @GET("api/v1/index/my_task_info")
    Observable<HttpResult<FinshTasketail>> my_task_infoFinsh(@Query("id")  String id,
                                                           @Query("audit")  String audit,
                                                           @Query("uid")  String uid,
                                                           @Query("from")  String from);


    /**
     * 获取用户接单
     */
    @GET("api/v1/index/my_task")
    Observable<HttpResult<List<MyTask>>> my_task(@Query("id")  String id,
                                                 @Query("audit")  String audit,
                                                 @Query("uid")  String uid,
                                                 @Query("from")  String from);


    /**
     * 获取充值数据
     */
    @GET("api/v1/user/payment_log")
    Observable<HttpResult<PaymentLog>> payment_log(@Query("date")  String date,
                                             @Query("page")  String page,
                                             @Query("uid")  String uid,
                                             @Query("from")  String from);


    /**
     * 进行留存奖励
     */
    @GET("api/v1/index/liucun_reward")
    Observable<HttpResult<String>> liucun_reward(@Query("id")  String id,
                                              @Query("uid")  String uid,
                                              @Query("from")  String from);



    /**
     * 提交邀请码
     */
    @GET("api/v1/user/apprentice")
    Observable<HttpResult<String>> apprentice(@Query("code")  String code,
                                                 @Query("uid")  String uid,
                                                 @Query("from")  String from);


    /**
     * 获取所带徒弟赚钱的上限总金额
     */
    @GET("api/v1/user/friend_list")
    Observable<HttpResult<FriendList>> friendlist(@Query("uid")  String uid,
                                                  @Query("from")  String from);




    /**
     * 获取所推荐徒弟每日所赚上限总数额
     */
    @GET("api/v1/user/friend_total")
    Observable<HttpResult<FriendPrice>> yaofriendlist(@Query("uid")  String uid,
                                               @Query("from")  String from);




    /**
     * 获取登陆
     */
    @FormUrlEncoded
    @POST("mobile/login.php?act=do_login_new")
    Observable<HttpResult<UserEntity>> login(@Field("username") String username, @Field("imei") String imei,
                                             @Field("password") String password, @Field("utype") String utype,
                                             @Field("umeng_hash") String umeng_hash, @Field("state")String state
    );

    /**
     * 上传多张图片
     */
    @Multipart
    @POST("handApp/hightaskcomitforandrod.do")
    Observable<HttpResult<String>> uploadMultipleFiles(@Part("describe") String describe,
                                                       @Part("version") String version,
                                                       @Part("idfa")String idfa,
                                                       @Part("logId") int logId ,
                                                       @Part("tel") String tel,
                                                      @PartMap Map<String, RequestBody> parts);


    /**
     * 获取微信登录后的数据
     */

    @GET("/loginOrRegisterforAnd.do")
    Observable<HttpResult<UserWxEntity>> wxloginn(@Query("nikename") String nikename, @Query("sex") String sex,
                                                                      @Query("idfa") String idfa, @Query("birthday") String birthday,
                                                                      @Query("tel") String tel, @Query("uuId")String uuId,
                                                                      @Query("headPic")String headPic
    );






}
