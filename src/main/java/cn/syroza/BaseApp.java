/*
 * Hands out the application-wide MyApplication instance by delegating to
 * MyApplication.getInstance().
 */
package cn.syroza;

import com.ixlelin.abc.app.MyApplication;

public class BaseApp {



    public static MyApplication getInstance() {
        return MyApplication.getInstance();
    }

}
