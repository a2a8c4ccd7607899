/*
 * Follows buying the privilege from the Mine screen and what its screen shows afterwards, once
 * with enough balance and once after MineTest.spend(). restored() recreates the top activity and
 * finds the fragment the system put back, so each test also checks that the privilege screen's
 * list survives recreation.
 */
package com.ixlelin.abc.normal.ui;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.normal.ui.fragment.BuyPrivilegeNoFragment;
import com.ixlelin.abc.normal.ui.fragment.BuyPrivilegeYesFragment;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.fragment.MineTest;
import com.ixlelin.abc.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D8: buying the privilege and seeing its earnings. */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeTest {

    @Test
    public void d8_buyPrivilegeThenSeeFriendsTradeEarnings() {
        Host host = new Host();
        MineTest.mine(host);
        String friend = InviteTest.friend("小红");
        host.see("购买特权");
        host.clickText("购买特权");
        host.waitFor(BuyPrivilegesActivity.class);
        host.see("好友交易奖励");
        host.click(R.id.buypri_but);
        host.see("是否购买特权?");
        host.clickText("购买");
        host.see("购买成功");
        host.clickText("确定");
        // the friend buys 100 at 1.00: fee 0.30, of which the master gets 20%
        Host.call("buyRequest.do", "sessionid", friend, "code", "100004", "price", "1", "num", "100", "pwd", Md5Utils.MD5("123456"));
        // The privilege screen is closed and opened again so that it shows figures loaded after
        // the friend's trade.
        host.top().finish();
        host.step(0);
        host.clickText("购买特权");
        host.waitFor(BuyPrivilegesActivity.class);
        host.see("0.06");
        host.see("好友交易奖励");
        assertTrue(restored(host, BuyPrivilegeYesFragment.class, R.id.buyyes_recycle).getAdapter().getItemCount() > 0);
    }

    @Test
    public void d8_notEnoughBalanceOffersRecharge() {
        Host host = new Host();
        MineTest.mine(host);
        MineTest.spend();
        host.see("购买特权");
        host.clickText("购买特权");
        host.waitFor(BuyPrivilegesActivity.class);
        host.see("好友交易奖励");
        assertTrue(restored(host, BuyPrivilegeNoFragment.class, R.id.butprivie_recycle).getAdapter() != null);
        // The test waits until the buy button has a click listener, because a tap before that
        // would do nothing.
        host.until("reply", () -> host.top().findViewById(R.id.buypri_but).hasOnClickListeners());
        host.click(R.id.buypri_but);
        host.clickText("购买");
        host.see("您的余额不足");
        host.clickText("去充值");
        host.waitFor(RechargeActivity.class);
    }

    /** Recreates the top screen, as a rotation does; the list of the fragment the system restored. */
    static RecyclerView restored(Host host, Class<? extends Fragment> type, int list) {
        // After the recreate, the fragment of the requested type is looked up in host.top()'s
        // fragment manager; if none matches, the test fails with an AssertionError.
        host.stack.get(host.stack.size() - 1).recreate();
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(list);
            }
        }
        throw new AssertionError(type + " not restored");
    }
}
