/*
 * Drives a bottom comment sheet that loads its comments page by page. Both show() and scrolling to
 * the end go through request(), which sets loading and asks the CommentListener for a page. The
 * screen answers through requestSuccess or requestFailure, and both clear loading. A successful
 * reply is converted into CommentBean.SubBean rows, which are appended to comments and shown
 * through the adapter. The fields page, loading and hasMore are shared by these steps, so only one
 * request is out at a time and paging stops at the first empty page.
 */
package com.bramevan.bxz.widget.comment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The comment sheet of one work, shown over the screen's KeyboardLayout: its comments page by page
 * (the screen sends each page request and hands the reply back to requestSuccess), a field to write
 * a comment and a like button. With the bean type "StudyCommentBean" the pages come as the course
 * comment reply (页数, data[{portrait, name, content}]); otherwise as a CommentBean.
 */
public class CommentPopupWindow {

    public interface CommentListener {
        void onRequest(int page);
    }

    public interface SendListener {
        void onRequest(String content);
    }

    public interface LikeListener {
        void listener(boolean isLike);
    }

    private final Context context;
    private final KeyboardLayout keyboardLayout;
    private final String beanType;
    private final PopupWindow popupWindow;
    private final TextView tvTitle;
    private final TextView tvEmpty;
    /**
     * The adapter is built on this same list object, so addAll or add followed by
     * notifyDataSetChanged is enough to show new rows.
     */
    private final List<CommentBean.SubBean> comments = new ArrayList<>();
    private final BaseQuickAdapter<CommentBean.SubBean, BaseViewHolder> adapter;
    private CommentListener commentListener;
    private SendListener sendListener;
    private LikeListener likeListener;
    /**
     * Starts at "0" so the title has text before any reply arrives.
     */
    private String commentCount = "0";
    /**
     * Holds the page number of the last reply, and the next scroll-triggered request asks for page
     * + 1. For example, after a reply for page 2 the next request is for page 3.
     */
    private int page = 0;
    /**
     * Set while a request is out. It blocks further requests until requestSuccess or
     * requestFailure clears it.
     */
    private boolean loading;
    /**
     * Becomes false after an empty page, which stops all further requests.
     */
    private boolean hasMore = true;
    /**
     * A local toggle that starts false. It only changes when the like icon is tapped.
     */
    private boolean isLike;

    public CommentPopupWindow(Context context, KeyboardLayout keyboardLayout) {
        this(context, keyboardLayout, "CommentBean");
    }

    public CommentPopupWindow(Context context, KeyboardLayout keyboardLayout, String beanType) {
        this.context = context;
        this.keyboardLayout = keyboardLayout;
        this.beanType = beanType;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_comment, null);
        // The popup is focusable so that its input field can take the soft keyboard.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here a transparent one, lets outside taps and the back key close
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // ADJUST_RESIZE shrinks the sheet when the keyboard opens, keeping the input field visible
        // above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvTitle = view.findViewById(R.id.tv_comment_title);
        tvEmpty = view.findViewById(R.id.tv_comment_empty);
        // This call must come after tvTitle is assigned, because setCommentCount writes into it.
        setCommentCount(commentCount);
        view.findViewById(R.id.iv_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<CommentBean.SubBean, BaseViewHolder>(R.layout.item_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean.SubBean item) {
                PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_portrait_default,
                        (ImageView) helper.getView(R.id.iv_comment_portrait));
                helper.setText(R.id.tv_comment_name, item.getName())
                        .setText(R.id.tv_comment_time, item.getTime())
                        .setText(R.id.tv_comment_content, item.getComment());
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The request fires only on a downward scroll that cannot scroll any further,
                // which means the last row is visible. The guards in request() drop repeats while
                // a page is still loading.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    request(page + 1);
                }
            }
        });

        final EditText etInput = view.findViewById(R.id.et_comment_input);
        view.findViewById(R.id.tv_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etInput.getText().toString().trim();
                // Blank input is ignored after trimming. With no send listener the typed text also
                // stays in the field.
                if (TextUtils.isEmpty(content) || sendListener == null) return;
                // The sheet does not add the comment itself; the screen is expected to call
                // addComment once the comment is accepted.
                sendListener.onRequest(content);
                etInput.setText("");
                CommonUtlis.hideInput(CommentPopupWindow.this.context, etInput);
            }
        });
        final ImageView ivLike = view.findViewById(R.id.iv_comment_like);
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's state flips before the listener hears of it, so the UI does not wait
                // for the screen.
                isLike = !isLike;
                ivLike.setSelected(isLike);
                if (likeListener != null) likeListener.listener(isLike);
            }
        });
    }

    /**
     * Asks the screen for the comments of the page.
     */
    public CommentPopupWindow setAdapter(CommentListener commentListener) {
        this.commentListener = commentListener;
        return this;
    }

    public CommentPopupWindow setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
        return this;
    }

    public CommentPopupWindow setLike(LikeListener likeListener) {
        this.likeListener = likeListener;
        return this;
    }

    /**
     * Opens the sheet; the first opening asks for the first page.
     */
    public void show() {
        // The sheet is shown at the bottom of the screen's KeyboardLayout.
        popupWindow.showAtLocation(keyboardLayout, Gravity.BOTTOM, 0, 0);
        // The first page is requested only when nothing has been loaded yet. Reopening the sheet
        // keeps the comments already fetched, and an open after a failed first load asks again.
        if (comments.isEmpty() && hasMore && !loading) {
            request(0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void request(int requestPage) {
        // The request is skipped while another is out, after paging has ended, or when no listener
        // is set. In that last case loading stays false, so a later call can still try.
        if (loading || !hasMore || commentListener == null) return;
        loading = true;
        commentListener.onRequest(requestPage);
    }

    /**
     * Adds the page of comments in the reply; an empty page ends the paging.
     */
    public void requestSuccess(JSONObject response) {
        // loading is cleared first so that the next scroll can page again.
        loading = false;
        List<CommentBean.SubBean> pageComments = new ArrayList<>();
        if ("StudyCommentBean".equals(beanType)) {
            page = JSONUtlis.getInt(response, "页数");
            JSONArray studyComments = JSONUtlis.getJSONArray(response, "data");
            // A missing data array yields an empty page, which also ends the paging.
            for (int i = 0; studyComments != null && i < studyComments.length(); i++) {
                JSONObject studyComment = studyComments.optJSONObject(i);
                if (studyComment == null) continue;
                CommentBean.SubBean subBean = new CommentBean.SubBean();
                subBean.setPortrait(studyComment.optString("portrait"));
                subBean.setName(studyComment.optString("name"));
                subBean.setComment(studyComment.optString("content"));
                pageComments.add(subBean);
            }
        } else {
            // In this branch the whole reply is mapped onto CommentBean by Gson through its
            // SerializedName keys.
            CommentBean commentBean = new Gson().fromJson(response.toString(), CommentBean.class);
            page = commentBean.getPage();
            // The title count changes only when the reply carries a non-empty value; the course
            // reply never changes it.
            if (!TextUtils.isEmpty(commentBean.getCommentNum())) setCommentCount(commentBean.getCommentNum());
            if (commentBean.getList() != null) pageComments.addAll(commentBean.getList());
        }
        // Any non-empty page keeps paging open, and an empty page closes it for good.
        hasMore = !pageComments.isEmpty();
        comments.addAll(pageComments);
        adapter.notifyDataSetChanged();
        // The empty notice depends on the whole list, so a later empty page does not hide comments
        // that are already shown.
        tvEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void requestFailure() {
        // Only loading is cleared, and page and hasMore stay as they were. The next scroll to the
        // end asks for the same page again.
        loading = false;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
        // The count is inserted into the comment_count string resource with String.format.
        tvTitle.setText(String.format(context.getString(R.string.comment_count), commentCount));
    }

    /**
     * Shows a comment just written at the top.
     */
    public void addComment(CommentBean.SubBean subBean) {
        // The new comment goes in at index 0 so it appears at the top. The title count is not
        // changed here.
        comments.add(0, subBean);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.GONE);
    }
}
