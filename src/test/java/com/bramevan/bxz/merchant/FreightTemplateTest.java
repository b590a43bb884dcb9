/*
 * Manages freight templates reached from the manage grid's position 5. It checks how the
 * weight-based template's rule is written out, adds a template, edits the weight-based one, and
 * deletes the first row. New and edited templates travel as JSON in the template field of
 * m_operatingFreightTemplate, with type new or edit; the delete goes through shop_wl_exFeeModel.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogButton;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.returned;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static com.bramevan.bxz.merchant.MerchantScreens.sent;
import static com.bramevan.bxz.merchant.MerchantScreens.text;
import static com.bramevan.bxz.merchant.MerchantScreens.toast;
import static com.bramevan.bxz.merchant.MerchantScreens.type;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.release.FreightTemplateActivity;
import com.bramevan.bxz.ui.activity.merchant.release.FreightTemplateDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** Freight templates. */
@RunWith(RobolectricTestRunner.class)
public class FreightTemplateTest {

    @Test
    public void addsEditsAndDeletesTemplates() {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        clickInRow(home.findViewById(R.id.rv_manage), 5, R.id.tv_title);
        FreightTemplateActivity templates = next(home);
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list) == 2);
        // Row 1 is the weight-based template; its rule text joins the first weight, the first
        // price, the price per extra weight and the free-shipping condition.
        assertEquals("重量:每件1kg;1kg内8.00元,每增加1kg,增加运费2.00元;\n指定条件包邮:10kg包邮",
                ((TextView) row(list, 1).findViewById(R.id.tv_rule)).getText().toString());

        click(templates, R.id.btn_add);
        FreightTemplateDetailsActivity add = next(templates);
        click(add, R.id.btn_save);
        // Saving without a name only shows a toast.
        assertEquals("请填写模板名称", toast());
        type(add, R.id.et_name, "偏远地区");
        type(add, R.id.et_02, "1");
        // The value typed into et_03 is what arrives as the template's 额度, as checked below.
        type(add, R.id.et_03, "12.00");
        type(add, R.id.et_04, "1");
        type(add, R.id.et_05, "5.00");
        click(add, R.id.btn_save);
        // Waits without running the looper, so the reply cannot trigger a later request of this
        // func that would replace the checked one.
        Map<String, String> sent = sent("m_operatingFreightTemplate", p -> "new".equals(p.get("type")));
        JsonObject template = JsonParser.parseString(sent.get("template")).getAsJsonObject();
        assertEquals("偏远地区", template.get("名称").getAsString());
        // The type stays 按件数 because the spinner was left at its first entry.
        assertEquals("按件数", template.get("类型").getAsString());
        assertEquals("12.00", template.get("额度").getAsString());
        waitUntil(add::isFinishing);
        assertEquals("保存成功", toast());
        returned(add);

        clickInRow(list, 1, R.id.tv_edit);
        FreightTemplateDetailsActivity edit = next(templates);
        assertEquals("按重量计费", text(edit, R.id.et_name));
        // The edit screen selects the spinner's second entry for this weight-based template.
        assertEquals(1, ((Spinner) edit.findViewById(R.id.sp_type)).getSelectedItemPosition());
        type(edit, R.id.et_03, "9.00");
        click(edit, R.id.btn_save);
        // Matching on the new 额度 keeps an earlier request of this func from satisfying the wait.
        sent("m_operatingFreightTemplate", p -> "edit".equals(p.get("type")) && p.get("template").contains("\"额度\":\"9.00\""));
        waitUntil(edit::isFinishing);
        returned(edit);
        // After the result is handed back, the list reloads and the row's rule shows the new first
        // price.
        waitUntil(() -> ((TextView) row(list, 1).findViewById(R.id.tv_rule)).getText().toString().contains("1kg内9.00元"));

        clickInRow(list, 0, R.id.tv_del);
        // This delete dialog's button reads 确定删除, not 确定.
        dialogButton("确定删除");
        waitUntil(() -> rows(list) == 1);
        assertEquals("f1", BackendServer.lastParams("shop_wl_exFeeModel").get("id"));
    }
}
