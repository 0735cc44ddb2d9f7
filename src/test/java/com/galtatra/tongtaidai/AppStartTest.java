/*
 * Builds MainActivity the way a launch does, through create, start and resume, checks that the
 * application is a BaseApplication, and prints the visible texts to the test log. It then checks
 * that the invest tab is shown first and that tapping the second tab swaps both the content and
 * the tab icons.
 */
package com.galtatra.tongtaidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galtatra.tongtaidai.activity.MainActivity;
import com.galtatra.tongtaidai.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Backend;

/** Starts the app as the launcher does, against the stand-in backend, and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnTheInvestTabAndSwapsTabs() {
        Backend.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        System.out.println("MainActivity shows: " + Ui.texts(main.findViewById(android.R.id.content)));

        assertNotNull(main.findViewById(R.id.invest_company));
        assertEquals(R.drawable.tab_invest_hover, iconOf(main, R.id.ic_tab_one));

        main.findViewById(R.id.tab_two).performClick();
        // Idling the main looper lets the tab switch finish before the views are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(main.findViewById(R.id.invest_company));
        assertNotNull(main.findViewById(R.id.loan_personal));
        assertEquals(R.drawable.tab_invest, iconOf(main, R.id.ic_tab_one));
        assertEquals(R.drawable.tab_loan_hover, iconOf(main, R.id.ic_tab_two));
    }

    /**
     * Reads which drawable resource a tab icon's background was created from.
     */
    private static int iconOf(MainActivity main, int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
