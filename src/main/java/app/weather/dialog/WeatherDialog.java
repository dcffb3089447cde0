/*
 * Shows a full-window message dialog built from plain fields. The caller sets title, content,
 * iconUrl and buttonText, then calls show, and onCreate copies those values into the layout's
 * views. Null or empty text leaves the layout's own text in place, and an empty icon URL hides the
 * icon. Both the confirm button and the root view dismiss the dialog on click.
 */
package app.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.base.image.ImageLoader;
import com.lanberia.library_weather.R;

public class WeatherDialog extends Dialog {

    /**
     * These four values are read only once, in onCreate, so values set after the dialog is first
     * shown do not reach the views.
     */
    public String title;
    public String content;
    public String iconUrl;
    public String buttonText;

    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    public Button confirmButton;

    public WeatherDialog(@NonNull Activity activity) {
        super(activity, R.style.weather_dialog);
        if (activity != null && activity.getWindow() != null) {
            // Touches the host window's decor view; the result is not used
            activity.getWindow().getDecorView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weather);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        iconView = findViewById(R.id.img_icon);
        confirmButton = findViewById(R.id.bt_confirm);

        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.content)) {
            contentView.setText(this.content);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        // With a URL the icon is made visible before the image load starts; with a null or empty
        // URL it is GONE and takes no space in the layout.
        if (!TextUtils.isEmpty(this.iconUrl)) {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(iconView, this.iconUrl);
        } else {
            iconView.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A click on the root view closes the dialog too, not only the confirm button.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
