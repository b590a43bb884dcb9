/*
 * Keeps the shopping cart as a JSON list of GoodsBean in shared preferences and renders it as an
 * expandable list grouped by shop. The static load, save, add and remove work on the stored list
 * alone, so other screens change the cart without an instance. An instance copies the list into
 * goods on refresh(), and show() regroups it into shops and updates the list, total, select-all
 * box and settle button. Row buttons change goods, save it at once and call show(). The checked
 * set lives only in memory and is emptied by each refresh().
 */
package com.bramevan.bxz.ui.activity.shopping.gouwuche;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.ui.activity.shopping.ShopActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cart behind GouWuCheActivity and GouWuCheFragment, which bind the same views. The code holds
 * no cart request, so the cart is kept on the device (pref SP_GOUWUCHE, the goods as JSON); the
 * product page adds to it, a placed order takes its goods out. The goods show under their shop.
 * Checked goods are settled on the confirm-order screen.
 */
public class GouWuCheController {
    /**
     * Preference key of the stored cart; its value is the Gson array of all goods.
     */
    private static final String KEY = "SP_GOUWUCHE";
    private final Context context;
    private final Button btnJiesuan;
    private final View foot, kong, lose;
    private final TextView tvPrice;
    private final CheckBox cbAll;
    private final ExpandableListView exListView;
    /**
     * The flat cart in stored order: the one list that show() regroups and save() writes.
     */
    private final List<GoodsBean> goods = new ArrayList<>();
    /** The goods by shop, in the order they came into the cart. */
    private final List<List<GoodsBean>> shops = new ArrayList<>();
    /**
     * Goods ticked for settling. They are never saved, so a refresh or a new screen starts with
     * none ticked. Membership follows GoodsBean's equals and hashCode.
     */
    private final Set<GoodsBean> checked = new HashSet<>();
    /**
     * Two decimals with at least one integer digit, e.g. 0 gives 0.00 and 12.5 gives 12.50.
     */
    private final DecimalFormat df = new DecimalFormat("######0.00");
    private final BaseExpandableListAdapter adapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount() {
            return shops.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return shops.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return shops.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return shops.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The first item names the shop; show() never builds an empty group, so get(0) has an
            // item.
            TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.item_gouwuche_group, parent, false);
            title.setText(shops.get(groupPosition).get(0).getShopName());
            return title;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gouwuche_goods, parent, false);
            final GoodsBean bean = shops.get(groupPosition).get(childPosition);
            PictureUtlis.loadImageViewHolder(context, bean.getGoodsPic(), R.drawable.default_image, (ImageView) view.findViewById(R.id.iv_item_gouwuche_pic));
            ((TextView) view.findViewById(R.id.tv_item_gouwuche_name)).setText(bean.getGoodsName());
            ((TextView) view.findViewById(R.id.tv_item_gouwuche_spec)).setText(bean.getGoodsSpec());
            ((TextView) view.findViewById(R.id.tv_item_gouwuche_price)).setText("¥" + bean.getGoodsPrice());
            ((TextView) view.findViewById(R.id.tv_item_gouwuche_num)).setText(bean.getGoodsNum());
            CheckBox checkBox = view.findViewById(R.id.cb_item_gouwuche);
            // The box state comes from checked, so views rebuilt on scroll show the right tick.
            checkBox.setChecked(checked.contains(bean));
            View.OnClickListener rowClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantities are kept as strings and parsed on every tap. Each tap then saves
                    // and redraws, even for the checkbox.
                    int num = Integer.parseInt(bean.getGoodsNum());
                    switch (v.getId()) {
                        case R.id.cb_item_gouwuche:
                            // Toggles the tick: remove returns false when the item was not ticked,
                            // and then it is added.
                            if (!checked.remove(bean))
                                checked.add(bean);
                            break;
                        case R.id.tv_item_gouwuche_minus:
                            // One is the least a cart line holds; deleting takes it out.
                            if (num > 1)
                                bean.setGoodsNum(num - 1 + "");
                            break;
                        case R.id.tv_item_gouwuche_plus:
                            // No upper bound is applied to the quantity.
                            bean.setGoodsNum(num + 1 + "");
                            break;
                        case R.id.tv_item_gouwuche_delete:
                            // Removing from goods is enough, because show() rebuilds the groups
                            // and drops a shop whose last item went.
                            goods.remove(bean);
                            checked.remove(bean);
                            break;
                    }
                    save(goods);
                    show();
                }
            };
            // One listener serves all four controls and tells them apart by id.
            for (int id : new int[]{R.id.cb_item_gouwuche, R.id.tv_item_gouwuche_minus, R.id.tv_item_gouwuche_plus, R.id.tv_item_gouwuche_delete})
                view.findViewById(id).setOnClickListener(rowClick);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    };

    public GouWuCheController(Context context, Button btnJiesuan, View foot, View kong, TextView tvPrice,
                              ExpandableListView exListView, CheckBox cbAll, View lose) {
        this.context = context;
        this.btnJiesuan = btnJiesuan;
        this.foot = foot;
        this.kong = kong;
        this.tvPrice = tvPrice;
        this.cbAll = cbAll;
        this.lose = lose;
        this.exListView = exListView;
        exListView.setAdapter(adapter);
        // The goods are always in view: a shop cannot be collapsed.
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the list's own expand and collapse never
                // runs.
                return true;
            }
        });
    }

    private static SharedPreferences prefs() {
        return SharedPreferencesUtils.getInstance().getSharedPreferences();
    }

    public static List<GoodsBean> load() {
        // An absent key reads as "[]". A stored JSON null makes Gson return null, which is
        // replaced by an empty list so callers can always add to it.
        List<GoodsBean> list = new Gson().fromJson(prefs().getString(KEY, "[]"), new TypeToken<List<GoodsBean>>() {
        }.getType());
        return list == null ? new ArrayList<GoodsBean>() : list;
    }

    private static void save(List<GoodsBean> list) {
        // commit writes synchronously, so a load right after sees the change.
        prefs().edit().putString(KEY, new Gson().toJson(list)).commit();
    }

    /**
     * Puts goods into the cart; the same goods with the same spec only raise the quantity.
     */
    public static void add(GoodsBean bean) {
        // Works on a fresh copy from storage, not on any instance's goods; an open cart screen
        // sees the change on its next refresh().
        List<GoodsBean> list = load();
        for (GoodsBean old : list) {
            // Lines match on goods id plus spec, so the same goods in two specs stay two lines. A
            // match holding 2 with 1 added becomes 3.
            if (old.getGoodsId().equals(bean.getGoodsId()) && old.getGoodsSpec().equals(bean.getGoodsSpec())) {
                old.setGoodsNum(Integer.parseInt(old.getGoodsNum()) + Integer.parseInt(bean.getGoodsNum()) + "");
                save(list);
                return;
            }
        }
        list.add(bean);
        save(list);
    }

    /**
     * Takes the goods of a placed order out of the cart.
     */
    public static void remove(List<GoodsBean> ordered) {
        // Each ordered item removes at most one matching line by id and spec. The break leaves the
        // inner loop right after the removal, so the loop's iterator is not used on the changed
        // list.
        List<GoodsBean> list = load();
        for (GoodsBean bean : ordered) {
            for (GoodsBean old : list) {
                if (old.getGoodsId().equals(bean.getGoodsId()) && old.getGoodsSpec().equals(bean.getGoodsSpec())) {
                    list.remove(old);
                    break;
                }
            }
        }
        save(list);
    }

    /**
     * Reloads the cart, e.g. when its screen comes back into view.
     */
    public void refresh() {
        goods.clear();
        goods.addAll(load());
        checked.clear();
        show();
    }

    private void show() {
        // LinkedHashMap keeps shops in the order of their first item in goods, so the groups keep
        // a stable order across redraws.
        Map<String, List<GoodsBean>> byShop = new LinkedHashMap<>();
        for (GoodsBean bean : goods) {
            if (!byShop.containsKey(bean.getShopId()))
                byShop.put(bean.getShopId(), new ArrayList<GoodsBean>());
            byShop.get(bean.getShopId()).add(bean);
        }
        shops.clear();
        shops.addAll(byShop.values());
        adapter.notifyDataSetChanged();
        // Every group is expanded after each rebuild, since a tap cannot open one.
        for (int i = 0; i < shops.size(); i++)
            exListView.expandGroup(i);
        kong.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        foot.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
        // The lost-goods section is always hidden, because the local cart holds none.
        lose.setVisibility(View.GONE);
        double total = 0;
        // Only ticked goods count, as price times quantity: 19.90 x 2 plus 5 x 1 gives 44.80.
        for (GoodsBean bean : checked) {
            total += Double.parseDouble(bean.getGoodsPrice()) * Integer.parseInt(bean.getGoodsNum());
        }
        tvPrice.setText("¥" + df.format(total));
        // Select-all shows ticked only when every line is ticked. An empty cart leaves it unticked
        // even though both counts are 0.
        cbAll.setChecked(!goods.isEmpty() && checked.size() == goods.size());
        btnJiesuan.setText("结算(" + checked.size() + ")");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_fg2_check_all:
                // Reads the box's state after the tap: ticked selects every line, unticked clears
                // them all.
                checked.clear();
                if (cbAll.isChecked())
                    checked.addAll(goods);
                show();
                break;
            case R.id.btn_fg2_jiesuan:
                if (checked.isEmpty()) {
                    MToast.showToast("请选择商品");
                    return;
                }
                ArrayList<GoodsBean> chosen = new ArrayList<>();
                // Walks goods rather than checked, so the list passes on in cart order instead of
                // HashSet order.
                for (GoodsBean bean : goods)
                    if (checked.contains(bean))
                        chosen.add(bean);
                // Passes the list as a Serializable ArrayList. The goods stay in the cart until
                // the placed order calls remove().
                context.startActivity(new Intent(context, QQGQueRenDingDanActivity.class).putExtra("goods", chosen));
                break;
            case R.id.fragment_shop_cart_clean:
                // Goods that can no longer be bought would be listed here; the cart on the device
                // holds none, so the list only closes.
                lose.setVisibility(View.GONE);
                break;
            case R.id.tv_fg2_guangguangba:
                context.startActivity(new Intent(context, ShopActivity.class));
                break;
        }
    }
}
