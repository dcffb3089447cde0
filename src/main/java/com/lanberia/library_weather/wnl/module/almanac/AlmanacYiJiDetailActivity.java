/*
 * Shows the auspicious and inauspicious activity groups in a list whose radio group switches the
 * adapter between a yi mode and a ji mode. The groups come from a JSON string built into the page,
 * parsed into YiJiBean items, with extra marker items inserted when ad configs exist. It then
 * requests a page ad through the shared AdHolder manager and records a page view.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;

import com.lanberia.library_ad.core.AdManager;
import com.lanberia.library_ad.core.AdRequest;
import com.lanberia.library_ad.core.config.AdConfigManager;
import com.lanberia.library_base.utils.JsonUtils;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener;
import app.module.weather.ad.AdHolder;
import app.module.weather.ad.PageStatistics;
import app.module.weather.calendar.data.almanac.YiJiTypeToken;
import app.common.base.util.CalendarUtils;

import java.util.List;

/**
 * Des:        宜忌信息分析界面
 **/
@Route(path = "/wnl/yiJiDetail")
public class AlmanacYiJiDetailActivity extends BaseActivity {

    public ImageView backButton;
    public RadioGroup yiJiRadioGroup;
    public RecyclerView recyclerView;

    /**
     * Created after the radio listener is attached, so that listener checks it for null.
     */
    public AlmanacYiJiDetailAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_ji_detail);
        CalendarUtils.initStatusBar(
                ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)),
                R.color.transparent,
                false,
                0f
        );
        backButton = findViewById(R.id.img_back);
        yiJiRadioGroup = findViewById(R.id.rg_yi_ji);
        recyclerView = findViewById(R.id.recycler_yi_ji);
        backButton.setOnClickListener(v -> finish());
        // Only the two radio ids change the mode; any other checked id is ignored.
        yiJiRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_yi) {
                if (adapter != null) {
                    adapter.setYiMode(true);
                }
            } else if (checkedId == R.id.rb_ji) {
                if (adapter != null) {
                    adapter.setYiMode(false);
                }
            }
        });
        adapter = new AlmanacYiJiDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // 宜忌信息配置
        String yiJiJson = "[\n" +
                "    {\n" +
                "        \"id\":1,\n" +
                "        \"label\":\"热门\",\n" +
                "        \"list\":[\n" +
                "            \"嫁娶\",\n" +
                "            \"入宅\",\n" +
                "            \"会亲友\",\n" +
                "            \"开市\",\n" +
                "            \"出行\",\n" +
                "            \"订盟\",\n" +
                "            \"置产\",\n" +
                "            \"盖屋\",\n" +
                "            \"祈福\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":2,\n" +
                "        \"label\":\"婚姻\",\n" +
                "        \"list\":[\n" +
                "            \"嫁娶\",\n" +
                "            \"纳采\",\n" +
                "            \"纳婿\",\n" +
                "            \"安床\",\n" +
                "            \"问名\",\n" +
                "            \"合帐\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":3,\n" +
                "        \"label\":\"生活\",\n" +
                "        \"list\":[\n" +
                "            \"会亲友\",\n" +
                "            \"出行\",\n" +
                "            \"扫舍\",\n" +
                "            \"入学\",\n" +
                "            \"理发\",\n" +
                "            \"习艺\",\n" +
                "            \"伐木\",\n" +
                "            \"栽种\",\n" +
                "            \"求医\",\n" +
                "            \"探病\",\n" +
                "            \"针灸\",\n" +
                "            \"移徙\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":4,\n" +
                "        \"label\":\"工商\",\n" +
                "        \"list\":[\n" +
                "            \"开市\",\n" +
                "            \"开仓\",\n" +
                "            \"出货财\",\n" +
                "            \"赴任\",\n" +
                "            \"订盟\",\n" +
                "            \"纳财\",\n" +
                "            \"立券\",\n" +
                "            \"交易\",\n" +
                "            \"置产\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":5,\n" +
                "        \"label\":\"建筑\",\n" +
                "        \"list\":[\n" +
                "            \"入宅\",\n" +
                "            \"盖屋\",\n" +
                "            \"开渠\",\n" +
                "            \"动土\",\n" +
                "            \"作灶\",\n" +
                "            \"造仓\",\n" +
                "            \"作梁\",\n" +
                "            \"上梁\",\n" +
                "            \"掘井\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":6,\n" +
                "        \"label\":\"祭祀\",\n" +
                "        \"list\":[\n" +
                "            \"祭祀\",\n" +
                "            \"求嗣\",\n" +
                "            \"开光\",\n" +
                "            \"祈福\",\n" +
                "            \"入殓\",\n" +
                "            \"安葬\",\n" +
                "            \"安香\",\n" +
                "            \"修坟\",\n" +
                "            \"行丧\"\n" +
                "        ]\n" +
                "    }\n" +
                "]";
        // The type token supplies the generic List<YiJiBean> type for parsing; if the result is
        // null, no markers are inserted and the adapter receives null.
        List<YiJiBean> list = JsonUtils.fromJson(yiJiJson, new YiJiTypeToken(this).getType());
        if (list != null) {
            // This insert must come before the index-0 insert: with six categories and both
            // configs, the list becomes 1000 marker, first category, 1001 marker, then the other
            // five, eight items in all.
            if (list.size() > 1 && AdConfigManager.getAdConfig("10021templateL3QM") != null) {
                // A YiJiBean built from a number rather than from JSON, placed after the first
                // category.
                list.add(1, new YiJiBean(1001));
            }
            if (AdConfigManager.getAdConfig("10021templateRUZP") != null) {
                // Goes to the very top, ahead of every category.
                list.add(0, new YiJiBean(1000));
            }
        }
        adapter.setData(list);

        // 广告
        if (AdHolder.adManager == null) {
            AdHolder.adManager = new AdManager();
        }
        AdRequest request = new AdRequest();
        request.templateId = "10021tableQ3GS";
        AdManager adManager = AdHolder.adManager;
        if (adManager != null) {
            // Placement key and statistics name are both "page_auspicious_day".
            adManager.loadAd(this, "page_auspicious_day", request, new DefaultAdListener());
        }
        // 数据统计
        PageStatistics.trackPage(this, "page_auspicious_day");
    }

}
