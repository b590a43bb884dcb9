/*
 * Opens the buyers' comments from the shop home's manage grid, at position 2. It checks the first
 * page's m_evaluate_list request and how the first comment row is drawn: buyer name, text,
 * follow-up, hidden reply and one picture. Moving the pager to its second page must send a new
 * request of type 已回复.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.idle;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.comment.CommentManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The buyers' comments on the shop's goods. */
@RunWith(RobolectricTestRunner.class)
public class CommentManageTest {

    @Test
    public void listsCommentsWithTheirFollowUps() {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        clickInRow(home.findViewById(R.id.rv_manage), 2, R.id.tv_title);
        CommentManageActivity comments = next(home);
        // Page 0 asks for type 待回复 and must load exactly one comment.
        RecyclerView list = MerchantScreens.page(comments, 0, 1);
        assertEquals("待回复", BackendServer.lastParams("m_evaluate_list").get("type"));
        assertEquals("商城", BackendServer.lastParams("m_evaluate_list").get("shopType"));
        View comment = row(list, 0);
        assertEquals("小红", ((TextView) comment.findViewById(R.id.tv_item_goods_name)).getText().toString());
        assertEquals("料子很舒服", ((TextView) comment.findViewById(R.id.tv_comment)).getText().toString());
        // The follow-up comment is shown with its 追加评价 prefix.
        assertEquals("追加评价：洗了几次也不变形", ((TextView) comment.findViewById(R.id.tv_add_comment)).getText().toString());
        // A comment waiting for a reply shows no reply text.
        assertEquals(View.GONE, comment.findViewById(R.id.tv_reply).getVisibility());
        assertEquals(1, ((RecyclerView) comment.findViewById(R.id.rv_comment_pic)).getAdapter().getItemCount());

        ((ViewPager) comments.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Runs the main looper so the second page's fragment is created and sends its own request,
        // which the next line waits for.
        idle();
        waitUntil(() -> "已回复".equals(BackendServer.lastParams("m_evaluate_list").get("type")));
    }
}
