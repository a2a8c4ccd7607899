/*
 * Lets a group member be muted for one of four durations. Each of the four rows stores a duration
 * in milliseconds and a matching text label, and shows only its own check image. The button then
 * sends groupId, forbid_groupId, the duration, the nickname and the label through muteGroup. A
 * STATUS of "0" closes the screen, while other replies and failures only show a toast. The ids
 * come from intent extras read in initData.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//群设置禁言
public class GroupSetForbid extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.linear1)
    LinearLayout linear1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.linear2)
    LinearLayout linear2;
    @Bind(R.id.image3)
    ImageView image3;
    @Bind(R.id.linear3)
    LinearLayout linear3;
    @Bind(R.id.image4)
    ImageView image4;
    @Bind(R.id.linear4)
    LinearLayout linear4;
    @Bind(R.id.login_btn)
    Button loginBtn;
    private String groupId;
    private String nickName;
    private String forbid_groupId = "";
    /**
     * gagTime and forbid_time start on the ten-minute choice, so pressing the button without
     * picking a row mutes for 600,000 ms.
     */
    private String gagTime = "10分钟";
    /**
     * The millisecond products are int arithmetic widened to long. The largest, 24*60*60*1000 =
     * 86,400,000, fits in an int.
     */
    private long forbid_time = 10*60*1000;
    /**
     * It receives forbid_groupId in initData and is emptied when the back control is pressed.
     */
    private List<String> muteMembers = new ArrayList<>();

    @OnClick({R.id.ll_backimg, R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                muteMembers.clear();
                break;
            case R.id.linear1:
                // Each row case sets the duration and its label together so the request and its
                // text agree, then hides the other three check images.
                forbid_time = 10*60*1000;
                gagTime = "10分钟";
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                break;
            case R.id.linear2:
                gagTime = "1小时";
                forbid_time = 60*60*1000;
                image2.setVisibility(View.VISIBLE);
                image1.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                break;
            case R.id.linear3:
                gagTime = "12小时";
                forbid_time = 12*60*60*1000;
                image3.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                break;
            case R.id.linear4:
                gagTime = "1天";
                forbid_time = 24*60*60*1000;
                image4.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                 break;
            case R.id.login_btn:
                // Sends the duration picked last, or the ten-minute default if no row was picked.
                updateGroupInfo(forbid_time);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_setforbid;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        nickName = getIntent().getStringExtra("nickname");
        // This is null when the extra is missing, and it is still added to muteMembers and sent as
        // is.
        forbid_groupId = getIntent().getStringExtra("forbid_groupId");
        muteMembers.add(forbid_groupId);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //禁言群成员
    public void updateGroupInfo(long timing){
        // The request carries timing in milliseconds and gagTime as text, and the two stay paired
        // because every row case sets them together.
        addSubscription(RequestNormalService.normalApi.muteGroup(
                groupId,"1",forbid_groupId,timing,nickName,gagTime), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                // Only STATUS "0" shows the toast and closes the screen. Other statuses show the
                // server's message; failures show the error text.
                if("0".equals(data.getSTATUS())){
                    ToastUtils.showLong(getApplicationContext(),"禁言成功");
                    finish();
                } else {
                    ToastUtils.showLong(getApplicationContext(), data.getMSG());
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // Failures show the error text, and the screen stays open.
                ToastUtils.showLong(getApplicationContext(), msg);
            }

            @Override
            public void onFinish() {
            }
        });

    }
}
