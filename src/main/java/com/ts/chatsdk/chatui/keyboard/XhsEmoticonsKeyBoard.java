/*
 * Builds the chat input bar from a layout and switches it between text entry, hold-to-talk voice
 * and two bottom panels kept in a FuncLayout under the keys FUNC_EMOTICON and FUNC_APPS. Button
 * clicks go through onClick, which hides the soft keyboard before toggling a panel and closes the
 * panels when the text box is tapped. A TextWatcher swaps the send and multimedia buttons
 * depending on whether the box holds text. The host supplies the emoticon adapter, the "more"
 * view, panel listeners and an optional voice-permission check.
 */
package com.ts.chatsdk.chatui.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ts.chatsdk.R;
import com.ts.chatsdk.chatui.keyboard.recorder.AudioRecorderButton;
import com.ts.chatsdk.chatui.keyboard.widget.EmoticonsEditText;
import com.ts.chatsdk.chatui.keyboard.widget.FuncLayout;

/**
 * 聊天输入栏：文字/语音切换、输入框、表情和"更多"面板、发送键（有文字时代替"更多"键显示）。
 */
public class XhsEmoticonsKeyBoard extends LinearLayout implements View.OnClickListener {
    /**
     * Negative keys for the FuncLayout panels; the host's "more" view always goes under FUNC_APPS.
     */
    private static final int FUNC_EMOTICON = -1;
    private static final int FUNC_APPS = -2;
    private final ImageView btnVoiceOrText;
    private final EmoticonsEditText etChat;
    private final AudioRecorderButton btnVoice;
    private final ImageView btnMultimedia;
    private final Button btnSend;
    private final FuncLayout lyKvml;
    /**
     * Created in code rather than taken from the layout and registered as the emoticon panel; its
     * cells arrive later through setAdapter.
     */
    private final GridView emoticonGrid;
    /**
     * Optional; while it is null, voice mode opens with no permission check.
     */
    private RequestVoicePermission requestVoicePermission;

    public interface RequestVoicePermission {
        /**
         * 已有录音权限时返回 true，否则去申请并返回 false。
         */
        boolean voiceResult();
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true puts the views inside this bar, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_xhs, this, true);
        btnVoiceOrText = findViewById(R.id.btn_voice_or_text);
        etChat = findViewById(R.id.et_chat);
        btnVoice = findViewById(R.id.btn_voice);
        btnMultimedia = findViewById(R.id.btn_multimedia);
        btnSend = findViewById(R.id.btn_send);
        lyKvml = findViewById(R.id.ly_kvml);
        btnVoiceOrText.setOnClickListener(this);
        btnMultimedia.setOnClickListener(this);
        findViewById(R.id.btn_face).setOnClickListener(this);
        etChat.setOnClickListener(this);
        emoticonGrid = new GridView(context);
        emoticonGrid.setNumColumns(8);
        lyKvml.addFuncView(FUNC_EMOTICON, emoticonGrid);
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including a programmatic setText, so clearing the box
                // after a send brings the multimedia button back.
                boolean empty = TextUtils.isEmpty(s);
                btnSend.setVisibility(empty ? GONE : VISIBLE);
                btnMultimedia.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_voice_or_text) {
            // The voice button's visibility is the only record of the current mode; going back
            // from voice to text needs no check.
            if (btnVoice.getVisibility() == VISIBLE) {
                showText();
            } else if (requestVoicePermission == null || requestVoicePermission.voiceResult()) {
                showVoice();
            }
        } else if (id == R.id.btn_face) {
            // Switches back to text mode so the picked emoji have a visible box to go into.
            showText();
            hideSoftInput();
            // Toggles, so a second tap on the face button while the emoticon panel is showing
            // closes it.
            lyKvml.toggleFuncView(FUNC_EMOTICON);
        } else if (id == R.id.btn_multimedia) {
            hideSoftInput();
            lyKvml.toggleFuncView(FUNC_APPS);
        } else if (id == R.id.et_chat) {
            // Tapping the text box closes whichever panel is open.
            lyKvml.hideAllFuncView();
        }
    }

    private void showText() {
        btnVoice.setVisibility(GONE);
        etChat.setVisibility(VISIBLE);
        btnVoiceOrText.setImageResource(R.mipmap.icon_voice);
    }

    private void showVoice() {
        // reset closes the soft keyboard and every panel before the text box is hidden.
        reset();
        etChat.setVisibility(GONE);
        btnVoice.setVisibility(VISIBLE);
        btnVoiceOrText.setImageResource(R.mipmap.icon_keyboard);
    }

    private void hideSoftInput() {
        // getSystemService may return null, hence the check.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }

    /**
     * 收起软键盘和功能面板。
     */
    public void reset() {
        hideSoftInput();
        lyKvml.hideAllFuncView();
    }

    public void setAdapter(ListAdapter adapter) {
        emoticonGrid.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        lyKvml.addOnKeyBoardListener(listener);
    }

    /**
     * "更多"面板的内容。
     */
    public void addFuncView(View view) {
        lyKvml.addFuncView(FUNC_APPS, view);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public Button getBtnVoice() {
        return btnVoice;
    }

    public void setRequestVoicePermission(RequestVoicePermission requestVoicePermission) {
        this.requestVoicePermission = requestVoicePermission;
    }

    /**
     * 是否可以发语音（客服会话不可以）。
     */
    public void setVoice(boolean voice) {
        btnVoiceOrText.setVisibility(voice ? VISIBLE : GONE);
        // Forcing text mode keeps the bar from staying in voice mode once its toggle button is
        // hidden.
        if (!voice) showText();
    }
}
