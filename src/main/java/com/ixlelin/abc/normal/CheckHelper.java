/*
 * Static helpers that format numeric strings for display in units of ten thousand (万) and yuan,
 * check login state before an action, test colour strings, and open product links in the Taobao
 * app. getUnit, checkNum, checkUnit and changeNum catch parsing failures and return the input or
 * an empty string instead. openTaoBao relies on checkAppInstalled, then falls back through
 * explicit Taobao activities before a plain view intent.
 */
package com.ixlelin.abc.normal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.syroza.Logger;
import cn.syroza.utils.Tools;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.utils.AutoLogin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;

public class CheckHelper {
    /*
    *添加单位
     */
    public static String getUnit(String obj) {
        // Returns 万 only for values strictly above 10000, e.g. "12345"; 10000 itself, smaller
        // values and unparsable text give an empty string, matching the threshold checkNum uses to
        // scale.
        try {
            float f = Float.parseFloat(obj);
            if (f > 10000) return "万";
        } catch (Exception e) {
        }
        return "";
    }

    public static String checkNum(String obj) {
        // Above 10000 the value is divided by ten thousand and truncated to two decimals: "12345"
        // gives 1.2345, then "1.23". Otherwise, or when parsing fails, the input is returned
        // unchanged.
        try {
            float v = Float.parseFloat(obj);
            if (v > 10000) {
                double wanshu = v * 0.0001;
                // The double goes through its string form, so BigDecimal keeps the printed digits
                // rather than the exact binary value.
                String myWanShu = wanshu + "";
                BigDecimal bigDecimal = new BigDecimal(myWanShu);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                return "" + bigDecimal.toString();
            }
        } catch (Exception E) {
        }
        return obj;
    }

    /*
    *转换成汉字单位
     */
    public static String checkUnit(String obj) {
        // Scales the input by 0.1 into yuan. Below 10000 it shows two truncated decimals, e.g.
        // "1000" gives "≈100.00元". At or above 10000 it divides by ten thousand with up to two
        // fraction digits, e.g. "200000" gives 20000, then "≈2万元". Unparsable input gives an empty
        // string.
        try {
            String s = "";
            //换算单位
            float v = 0.1f * Float.parseFloat(obj);

            if (v < 10000) {
                BigDecimal bigDecimal = new BigDecimal("" + v);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                s = "≈" + bigDecimal.toString() + "元";
            } else {
                // NumberFormat uses the default locale, so separators follow the device settings.
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(2);
                double wanshu = v * 0.0001;
                s = "≈" + numberFormat.format(wanshu) + "万元";
            }
            return s;
        } catch (Exception e) {
        }
        return "";
    }

    /*
    * 是否登录状态,默认结束赋值
     */
    public static void checkLogin(Context context, String fromPager, final AutoLogin.AutoCallBack callBack) {
        // Defaults backFinish to true.
        checkLogin(context, true, fromPager, callBack);
    }

    /*
    * 是否登录状态
     */
    public static void checkLogin(final Context context, final boolean backFinish, final String fromPager,
                                  final AutoLogin.AutoCallBack callBack) {
        // For logged-in users the callback is handed to AutoLogin.Login through a wrapper that
        // skips a null callback, but only when autoLoginAlbe allows it; otherwise the callback is
        // not called.
        if (MyApplication.getInstance().isLogin()) {
            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                    @Override
                    public void callBack() {
                        if (callBack != null) callBack.callBack();
                    }
                });
            }
        } else {
            // Logged-out users are sent to LoginActivity with fromPager as an extra; NEW_TASK lets
            // a non-activity context start it, and an Activity context is finished when backFinish
            // is set.
            Intent intent = new Intent();
            intent.putExtra("fromPager", fromPager);
            intent.setClass(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (backFinish && context instanceof Activity) ((Activity) context).finish();
        }
    }

    public static boolean checkWhiteColor(String color) {
        // Only the exact strings "#FFFFFF" or "#ffffff" count; mixed case such as "#FfFfFf" does
        // not.
        return checkColor(color) && (color.equals("#FFFFFF") || color.equals("#ffffff"));
    }

    public static boolean checkColor(String color) {
        // Checks only for length 7 and a leading #, not that the rest are hex digits; null or
        // empty gives false.
        return !TextUtils.isEmpty(color) && (color.length() == 7) && color.startsWith("#");
    }

    //不进行科学计数法拦截
    public static String changeNum(String obj) {
        Logger.e("getNum_原:" + obj);
        // Formats without grouping so scientific notation is written out, e.g. "1.5E7" gives
        // "15000000". The default format keeps at most three fraction digits and uses the locale's
        // decimal sign. Unparsable input is returned as is.
        try {
            NumberFormat format = NumberFormat.getInstance();
            format.setGroupingUsed(false);
            return format.format(Double.valueOf(obj));
        } catch (Exception e) {
            Logger.e("getNum_err:" + e.getMessage());
        }
        return obj;
    }

    private static String getRealNumOfScientificNotation(String eScore) {

        try {

            BigInteger first = new BigInteger("1");
            // 开始索引位置这里默认是0
            int startIndex = 0;
            // 取出E的位置
            int eIndex = eScore.indexOf("E");
            // 取出小数点的位置
            int dianIndex = eScore.indexOf(".");
            // 取出小数位前的数
            BigInteger number1 = new BigInteger(eScore.substring(startIndex,
                    dianIndex));
            // 取出小数位后的数
            BigInteger number2 = new BigInteger(eScore.substring(dianIndex
                    + first.intValue(), eIndex));
            // 取出E后面的偏移量
            int offset = Integer.valueOf(eScore.substring(eIndex + first.intValue()));
            // 初始化结果
            StringBuffer result = new StringBuffer();
            // Negative exponent: for "1.5E-3", number1 is 1, number2 is 5 and offset is -3. Three
            // zeros make "000", a point at index 1 makes "0.00", and appending 1 and 5 gives
            // "0.0015".
            if (offset < 0) {

                for (int i = 0; i < -offset; i++) {
                    result.append(0);
                }

                result.insert(first.intValue(), ".");

                result.append(number1.toString()).append(number2.toString());

            }else{
                int adjust = offset - number2.toByteArray().length;

                if(adjust < 0) {

                    result.append(number2);

                    result.insert(offset, ".");

                    result.insert(0, number1);

                }else{

                    for (int i = 0; i < adjust; i++) {

                        result.append(0);

                    }

                    result.insert(0, number2);

                    result.insert(0, number1);
                }
            }
            return result.toString();
        } catch (NumberFormatException e) {
            Logger.e("getNum_科学:" + e.getMessage());
        }
        // A malformed number part returns the input unchanged.
        return eScore;
    }

    /**
     * 打开淘宝详情
     *
     * @param activity
     * @param appUrl
     */
    public static void openTaoBao(Activity activity, String appUrl) {
        // An empty URL does nothing; if Taobao is not installed only a toast is shown.
        if (TextUtils.isEmpty(appUrl)) return;
        if (checkAppInstalled(activity, "com.taobao.taobao")) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(appUrl));
                // First tries Taobao's browser activity by explicit component. If that throws, it
                // tries the detail activity, then an implicit view intent, and finally shows a
                // toast.
                intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.e("淘宝_淘宝浏览器方式打开失败:" + e.getMessage());
                if (!openTaoBaoShopDetail(activity, appUrl)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(appUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e1) {
                        Logger.e("打开淘宝失败:" + e1.getMessage());
                        Tools.showToast("打开淘宝客户端失败!");
                    }
                }
            }
        } else {
            Tools.showToast("请安装淘宝客户端!");
        }
    }

    /**
     * Returns true when the detail activity started and false when startActivity threw.
     */
    private static boolean openTaoBaoShopDetail(Activity activity, String appUrl) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(appUrl));
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.e("淘宝_详情页方式打开失败:" + e.getMessage());
        }
        return false;
    }

    /**
     * 判断对应包名app 是否存在
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkAppInstalled(Context context, String packageName) {

        PackageInfo packageInfo = null;

        try {

            // getPackageInfo throws NameNotFoundException for an absent package, which leaves
            // packageInfo null and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return packageInfo != null;
    }


}
