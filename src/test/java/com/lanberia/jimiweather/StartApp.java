/*
 * A runnable start that asserts nothing. It starts MainActivity on a 360x640dp xxhdpi screen with
 * native graphics, prints every visible non-empty text of the window and of any showing dialog,
 * and saves a PNG of both. If a dialog was showing, it clicks confirm and then visits each
 * navigation item in turn, printing texts and saving one PNG per item, named from the item's tag.
 * Output goes to stdout and target/screenshots.
 */
package com.lanberia.jimiweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts MainActivity as a new user would, prints the texts the screen
 * shows and writes target/screenshots/main.png; after agreeing it shows each tab (tab-<tag>.png). Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /** The backend stand-in, with api.base.url pointed at it. */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets tasks posted during setup run before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getString(R.string.app_name) + ": main screen");
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = null;
        // Only a dialog that is still showing is printed and drawn; a dismissed latest dialog is
        // ignored.
        if (dialog != null && dialog.isShowing()) {
            dialogView = dialog.getWindow().getDecorView();
            System.out.println("== dialog " + dialog.getClass().getSimpleName());
            printTexts(dialogView);
        }
        screenshot(screen, dialogView, "main");
        // Without a dialog, nothing is confirmed and no tabs are visited.
        if (dialogView == null) {
            return;
        }
        // agree, as a new user would, then show each tab
        dialogView.findViewById(com.lanberia.library_base.R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child views and items are matched by index, so the i-th child is clicked for the i-th
        // item's tag and title.
        for (int i = 0; i < activity.navigation.getItems().size(); i++) {
            activity.navigation.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String tag = activity.navigation.getItems().get(i).getTag();
            System.out.println("== tab " + activity.navigation.getItems().get(i).getTitle());
            printTexts(screen);
            screenshot(screen, null, "tab-" + tag);
        }
    }

    private static void screenshot(View screen, View dialogView, String name) throws Exception {
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Sized from the decor view's laid-out size; at xxhdpi, 360x640dp is 1080x1920 pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialogView != null) {
                // Alpha 0x99 is 153 of 255, a 60% black scrim drawn over the screen before the
                // dialog, like the dim behind a dialog.
                canvas.drawColor(0x99000000);
                dialogView.draw(canvas);
            }
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recurses depth-first in child order, so nested texts print in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
