/*
 * Shows gods that can be invited as swipeable pages, one PrayGodInviteFragment per god plus a
 * closing PrayNoGodInviteFragment. onCreate injects the intent fields and wires an adapter that
 * starts empty. Each onResume requests the invite list again, replacing any request still running,
 * and the result is handed to applyGodList. applyGodList rebuilds the pages, selects the page
 * whose code matches godCode, and sets the title. Back, from the button or the system, either
 * closes the page or goes through the shared Navigator, depending on from.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.common.base.util.CalendarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.net.ApiFactory;
import com.lanberia.library_ui.viewpager.ViewPagerIndicator;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.ServiceLocator;
import com.lanberia.library_weather.api.PrayService;
import com.lanberia.library_weather.navigation.DefaultNavigator;
import com.lanberia.library_weather.navigation.Navigator;
import com.lanberia.library_ui.viewpager.ViewPagerAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pray/godInVite")
public class PrayGodInviteActivity extends BaseActivity {

    /**
     * Compared with TextUtils.equals against each item's code in applyGodList to choose the page
     * shown after loading.
     */
    @Autowired(name = "god_code")
    public String godCode;

    // 页面来源，为1时返回直接关闭页面
    @Autowired(name = "from")
    public int from;

    // 返回按钮
    public ImageView backButton;
    // 标题
    public TextView titleView;

    // ViewPager容器
    public ViewPager viewPager;
    // ViewPager 适配器
    public ViewPagerAdapter pagerAdapter;
    // 导航指示器
    public ViewPagerIndicator indicator;

    // 当前仙灵列表
    public List<DTOInviteGodList.DTOList> godList;

    // The list request: a new one replaces one still running, and the last ends with the page
    private Disposable listRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts as an empty code instead of null. Because TextUtils.equals("", null) is false, an
        // item with a null code is not selected when no god_code is passed.
        godCode = "";
        // Must run after the default above, because injection keeps a field's current value when
        // its extra is missing.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.pray_activity_god_invite);
        CalendarUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);

        backButton = findViewById(R.id.img_back);
        titleView = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.view_pager_god_invite);
        indicator = findViewById(R.id.view_pager_dot);

        // No pages exist yet. applyGodList fills the adapter once data arrives and then tells the
        // indicator bound here to redraw.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.bindViewPager(viewPager);

        backButton.setOnClickListener(new PrayGodInviteBackListener(this));
        viewPager.addOnPageChangeListener(new PrayGodInvitePageListener(this));
    }

    /**
     * Static entry point that takes the activity explicitly and forwards to handleBack.
     */
    public static void performBack(PrayGodInviteActivity activity) {
        activity.handleBack();
    }

    public final void handleBack() {
        if (from == 1) {
            finish();
        } else {
            // A navigator registered in ServiceLocator takes priority. A new DefaultNavigator is
            // used only when none is set.
            Navigator navigator = ServiceLocator.navigator;
            if (navigator == null) {
                navigator = new DefaultNavigator();
            }
            navigator.navigate(this);
        }
    }

    /**
     * System back follows the same rule as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so the injection below reads the new intent. The fields are reset
        // so values from the previous launch do not carry over when the new intent omits them. The
        // list is reloaded in the onResume that follows, which selects the new god.
        setIntent(intent);

        godCode = "";
        from = 0;
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The service is created lazily and shared through PrayService.Holder. PrayGodListFragment
        // uses the same holder.
        if (PrayService.Holder.instance == null) {
            PrayService.Holder.instance = ApiFactory.create(PrayService.class, "https://api.weather-app.example");
        }
        // Disposing the earlier request keeps a slower, older response from overwriting a newer
        // one.
        if (listRequest != null) {
            listRequest.dispose();
        }
        listRequest = PrayService.Holder.instance.getInviteGodList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new PrayGodInviteSuccessListener(this),
                        new PrayGodInviteErrorListener(this)
                );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending response from reaching the listeners after the page is gone.
        if (listRequest != null) {
            listRequest.dispose();
        }
    }

    /**
     * Builds one page per list item, null items included, and then always adds a closing page. A
     * list of three therefore gives four pages, and a null response gives one. If godCode matches
     * item 1, page 1 is selected and its god's name becomes the title. When codes repeat, the loop
     * keeps the last matching index.
     */
    public static void applyGodList(PrayGodInviteActivity pageWeatherActivity, DTOInviteGodList dtoInviteGodList) {
        int select = -1;
        List<String> noticeContent = null;

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        if (dtoInviteGodList != null && dtoInviteGodList.getList() != null) {
            pageWeatherActivity.godList = dtoInviteGodList.getList();
            if (pageWeatherActivity.godList != null && pageWeatherActivity.godList.size() > 0) {
                for (int i = 0; i < pageWeatherActivity.godList.size(); i++) {
                    DTOInviteGodList.DTOList dtoList = pageWeatherActivity.godList.get(i);
                    fragmentList.add(PrayGodInviteFragment.newInstance(dtoList));
                    if (dtoList != null) {
                        if (TextUtils.equals(pageWeatherActivity.godCode, dtoList.getGodCode())) {
                            select = i;
                        }
                    }
                }
            } else {
                // Reached only when the list is present but empty. A null list leaves the title
                // unchanged.
                pageWeatherActivity.titleView.setText("恭请神明");
            }

            if (dtoInviteGodList.getNotice() != null) {
                noticeContent = dtoInviteGodList.getNotice().getContent();
            }
        }

        // 添加无可请神明的页面
        fragmentList.add(PrayNoGodInviteFragment.newInstance(noticeContent));

        ViewPagerAdapter viewPagerAdapter = pageWeatherActivity.pagerAdapter;
        if (viewPagerAdapter != null) {
            // Measured before setData. With no match, the pager jumps to page 0 only when the page
            // count changed, so a refresh with the same count keeps the user's position.
            boolean isFragmentCountChange = viewPagerAdapter.getCount() != fragmentList.size();
            viewPagerAdapter.setData(fragmentList);
            if (select != -1 && select < viewPagerAdapter.getCount()) {
                pageWeatherActivity.viewPager.setCurrentItem(select, false);
            } else {
                if (isFragmentCountChange && viewPagerAdapter.getCount() > 0) {
                    pageWeatherActivity.viewPager.setCurrentItem(0, false);
                }
            }

            if (dtoInviteGodList != null && dtoInviteGodList.getList() != null) {
                // The title is only set when the current page is a god. On the trailing page, or a
                // page without data, it keeps its previous text.
                int page = pageWeatherActivity.viewPager.getCurrentItem();
                if (page >= 0 && page < dtoInviteGodList.getList().size()
                        && dtoInviteGodList.getList().get(page) != null) {
                    pageWeatherActivity.titleView.setText(dtoInviteGodList.getList().get(page).getGodName());
                }
            }
        }

        // Runs even when there is no adapter, so the indicator always redraws after a response.
        pageWeatherActivity.indicator.notifyDataChanged();
    }
}
