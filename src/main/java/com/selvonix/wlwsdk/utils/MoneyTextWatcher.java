/*
 * Keeps an EditText holding a money amount. The constructor limits keys to digits, plus the point
 * when decimals are allowed. After each change it writes corrected text back to that field,
 * dropping leading zeros, extra points, surplus integer digits and surplus decimals. Each
 * correction moves the cursor to a fitting position.
 */
package com.selvonix.wlwsdk.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {
    private int maxLength = 9;//整数的最大长度
    private int maxDecimal = 2;//小数位的最大长度
    private EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
        setDigits();
    }

    public MoneyTextWatcher(EditText editText, int maxLength, int maxDecimal) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.maxDecimal = maxDecimal;
        setDigits();
    }


    private void setDigits() {
        // With zero decimals the point key is not accepted at all.
        if (maxDecimal == 0) {
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Empty text, such as after clearing, needs no correction.
        if (TextUtils.isEmpty(s.toString())) {
            return;
        }
        try {
            //如果第一个数字为0，第二个不为点，就不允许输入
            if (s.toString().length() > 1 && s.toString().startsWith("0") && !s.toString().contains(".")) {
                // "05" becomes "0", with the cursor after it.
                editText.setText("0");
                editText.setSelection(1);
            }

            //不允许小数点再次出现
            if (s.toString().contains(".")) {
                //如果出现第二个小数点，就截取以前的
                int first = s.toString().indexOf(".");
                // For "1.2.3", first is 1 and second is 3, so the text becomes "1.2".
                int second = s.toString().indexOf(".", first + 1);
                if (second > 0) {
                    String newS = s.toString().substring(0, second);
                    editText.setText(newS);
                    editText.setSelection(editText.getText().toString().length());
                }
            }
            //第一个字符如果是小数点，自动补零
            if (s.toString().trim().substring(0, 1).equals(".")) {
                // ".5" becomes "0.5".
                editText.setText("0" + s.toString());
                editText.setSelection(editText.getText().toString().length());
            }

            //输入长度限制
            if (s.toString().contains(".")) {
                // Cuts the integer part to maxLength digits and keeps the fraction: with 9,
                // "1234567890.5" becomes "123456789.5".
                if (s.toString().indexOf(".") > maxLength) {
                    s = s.toString().subSequence(0, maxLength) + s.toString().substring(s.toString().indexOf("."));
                    editText.setText(s);
                    editText.setSelection(maxLength);
                }
            } else {
                // Without a point the whole text is the integer part, so "1234567890" becomes
                // "123456789".
                if (s.toString().length() > maxLength) {
                    s = s.toString().subSequence(0, maxLength);
                    editText.setText(s);
                    editText.setSelection(maxLength);
                }
            }

            //小数位数限制
            if (s.toString().contains(".")) {
                // Counts digits after the point: "1.234" gives 5-1-1 = 3, over 2, so it is cut at
                // index 1+3, leaving "1.23".
                int first = s.length()-1 - s.toString().indexOf(".");
                if (first > maxDecimal) {
                    CharSequence newS = s.toString().subSequence(0, s.toString().indexOf(".") + (maxDecimal + 1));
                    editText.setText(newS);
                    editText.setSelection(editText.getText().toString().length());
                }
            }

        } catch (Exception e) {
            // Any failure while correcting falls back to the text "0".
            e.printStackTrace();
            editText.setText("0");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
