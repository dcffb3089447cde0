/*
 * Robolectric tests of the first start. MainActivity must show the agreement dialog. Agreeing must
 * store consent and set up the ad config and push platform, and refusing must finish the activity.
 * The user-agreement link in the dialog text must open WebpageActivity with its URL.
 * launchAndGetDialog sets the activity up, drains the main looper so posted dialog work runs, and
 * returns the newest dialog.
 */
package com.lanberia.jimiweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanberia.library_base.R;
import com.lanberia.library_base.web.WebpageActivity;
import com.tencent.mmkv.MMKV;

import core.app.ad.sdk.config.AdConfigHolder;
import core.app.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ui.agreement.AgreementDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Dialog launchAndGetDialog(ActivityController<MainActivity> controller) {
        controller.setup();
        // Showing the dialog may be posted, so queued main-looper tasks run before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsAgreementAndAgreeingStartsSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WeatherApp);
        // Clears any config left in the static holder, so the null check below proves nothing is
        // set before consent.
        AdConfigHolder.setConfig(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Dialog dialog = launchAndGetDialog(controller);
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.recycler_permission).getVisibility());
        assertEquals(null, AdConfigHolder.getConfig());

        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // decodeBool defaults to true here, so this passes only if false was actually written
        // under the key.
        assertFalse(MMKV.defaultMMKV().decodeBool("sp_key_agreement", true));
        assertEquals("吉米天气", AdConfigHolder.getConfig().getAppName());
        assertEquals("default", PushManager.getInstance().getPlatform());
        assertFalse(controller.get().isFinishing());

        // once agreed, a new start shows no dialog
        Dialog before = ShadowDialog.getLatestDialog();
        launchAndGetDialog(Robolectric.buildActivity(MainActivity.class));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingTheAgreementFinishes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Dialog dialog = launchAndGetDialog(controller);
        dialog.findViewById(R.id.tv_cancel).performClick();
        // This is checked without idling the looper, so finishing happens within the click itself.
        assertTrue(controller.get().isFinishing());
        // With a default of true, this holds whether true was stored or nothing was written;
        // either way no consent is recorded.
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_key_agreement", true));
    }

    @Test
    public void agreementLinkOpensWebpage() {
        Dialog dialog = launchAndGetDialog(Robolectric.buildActivity(MainActivity.class));
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        // start is the index of the link text's first character, and the clickable span is looked
        // up over that one character.
        int start = text.toString().indexOf("《用户协议》");
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        // Calling onClick on the span acts as a tap on the link.
        spans[0].onClick(dialog.findViewById(R.id.tv_content));

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebpageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://api.agreement-host.example/web/agreement/user/sjwnl", intent.getStringExtra("arg_url"));

        // Starting the page with the captured intent checks that the URL extra reaches the
        // WebView, found as frame_web's first child.
        WebpageActivity page = Robolectric.buildActivity(WebpageActivity.class, intent).setup().get();
        FrameLayout frame = page.findViewById(R.id.frame_web);
        WebView webView = (WebView) frame.getChildAt(0);
        assertEquals("https://api.agreement-host.example/web/agreement/user/sjwnl", shadowOf(webView).getLastLoadedUrl());

        // with an empty arg_title the page's own title is shown
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "用户协议");
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
