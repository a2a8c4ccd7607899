/*
 * Shows a searchable list of countries and, when one is tapped, sends its name and dialing code to
 * the login or register screen. The presenter fills allCityItems through setConturyList. Each edit
 * of the search box cancels the running SearchListTask and starts a new one, which filters
 * allCityItems in the background. Back on the UI thread, the task installs a fresh CityAdapter
 * over either the matches or the full list. inSearchMode and filteredCityItems, both set by that
 * task, decide which list a tapped position indexes.
 */
package com.ixlelin.abc.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.ConturyPresenter;
import com.ixlelin.abc.ui.view.activity.ConturyView;
import com.ixlelin.abc.widget.city.CityAdapter;
import com.ixlelin.abc.widget.city.CityItem;
import com.ixlelin.abc.widget.city.ContactItemInterface;
import com.ixlelin.abc.widget.city.ContactListViewImpl;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends BaseActivity implements TextWatcher,ConturyView {

    @Bind(R.id.route_mude_text)
    EditText routeMudeText;
    @Bind(R.id.city_listview)
    ContactListViewImpl cityListview;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;

    /**
     * Holds the "isLogin" extra. "1" sends the chosen country back to LoginActivity; anything
     * else, including null when the extra is absent, sends it to RegisterActivity.
     */
    private String isLogin="";


    private Context context = this;

    /**
     * Monitor held while onPostExecute swaps filteredCityItems and inSearchMode and resets the
     * adapter.
     */
    private Object searchLock = new Object();

    /**
     * Set in onPostExecute from the search task's result. onItemClick reads it to choose the list
     * that a clicked position indexes.
     */
    boolean inSearchMode = false;
    List<ContactItemInterface> allCityItems = new ArrayList<>();
    List<ContactItemInterface> filteredCityItems = new ArrayList<>();
    private String searchString;
    /**
     * 列表数据搜索AsyncTask
     */
    private SearchListTask curSearchTask = null;

    /**
     * initData casts mPresenter to ConturyPresenter, so newPresenter and any override of it must
     * return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 列表数据搜索的AsyncTask，因为列表数据搜索可能操作会比较耗时，所以把查找操作放到后台来进行。
     * AsyncTask每次启动只能运行一次，想要再次运行需要重新初始化一个新的对象，
     * 尝试重复运行同一个task会出现异常
     * onPostExecute会接收doInBackground方法返回的值，做为自己的参数来进行后续界面显示的操作
     */
    @SuppressLint("StaticFieldLeak")
    private class SearchListTask extends AsyncTask<String, Integer, String> {
        /**
         * Each task owns its own list, so handing it to filteredCityItems is not disturbed when a
         * later task clears and refills its list.
         */
        private final List<ContactItemInterface> results = new ArrayList<>();
        private boolean searching;

        @Override
        protected String doInBackground(String... params) {
            filterCities(params);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            synchronized (searchLock) {
                filteredCityItems = results;
                inSearchMode = searching;
                // Matches are shown only when the query is non-empty and something matched. An
                // empty query or zero matches falls back to allCityItems.
                if (inSearchMode && filteredCityItems.size() > 0) {
                    CityAdapter adapter = new CityAdapter(context, R.layout.city_item, filteredCityItems);
                    adapter.setInSearchMode(true);
                    cityListview.setInSearchMode(true);
                    cityListview.setAdapter(adapter);
                } else {
                    CityAdapter adapter = new CityAdapter(context, R.layout.city_item, allCityItems);
                    adapter.setInSearchMode(false);
                    cityListview.setInSearchMode(false);
                    cityListview.setAdapter(adapter);
                }
            }
        }

        protected String filterCities(String... filterStrings) {

            results.clear();
            String filterString = filterStrings[0];

            // An empty query leaves results empty and searching false, so onPostExecute shows the
            // full list.
            searching = filterString.length() > 0;

            if (searching) {
                for (ContactItemInterface contact : allCityItems) {
                    CityItem city = (CityItem) contact;
                    // The query arrives upper-cased from afterTextChanged, and the full name is
                    // upper-cased here, so typing "ab" finds "Abc". The nickname is compared
                    // without any case change.
                    boolean isNameMatch = city.getFullName().toUpperCase().indexOf(filterString) > -1;
                    boolean isPinyinMatch = city.getNickName().indexOf(filterString) > -1;
                    //根据姓名或拼音过滤联系人集合
                    if (isNameMatch || isPinyinMatch) {
                        results.add(contact);
                    }
                }
            }
            return null;
        }
    }




    @Override
    protected void initData() {
        routeMudeText.addTextChangedListener(this);
        cityListview.setFastScrollEnabled(true);

        if (getIntent()!=null){
            isLogin=getIntent().getStringExtra("isLogin");
        }

        ((ConturyPresenter) mPresenter).initialized();

        cityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Uses the same test the search task used to pick the list.
                List<ContactItemInterface> cityItems = inSearchMode && filteredCityItems.size() > 0 ? filteredCityItems : allCityItems;
                routeMudeText
                        .setText(cityItems.get(position).getDisplayInfo());
                Intent intent=new Intent();
                String  zz =new String(cityItems
                        .get(position).getDisplayInfo());
                String[] strings=zz.split("\\u002B");
                // LoginActivity.onNewIntent reads these two extras to relabel the country and
                // reset its dialing code.
                intent.putExtra("chageCity" , strings[0]);
                intent.putExtra("code" , strings[1]);
                if (isLogin!=null&&"1".equals(isLogin)){
                    intent.setClass(CountryActivity.this, LoginActivity.class);
                }else {
                    intent.setClass(CountryActivity.this, RegisterActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    protected ConturyPresenter newPresenter() {
        return new ConturyPresenter(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        searchString = routeMudeText.getText().toString().trim().toUpperCase();
        // Cancelling an unfinished task keeps its onPostExecute from running, so only the newest
        // query's result replaces the adapter. An AsyncTask cannot be executed twice, hence a new
        // instance each time.
        if (curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                curSearchTask.cancel(true);
            } catch (Exception e) {
            }
        }
        curSearchTask = new SearchListTask();
        curSearchTask.execute(searchString);
    }

    @Override
    public ContactListViewImpl getListView() {
        return cityListview;
    }

    @Override
    public void setConturyList(List<ContactItemInterface> contactItems) {
        // Stores the given list itself as the full list that searches filter and that unfiltered
        // display and clicks use.
        allCityItems = contactItems;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_country;
    }


    @OnClick({R.id.ll_backimg})
    public void onClick() {
        ActivityManager.removeActivity(this);
    }
}
