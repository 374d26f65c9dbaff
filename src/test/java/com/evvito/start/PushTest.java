/*
 * S3 Push click and lock-screen notice: a tapped notification opens MipushTestActivity with the
 * push in its "body" extra; go_url opens the page, go_custom has the main screen open the pushed
 * message (starting the app first when it is closed), go_app opens the app only when it is
 * closed. A pushed message opens NotificationActivityActivity with its text only while the screen
 * is locked.
 */
package com.evvito.start;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.evvito.AppTest;
import com.evvito.mvp.activity.NotificationActivityActivity;
import com.evvito.mvp.activity.blz.PushInfoActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.activity.main.MipushTestActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.activity.main.WelcomActivity;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds the push payload itself and opens MipushTestActivity with it, as the system
 * would for a tapped notification. It then follows the intents started by that activity or by the
 * main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit makes a new test instance for each test method, so each test has its own instance of
     * this rule.
     */
    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Opens the push-click screen as a tapped notification with this after_open and value. */
    private static Activity tapPush(String afterOpen, String key, String value) {
        // The payload has the shape {"body":{"after_open":…, key:value}}; for example,
        // tapPush("go_url","url",X) sends {"body":{"after_open":"go_url","url":"X"}} as one string
        // extra.
        JsonObject body = new JsonObject();
        body.addProperty("after_open", afterOpen);
        // A null key, as used for go_app, leaves only after_open in the body.
        if (key != null) {
            body.addProperty(key, value);
        }
        JsonObject push = new JsonObject();
        push.add("body", body);
        return AppTest.open(new Intent(AppTest.app(), MipushTestActivity.class).putExtra("body", push.toString()));
    }

    private static Activity tapMessage(String msgId) {
        // The custom field's param is itself a JSON string, so msgId is escaped twice; for msgId
        // "1" the custom value reads {"param":"{\"msgId\":\"1\"}"}.
        return tapPush("go_custom", "custom", "{\"param\":\"{\\\"msgId\\\":\\\"" + msgId + "\\\"}\"}");
    }

    private static void seesMessageOne(Activity opened) {
        assertEquals(PushInfoActivity.class, opened.getClass());
        // Waits because the message text arrives from the server after the screen opens.
        AppTest.waitFor(() -> AppTest.texts(opened.getWindow().getDecorView()).contains("BTC passed 6500 USDT"));
    }

    @Test
    public void aTappedMessagePushOpensTheMessageFromTheMainScreen() {
        MainActivity main = AppTest.startApp();
        // The idle lets the main screen finish starting, so the click activity finds the app
        // already running.
        AppTest.idle(1000);
        Activity click = tapMessage("1");
        // The click activity closes itself and leaves the opening to the main screen.
        assertTrue(click.isFinishing());
        final Intent[] opened = new Intent[1];
        // A one-element array is used because the lambda can only capture effectively final
        // locals; the assignment keeps the first non-null intent.
        AppTest.waitFor(() -> (opened[0] = AppTest.startedBy(main)) != null);
        seesMessageOne(AppTest.open(opened[0]));
    }

    @Test
    public void aTappedMessagePushStartsTheClosedAppFirst() {
        Activity click = tapMessage("1");
        // With no app running, the click activity starts WelcomActivity instead of opening the
        // message itself.
        Intent start = AppTest.startedBy(click);
        assertEquals(WelcomActivity.class.getName(), start.getComponent().getClassName());
        // The welcome screen leads to MainActivity, which then starts the message screen, just as
        // in the running-app case.
        MainActivity main = (MainActivity) AppTest.next(AppTest.open(start));
        final Intent[] opened = new Intent[1];
        AppTest.waitFor(() -> (opened[0] = AppTest.startedBy(main)) != null);
        seesMessageOne(AppTest.open(opened[0]));
        assertTrue(click.isFinishing());
    }

    @Test
    public void urlAndAppPushesOpenThePageAndTheAppOnlyWhenClosed() {
        Activity click = tapPush("go_url", "url", AppTest.base() + "/page/welcome");
        Intent page = AppTest.startedBy(click);
        assertEquals(WebActivityActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppTest.base() + "/page/welcome", page.getStringExtra("url"));

        click = tapPush("go_app", null, null);
        // With the app closed, go_app starts the welcome screen.
        assertEquals(WelcomActivity.class.getName(), AppTest.startedBy(click).getComponent().getClassName());
        AppTest.startApp();
        click = tapPush("go_app", null, null);
        assertNull("the running app is left as it is", AppTest.startedBy(click));
        assertTrue(click.isFinishing());
    }

    @Test
    public void aPushedMessageShowsTheNoticeOnlyOnTheLockedScreen() {
        KeyguardManager keyguard = (KeyguardManager) AppTest.app().getSystemService(Context.KEYGUARD_SERVICE);
        // Only the text is set, because it is the only field the notice is expected to show.
        UMessage message = new UMessage();
        message.text = "BTC passed 6500";
        // The push service delivers the message to the handler the app registered.
        PushAgent.getInstance(AppTest.app()).getMessageHandler().dealWithNotificationMessage(AppTest.app(), message);
        AppTest.idle(200);
        // With the screen unlocked, handling the message starts no activity.
        assertNull(shadowOf(AppTest.app()).getNextStartedActivity());

        // The keyguard shadow reports a locked screen, and this decides whether the notice opens.
        shadowOf(keyguard).setKeyguardLocked(true);
        PushAgent.getInstance(AppTest.app()).getMessageHandler().dealWithNotificationMessage(AppTest.app(), message);
        AppTest.idle(200);
        Intent notice = shadowOf(AppTest.app()).getNextStartedActivity();
        assertEquals(NotificationActivityActivity.class.getName(), notice.getComponent().getClassName());
        Activity shown = AppTest.open(notice);
        // The notice shows a single text: the pushed text after a fixed prefix.
        assertEquals(Arrays.asList("收到消息:BTC passed 6500"), AppTest.texts(shown.getWindow().getDecorView()));
    }
}
