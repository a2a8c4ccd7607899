/*
 * Lists the user's saved guests, lets the user tick up to a given number of them and returns that
 * selection to the caller. initData shows a loading dialog, starts queryList, reads the limit and
 * any earlier selection from the Intent, and attaches CheckInAdapter to the list. queryList fills
 * the adapter and switches CommonStatusView between the content, empty, error and no-network
 * states. The adapter's checkboxes edit selectMaps, keyed by guest id, and the finish button hands
 * that map back with RESULT_OK. Adding or editing a guest opens AddChechInActivity for a result,
 * and any RESULT_OK from it reloads the list.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.money.BankCardActivity;
import com.ixlelin.abc.ui.model.UserGuestModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryChechInActivity extends BaseActivity {

    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * Holds the last non-empty list from the server. An empty reply leaves both this list and the
     * adapter unchanged.
     */
    private List<UserGuestModel.LISTBean> arryList = new ArrayList<>();
    private CheckInAdapter adapter;
    /**
     * Maps each selected guest id to "name,card". initData replaces it with the map passed in
     * under selectmap, and the finish button returns it to the caller.
     */
    private HashMap<String, String> selectMaps = new HashMap<>();
    /**
     * The largest number of guests that may be selected at once.
     */
    private int total;

    @Override
    protected void initData() {
        showLoadingDialog();
        queryList();
        total = getIntent().getIntExtra("total", 0);
        // A missing or zero total is raised to 1, so at least one guest can always be picked.
        if (total == 0) {
            total = 1;
        }
        selectMaps = (HashMap<String, String>) getIntent().getSerializableExtra("selectmap");
        adapter = new CheckInAdapter(this);
        list.setAdapter(adapter);
        // Retry from the status view repeats the initial load, including its loading dialog.
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                queryList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_checkin_info;
    }

    @OnClick({R.id.add_checkin, R.id.finish, R.id.ll_backimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.add_checkin:
                Intent intent = new Intent();
                intent.setClass(this, AddChechInActivity.class);
                // Adding uses request code 1 and editing uses 2; onActivityResult treats both the
                // same way.
                startActivityForResult(intent, 1);
                break;
            case R.id.finish:
                Intent intent2 = new Intent();
                intent2.putExtra("selectmap", selectMaps);
                setResult(Activity.RESULT_OK, intent2);
                // Unlike the back path, this path sets a result carrying the current selection
                // before closing.
                finish();
                break;

            default:
                break;

        }
    }


    public void queryList() {
        addSubscription(RequestNormalService.normalApi.queryUserGuest(), new RequestCallBack<UserGuestModel>() {
            @Override
            public void onSuccess(UserGuestModel tBaseModel) {
                // Status "0" with an empty LIST shows the empty state. Any status other than "0"
                // or "3" shows the server message as a toast.
                if ("0".equals(tBaseModel.getSTATUS())) {
                    if (tBaseModel.getLIST().size() > 0) {
                        arryList = tBaseModel.getLIST();
                        adapter.updateList(arryList);
                        commonstatusview.showContent();
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else if ("3".equals(tBaseModel.getSTATUS())) {
                    // If a user is logged in and AutoLogin allows it, the user is logged in again
                    // and queryList reruns from the callback.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    queryList();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        // Opens LoginActivity with fromPager set to BankCardActivity's class name.
                        intent.putExtra("fromPager", BankCardActivity.class.getName());
                        intent.setClass(QueryChechInActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mActivity, tBaseModel.getMSG());
                }
            }

            @Override
            public void onFailure(int respCode, String errorMsg) {
                // Every failure shows a toast. The status view then shows the error state if the
                // device is online, and the no-network state otherwise.
                ToastUtils.showShort(getApplicationContext(), "网络拥堵,请稍后重试");
                if (NetConnectedUtils.isConnected(QueryChechInActivity.this)) {
                    commonstatusview.showError();
                } else {
                    commonstatusview.showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading dialog that is shown before the initial load and before each
                // retry.
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from request 1 or 2 reloads the guest list, because requestCode is not
        // checked.
        if (resultCode == Activity.RESULT_OK) {
            queryList();
        }
    }

    /**
     * Binds each guest to a row holding the name, a masked card number, a selection checkbox and
     * an edit area. Rows are recycled through ViewHolder tags.
     */
    class CheckInAdapter extends BaseAdapter {

        private List<UserGuestModel.LISTBean> cardList;
        private Context context;
        private UserGuestModel.LISTBean userGuestModel;

        public CheckInAdapter(Context context) {
            super();
            this.context = context;
        }

        /**
         * Keeps a reference to the given list rather than a copy, then redraws the rows.
         */
        public void updateList(List<UserGuestModel.LISTBean> cardList) {
            this.cardList = cardList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 before the first updateList, so the list stays empty until data arrives.
            return cardList != null ? cardList.size() : 0;
        }

        @Override
        public UserGuestModel.LISTBean getItem(int position) {
            return cardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder iHolder = null;
            if (convertView == null) {
                iHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_chechin_info_item, null);
                iHolder.name = (TextView) convertView.findViewById(R.id.name);
                iHolder.idCardText = (TextView) convertView.findViewById(R.id.idcard);
                iHolder.editLayout = (RelativeLayout) convertView.findViewById(R.id.ll_edit);
                iHolder.childCheckBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
                iHolder.editImage = (ImageView) convertView.findViewById(R.id.img_edit);
                convertView.setTag(iHolder);
            } else {
                iHolder = (ViewHolder) convertView.getTag();
            }
            // userGuestModel is scratch state that each getView call overwrites, so the handlers
            // below capture the final locals instead.
            userGuestModel = cardList.get(position);
            if (userGuestModel != null) {
                final String guestCard = userGuestModel.getGuestCard();
                final String guestName = userGuestModel.getGuestName();
                // This string is stored as the selection value; for example, guest A with card B
                // gives "A,B".
                final String bookInfo = guestName + "," + guestCard;
                final String guestId = userGuestModel.getGuestId();

                final ViewHolder finalIHolder = iHolder;

                iHolder.name.setText(guestName);
                try {
                    // Keeps the first 4 characters and everything from index 14 onward. An
                    // 18-character card becomes its first 4 characters, ten asterisks and its last
                    // 4. A card shorter than 14 characters, or a null card, falls into the catch
                    // and is shown as is.
                    iHolder.idCardText.setText(guestCard.substring(0, 4) + "**********" + guestCard.substring(14, guestCard.length()));
                } catch (Exception e) {
                    iHolder.idCardText.setText(guestCard);
                }
                // This is a click listener, not a checked-change listener, so the setChecked call
                // below during recycling never edits selectMaps.
                iHolder.childCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CheckBox has already toggled itself before this code runs. Example
                        // with total 2 and two guests selected: ticking a third guest finds size 2
                        // >= 2, so the box is unticked again and a toast shows the limit.
                        if (!selectMaps.containsKey(guestId)) {
                            if (selectMaps.size() >= total) {
                                finalIHolder.childCheckBox.setChecked(false);
                                ToastUtils.showLong(getApplicationContext(), "你最多只能选择" + total + "人");
                            } else {
                                selectMaps.put(guestId, bookInfo);
                            }
                        } else {
                            // A second tap on a selected guest removes it from the map; the box
                            // has already unticked itself.
                            selectMaps.remove(guestId);
                        }
                    }
                });
                // Restores the tick from selectMaps, because a recycled row may still show another
                // guest's state.
                iHolder.childCheckBox.setChecked(selectMaps.containsKey(guestId));
                iHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("guestId", guestId)
                                .putExtra("guestName", guestName)
                                .putExtra("guestCard", guestCard);
                        intent.setClass(context, AddChechInActivity.class);
                        // Edits use request code 2, and the guest's id, name and card are passed
                        // to AddChechInActivity.
                        startActivityForResult(intent, 2);
                    }
                });
            }
            return convertView;
        }

        private class ViewHolder {
            TextView name;
            TextView idCardText;
            RelativeLayout editLayout;
            CheckBox childCheckBox;
            ImageView editImage;
        }
    }
}
