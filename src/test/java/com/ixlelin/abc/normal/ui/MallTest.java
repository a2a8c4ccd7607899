/*
 * Reaches the Taobao mall screen from 张三's details page and checks where a tap on an item goes,
 * once with a Taobao package installed in Robolectric's package manager and once without it.
 */
package com.ixlelin.abc.normal.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D9: the goods an item links to in Taobao. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    private static void mall(Host host) {
        host.launch(MainActivity.class);
        host.see("张三");
        host.clickText("张三");
        host.waitFor(DetailsActivity.class);
        host.click(R.id.details_malltv);
        host.waitFor(TaoBaoMallActivity.class);
        host.see("带货商城");
        host.see("已下架");
    }

    @Test
    public void d9_goodsOpenInTaobao() {
        Host host = new Host();
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // With this package installed, the tap is expected to open Taobao; the second test, which
        // has no such package, expects the install prompt instead.
        shadowOf(host.app.getPackageManager()).installPackage(taobao);
        mall(host);
        host.clickText("理财入门手册");
        host.see("正在打开淘宝...");
        // The newest entry of host.outside is taken as the intent the tap sent, and it must name
        // Taobao's package and the item's link.
        Intent open = host.outside.get(host.outside.size() - 1);
        assertEquals("com.taobao.taobao", open.getComponent().getPackageName());
        assertEquals("https://item.taobao.com/item.htm?id=1", open.getDataString());
    }

    @Test
    public void d9_withoutTaobaoAppSaysInstallIt() {
        Host host = new Host();
        mall(host);
        host.clickText("理财入门手册");
        host.toast("请安装淘宝客户端!");
    }
}
