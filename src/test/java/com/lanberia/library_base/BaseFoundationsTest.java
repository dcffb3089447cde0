/*
 * Robolectric checks of shared base-library pieces, one per test: CryptoUtils payload encoding,
 * JsonUtils parsing, AdManager's no-fill error, event tracking, EventBus delivery and
 * unregistering, WebPageLauncher's intent extras, and BaseMVPActivity's presenter wiring. Each
 * test builds what it needs and checks an observable result, such as the decoded text, the
 * listener's error codes or the started intent.
 */
package com.lanberia.library_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.lanberia.library_ad.core.AdManager;
import com.lanberia.library_ad.core.AdRequest;
import com.lanberia.library_base.base.mvp.BaseMVPActivity;
import com.lanberia.library_base.encrypt.CryptoUtils;
import com.lanberia.library_base.utils.JsonUtils;
import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.core.base.web.WebPageLauncher;
import app.core.weather.ui.main.page.presenter.DefaultPresenter;
import app.modules.base.bus.EventBus;
import app.modules.base.track.TrackEvent;
import app.modules.base.track.WidgetVoiceTracker;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class BaseFoundationsTest {

    @Test
    public void payloadIsBase64OfUtf8JsonOnOneLine() {
        // 80 CJK characters give 240 UTF-8 bytes, which encode to over 320 Base64 characters. That
        // is well past the 76 at which MIME-style Base64 would break the line.
        String json = "{\"next_data\":\"" + "翌日".repeat(40) + "\",\"wish_id\":7}";
        String encoded = CryptoUtils.encrypt(json);
        assertTrue(!encoded.contains("\n"));
        // The basic decoder rejects line breaks, so a successful decode proves standard
        // single-line Base64 of the UTF-8 bytes.
        assertEquals(json, new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
    }

    /**
     * Plain fields named like the JSON keys they are read from.
     */
    static class Item {
        int id;
        String label;
    }

    @Test
    public void jsonUtilsReadsListsAndObjectsAndMalformedAsNull() {
        // A TypeToken subclass carries the generic List<Item> type, which a Class object cannot
        // express.
        List<Item> list = JsonUtils.fromJson("[{\"id\":1,\"label\":\"热门\"},{\"id\":2}]",
                new TypeToken<List<Item>>() {}.getType());
        assertEquals(2, list.size());
        assertEquals("热门", list.get(0).label);
        // Round trip: the second element, which had no label, is written and read back with its id
        // intact.
        Item item = JsonUtils.fromJson(JsonUtils.toJson(list.get(1)), Item.class);
        assertEquals(2, item.id);
        // Truncated JSON gives null instead of an exception.
        assertNull(JsonUtils.fromJson("{\"id\":", Item.class));
    }

    @Test
    public void adManagerReportsNoFillToItsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> errors = new ArrayList<>();
        DefaultAdListener listener = new DefaultAdListener() {
            @Override
            public void onAdError(int code, String msg) {
                errors.add(code);
            }
        };
        AdRequest request = new AdRequest();
        request.templateId = "10021templateY2QE";
        new AdManager().loadAd(activity, request, listener);
        new AdManager().loadVideoAd(activity, "ling_qian", request, listener);
        // Both the plain and the video load report code 20001, once each and in call order.
        assertEquals(List.of(20001, 20001), errors);
    }

    @Test
    public void trackedEventsReachUmengButNamelessOnesDoNot() {
        // Counts are compared against a before value, because the count may carry over from other
        // tests in the same process.
        int before = MobclickAgent.getEventCount("page_weather_select_city");
        TrackEvent event = new TrackEvent();
        event.eventName = "page_weather_select_city";
        event.addParam("from_splash", "true");
        WidgetVoiceTracker.track(event);
        assertEquals(before + 1, MobclickAgent.getEventCount("page_weather_select_city"));

        // An event without a name is not recorded.
        WidgetVoiceTracker.track(new TrackEvent());
        assertEquals(0, MobclickAgent.getEventCount(""));
    }

    @Test
    public void eventBusDeliversEventsOfTheTypeUntilUnregistered() {
        Object owner = new Object();
        List<String> got = new ArrayList<>();
        // The handler returns Unit.INSTANCE because it implements a Kotlin function type from
        // Java.
        EventBus.getInstance().register(owner, String.class, s -> {
            got.add(s);
            return Unit.INSTANCE;
        });
        // An Integer on the shared subject is filtered out by type; only the String reaches the
        // handler.
        EventBus.getInstance().getSubject().onNext(3);
        EventBus.getInstance().getSubject().onNext("refresh");
        // The list is checked only after idling the main looper, so delivery posted there has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("refresh"), got);

        EventBus.getInstance().unregister(owner);
        // After unregister, the owner's handler gets nothing more, so the count stays at 1.
        EventBus.getInstance().getSubject().onNext("late");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }

    @Test
    public void webPageLauncherOpensTheWebPageWithTitleAndUrl() {
        WebPageLauncher.launch(RuntimeEnvironment.getApplication(), "注销须知", "https://api.app.example/web/cancellation/calendar");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebpageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("注销须知", intent.getStringExtra("arg_title"));
        assertEquals("https://api.app.example/web/cancellation/calendar", intent.getStringExtra("arg_url"));
    }

    /**
     * An empty subclass, so the presenter type comes only from the generic argument
     * DefaultPresenter.
     */
    public static class PlainPage extends BaseMVPActivity<DefaultPresenter> {
    }

    @Test
    public void mvpActivityCreatesThePresenterItNamesAndBecomesItsView() {
        PlainPage page = Robolectric.buildActivity(PlainPage.class).setup().get();
        // Setup created a DefaultPresenter from the type argument and set the activity itself as
        // that presenter's view.
        assertTrue(page.presenter instanceof DefaultPresenter);
        assertSame(page, page.presenter.view);
    }
}
