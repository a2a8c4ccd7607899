/*
 * Screen that shows fragments in a ViewPager under a tab strip built with MagicIndicator. initData
 * styles the toolbar with a title, a back button that calls finish and a right-hand text button
 * that only shows a toast, then calls initTab to build the pages. initTab fills the pager from a
 * fragment list and the strip from the tabs array, so the two must stay the same length and in the
 * same order: tab i switches the pager to page i. finish hides the soft keyboard before closing.
 */
package com.ixlelin.abc.normal.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import butterknife.Bind;

import cn.syroza.BaseApp;
import cn.syroza.immbar.ImmersionBar;
import cn.syroza.utils.Tools;
import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.adapter.TabsAdapter;
import com.ixlelin.abc.normal.ui.fragment.BuyCancelledFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AreCancelledActivity extends BaseActivity {

    @Bind(R.id.arecancelled_toolbar)
    CustomToolbar arecancelledToolbar;
    @Bind(R.id.arecancelled_magic)
    MagicIndicator arecancelledMagic;
    @Bind(R.id.arecancelled_vp)
    ViewPager arecancelledVp;

    /**
     * Tab titles; the title at index i labels the fragment added at position i in initTab, so
     * adding a page means adding a title here too.
     */
    private String[] tabs = {"抢购"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.v2_activity_arecancelled;
    }

    @Override
    protected void initData() {
        arecancelledToolbar.bottomLine(true);
        arecancelledToolbar.title.setText("挂单");
        // Style 0 is Typeface.NORMAL, so the title is drawn without bold.
        arecancelledToolbar.title.setTypeface(Typeface.defaultFromStyle(0));
        arecancelledToolbar.showBlackBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        arecancelledToolbar.right.setText("规则");
        arecancelledToolbar.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showToast("规则");
            }
        });
        initTab();
    }

    private void initTab() {
        List<BaseFragment> data = new ArrayList<>();

        data.add(new BuyCancelledFragment());

        arecancelledVp.setAdapter(new TabsAdapter(getSupportFragmentManager(), data));
        // Keeps every page alive off screen: with the single fragment the limit is 1, and it grows
        // as pages are added.
        arecancelledVp.setOffscreenPageLimit(data.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from tabs, not from the fragment list, which is why the two
                // must match.
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black_66));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorAccent));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the pager and also tells the indicator directly, so the highlight
                        // changes at once on a tap.
                        arecancelledVp.setCurrentItem(index);
                        arecancelledMagic.onPageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_WRAP_CONTENT makes the underline as wide as the tab's text rather than the
                // whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setLineHeight(Tools.dip2px(BaseApp.getInstance(), 2));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
                return linePagerIndicator;
            }
        });
        arecancelledMagic.setNavigator(commonNavigator);
        // Keeps the indicator in step when the user swipes between pages instead of tapping a tab.
        ViewPagerHelper.bind(arecancelledMagic, arecancelledVp);
    }

    @Override
    public void styleBar() {
        super.styleBar();
        imm = ImmersionBar.with(this);
        imm.statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void finish() {
        // 关闭软键盘
        hideSoftKeyBoard();
        super.finish();
    }
}
