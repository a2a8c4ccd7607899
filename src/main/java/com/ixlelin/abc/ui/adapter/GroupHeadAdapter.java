/*
 * Lists chat groups, each row showing a NineGridImageView of avatars and the group name beside a
 * join button. A join tap asks for confirmation, then calls activeGroup on the io scheduler. On
 * STATUS "0" it unblocks the group's messages through EMClient, removes the row, and adds the
 * group to the login model's group list. It then tells MessageActivity's handler to refresh,
 * closes the dialog and asks ActivityManager to remove HaveStrokeActivity. Any other status or a
 * failed request shows a toast and leaves the dialog open.
 */
package com.ixlelin.abc.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.GroupListHeadModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.groupimageview.NineGridImageView;
import com.ixlelin.abc.widget.groupimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群聊列表
 */
public class GroupHeadAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor stores the caller's list itself, not a copy, so rows removed after a join
     * also disappear from that list.
     */
    public List<GroupListHeadModel.LISTBean> list = new ArrayList<>();
    /**
     * Reassigned on each getView call, so only the holder of the row being bound is valid here.
     */
    private ViewHolder holder;

    public GroupHeadAdapter(Context context, List<GroupListHeadModel.LISTBean> data) {
        this.context = context;
        this.list = data;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public GroupListHeadModel.LISTBean getItem(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A new row inflates the layout and looks up its three views once; a reused view takes the
        // holder from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_grouplist_head, null);
            holder.groupHeadImg = (NineGridImageView) view.findViewById(R.id.groupchat_headImg);
            holder.groupName = (TextView) view.findViewById(R.id.group_name);
            holder.addGroup = (TextView) view.findViewById(R.id.add_group);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Captured as final so the dialog and request callbacks act on this group even after the
        // row's view is reused.
        final GroupListHeadModel.LISTBean data = list.get(position);
        if (data != null) {
            // A new grid adapter on each bind loads each avatar as NetConst.img_url + path +
            // NetConst.HEAD_FIT, with no_default_head_img shown while loading or on error.
            NineGridImageViewAdapter mAdapter = new NineGridImageViewAdapter() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, Object imgUrl) {
                    loadImage(context,imageView, (String) imgUrl);
                }

                protected void loadImage(Context context, ImageView imageView, String imgUrl) {
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(imageView, NetConst.img_url + imgUrl+ NetConst.HEAD_FIT)
                            .placeholder(R.mipmap.no_default_head_img)
                            .error(R.mipmap.no_default_head_img)
                            .build());
                }

                // Keeps the grid's default image view.
                @Override
                protected ImageView generateImageView(Context context) {
                    return super.generateImageView(context);
                }
            };
            holder.groupHeadImg.setAdapter(mAdapter);
            // Every item of the group's avatar data must be a String, because onDisplayImage casts
            // each one before loading it.
            holder.groupHeadImg.setImagesData(data.getGroupAvatar());
            holder.groupName.setText(data.getGroupName());
            holder.addGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("确认加入群聊?");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            // The request runs on the io scheduler and its result arrives on the
                            // main thread, so the callbacks below can touch views and the list.
                            RequestNormalService.httpsApi.activeGroup(data.getGroupId(), "1")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RequestCallBack<BaseModel>() {
                                        @Override
                                        public void onSuccess(BaseModel model) {
                                            // STATUS "0" takes the success path; any other value
                                            // shows the server's MSG in a toast.
                                            if ("0".equals(model.getSTATUS())) {
                                                // unblockGroupMessage runs on its own thread because
                                                // this callback runs on the main thread. If it
                                                // throws, the exception is only printed and the row
                                                // is still removed.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            EMClient.getInstance().groupManager().unblockGroupMessage(data.getGroupId());
                                                        } catch (HyphenateException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).start();
                                                // Removes this row's group itself, so a change to the
                                                // list since binding does not remove a different
                                                // group.
                                                list.remove(data);
                                                // Refreshes after the removal so the joined group's
                                                // row disappears.
                                                notifyDataSetChanged();
                                                //通知更新群聊
                                                LoginModel.LISTBean listBean1 = new LoginModel.LISTBean();
                                                // The joined group is copied into the login model's
                                                // bean type with its avatar, id, name and class.
                                                listBean1.setGroupAvatar(data.getGroupAvatar());
                                                listBean1.setGroupId(data.getGroupId());
                                                listBean1.setGroupName(data.getGroupName());
                                                listBean1.setGroupClass(data.getGroupClass());
                                                // When a group list exists, the handler is messaged
                                                // before the group is added, so the size check sees
                                                // the count before this join. An empty list sends
                                                // chat_add_group_refresh; a list already holding two
                                                // groups sends chat_addHaveGroup_refresh carrying
                                                // the new bean, and the list then grows to three.
                                                // With no list, nothing is sent or stored.
                                                if (MyApplication.getInstance().getLoginModel().getLIST() != null) {
                                                    if (MessageActivity.handler != null) {
                                                        if (MyApplication.getInstance().getLoginModel().getLIST().size() > 0) {
                                                            Message message = MessageActivity.handler.obtainMessage();
                                                            message.obj = listBean1;
                                                            message.what = MessageActivity.chat_addHaveGroup_refresh;
                                                            MessageActivity.handler.sendMessage(message);
                                                        } else {
                                                            MessageActivity.handler.sendEmptyMessage(MessageActivity.chat_add_group_refresh);
                                                        }
                                                    }
                                                    MyApplication.getInstance().getLoginModel().getLIST().add(listBean1);
                                                }
                                                // The dialog is dismissed only here, on success.
                                                dialog.dismiss();
                                                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.main.HaveStrokeActivity");
                                            } else {
                                                ToastUtils.showShort(context, model.getMSG());
                                            }
                                        }

                                        // Failures show the error message and the dialog stays
                                        // open.
                                        @Override
                                        public void onFailure(int code, String msg) {
                                            ToastUtils.showShort(context, msg);
                                        }

                                        // Nothing runs after either outcome, so a failure leaves
                                        // the dialog showing.
                                        @Override
                                        public void onFinish() {

                                        }
                                    });
                        }
                    });

                    // Cancel just closes the dialog without sending a request.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }
        return view;
    }

    /**
     * Caches the row's three views in the tag so reused rows skip findViewById.
     */
    private static class ViewHolder {
        NineGridImageView groupHeadImg;
        TextView groupName;
        TextView addGroup;
    }
}
