/*
 * Attaches MoneyTextWatcher to a plain EditText and checks how each setText is rewritten in place,
 * since the watcher edits the same field it listens to. The default watcher keeps nine integer
 * digits and two decimals. The second test passes its own limits of four and one.
 */
package com.selvonix.wlwsdk.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Amounts typed into a money field: one point, no leading zeros, limited integer and decimal digits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoneyTextWatcherTest {

    private static String typed(EditText editText, String text) {
        editText.setText(text);
        return editText.getText().toString();
    }

    @Test
    public void amountsAreKeptToTheMoneyForm() {
        EditText editText = new EditText(ApplicationProvider.getApplicationContext());
        editText.addTextChangedListener(new MoneyTextWatcher(editText));
        // The cases in order: a digit after a leading zero is dropped, and a bare point gains a
        // leading 0. A second point and everything after it are removed. A third decimal is cut. A
        // tenth integer digit is cut, and any decimal part after it is kept.
        assertEquals("0", typed(editText, "05"));
        assertEquals("0.5", typed(editText, ".5"));
        assertEquals("1.2", typed(editText, "1.2.3"));
        assertEquals("12.34", typed(editText, "12.345"));
        assertEquals("123456789", typed(editText, "1234567890"));
        assertEquals("123456789.5", typed(editText, "1234567890.5"));
    }

    @Test
    public void limitsCanBeChosen() {
        EditText editText = new EditText(ApplicationProvider.getApplicationContext());
        // The constructor arguments are the integer-digit limit, then the decimal-digit limit. So
        // 123456 becomes 1234 and 12.34 becomes 12.3.
        editText.addTextChangedListener(new MoneyTextWatcher(editText, 4, 1));
        assertEquals("1234", typed(editText, "123456"));
        assertEquals("12.3", typed(editText, "12.34"));
    }
}
