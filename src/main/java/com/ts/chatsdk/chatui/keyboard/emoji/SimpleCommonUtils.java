/*
 * Supplies the emoticon panel: a fixed array of Unicode emoji shown by a BaseAdapter whose extra
 * last cell is a delete key, plus helpers that delete a character and show text. Because the emoji
 * are plain text, inserting, showing and sending them needs no spans or image lookup. Cell clicks
 * reach the caller through EmoticonClickListener.
 */
package com.ts.chatsdk.chatui.keyboard.emoji;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ts.chatsdk.chatui.keyboard.interfaces.EmoticonClickListener;
import com.ts.chatsdk.chatui.keyboard.widget.EmoticonsEditText;

/**
 * 表情的工具方法。表情为 Unicode 字符，直接作为文字显示和发送。
 */
public class SimpleCommonUtils {
    /**
     * The order here is the order of cells in the panel; getItem and getView index this array by
     * position.
     */
    private static final String[] EMOJI = {
            "😀", "😁", "😂", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘", "😐", "😑", "😶",
            "😏", "😣", "😥", "😮", "😪", "😫", "😴", "😌", "😛", "😜", "😒", "😓", "😔", "😕", "😲", "😭",
            "😱", "😳", "😡", "😷", "👍", "👎", "👏", "🙏", "💪", "🌹", "🎉", "❤"};

    /**
     * 输入框的表情与文字相同，无须额外设置；保留输入框原有的输入方式。
     */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        etContent.setSingleLine(false);
    }

    /**
     * 删除光标前的一个字符（一个表情算一个）。
     */
    public static void delClick(EditText editText) {
        // Sends a DEL key-down to the EditText, which edits its text the way a backspace key press
        // would.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * 显示带表情的文字。
     */
    public static void spannableEmoticonFilter(TextView textView, String content) {
        textView.setText(content);
    }

    /**
     * 表情面板的适配器：全部表情，最后一格为删除键。
     */
    public static ListAdapter getCommonAdapter(final EmoticonClickListener emoticonClickListener) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell past the emoji for the delete key: with 44 emoji, getCount
                // returns 45 and position 44 is the delete key.
                return EMOJI.length + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no item and yields null, so a listener has to test isDelBtn
                // before it uses o.
                return position < EMOJI.length ? new EmojiBean(EMOJI[position]) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reuses convertView when the grid recycles one; every property is set again
                // below, so a recycled view always shows the right cell.
                TextView textView = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(24);
                textView.setPadding(0, 16, 0, 16);
                textView.setText(position < EMOJI.length ? EMOJI[position] : "⌫");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // actionType is always 0 here; isDelBtn is true only for the extra last
                        // cell.
                        emoticonClickListener.onEmoticonClick(getItem(position), 0, position == EMOJI.length);
                    }
                });
                return textView;
            }
        };
    }
}
