/*
 * Builds Retrofit instances that share one OkHttpClient. Each constructor picks a base URL by host
 * type but reuses the static client, which is created lazily with timeouts, a disk cache and a
 * query-string interceptor. The interceptor adds the stored token unless the request already has a
 * non-empty one, and always sets tenantId. Interface methods take their Cache-Control header from
 * getCacheControl, which chooses by network state.
 */
package cn.obnolor.api.base;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.common.baseapp.BaseApplication;
import cn.common.commonutils.NetWorkUtils;
import cn.obnolor.config.UserConfigManager;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络库：各 Api 包装类继承它，用 retrofit 创建自己的 Service。
 * 所有实例共用一个 OkHttpClient（第一次构造时建立，Application 里的 new ApiBase(1) 即为此）。
 */
public class ApiBase {

    //读超时长，单位：毫秒
    private static final int READ_TIME_OUT = 20000;
    //连接时长，单位：毫秒
    private static final int CONNECT_TIME_OUT = 20000;
    //缓存大小 100M
    private static final long CACHE_SIZE = 1024 * 1024 * 100;
    //有网络时每次都向服务器校验
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    //无网络时读两天内的缓存 60 * 60 * 24 * 2 = 172800 s
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=172800";

    /**
     * Null until the first constructor runs, then shared by every ApiBase whatever its host type.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Built per instance; subclasses create their service interfaces from it.
     */
    protected Retrofit retrofit;

    public ApiBase(int hostType) {
        retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.getHost(hostType))
                .build();
    }

    /**
     * Synchronized so that racing first calls cannot build two clients with separate Cache objects
     * over the same directory. mTokenInterceptor is declared below, but it is a static field set
     * during class initialization, so it is already non-null here.
     */
    private static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "http");
            mOkHttpClient = new OkHttpClient.Builder()
                    .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(mTokenInterceptor)
                    .cache(new Cache(cacheFile, CACHE_SIZE))
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * 每个请求带上用户的 token 和 tenantId（同 FragmentCheckAnswer 手工拼的地址）；
     * 调用自己传了非空 token 的（账号激活、设置密码、校验 token）保留它自己的。
     */
    private static final Interceptor mTokenInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            UserConfigManager userConfig = UserConfigManager.getInstance(BaseApplication.getAppContext());
            HttpUrl.Builder url = request.url().newBuilder();
            // An absent or empty token is filled in. For example, ?token=abc is kept, while
            // ?token= gets the stored token.
            if (TextUtils.isEmpty(request.url().queryParameter("token"))) {
                url.setQueryParameter("token", userConfig.getUserToken());
            }
            // setQueryParameter replaces any existing value, so a tenantId passed by the caller is
            // overwritten.
            url.setQueryParameter("tenantId", String.valueOf(userConfig.getTenantid()));
            return chain.proceed(request.newBuilder().url(url.build()).build());
        }
    };

    /**
     * 各接口 @Header("Cache-Control") 的值：有网络时读服务器，无网络时读缓存
     */
    public static String getCacheControl() {
        // Offline, OkHttp serves a cached copy up to two days stale and answers a cache miss with
        // a 504 instead of going to the network.
        return NetWorkUtils.isNetConnected(BaseApplication.getAppContext()) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }
}
