/*
 * Drives the invite screens through Host: each test starts with MineTest.mine, registers friends
 * on the server with friend(), then opens the invite screen through invite() and checks what it
 * shows. friend() chains server calls whose order matters: the SMS request, registration with the
 * code Host.sms returns, then nickname, pay password and master binding, each using the session
 * from registration. d5 follows a share and the saved QR picture, d6 a group purchase with and
 * without enough balance, and d7 the friends list.
 */
package com.ixlelin.abc.normal.ui;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.normal.download.SaveImg;
import com.ixlelin.abc.ui.activity.distribution.QRcodeActivity;
import com.ixlelin.abc.ui.fragment.MineTest;
import com.ixlelin.abc.utils.Md5Utils;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/** D5–D7: inviting friends, buying for them in one tap, the friends list. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /** A new user (pay password 123456), named so, bound to the logged-in user as master; returns its session. */
    static String friend(String name) {
        // The master code is the broker number of the user the app is logged in as, so the new
        // friend counts toward that user's invite figures.
        return friend(name, MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo()).get("sessionId").getAsString();
    }

    /** A new user (pay password 123456), named so, bound to the master of this invite code; returns its login. */
    public static JsonObject friend(String name, String master) {
        // Math.random() is below 1, so the cast gives 0 to 89999998 and the suffix runs from
        // 10000000 to 99999998; it always has eight digits, making an eleven-character number such
        // as 13710000000 when the random part is 0.
        String tel = "137" + (10000000 + (int) (Math.random() * 89999999));
        Host.call("getMsg.do", "type", "0", "userTel", tel, "uuid", "friend", "areaCode", "86");
        // Registration needs the code from the SMS request just made for the same number and uuid,
        // so it must come after getMsg.do.
        String reply = Host.call("userRegister.do", "userTel", tel, "password", Md5Utils.MD5("abc123"),
                "smsCode", Host.sms("0", tel), "areaCode", "86", "uuid", "friend");
        // The OBJECT of the reply is the new user's login, and its sessionId authorises each of
        // the following calls.
        JsonObject login = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT");
        String sid = login.get("sessionId").getAsString();
        Host.call("modifyPersonMessage.do", "sessionid", sid, "type", "0", "value", name);
        Host.call("setPayPwd.do", "sessionid", sid, "payPwd", Md5Utils.MD5("123456"), "type", "1");
        Host.call("bindMaster.do", "sessionid", sid, "higherLevel", master);
        return login;
    }

    static NewInviteFriendActivity invite(Host host) {
        // Waits for the 邀请好友 entry before tapping it, then for the invite screen to be on top.
        host.see("邀请好友");
        host.clickText("邀请好友");
        NewInviteFriendActivity a = host.waitFor(NewInviteFriendActivity.class);
        return a;
    }

    @Test
    public void d5_inviteCountsShareQrAndCopy() throws Exception {
        Host host = new Host();
        MineTest.mine(host);
        friend("小红");
        friend("小刚");
        invite(host);
        // Two friends were bound just before the screen opened, so the count reads 2人.
        host.see("2人");
        String code = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();
        host.click(R.id.invite_btn);
        host.clickText("微信好友");
        host.toast("分享成功");
        // The last entry in ShareSDK's log is the share this tap made, and it must carry the
        // invite link with this user's code as hcode.
        String shared = ShareSDK.log().get(ShareSDK.log().size() - 1);
        assertTrue(shared, shared.contains("register/index.html?hcode=" + code + "&name="));
        MineTest.clickSpan((TextView) host.top().findViewById(R.id.invite_mycode));
        host.toast("复制成功");
        host.click(R.id.invite_qrcode_btn);
        host.waitFor(QRcodeActivity.class).findViewById(R.id.img_qrcode).performLongClick();
        host.clickText("保存图片");
        host.toast("保存成功");
        // Takes the first file listed in the download folder as the saved QR picture and decodes
        // it with ZXing; passing the width as the scan size lays the ARGB pixels out row by row.
        BufferedImage qr = ImageIO.read(SaveImg.createDownLoadDir(host.app).listFiles()[0]);
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded link must appear inside the shared text, so the QR code and the share point
        // to the same place.
        assertTrue(link, shared.contains(link));
    }

    @Test
    public void d6_oneTapBuyForInvitedFriends() {
        Host host = new Host();
        MineTest.mine(host);
        friend("小红");
        friend("小刚");
        invite(host);
        host.see("张三");
        RecyclerView groups = host.top().findViewById(R.id.invite_content_recycle);
        View first = groups.getChildAt(0);
        host.click(first.findViewById(R.id.item_invite_parent_check));
        host.click(first.findViewById(R.id.item_invite_gobuy));
        host.see("是否购买选中的订单");
        host.clickText("购买");
        host.see("购买成功");
        host.clickText("确定");
        host.see("已购买");
    }

    @Test
    public void d6_notEnoughBalanceIsRefused() {
        Host host = new Host();
        MineTest.mine(host);
        friend("小红");
        friend("小刚");
        // MineTest.spend() runs before the screen opens, so the purchase below meets a balance
        // that is too small, and the group stays 未购买.
        MineTest.spend();
        invite(host);
        host.see("张三");
        View first = ((RecyclerView) host.top().findViewById(R.id.invite_content_recycle)).getChildAt(0);
        host.click(first.findViewById(R.id.item_invite_parent_check));
        host.click(first.findViewById(R.id.item_invite_gobuy));
        host.clickText("购买");
        host.see("您的余额不足");
        host.clickText("确定");
        host.see("未购买");
    }

    @Test
    public void d7_friendsListAndDetails() {
        Host host = new Host();
        MineTest.mine(host);
        friend("小红");
        invite(host);
        // One friend gives 1人; tapping that count opens the list, and the friend's row opens
        // details showing 未认购.
        host.see("1人");
        host.click(R.id.invite_invitenum_ll);
        host.waitFor(FriendsListActivity.class);
        host.see("小红");
        host.clickText("小红");
        host.waitFor(FriendsDetailsActivity.class);
        host.see("好友详情");
        host.see("未认购");
    }
}
