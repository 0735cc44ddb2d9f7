/*
 * Lets the screen tests act as a user: open a screen, type and click, read texts and list rows,
 * follow to the screen just started, and log in. Answers that come later are polled for: waitUntil
 * sleeps on the test thread and idles the main looper between checks, so work posted back to the
 * main thread runs while it waits.
 */
package com.galtatra.tongtaidai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtatra.tongtaidai.activity.LoginActivity;
import com.galtatra.tongtaidai.base.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What a user does on a screen, and waiting for the stand-in backend's answer to arrive. */
final class Ui {

    private Ui() {
    }

    /**
     * Runs up to 200 rounds of 50 ms, about ten seconds, and each round runs what the main looper
     * holds.
     */
    static void waitUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is read once more after the loop, so a change made by the last idle still
        // passes.
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    static void waitForToast(String text) {
        // The last toast named in the message is read when the wait starts, not when it fails.
        waitUntil("toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main thread before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of each row that a pull-to-refresh list shows. */
    static List<String> rows(Activity activity, int listId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter(activity, listId).getCount(); i++) {
            rows.add(texts(row(activity, listId, i)));
        }
        return rows;
    }

    /** The view of one row of a pull-to-refresh list, as its adapter binds it. */
    static View row(Activity activity, int listId, int position) {
        // A null convertView makes the adapter bind a fresh row, with the list's inner ListView as
        // parent.
        return adapter(activity, listId).getView(position, null, ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView());
    }

    private static Adapter adapter(Activity activity, int listId) {
        Adapter adapter = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView().getAdapter();
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter;
        // unwrapping it keeps positions and count to the data rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** A pull up at the end of a list, as the user's finger gives it. */
    static void pullUp(Activity activity, int listId) {
        PullToRefreshListView list = activity.findViewById(listId);
        // The list's registered two-way listener is called directly, so no touch events or header
        // animation take part.
        refreshListener(list).onPullUpToRefresh(list);
    }

    /** A pull down on a list, and a scroll of it by its height before the reload answers. */
    static void pullDown(Activity activity, int listId) {
        PullToRefreshListView list = activity.findViewById(listId);
        refreshListener(list).onPullDownToRefresh(list);
        // The scroll runs before any looper idle, so the reload's answer can only arrive after it.
        list.getRefreshableView().scrollListBy(list.getRefreshableView().getHeight());
    }

    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ListView> refreshListener(PullToRefreshListView list) {
        try {
            // The listener is read from the library's private field by reflection. A renamed field
            // ends in an AssertionError, and a list with no two-way listener gives null.
            java.lang.reflect.Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            listener.setAccessible(true);
            return (PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The fields of a form body, decoded as the page that receives it decodes them. */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            // Each pair splits at its first '=', so "k=a=b" maps k to "a=b". Every pair must hold
            // a '=', and an empty body has none. Later duplicates overwrite earlier ones, and
            // "%2B" and "+" decode to a plus and a space.
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The texts a user sees in a view: those of its visible TextViews, each followed by a space. */
    static String texts(View view) {
        // A view that is not visible hides its whole subtree, since the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts add nothing, so a row showing "A", "" and "B" gives "A B ".
            return text.length() > 0 ? text + " " : "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen that the given one started, opened with the intent it was started with. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The activity is built with the started intent itself, so its extras reach the new
            // screen.
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs in on the login screen, as a user does. */
    static void logIn(String name, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_username, name);
        type(login, R.id.login_password, password);
        click(login, R.id.login_ok);
        // The name must match too, so a login already held under another name does not end the
        // wait.
        waitUntil("login of " + name, () -> app().isLogin() && name.equals(app().getOperator().getOperatorName()));
    }
}
