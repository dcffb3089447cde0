/*
 * Shows a compass with five deity-direction buttons and six selectable compass faces. onCreate
 * binds the selected almanac data to the compass view and builds a Lunar date from that data's
 * calendar, or from the current time when there is none. It then restores the last face from MMKV
 * and shows the direction the intent asked for. showDirection builds its label from lunarDate,
 * using hour values when dateType is 1 and day values otherwise. setCompassType saves each face
 * choice, and onResume and onPause register and unregister the compass view as a sensor listener.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.wnl.module.almanac.weight.CompassView;
import com.tencent.mmkv.MMKV;

import app.common.base.util.CalendarUtils;
import com.lanberia.library_weather.R;
import app.module.weather.calendar.bean.AlmanacData;
import app.module.weather.calendar.data.almanac.AlmanacDataManager;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;

/**
 * 罗盘
 */
@Route(path = "/wnl/almanacCompass")
public class AlmanacCompassActivity extends BaseActivity {

  public ImageView backButton;

  public CompassView compassView;

  public TextView caiShenButton;
  public TextView xiShenButton;
  public TextView fuShenButton;
  public TextView yangGuiButton;
  public TextView yinGuiButton;

  public RelativeLayout compassLayout1;
  public RelativeLayout compassLayout2;
  public RelativeLayout compassLayout3;
  public RelativeLayout compassLayout4;
  public RelativeLayout compassLayout5;
  public RelativeLayout compassLayout6;

  public TextView descView;
  public TextView labelView;

  // 罗盘类型
  public int compassType = 1;
  /**
   * Filled from the "type" extra when onCreate calls inject. It picks the first direction shown, 0
   * to 4 in showDirection's order.
   */
  @Autowired
  public int type = 0;
  /**
   * Filled from "dateType". A value of 1 binds the selected data with false and uses hour
   * directions, 2 binds it with true, and any other value binds a new empty AlmanacData.
   */
  @Autowired
  public int dateType = 2;
  /**
   * Set in onCreate before showDirection first reads it.
   */
  public Lunar lunarDate;

  /**
   * 控制展示方位文案
   */
  public void showDirection(int s) {
    // 方位图标选中
    try {
      // Every icon is cleared before one is selected, so at most one stays selected, and the
      // chosen layout is brought to the front so it draws above the others. Exceptions here are
      // caught so the button and label updates below still run.
      compassView.caiShenIcon.setSelected(false);
      compassView.xiShenIcon.setSelected(false);
      compassView.fuShenIcon.setSelected(false);
      compassView.yangGuiIcon.setSelected(false);
      compassView.yinGuiIcon.setSelected(false);
      switch (s) {
        case 0:
          compassView.caiShenLayout.bringToFront();
          compassView.caiShenIcon.setSelected(true);
          break;
        case 1:
          compassView.xiShenLayout.bringToFront();
          compassView.xiShenIcon.setSelected(true);
          break;
        case 2:
          compassView.fuShenLayout.bringToFront();
          compassView.fuShenIcon.setSelected(true);
          break;
        case 3:
          compassView.yangGuiLayout.bringToFront();
          compassView.yangGuiIcon.setSelected(true);
          break;
        case 4:
          compassView.yinGuiLayout.bringToFront();
          compassView.yinGuiIcon.setSelected(true);
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // 选中方位按钮
    caiShenButton.setSelected(false);
    xiShenButton.setSelected(false);
    fuShenButton.setSelected(false);
    yangGuiButton.setSelected(false);
    yinGuiButton.setSelected(false);

    // All five directions are looked up on each call. When dateType is 1 they come from the
    // hour-based values; any other dateType uses the day-based values.
    String caiDirection;
    String xiDirection;
    String fuDirection;
    String yangDirection;
    String yinDirection;

    if (dateType == 1) {
      caiDirection = lunarDate.getTimePositionCaiDesc();
      xiDirection = lunarDate.getTimePositionXiDesc();
      fuDirection = lunarDate.getTimePositionFuDesc();
      yangDirection = lunarDate.getTimePositionYangGuiDesc();
      // The table is read at e + 1, so e = 0 reads entry 1; its code is shown as a direction, as
      // the other branch does.
      yinDirection = LunarUtil.POSITION_DESC.get(LunarUtil.POSITION_YIN_GUI[lunarDate.getTimeGanIndex() + 1]);
    } else {
      caiDirection = lunarDate.getDayPositionCaiDesc();
      xiDirection = lunarDate.getDayPositionXiDesc();
      fuDirection = lunarDate.getDayPositionFuDesc();
      yangDirection = lunarDate.getDayPositionYangGuiDesc();
      yinDirection = LunarUtil.POSITION_DESC.get(lunarDate.getDayPositionYinGui());
    }
    // For s from 0 to 4, the matching button is selected and its description is set. The label is
    // replaced only when that direction is non-null, so a null direction leaves the previous label
    // showing. Any other value of s leaves every button cleared and the texts unchanged.
    switch (s) {
      case 0:
        caiShenButton.setSelected(true);
        descView.setText("财神主管神明，在财神方位打牌、打麻将、工商开门、祭拜、求财的人能增强财运。");
        if (caiDirection != null) {
          labelView.setText("财神方位在 " + caiDirection);
        }
        break;
      case 1:
        xiShenButton.setSelected(true);
        descView.setText("喜神所在的方位有利于增强人的感情运势，对于谈恋爱、找桃花运、表白的人有较大作用。");
        if (xiDirection != null) {
          labelView.setText("喜神方位在 " + xiDirection);
        }
        break;
      case 2:
        fuShenButton.setSelected(true);
        descView.setText("福神象征多福避难、吉星高照、福大财多、寿命长，福神方位可增添福气、财运、寿元。");
        if (fuDirection != null) {
          labelView.setText("福神方位在 " + fuDirection);
        }
        break;
      case 3:
        yangGuiButton.setSelected(true);
        descView.setText("阳贵在白天，在此方位容易求得贵人相助。");
        if (yangDirection != null) {
          labelView.setText("阳贵方位在 " + yangDirection);
        }
        break;
      case 4:
        yinGuiButton.setSelected(true);
        descView.setText("阴贵在晚上，在此方位容易求得贵人相助。");
        if (yinDirection != null) {
          labelView.setText("阴贵方位在 " + yinDirection);
        }
        break;
      default:
        break;
    }

  }

  /**
   * 设置罗盘类型
   */
  public final void setCompassType(int mType) {
    // The value is written under the same key that onCreate reads, so the chosen face is restored
    // on the next launch.
    compassType = mType;

    // 保存罗盘类型
    MMKV.defaultMMKV().encode("cache_key_compass_type", compassType);

    // 刷新罗盘选中
    refreshCompassSelection();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come first, because it overwrites type and dateType from the intent before they are
    // read below.
    ARouter.getInstance().inject(this);
    // The layout has to be set before any of the findViewById calls below can find their views.
    setContentView(R.layout.activity_almanac_compass);

    CalendarUtils.initStatusBar(
        ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)),
        R.color.transparent, false, 0
    );

    backButton = findViewById(R.id.img_back);
    compassView = findViewById(R.id.compass_view);

    caiShenButton = findViewById(R.id.tv_cai_shen_btn);
    xiShenButton = findViewById(R.id.tv_xi_shen_btn);
    fuShenButton = findViewById(R.id.tv_fu_shen_btn);
    yangGuiButton = findViewById(R.id.tv_yang_gui_btn);
    yinGuiButton = findViewById(R.id.tv_yin_gui_btn);

    compassLayout1 = findViewById(R.id.rel_compass_1);
    compassLayout2 = findViewById(R.id.rel_compass_2);
    compassLayout3 = findViewById(R.id.rel_compass_3);
    compassLayout4 = findViewById(R.id.rel_compass_4);
    compassLayout5 = findViewById(R.id.rel_compass_5);
    compassLayout6 = findViewById(R.id.rel_compass_6);

    descView = findViewById(R.id.tv_desc);
    labelView = findViewById(R.id.tv_label);

    backButton.setOnClickListener(v -> finish());
    // Buttons map to showDirection indexes 0 to 4 in the order caiShen, xiShen, fuShen, yangGui,
    // yinGui, matching its switch cases.
    caiShenButton.setOnClickListener(v -> showDirection(0));
    xiShenButton.setOnClickListener(v -> showDirection(1));
    fuShenButton.setOnClickListener(v -> showDirection(2));
    yangGuiButton.setOnClickListener(v -> showDirection(3));
    yinGuiButton.setOnClickListener(v -> showDirection(4));

    // Each face layout passes its own number from 1 to 6, the same values refreshCompassSelection
    // switches on.
    compassLayout1.setOnClickListener(v -> setCompassType(1));
    compassLayout2.setOnClickListener(v -> setCompassType(2));
    compassLayout3.setOnClickListener(v -> setCompassType(3));
    compassLayout4.setOnClickListener(v -> setCompassType(4));
    compassLayout5.setOnClickListener(v -> setCompassType(5));
    compassLayout6.setOnClickListener(v -> setCompassType(6));

    // init
    AlmanacData data;
    // Only the boolean passed to bindData differs between dateType 1 and 2; both read the
    // currently selected data.
    if (dateType == 1) {
      data = AlmanacDataManager.getInstance().getSelectedData();
      compassView.bindData(data, false);
    } else if (dateType == 2) {
      data = AlmanacDataManager.getInstance().getSelectedData();
      compassView.bindData(data, true);
    } else {
      data = new AlmanacData();
      compassView.bindData(data, true);
    }

    if (data != null) {
      Lunar lunar = null;
      Calendar calendar = data.getCalendar();
      if (calendar != null) {
        // Calendar counts months from 0, so MONTH is shifted by one for Solar: January is 0 in
        // Calendar and 1 in Solar.
        lunar = new Lunar(
            Solar.fromYmdHms(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
        );
      }
      // 没有日期时使用当前时间
      if (lunar == null) {
        // With no calendar, the current moment is converted through CalendarUtils.toLunar instead
        // of the Lunar constructor.
        Calendar now = Calendar.getInstance();
        lunar = CalendarUtils.toLunar(
            Solar.fromYmdHms(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND)
            ), "let {\n" +
                "            val cu…        ).lunar\n" +
                "        }"
        );
      }
      lunarDate = lunar;
    }

    // 获取罗盘缓存类型
    int cachedType = 0;
    try {
      cachedType = MMKV.defaultMMKV().decodeInt("cache_key_compass_type", 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    compassType = cachedType;

    // Runs after lunarDate is assigned, because showDirection reads it to build the label.
    showDirection(this.type);
    refreshCompassSelection();
  }

  @Override
  public void onPause() {
    super.onPause();

    // 取消监听
    SensorManager sensorManager = compassView.sensorManager;
    if (sensorManager != null) {
      sensorManager.unregisterListener(compassView);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    SensorManager sensorManager = compassView.sensorManager;
    if (sensorManager != null) {
      sensorManager.registerListener(compassView, sensorManager.getDefaultSensor(3), 1);
    }
  }

  /**
   * 刷新罗盘选中
   */
  public final void refreshCompassSelection() {
    // All six layouts are cleared first, so only the face for compassType stays selected. Values
    // outside 1 to 6, such as the 0 left by a failed MMKV read, fall to the default branch and
    // show face 1 without changing compassType.
    compassLayout1.setSelected(false);
    compassLayout2.setSelected(false);
    compassLayout3.setSelected(false);
    compassLayout4.setSelected(false);
    compassLayout5.setSelected(false);
    compassLayout6.setSelected(false);

    switch (compassType) {
      case 1:
        compassLayout1.setSelected(true);
        compassView.setCompassRes(R.drawable.compass1);
        break;
      case 2:
        compassLayout2.setSelected(true);
        compassView.setCompassRes(R.drawable.compass2);
        break;
      case 3:
        compassLayout3.setSelected(true);
        compassView.setCompassRes(R.drawable.compass3);
        break;
      case 4:
        compassLayout4.setSelected(true);
        compassView.setCompassRes(R.drawable.compass4);
        break;
      case 5:
        compassLayout5.setSelected(true);
        compassView.setCompassRes(R.drawable.compass5);
        break;
      case 6:
        compassLayout6.setSelected(true);
        compassView.setCompassRes(R.drawable.compass6);
        break;
      default:
        compassLayout1.setSelected(true);
        compassView.setCompassRes(R.drawable.compass1);
        break;
    }
  }
}
