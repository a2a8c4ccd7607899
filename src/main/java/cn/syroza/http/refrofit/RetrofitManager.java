package cn.syroza.http.refrofit;

import android.os.Handler;
import android.os.Looper;

public class RetrofitManager {

    private static RetrofitManager instance;
    private Handler handler;

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Handler on the main thread, for results that come back on a worker thread.
     */
    public Handler obtainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
