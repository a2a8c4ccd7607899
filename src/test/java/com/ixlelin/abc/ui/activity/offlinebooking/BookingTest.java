/*
 * Runs offline booking end to end. A user holding 张三 opens the product page, books through the
 * order form and the confirm screen, and pays with the pay keypad. holder sets up the account and,
 * for a positive num, the holding. openBookingForm and book must run after holder, since they
 * start from the market list that MainActivity shows after login. The tests then follow the paid
 * or unpaid order into its detail, the bookings list, check-in guests, evaluation and the WeChat
 * code image.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** I1-I5: offline booking from a product's detail page, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * One Host per test instance, shared by all helpers and steps.
     */
    private final Host host = new Host();

    /** A logged-in user holding {@code num} of 张三 (100001), bought from the seed seller's resting order. */
    private void holder(int num) {
        String tel = host.account(true);
        // num 0 skips the purchase, so the holding check can be seen refusing the booking.
        if (num > 0) {
            Host.buyZhang(host.session(tel), num);
        }
        host.launch(MainActivity.class);
        // The method returns only after login is reported, so the market list belongs to the new
        // user.
        host.until("login", () -> MyApplication.getInstance().isLogin());
    }

    /** From the market list to 张三's page, then 预订 to the booking form. */
    private void openBookingForm() {
        host.see("张三");
        // The product row is found by its text 张三.
        host.clickText("张三");
        host.waitFor(DetailsActivity.class);
        host.click(R.id.relative_booking);
        host.waitFor(WriteOrderActivity.class);
        host.see("张三");
    }

    /** Fills the form for 张三 and confirms: the booking is made and the pay keypad shows. */
    private void book() {
        openBookingForm();
        host.type(R.id.order_phone, "13800000000");
        host.type(R.id.weixinHao, "wx_test");
        host.click(R.id.order_submit);
        host.waitFor(ConfimOrderActivity.class);
        host.see("张三");
        host.click(R.id.buy_confim);
        // book returns only once the pay_ll keypad is visible, so callers can call host.pay
        // straight away.
        host.until("keypad", () -> host.top().findViewById(R.id.pay_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void i1_bookAndPayFromBalance() {
        holder(5);
        book();
        // The right password pays from the balance; the detail shows the order paid and the WeChat
        // id typed in book.
        host.pay("123456");
        host.toast("订单已支付");
        host.waitFor(OrderDetailActivity.class);
        host.see("已支付");
        host.see("微信号：wx_test");
    }

    @Test
    public void i2_myBookingsListPaysLater() {
        holder(5);
        book();
        // order_close dismisses the keypad without paying, which leaves the order 待支付 and opens
        // its detail.
        host.click(R.id.order_close);
        host.waitFor(OrderDetailActivity.class);
        // the first confirm screen closes by its class name 400 ms later, as a user takes longer
        host.step(500);
        host.see("待支付");
        // Backing out of the detail reaches the bookings list, where booking_pay pays the same
        // order later.
        host.click(R.id.ll_backimg);
        BookingOrderActivity list = host.waitFor(BookingOrderActivity.class);
        host.see("待支付");
        host.click(R.id.booking_pay);
        host.waitFor(ConfimOrderActivity.class);
        host.until("keypad", () -> host.top().findViewById(R.id.pay_ll).getVisibility() == View.VISIBLE);
        host.pay("123456");
        host.toast("订单已支付");
        host.waitFor(OrderDetailActivity.class);
        host.see("已支付");
        host.click(R.id.ll_backimg);
        host.waitFor(BookingOrderActivity.class);
        // Backing out after paying returns to the same list instance, which must now show 已支付.
        assertTrue(host.top() == list);
        host.see("已支付");
    }

    @Test
    public void i3_checkInGuestsAddEditChoose() {
        holder(5);
        book();
        host.pay("123456");
        host.waitFor(OrderDetailActivity.class);
        host.click(R.id.order_guest);
        host.waitFor(QueryChechInActivity.class);
        // A new order starts with no guests.
        host.see("暂无数据");
        host.click(R.id.add_checkin);
        host.waitFor(AddChechInActivity.class);
        host.type(R.id.add_name, "张三");
        host.click(R.id.rule);
        // A name without an ID number is refused.
        host.toast("请输入身份证");
        host.type(R.id.add_idcard, "110101199001011234");
        host.click(R.id.rule);
        host.toast("添加成功");
        host.waitFor(QueryChechInActivity.class);
        // The ID number is shown masked, keeping the first four and last four digits:
        // 110101199001011234 appears as 1101**********1234.
        host.see("1101**********1234");
        assertFalse(host.texts().contains("暂无数据"));
        // ll_edit opens the same form in edit mode (button 确认修改), where an empty name is refused.
        host.click(R.id.ll_edit);
        host.waitFor(AddChechInActivity.class);
        host.see("确认修改");
        host.type(R.id.add_name, "");
        host.click(R.id.rule);
        host.toast("姓名不能为空");
        host.type(R.id.add_name, "李四");
        host.click(R.id.rule);
        host.toast("修改成功");
        host.waitFor(QueryChechInActivity.class);
        host.see("李四");
        host.click(R.id.add_checkin);
        host.waitFor(AddChechInActivity.class);
        host.type(R.id.add_name, "王五");
        host.type(R.id.add_idcard, "110101199202021234");
        host.click(R.id.rule);
        host.waitFor(QueryChechInActivity.class);
        host.see("王五");
        ListView guests = host.top().findViewById(R.id.list);
        // Checking a second guest is refused with 你最多只能选择1人. Only the first row stays chosen, and
        // after the edit that row is 李四, as the detail then shows.
        host.click(guests.getChildAt(0).findViewById(R.id.child_checkbox));
        host.click(guests.getChildAt(1).findViewById(R.id.child_checkbox));
        host.toast("你最多只能选择1人");
        host.click(R.id.finish);
        host.waitFor(OrderDetailActivity.class);
        host.see("入住人：李四");
    }

    @Test
    public void i4_evaluatePaidOrderThenLookAtProduct() {
        holder(5);
        book();
        host.pay("123456");
        host.waitFor(OrderDetailActivity.class);
        host.see("已支付");
        host.click(R.id.order_evaluate);
        host.waitFor(OrderEvaluateActivity.class);
        host.type(R.id.evaluate_content, "很专业");
        host.click(R.id.evaluate_send);
        host.waitFor(OrderEvaluateFinishActivity.class);
        host.click(R.id.evaluate_look);
        host.waitFor(DetailsActivity.class);
        host.step(500);
        // The look button leaves the product page on top and removes both the order detail and the
        // evaluation screen from the stack.
        assertTrue(host.top() instanceof DetailsActivity);
        assertTrue(host.stack.stream().noneMatch(c -> c.get() instanceof OrderDetailActivity || c.get() instanceof OrderEvaluateActivity));
    }

    @Test
    public void i1_emptyPhoneAndNoHoldingAreRefused() {
        // With no holding, an empty phone is refused first; with a phone, the insufficient holding
        // is refused, and the form stays on top.
        holder(0);
        openBookingForm();
        host.type(R.id.order_phone, "");
        host.click(R.id.order_submit);
        host.toast("必须填写手机号");
        host.type(R.id.order_phone, "13800000000");
        host.click(R.id.order_submit);
        host.toast("你持有的个数不足");
        assertTrue(host.top() instanceof WriteOrderActivity);
    }

    @Test
    public void i5_weixinCodeEnlargedAndSaved() {
        holder(5);
        // host.gallery(1) runs before the form opens, so the picture picker has a picture to show.
        host.gallery(1);
        openBookingForm();
        WriteOrderActivity form = (WriteOrderActivity) host.top();
        host.click(R.id.weixinCode);
        host.clickText("从照片库选取");
        host.waitFor(SelectPictureActivity.class);
        GridView grid = host.top().findViewById(R.id.picture_grid);
        host.until("pictures", () -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.click(R.id.picture_done);
        host.waitFor(WriteOrderActivity.class);
        // The form keeps the uploaded image's path in its private weixinPath field. The test reads
        // it by reflection and submits only once it is set.
        host.until("upload", () -> ReflectionHelpers.getField(form, "weixinPath") != null);
        host.click(R.id.order_submit);
        host.waitFor(ConfimOrderActivity.class);
        host.click(R.id.buy_confim);
        host.until("keypad", () -> host.top().findViewById(R.id.pay_ll).getVisibility() == View.VISIBLE);
        host.pay("123456");
        host.waitFor(OrderDetailActivity.class);
        // After payment, the detail shows the WeChat code image once it loads. Tapping it enlarges
        // it, and a long press offers 保存图片. Tapping content_view then returns to the detail.
        host.until("qr shown", () -> host.top().findViewById(R.id.order_wx_img).getVisibility() == View.VISIBLE);
        host.click(R.id.order_wx_img);
        BigPictureActivity big = host.waitFor(BigPictureActivity.class);
        big.findViewById(R.id.img).performLongClick();
        host.clickText("保存图片");
        host.toast("保存成功");
        host.click(R.id.content_view);
        host.waitFor(OrderDetailActivity.class);
    }
}
