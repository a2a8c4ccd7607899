/*
 * Drives red packets paid from a holding of 张三: sending from the holdings list, sending into and
 * grabbing in the fan-group chat, and the received and sent records. holder buys the holding
 * through Host.buyZhang and start waits for login. groupChat chains both, joins group g100001
 * through activeGroup.do and walks from the message screen into the chat. Packets from other users
 * are made on the server side. seedUser logs in a seed account, and issuerSendsRed funds a packet
 * as 张三 and posts a group message for it through StandInChatServer. reds then picks the resulting
 * bubbles out of the chat list.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.StandInChatServer;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.money.BillRecordActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.utils.Md5Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** H1–H4: red packets paid from a holding of 张三 (100001). */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * One Host per test instance, shared by all helpers and steps.
     */
    private final Host host = new Host();

    /** A user (pay password 123456) who bought {@code num} of 张三 from the seed seller's resting order. */
    private String holder(int num) {
        String tel = host.account(true);
        // The phone is returned so that callers can look up the session or join a group.
        Host.buyZhang(host.session(tel), num);
        return tel;
    }

    private MainActivity start() {
        MainActivity main = host.launch(MainActivity.class);
        // Holdings, tabs and groups all depend on the logged-in user, so main is returned only
        // after login is reported.
        host.until("login", () -> MyApplication.getInstance().isLogin());
        return main;
    }

    @Test
    public void h1_sendFromHoldingAndShare() {
        holder(20);
        MainActivity main = start();
        ListView list = host.holdings(main);
        // The holdings row at child index 1 is tapped before its own depository_red button is
        // pressed.
        host.click(list.getChildAt(1).findViewById(R.id.item_linearlayout));
        host.click(list.getChildAt(1).findViewById(R.id.depository_red));
        host.waitFor(SetRedActivity.class);
        host.type(R.id.red_time, "10");
        // 20 packets over 10 seconds would leave under 1 second each, so the warning shows; 3
        // packets are accepted.
        host.type(R.id.red_num, "20");
        host.see("输入的红包个数过大，每个红包最少1秒，请修改");
        host.type(R.id.red_num, "3");
        // A note containing an emoji, written as a surrogate pair, is refused with 暂不支持表情.
        host.type(R.id.red_note_ed, "大吉大利\uD83D\uDE00");
        host.click(R.id.set_red_btn);
        assertEquals("暂不支持表情", ShadowToast.getTextOfLatestToast());
        host.type(R.id.red_note_ed, "大吉大利");
        host.click(R.id.set_red_btn);
        host.waitFor(PayRedActivity.class);
        host.pay("123456");
        SendRedActivity send = host.waitFor(SendRedActivity.class);
        // The send screen shows a total of 10, the time typed on the set screen.
        assertEquals("10", ((TextView) send.findViewById(R.id.red_total)).getText().toString());
        host.click(R.id.red_sned_btn);
        // The share button opens an AlertDialog titled 分享到; choosing its first item counts as
        // shared.
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", shadowOf(sheet).getTitle().toString());
        shadowOf(sheet).clickOnItem(0);
        host.toast("分享成功");
        host.click(R.id.red_close);
        host.waitFor(RedReturnActivity.class);
        host.step(500);
        // Closing leads to RedReturnActivity; after 500 ms, neither the set screen nor the send
        // screen may remain in the stack.
        assertTrue(host.stack.stream().noneMatch(c -> c.get() instanceof SetRedActivity || c.get() instanceof SendRedActivity));
        host.click(R.id.container_more);
        host.waitFor(WebViewActivity.class);
        host.see("红包规则");
    }

    /** A member of 张三's fan group (holding {@code num}), from the market bell into the group chat. */
    private GroupChatActivity groupChat(int num) {
        String tel = holder(num);
        // The group is joined on the server before the app starts, so the group tab lists it.
        Host.call("activeGroup.do", "sessionid", host.session(tel), "groupId", "g100001", "type", "1");
        start();
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        host.click(R.id.msg_tab_group);
        ListView groups = host.top().findViewById(R.id.msg_group_list);
        // The test waits for the adapter to hold a group, then opens position 0.
        host.until("group", () -> groups.getAdapter().getCount() > 0);
        groups.performItemClick(null, 0, 0);
        return host.waitFor(GroupChatActivity.class);
    }

    /** The seed user with this phone (pay password 123456): its login OBJECT (sessionId, userId). */
    private static JsonObject seedUser(String tel) {
        // Logs the seed account in by phone with a fixed MD5 password; the OBJECT it returns
        // carries the sessionId and userId that callers read.
        String reply = Host.call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "uuid", "seed");
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT");
    }

    /** 张三 funds a packet of 2 s in {@code num} parts and posts it into his fan group from his own chat client. */
    private static String issuerSendsRed(int num) throws Exception {
        JsonObject zhang = seedUser("13800000001");
        // 张三 funds a packet of 2 seconds in num parts; the reply's OBJECT.envelopId names it.
        String reply = Host.call("setRedRequest.do", "sessionid", zhang.get("sessionId").getAsString(), "title", "大吉大利",
                "type", "1", "time", "2", "num", String.valueOf(num), "code", "100001", "payPwd", Md5Utils.MD5("123456"));
        String id = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT").get("envelopId").getAsString();
        EMMessage m = EMMessage.createTxtSendMessage("你收到一个秒啊红包", "g100001");
        m.setChatType(EMMessage.ChatType.GroupChat);
        // The attribute under NetConst.RED_KEY carries the packet id, the note and an empty head;
        // h3 relies on such a message appearing as a bubble.
        m.setAttribute(NetConst.RED_KEY, new JSONObject().put(NetConst.RED_ID, id).put(NetConst.RED_NOTE, "大吉大利")
                .put(NetConst.RED_HEAD, ""));
        // The message is delivered as if sent from 张三's userId.
        StandInChatServer.deliver(zhang.get("userId").getAsString(), m);
        return id;
    }

    @Test
    public void h2_sendIntoGroupChat() {
        GroupChatActivity chat = groupChat(5);
        host.step(500);
        // No 领取红包 bubble may show before anything is sent.
        assertFalse(host.texts().contains("领取红包"));
        host.click(R.id.btn_take_red);
        host.waitFor(SetRedActivity.class);
        host.click(R.id.select_des_linear);
        host.waitFor(SelectDespositionActivity.class);
        // The holding is picked by its text 可用名额5个, matching the 5 bought by groupChat(5).
        host.clickItem(R.id.content_view, "可用名额5个");
        host.waitFor(SetRedActivity.class);
        host.see("张三");
        host.click(R.id.red_tv_click);
        host.type(R.id.red_time, "2");
        host.type(R.id.red_num, "3");
        // With a time of 2, three parts are refused with 持仓数量不足 and two are accepted.
        host.click(R.id.set_red_btn);
        host.see("持仓数量不足");
        host.type(R.id.red_num, "2");
        host.click(R.id.set_red_btn);
        host.waitFor(PayRedActivity.class);
        host.pay("123456");
        // After paying, the app returns to the same chat instance, which then shows a 领取红包 bubble.
        host.until("back in the group", () -> host.top() == chat);
        host.see("领取红包");
    }

    @Test
    public void h3_grabInGroupChat() throws Exception {
        GroupChatActivity chat = groupChat(1);
        // The one-part packet is grabbed at once by a second seed user, so it is used up before
        // this member sees it; the two-part packet stays open.
        String taken = issuerSendsRed(1);
        Host.call("grapRedRequest.do", "sessionid", seedUser("13800000002").get("sessionId").getAsString(), "redId", taken,
                "groupId", "g100001");
        issuerSendsRed(2);
        ListView list = chat.findViewById(R.id.list);
        // Once both bubbles show, index 1 (the newer one, since reds lists oldest first) is the
        // open packet.
        host.until("two packets", () -> reds(list).size() == 2);
        host.click(reds(list).get(1));
        GrapRedActivity grab = host.waitFor(GrapRedActivity.class);
        assertEquals(View.VISIBLE, grab.findViewById(R.id.red_open_linear).getVisibility());
        host.click(R.id.open_red_iv);
        host.until("opened", () -> grab.findViewById(R.id.red_opened_linear).getVisibility() == View.VISIBLE);
        String got = ((TextView) grab.findViewById(R.id.red_opened_txt)).getText().toString();
        // The amount taken from the 2-second, two-part packet must read 1 or 2.
        assertTrue(got, got.equals("1") || got.equals("2"));
        host.click(R.id.to_red_detail);
        host.waitFor(RedDetailActivity.class);
        host.see("已领取1个");
        host.top().onBackPressed();
        host.waitFor(GrapRedActivity.class);
        host.click(R.id.red_close);
        host.waitFor(GroupChatActivity.class);
        // The older, used-up packet shows the finished panel instead of the open button.
        host.click(reds(list).get(0));
        GrapRedActivity finished = host.waitFor(GrapRedActivity.class);
        assertEquals(View.VISIBLE, finished.findViewById(R.id.red_finish_linear).getVisibility());
    }

    @Test
    public void h4_receivedAndSentRecords() throws Exception {
        String session = host.session(holder(5));
        // The user funds a packet of their own, so the sent list has one entry. They also grab
        // 张三's one-part packet, so the received list names 张三.
        Host.call("setRedRequest.do", "sessionid", session, "title", "恭喜", "type", "2", "time", "4", "num", "2",
                "code", "100001", "payPwd", Md5Utils.MD5("123456"));
        Host.call("grapRedRequest.do", "sessionid", session, "redId", issuerSendsRed(1), "groupId", "g100001");
        MainActivity main = start();
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        host.clickItem(R.id.mine_grid, "账户明细");
        host.waitFor(BillRecordActivity.class);
        host.click(R.id.red_record_total);
        host.waitFor(RedTotalRecordActivity.class);
        host.see("收到的红包");
        host.see("张三");
        host.clickText("张三");
        host.waitFor(RedDetailActivity.class);
        host.see("已领取1个");
        host.top().onBackPressed();
        host.waitFor(RedTotalRecordActivity.class);
        // The container_more menu switches the record screen to the sent packets.
        host.click(R.id.container_more);
        host.clickText("我发出的红包");
        host.see("发出的红包");
        host.see("发出红包1个");
        ListView list = host.top().findViewById(R.id.content_view);
        // Clicking the last laid-out row must give the end-of-data toast.
        host.click(list.getChildAt(list.getChildCount() - 1));
        host.toast("到底啦~");
    }

    /** The red-packet bubbles shown in the chat list, oldest first. */
    private static List<View> reds(ListView list) {
        // Only children laid out at call time are scanned, in child order. Rows without
        // relative_redchat (findViewById returns null) and rows where it is hidden are skipped.
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View bubble = list.getChildAt(i).findViewById(R.id.relative_redchat);
            if (bubble != null && bubble.getVisibility() == View.VISIBLE) {
                out.add(bubble);
            }
        }
        return out;
    }
}
