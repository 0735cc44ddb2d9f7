/*
 * Runs under Robolectric so Android classes such as EditText work in a plain JVM test. It pins
 * StringUtil's input checks and number formats, CyptoUtils's keyed round trip, and how a
 * MoneyTextWatcher bound to a field rewrites what is typed.
 */
package com.galtatra.tongtaidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galtatra.common.CyptoUtils;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.widget.MoneyTextWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input rules and formats that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void checksInput() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty("  "));
        // Two Chinese characters count two each and two letters count one each: 2×2 + 2 = 6.
        assertEquals(6, StringUtil.stringLength("张三ab"));
        assertTrue(StringUtil.isPhone("13800138000"));
        assertFalse(StringUtil.isPhone("23800138000"));
        // A leading 1 with only ten digits still fails, so both the first digit and the length
        // matter.
        assertFalse(StringUtil.isPhone("1380013800"));
        assertTrue(StringUtil.isEmail("a.b@example.com"));
        assertFalse(StringUtil.isEmail("a@b"));
        assertTrue(StringUtil.isIdentityCard("11010519491231002X"));
        assertFalse(StringUtil.isIdentityCard("1101051949123100"));
        assertTrue(StringUtil.isPassword("abc_123"));
        assertFalse(StringUtil.isPassword("abc12"));
        // Six characters are rejected here while "abc_123" passes, so the rule limits which
        // characters may appear, not only how many.
        assertFalse(StringUtil.isPassword("密码密码密码"));
    }

    @Test
    public void formatsMoneyThatReadsBack() {
        assertEquals("1234.50", StringUtil.toMoney(1234.5));
        assertEquals("0.00", StringUtil.toMoney(null));
        // The formatted text must parse back to the same value: "1234.50" gives 1234.5.
        assertEquals(1234.5, StringUtil.StringToDouble(StringUtil.toMoney(1234.5)), 0);
        assertEquals(0, StringUtil.StringToDouble(""), 0);
        assertEquals(0, StringUtil.StringToDouble("abc"), 0);
        assertEquals("99.6", StringUtil.douFormat(99.6));
        // Whole values lose their ".0", while 99.6 keeps its one decimal.
        assertEquals("100", StringUtil.douFormat(100.0));
        assertEquals("12.30", StringUtil.toSpannable(12.3).toString());
    }

    @Test
    public void encodesReversiblyByKey() {
        String secret = CyptoUtils.encode("CRYPTO_KEY_PLACEHOLDER", "pass_123");
        assertNotEquals("pass_123", secret);
        assertEquals("pass_123", CyptoUtils.decode("CRYPTO_KEY_PLACEHOLDER", secret));
        assertNotEquals("pass_123", CyptoUtils.decode("ANOTHER_KEY", secret));
        assertEquals("", CyptoUtils.decode("CRYPTO_KEY_PLACEHOLDER", ""));
    }

    @Test
    public void keepsAmountsValid() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        // From the cases below, 4 caps the digits before the point ("123456" becomes "1234"), and
        // decimals stop at two ("12.345" becomes "12.34").
        amount.addTextChangedListener(new MoneyTextWatcher(amount, 4));
        assertEquals("1234", type(amount, "123456"));
        assertEquals("12.34", type(amount, "12.345"));
        // A leading point gains a 0, leading zeros are dropped, and a second point is removed
        // while its digits are kept.
        assertEquals("0.5", type(amount, ".5"));
        assertEquals("5", type(amount, "005"));
        assertEquals("1.23", type(amount, "1.2.3"));
    }

    /**
     * setText runs the watcher before it returns, so reading the text back gives the corrected
     * value.
     */
    private static String type(EditText editText, String text) {
        editText.setText(text);
        return editText.getText().toString();
    }
}
