/*
 * Draws a dial image and five labelled god markers, and turns them by the heading taken from
 * sensor events. bindData turns each god's direction code from the lunar calendar library into an
 * angle. place then rotates the dial by minus the heading and puts each marker on a circle at its
 * angle minus the heading. place runs after new data, after a size change and on every sensor
 * event, so the markers follow both the data and the turning of the device. This class does not
 * register itself as a listener with the SensorManager it holds.
 */
package com.lanberia.library_weather.wnl.module.almanac.weight;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberia.library_weather.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

import app.module.weather.calendar.bean.AlmanacData;

/**
 * A compass dial turned by the orientation sensor, with the day's (or the hour's) 财神, 喜神, 福神,
 * 阳贵 and 阴贵 placed at their directions.
 */
public class CompassView extends FrameLayout implements SensorEventListener {

    /** The eight trigrams clockwise from north (坎) by 45°. */
    private static final String TRIGRAMS = "坎艮震巽离坤兑乾";

    /**
     * Taken from the context's sensor service in the constructor.
     */
    public SensorManager sensorManager;

    public ImageView caiShenIcon;
    public ImageView xiShenIcon;
    public ImageView fuShenIcon;
    public ImageView yangGuiIcon;
    public ImageView yinGuiIcon;

    public LinearLayout caiShenLayout;
    public LinearLayout xiShenLayout;
    public LinearLayout fuShenLayout;
    public LinearLayout yangGuiLayout;
    public LinearLayout yinGuiLayout;

    /**
     * Added first, so it lies beneath every marker added after it.
     */
    private final ImageView dialView;
    /**
     * Same order as angles and as the direction codes in bindData: 财神, 喜神, 福神, 阳贵, 阴贵.
     */
    private final LinearLayout[] layouts;
    /** The direction of each god in degrees clockwise from north. */
    private final float[] angles = new float[5];
    /**
     * In degrees, from the first value of the latest sensor event. It stays 0 until an event
     * arrives, which shows the dial unturned.
     */
    private float heading;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        dialView = new ImageView(context);
        addView(dialView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each call adds its marker to this frame, so the order of creation is also the drawing
        // order.
        caiShenLayout = god("财神");
        xiShenLayout = god("喜神");
        fuShenLayout = god("福神");
        yangGuiLayout = god("阳贵");
        yinGuiLayout = god("阴贵");
        layouts = new LinearLayout[]{caiShenLayout, xiShenLayout, fuShenLayout, yangGuiLayout, yinGuiLayout};
        // Child 0 is the icon because god adds the icon before the label.
        caiShenIcon = (ImageView) caiShenLayout.getChildAt(0);
        xiShenIcon = (ImageView) xiShenLayout.getChildAt(0);
        fuShenIcon = (ImageView) fuShenLayout.getChildAt(0);
        yangGuiIcon = (ImageView) yangGuiLayout.getChildAt(0);
        yinGuiIcon = (ImageView) yinGuiLayout.getChildAt(0);
    }

    /**
     * Builds one marker, icon above label, and adds it to the frame centred. Its translation in
     * place then moves it out from the middle.
     */
    private LinearLayout god(String name) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.almanac_compass_god);
        icon.setContentDescription(name);
        layout.addView(icon);
        TextView label = new TextView(getContext());
        label.setText(name);
        layout.addView(label);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    /**
     * Places the gods of the data's day (dayDirections) or of its hour.
     */
    public void bindData(AlmanacData data, boolean dayDirections) {
        // Null data, or data with a null calendar, falls back to the current time.
        Calendar calendar = data != null && data.getCalendar() != null ? data.getCalendar() : Calendar.getInstance();
        Lunar lunar = Solar.fromCalendar(calendar).getLunar();
        String[] codes = dayDirections
                ? new String[]{lunar.getDayPositionCai(), lunar.getDayPositionXi(), lunar.getDayPositionFu(),
                lunar.getDayPositionYangGui(), lunar.getDayPositionYinGui()}
                : new String[]{lunar.getTimePositionCai(), lunar.getTimePositionXi(), lunar.getTimePositionFu(),
                lunar.getTimePositionYangGui(), lunar.getTimePositionYinGui()};
        for (int i = 0; i < codes.length; i++) {
            // The code's position in TRIGRAMS times 45 gives the angle: 震 at index 2 gives 90°. A
            // code not found gives -1, which max turns into 0, so that god points north.
            angles[i] = Math.max(0, TRIGRAMS.indexOf(codes[i])) * 45f;
        }
        place();
    }

    public void setCompassRes(int resId) {
        dialView.setImageResource(resId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        // Markers sit on a circle whose radius is 35% of the smaller side. Before layout both
        // sides are 0, so every marker sits at the centre until onSizeChanged calls this again.
        float radius = Math.min(getWidth(), getHeight()) * 0.35f;
        dialView.setRotation(-heading);
        for (int i = 0; i < layouts.length; i++) {
            // Subtracting the heading keeps each god at its direction while the device turns. A
            // god at 90° with a heading of 90° gets angle 0 and sits straight above the centre.
            double angle = Math.toRadians(angles[i] - heading);
            // Using sin for x and minus cos for y puts 0° at the top and makes angles grow
            // clockwise, because screen y points down.
            layouts[i].setTranslationX((float) (radius * Math.sin(angle)));
            layouts[i].setTranslationY((float) (-radius * Math.cos(angle)));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only values[0] is read, whatever sensor sent the event.
        heading = event.values[0];
        place();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
