/*
 * Shows one day's almanac detail as ten labelled sections in a scrolling list, beside an index
 * list built from the same models. onCreate builds a single ApiModernModel from a Lunar date and
 * the repository's stored almanac, attaches it to all ten section models, and gives that list to
 * both adapters. Tapping an index entry scrolls the content list to the matching section. After
 * loading, the list jumps to the injected targetPosition.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacModernAdapter;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacModernIndexAdapter;

import app.common.base.util.CalendarUtils;
import app.weather.StarUtils;
import com.lanberia.library_weather.R;
import app.module.weather.calendar.bean.AlmanacData;
import app.weather.lib.wnl.data.repository.AlmanacRepository;
import app.module.weather.calendar.data.almanac.AlmanacDataManager;
import app.weather.lib.wnl.module.almanac.ModernBackListener;
import app.weather.lib.wnl.module.almanac.ModernScrollListener;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 黄历详情
 */
@Route(path = "/wnl/almanacModern")
public class AlmanacModernDetailActivity extends BaseActivity  {

  /**
   * Set by inject. It is an index into the ten sections built below, running from 0 for 宜忌 to 9
   * for 星宿.
   */
  @Autowired
  public int targetPosition = 0;
  public ImageView backButton;

  public RecyclerView recyclerView;
  public LinearLayoutManager layoutManager;
  public AlmanacModernAdapter adapter;

  public RecyclerView indexRecyclerView;
  public AlmanacModernIndexAdapter indexAdapter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before targetPosition is read at the end of onCreate.
    ARouter.getInstance().inject(this);
    setContentView(R.layout.activity_almanac_modern_detail);

    CalendarUtils.initStatusBar(
        ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)),
        R.color.transparent, false, 0
    );

    recyclerView = findViewById(R.id.recycler_almanac_modern);
    indexRecyclerView = findViewById(R.id.recycler_almanac_modern_index);
    backButton = findViewById(R.id.img_back);
    backButton.setOnClickListener(new ModernBackListener(this));

    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new AlmanacModernAdapter();
    recyclerView.setAdapter(adapter);

    indexRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    indexAdapter = new AlmanacModernIndexAdapter();
    indexRecyclerView.setAdapter(indexAdapter);

    // An index position equals the content position because both adapters receive the same model
    // list. scrollToPositionWithOffset with an offset of 0 puts the section's top at the top of
    // the list, whereas scrollToPosition alone only brings it into view.
    indexAdapter.setOnItemSelectListener((model, position) -> {
      if (recyclerView != null) {
        recyclerView.scrollToPosition(position);
      }

      if (layoutManager != null) {
        layoutManager.scrollToPositionWithOffset(position, 0);
      }
    });

    // 监听滚动状态
    recyclerView.addOnScrollListener(new ModernScrollListener(this));

    // 获取数据
    AlmanacData data = AlmanacDataManager.getInstance().getSelectedData();
    // With no selected data nothing is loaded, and both lists stay empty.
    if (data != null) {
      ApiModernModel apiModernModel = null;
      AlmanacRepository repository = AlmanacRepository.getInstance();
      Calendar calendar = data.getCalendar();
      // 处理文案换行
      if (calendar != null && repository.dataSource != null) {
        apiModernModel = new ApiModernModel();
        // Calendar counts months from 0, so a March date (MONTH 2) reaches Solar as month 3.
        Lunar lunar = new Lunar(
            Solar.fromYmdHms(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
        );
        // Joins the clash and sha values into one text, "冲" followed by the clash, then " 煞"
        // followed by the sha, before wrapping it.
        apiModernModel.setChongSha(repository.wrapText(CalendarUtils.newBuilder("冲")
            .append(lunar.getDayChong()).append(" 煞").append(lunar.getDaySha()).toString()));
        apiModernModel.setZhiShen(repository.wrapText(lunar.getDayTianShen()));
        apiModernModel.setWuXing(repository.wrapText(LunarUtil.NAYIN.get(lunar.getDayInGanZhi())));
        apiModernModel.setJianChu(repository.wrapText(lunar.getZhiXing() + "日"));
        apiModernModel.setXingXiu(repository.wrapText(
            lunar.getXiu() + lunar.getZheng() + StarUtils.INSTANCE.getStarName(lunar.getXiu()) + "宿星"));
        // Both tables are read one past the day's stem and branch indexes, so index 0 reads entry
        // 1.
        apiModernModel.setPengZu(repository.wrapTexts(
            new String[]{LunarUtil.PENGZU_GAN[lunar.getDayGanIndex() + 1], LunarUtil.PENGZU_ZHI[lunar.getDayZhiIndex() + 1]}));
        // TaiShen, JiShen and XiongShen are set only when the repository returns a record for this
        // calendar; otherwise they stay unset.
        ApiAlmanacModel almanacModel = repository.getAlmanac(calendar);
        if (almanacModel != null) {
          apiModernModel.setTaiShen(repository.wrapText(almanacModel.getTaiShen()));
          // 吉神凶神
          DBDivineModel divine = almanacModel.getDivine();
          if (divine != null) {
            String jsyq = divine.getJsyq();
            if (!TextUtils.isEmpty(jsyq)) {
              // Names are separated by single spaces. An empty or null string leaves the field
              // unset.
              apiModernModel.setJiShen(repository.wrapTexts(jsyq.split(" ")));
            }
            String xsyj = divine.getXsyj();
            if (!TextUtils.isEmpty(xsyj)) {
              apiModernModel.setXiongShen(repository.wrapTexts(xsyj.split(" ")));
            }
          }
        }
        apiModernModel.setYi(repository.wrapTextList(lunar.getDayYi()));
        apiModernModel.setJi(repository.wrapTextList(lunar.getDayJi()));
      }
      // Item types 0 to 9 follow list order, so each section's position equals its item type.
      ArrayList<AlmanacModernAdapter.AlmanacModernModel> models = new ArrayList<>();
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(0)
          .setApiModernModel(apiModernModel)
          .setLabel("宜忌"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(1)
          .setApiModernModel(apiModernModel)
          .setLabel("冲煞"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(2)
          .setApiModernModel(apiModernModel)
          .setLabel("值神"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(3)
          .setApiModernModel(apiModernModel)
          .setLabel("五行"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(4)
          .setApiModernModel(apiModernModel)
          .setLabel("吉神"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(5)
          .setApiModernModel(apiModernModel)
          .setLabel("凶神"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(6)
          .setApiModernModel(apiModernModel)
          .setLabel("胎神"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(7)
          .setApiModernModel(apiModernModel)
          .setLabel("彭祖"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(8)
          .setApiModernModel(apiModernModel)
          .setLabel("建除"));
      models.add( new AlmanacModernAdapter.AlmanacModernModel()
          .setItemType(9)
          .setApiModernModel(apiModernModel)
          .setLabel("星宿"));

      adapter.setData(models);
      indexAdapter.setData(models);

      // 滚动指定位置
      if (recyclerView != null) {
        // Uses the same two-step scroll as the index listener, so the section named by
        // targetPosition opens at the top of the list.
        recyclerView.scrollToPosition(targetPosition);
      }

      if (layoutManager != null) {
        layoutManager.scrollToPositionWithOffset(targetPosition, 0);
      }
    }


  }
}
