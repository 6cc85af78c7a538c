/*
 * Builds one shared Retrofit client and offers callback-style wrappers around MovieService calls.
 * Each wrapper starts the service Observable and maps it through HttpResultFunc, so a result_code
 * other than 1 becomes an ApiException and a success yields only the data field. It then hands the
 * Observable to toSubscribe, which runs the request on an IO thread and delivers results to the
 * given Subscriber on the Android main thread. The OkHttp client adds a Content-Type header to
 * every request and logs full bodies with password values masked. The single instance is created
 * lazily through a holder class and reached with getInstance.
 */
package com.belvabex.lezhuan.utils.httputil;

import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.bean.CheckTaskDetail;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.FinshTasketail;
import com.belvabex.lezhuan.bean.FriendList;
import com.belvabex.lezhuan.bean.FriendPrice;
import com.belvabex.lezhuan.bean.MyTask;
import com.belvabex.lezhuan.bean.PaymentLog;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.bean.TaskListForItem;
import com.belvabex.lezhuan.bean.UserEntity;
import com.belvabex.lezhuan.bean.UserWxEntity;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpMethods {
    // 默认请求超时时间，单位为 秒
    private static final int DEFAULT_TIMEOUT = 5000 / 1000;
    //Retrofit 实例
    private Retrofit retrofit;

    //MovieService 实例
    private MovieService movieService;

    //构造方法私有
    private HttpMethods() {

        // Logs through OkHttp's default logger, but runs each line through maskPassword first so
        // form bodies such as the login call's do not print the password.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                HttpLoggingInterceptor.Logger.DEFAULT.log(maskPassword(message));
            }
        });
        // BODY level prints request and response lines, headers and bodies, which is why the
        // masking above is needed.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Integer division makes DEFAULT_TIMEOUT 5, so a connection attempt gives up after 5
        // seconds; only the connect timeout is set, and read and write timeouts keep OkHttp's
        // defaults.
        builder.connectTimeout(DEFAULT_TIMEOUT , TimeUnit.SECONDS);
        // This interceptor is added before the logging interceptor, and interceptors run in the
        // order added, so the logged request already carries this header.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // Rebuilds each outgoing request with a Content-Type header appended; addHeader
                // keeps any existing value of the same name instead of replacing it.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Content-Type","text/html; charset=UTF-8")
                        .build();
                return chain.proceed(request);
            }
        });
        builder.addInterceptor(loggingInterceptor);

        // Responses are converted by ResponseConvertFactory, and the RxJava adapter lets
        // MovieService methods return Observable; relative paths resolve against
        // AppConfig.BaseUrl.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(AppConfig.BaseUrl)
                .build();
        // Created once here and reused by every wrapper below.
        movieService = retrofit.create(MovieService.class);
    }

    /**
     * Example: "username=a&password=abc123&imei=9" becomes "username=a&password=****&imei=9". The
     * match ignores case, $1 keeps the key as written, and the value ends at the next & or
     * whitespace. Null input is returned as null.
     */
    private static String maskPassword(String message) {
        if (message == null) {
            return null;
        }
        return message.replaceAll("(?i)(password=)[^&\\s]*", "$1****");
    }

    //在访问HttpMethods时创建单例
    private static class SingletonHolder {
        /**
         * Built on the first access of SingletonHolder, which is the first getInstance call; class
         * initialization runs once, so every caller shares this instance and its client.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    //获取单例
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 用于获取任务列表
     */
    public void getHighList(Subscriber<List<TaskListForItem>> subscriber,String uid,String brand,String version,String from) {
        // The raw Observable drops the generic type. map turns the HttpResult into its data list
        // or an error, and toSubscribe then starts the request.
        Observable observable = movieService.get_task_list(uid,brand,version,from)
                .map(new HttpResultFunc<List<TaskListForItem>>());

        toSubscribe(observable, subscriber);
    }

    public void getHighListTwo(Subscriber<List<TaskListForItem.Content>> subscriber,String uid,String from) {
        // Calls the same task_list endpoint as getHighList but without brand and version, and
        // parses the data as a list of TaskListForItem.Content instead.
        Observable observable = movieService.get_task_listTwo(uid,from)
                .map(new HttpResultFunc<List<TaskListForItem.Content>>());

        toSubscribe(observable, subscriber);
    }


    /**
     * 用于获取详情数据
     */
    public void getTask(Subscriber<String> subscriber, String id,String uid, String band, String version, String from) {
        Observable observable = movieService.get_task(id, uid ,band,  version, from)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 用户放弃接单获取详情数据
     */
    public void giveUpTask(Subscriber<String> subscriber,  String id,String uid, String from) {
        Observable observable = movieService.give_up_task( id,uid ,  from)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用于获取与我有关 任务已经完成详细的数据
     */
    public void myTaskInfo(Subscriber<TaskDetail> subscriber,  String id,String audit,String uid, String from) {
        // my_task_info is shared by myTaskInfo, myTaskInfoOnging and myTaskInfoFinsh with
        // identical queries. They differ only in the class the data is parsed into, so the caller
        // must pick the one that matches the response.
        Observable observable = movieService.my_task_info( id,audit,uid ,   from)
                .map(new HttpResultFunc<TaskDetail>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 用于获取与我有关 任务正在做详细的数据
     */
    public void myTaskInfoOnging(Subscriber<CheckTaskDetail> subscriber, String id,String audit,String uid, String from) {
        Observable observable = movieService.my_task_infoOnging( id,audit,uid ,   from)
                .map(new HttpResultFunc<CheckTaskDetail>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 用于获取与我有关 任务已经拒绝详细的数据
     */
    public void myTaskInfoFinsh(Subscriber<FinshTasketail> subscriber, String id,String audit,String uid, String from) {
        Observable observable = movieService.my_task_infoFinsh( id,audit,uid ,   from)
                .map(new HttpResultFunc<FinshTasketail>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 用于传输图片
     */
    public void upfile(Subscriber<String> subscriber,String describe,String nickname,String imei,int logId,String tel,Map<String, RequestBody>maps) {
        // Arguments map to parts by position: nickname is sent as version, imei as idfa and logId
        // as an int part, while maps supplies the remaining parts.
        Observable observable = movieService.uploadMultipleFiles(describe, nickname,  imei, logId,  tel,maps)
                .map(new HttpResultFunc<String>());

        toSubscribe(observable, subscriber);
    }





    /**
     * 用于登陆
     */
    public void toLogin(Subscriber<UserEntity> subscriber,  String username,String imei,String password, String utype, String umeng_hash,String state) {
        Observable observable = movieService.login( username,imei,password,utype , umeng_hash, state)
                .map(new HttpResultFunc<UserEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用于获取所有的任务数据
     */
    public void myTask(Subscriber<List<MyTask>> subscriber,String id,String audit,String uid, String from) {
        Observable observable = movieService.my_task( id,audit,uid ,   from)
                .map(new HttpResultFunc<List<MyTask>>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 用于获取充值界面数据
     */
    public void paymentLog(Subscriber<PaymentLog> subscriber,  String date,String page, String uid, String from) {
        Observable observable = movieService.payment_log(date, page,  uid,   from)
                .map(new HttpResultFunc<PaymentLog>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 用于获取奖励数据
     */
    public void liucunReward(Subscriber<CodeJson> subscriber,   String id,String uid, String from) {
        Observable observable = movieService.liucun_reward( id,uid ,   from)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 用于徒弟提交邀请码获得不同惩罚后的钱数
     */
    public void apprentice(Subscriber<String> subscriber,  String id,String uid, String from) {
        // The id argument is sent as the code query parameter.
        Observable observable = movieService.apprentice( id,uid ,   from)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用于获取某个用户所带的徒弟所获的上限的总钱数
     */
    public void friendlist(Subscriber<FriendList> subscriber, String uid,String from) {
        Observable observable = movieService.friendlist(uid,from)
                .map(new HttpResultFunc<FriendList>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用于获取所推荐徒弟赚价上限的总钱数
     */
    public void yaofriendlist(Subscriber<FriendPrice> subscriber, String uid,String from) {
        Observable observable = movieService.yaofriendlist(uid,from)
                .map(new HttpResultFunc<FriendPrice>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户返回用户对象，作为body 对象
     */
    public void wxlogin(Subscriber<UserWxEntity> subscriber,  String name,String gerden, String ifda,String bir, String tel,
                                String id,String ic) {
        // Sends name as nikename, gerden as sex, ifda as idfa, bir as birthday, id as uuId and ic
        // as headPic.
        Observable observable = movieService.wxloginn(name, gerden,  ifda,bir,   tel,id, ic)
                .map(new HttpResultFunc<UserWxEntity>());
        toSubscribe(observable, subscriber);
    }



    /**
     * 封装下线程
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {

        // subscribeOn runs the network call on the IO pool. observeOn delivers onNext, onError and
        // onCompleted on the Android main thread, so subscribers may touch views. unsubscribeOn
        // keeps unsubscribe work off the main thread. Subscribing here starts the request at once.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param <T>   Subscriber真正需要的数据类型，也就是Data部分的数据类型
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            // Any code other than 1 counts as a failure. For example, result_code 0 with
            // result_msg "x" throws ApiException("x"), which map passes to the subscriber's
            // onError, so onNext never sees a failed result.
            if (httpResult.getResult_code() != 1) {//要验证里面的数据
                throw new ApiException(httpResult.getResult_msg());
            }
            // On success only the data field reaches onNext, and the code and message are
            // discarded.
            return httpResult.getData();
        }
    }
}
