/*
 * Opens every activity the manifest declares under a saved login and checks that each one puts a
 * view in its content frame. It then drives the settings screen's cache clearing and about entry,
 * and the shared header's back and home buttons.
 */
package com.galtatra.tongtaidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatra.tongtaidai.activity.AboutActivity;
import com.galtatra.tongtaidai.activity.MainActivity;
import com.galtatra.tongtaidai.activity.SettingsActivity;
import com.galtatra.tongtaidai.base.BaseApplication;
import com.galtatra.tongtaidai.model.Operator;
import com.galtatra.tongtaidai.model.Rpmtplan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.Backend;

/** Every screen opens, and the screens' local jobs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void backend() {
        Backend.reset();
    }

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        // Every flag and money figure of the saved operator is set, so screens that read the saved
        // login find a value for each of them.
        Operator user = new Operator();
        user.setUserId("1");
        user.setOperatorName("tester");
        user.setOperatorPassword("secret_1");
        user.setAuthenticationState(1);
        user.setAccountFlag(1);
        user.setAuthorizeFlag(1);
        user.setCountCard(1);
        user.setAllMoney(0.0);
        user.setAvlbMoney(0.0);
        user.setFraMoney(0.0);
        ((BaseApplication) RuntimeEnvironment.getApplication()).saveLoginInfo(user);

        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The count pins the manifest: adding or removing an activity fails here until the number
        // is changed.
        assertEquals(54, activities.length);
        for (ActivityInfo info : activities) {
            // One intent carries every extra any screen reads, so the same intent can start all of
            // them; a screen ignores extras it does not ask for.
            Intent intent = new Intent().setClassName(info.packageName, info.name)
                    .putExtra("catalog", "1").putExtra("loanId", "101").putExtra("transgerId", "5005")
                    .putExtra("investId", "5005").putExtra("custName", "tester").putExtra("custPwd", "secret_1")
                    .putExtra("url", "http://www.lending-app.example/mobile/agreement.html").putExtra("method", "get")
                    .putExtra("plan", new ArrayList<Rpmtplan>());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            // setup() takes the activity through create, start, resume and visible, so a screen
            // that throws while building its views fails the loop with that activity.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(info.name + " shows nothing", content.getChildCount() > 0);
        }
    }

    @Test
    public void settingsClearsTheCache() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_clear_cache).performClick();
        // The result toast can come later than the click, so the loop idles the main looper every
        // 50 ms for at most 100 rounds, about five seconds.
        for (int i = 0; i < 100 && !"清空缓存成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This is checked again after the loop so that a timeout fails with the last toast text
        // shown.
        assertEquals("清空缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_about).performClick();
        // The intent that settings started is the one used to build the about screen, so any
        // extras it carries arrive as they would in a real launch.
        Intent next = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().contains("1.0"));
    }

    @Test
    public void headerGoesBackAndHome() {
        AboutActivity back = Robolectric.buildActivity(AboutActivity.class).setup().get();
        back.findViewById(R.id.leftImg).performClick();
        // The left header image finishes the screen; the right one, below, also starts
        // MainActivity.
        assertTrue(back.isFinishing());

        AboutActivity home = Robolectric.buildActivity(AboutActivity.class).setup().get();
        home.findViewById(R.id.rightImg).performClick();
        assertTrue(home.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
