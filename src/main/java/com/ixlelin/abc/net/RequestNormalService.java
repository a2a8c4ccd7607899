/*
 * Builds one Retrofit instance when the class loads, on NetConst.base_url with Gson conversion and
 * RxJava call adapters, and creates the app's service proxies from it. An OkHttp interceptor runs
 * on every call and reads the login model at that moment. A session that is set or cleared later
 * therefore applies to the next request without rebuilding anything.
 */
package com.ixlelin.abc.net;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.normal.http.KmtApi;
import com.ixlelin.abc.ui.model.LoginModel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's service objects. Session: while MyApplication's login model holds OBJECT.sessionId, the
 * client adds it to every request as the query parameter "sessionid".
 */
public class RequestNormalService {

    /**
     * This is declared before the service fields because static fields initialize in text order.
     * Moved below them, retrofit would still be null when create runs.
     */
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(NetConst.base_url)
            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    MyApplication app = MyApplication.getInstance();
                    LoginModel login = app == null ? null : app.getLoginModel();
                    // Each link of the chain is checked because there is no session before login.
                    // In that case the request goes out unchanged.
                    if (login != null && login.getOBJECT() != null && login.getOBJECT().getSessionId() != null) {
                        // setQueryParameter replaces an existing sessionid rather than adding a
                        // second one, so ?sessionid=old becomes ?sessionid=new.
                        request = request.newBuilder().url(request.url().newBuilder()
                                .setQueryParameter("sessionid", login.getOBJECT().getSessionId()).build()).build();
                    }
                    return chain.proceed(request);
                }
            }).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    /**
     * All four proxies come from the one Retrofit, so they share the same base URL, client and
     * interceptor.
     */
    public static final NormalApi normalApi = retrofit.create(NormalApi.class);
    public static final NormalApi httpsApi = retrofit.create(NormalApi.class);
    public static final NormalApi normalImg = retrofit.create(NormalApi.class);
    public static final KmtApi custom = retrofit.create(KmtApi.class);
}
