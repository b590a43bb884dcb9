/*
 * Shows the user's shipping addresses in a list and lets them set a default, delete, edit or add
 * one. Each time the screen resumes, it clears the list and sends a "show" request, and
 * requestSuccess parses the returned array into ShouhuoAddress items. Row buttons in
 * onItemChildClick send "edit" or "del" requests. They record the action in requestType and the
 * tapped index in setPosition or deletePosition, and requestSuccess reads those fields to update
 * the list in place. Editing and adding open BianjiShouhuoDizhiActivity, and their changes appear
 * when this screen resumes and reloads.
 */
package com.bramevan.bxz.ui.activity.shopping.dizhi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.shopping.bean.ShouhuoAddress;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 1.获取收货地址的列表
* 2.设为默认，修改默认地址
* 3.删除
* 4.编辑，跳转页面进行编辑
* 5.新增，跳转页面进行新增
* */

public class ShouhuoDizhiActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Blank at first (set in initData). After each show response it holds the last address parsed,
     * and onResume sends whatever it holds with the show request.
     */
    private ShouhuoAddress shouhuoAddress;
    /**
     * Backs the adapter directly, so each change here must be followed by notifyDataSetChanged for
     * the rows to update.
     */
    private List<ShouhuoAddress> addressBeanList = new ArrayList<>();
    private View headerView, footerView;            //头布局、尾布局
    private BaseQuickAdapter  adapter;              //主要
    private int deletePosition = -1;                //待删除的位置
    private int previousPosition = -1;              //先前的默认位置
    /**
     * Index of the row whose set-default request was sent. requestSuccess marks it as the only
     * default when the edit succeeds.
     */
    private int setPosition = -1;
    private String requestType,addressState;        //请求类型，地址默认
    private boolean isResetDefaultOK = true;


    @Override
    public void onResume() {
        super.onResume();
        //每次进入这个页面，都重新请求地址的列表
        addressBeanList.clear();    //每次都重新请求，之前的要移除
        // Notifying right after clearing drops the old rows before the new response arrives.
        adapter.notifyDataSetChanged();
        requestHandleArrayList.add(requestAction.ShouhuoAddress(this, shouhuoAddress, "show"));
        requestType = "show";
    }

    @Override
    public int initResource() {
        return R.layout.activity_shouhuo_dizhi;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,"收货地址");
        initAdapter();//初始化adapter
        // Nine empty strings give a blank address with every field set, which onResume sends with
        // the show request until a response replaces it.
        shouhuoAddress = new ShouhuoAddress("","","","","","","","","");
    }

    //适配器
    private void initAdapter() {
        adapter = new BaseQuickAdapter<ShouhuoAddress, BaseViewHolder>(R.layout.item_shouhuo_dizhi_new, addressBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, ShouhuoAddress item) {
                //判断是否默认地址，仅对默认的进行记录即可
                boolean isDefault = "是".equals(item.getDefaultAddress());
                // Non-default rows keep the old value, so after binding this holds the layout
                // position of the last default row bound.
                previousPosition = isDefault ? helper.getLayoutPosition() : previousPosition;
                //赋值
                helper.setText(R.id.tv_author, item.getShouhuoren())                        //收货人
                        .setText(R.id.tv_phonenum, item.getPhoneNum())                      //电话号码
                        .setText(R.id.tv_address, item.getShouhuoArea()+item.getDetailedAddress())       //地址
                        .setText(R.id.tv_checkbox_set_default, isDefault ? "默认地址" : "设为默认")       //设为默认
                        .setBackgroundRes(R.id.cb_set_default, isDefault ? R.mipmap.checked_01_select : R.mipmap.checked_01_unselect)
                        .addOnClickListener(R.id.tv_delete)
                        .addOnClickListener(R.id.tv_edit)
                        .addOnClickListener(R.id.rl_checkbox_set_default);
            }
        };
        // The header and footer views must exist before they are added, so initHFView runs first.
        this.initHFView(); //头尾View初始化
        adapter.addHeaderView(headerView);       //头部
        adapter.addFooterView(footerView);       //尾布局
        adapter.setOnItemChildClickListener(this);//监听
        //初始化RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void initHFView() {
        headerView = View.inflate(mContext, R.layout.item_text_01, null);
        footerView = View.inflate(mContext, R.layout.item_foot_bottom, null);
        ((TextView)headerView.findViewById(R.id.tv_title)).setText("收货地址使用须知");
        // The notice text loads asynchronously and only the first returned string fills the header
        // content. Until it arrives, the content view keeps its layout text.
        ResourceController.getInstance(mContext).getResource("收货地址使用须知", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] url) {
                ((TextView)headerView.findViewById(R.id.tv_content)).setText(url[0]);
            }
        });

        Button btn_bottom = footerView.findViewById(R.id.btn_bottom);
        btn_bottom.setText("新增地址");//新增或添加地址
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with type "添加" and no address. When this screen resumes,
                // onResume reloads the list, so a newly added address appears.
                Intent intent = new Intent(mContext, BianjiShouhuoDizhiActivity.class);
                intent.putExtra("type","添加");
                startActivity(intent);
            }
        });
    }

    @Override
    public void requestSuccess(int requestType, JSONObject data, int loadTime) throws JSONException {
        switch (requestType) {
            case 143:
                // The field this.requestType (shadowed by the parameter) holds the action of the
                // request last sent from here. It is reset to "" after handling, so a later
                // response with code 143 matches no branch and changes nothing.
                if (this.requestType.equals("show")) {
                    JSONArray dataArray = JSONUtlis.getJSONArray(data,"列表");
                    mRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObj = (JSONObject) dataArray.get(i);
                        // Status "默认地址" maps to "是" and "使用中" maps to "否". Any other status leaves
                        // addressState as the previous item set it, because the field persists
                        // across items and responses.
                        if (JSONUtlis.getString(dataObj, "状态").equals("默认地址")) {
                            addressState = "是";
                        } else if (JSONUtlis.getString(dataObj, "状态").equals("使用中")) {
                            addressState = "否";
                        }
                        shouhuoAddress = new ShouhuoAddress(
                                JSONUtlis.getString(dataObj, "id"),
                                JSONUtlis.getString(dataObj, "收货人"),
                                JSONUtlis.getString(dataObj, "手机号"),
                                JSONUtlis.getString(dataObj, "省"),
                                JSONUtlis.getString(dataObj, "市"),
                                JSONUtlis.getString(dataObj, "区"),
                                JSONUtlis.getString(dataObj, "地址"),
                                addressState, JSONUtlis.getString(dataObj, "收货地区"));
                        // Appends without checking ids and depends on onResume having cleared the
                        // list before the request.
                        addressBeanList.add(shouhuoAddress);
                    }
                    adapter.notifyDataSetChanged();
                } else if (this.requestType.equals("del")) {
                    //移除待删除地址，界面更新
                    addressBeanList.remove(deletePosition);
                    // Removal uses the index captured when the delete was confirmed; confirming on
                    // the third address, for example, removes index 2.
                    adapter.notifyDataSetChanged();
                } else if (this.requestType.equals("edit")) {
                    // 设为默认成功，相应的展示也要改变
                    for (int i = 0; i < addressBeanList.size(); i++) {
                        // Every item is reset to "否" first, so exactly one default remains after
                        // the next step. For example, if index 0 was the default and index 2 was
                        // tapped, both read "是" until here, and afterwards only index 2 does.
                        addressBeanList.get(i).setDefaultAddress("否");
                    }
                    // setPosition was set to the tapped index in onItemChildClick.
                    addressBeanList.get(setPosition).setDefaultAddress("是");
                    adapter.notifyDataSetChanged();
                }
                this.requestType = "";
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {                                     //逐个判断点击的是哪个子控件
            case R.id.rl_checkbox_set_default:                      //check跟text点击了都是执行这个
                // Only a non-default address sends a request, so tapping the current default does
                // nothing. The item is marked "是" before sending, so the object passed to the
                // request already carries it. Until success, the old default also still reads "是".
                if (addressBeanList.get(position).getDefaultAddress().equals("否")) {
                    setPosition = position;                         //用于标记本次默认地址的position，不被下次覆盖
                    addressBeanList.get(position).setDefaultAddress("是");
                    requestHandleArrayList.add(requestAction.ShouhuoAddress(this, addressBeanList.get(position), "edit"));
                    requestType = "edit";
                }
                break;

            case R.id.tv_delete:
                //删除
                DialogUtlis.twoBtnNormal(getmDialog(),"确认删除该地址", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs from the dialog's button listener. It records the index for
                        // requestSuccess and sends the selected address with "del".
                        dismissDialog();
                        //获取待删除的position
                        deletePosition = position;
                        // 发送请求，删除地址
                        requestHandleArrayList.add(requestAction.ShouhuoAddress(ShouhuoDizhiActivity.this, addressBeanList.get(position), "del"));
                        requestType = "del";
                    }
                });
                break;

            case R.id.tv_edit:
                //编辑，跳转页面进行编辑
                Intent intent = new Intent(ShouhuoDizhiActivity.this,BianjiShouhuoDizhiActivity.class);
                intent.putExtra("type","编辑");
                // The selected ShouhuoAddress is passed whole as the addressInfo extra with type
                // "编辑". The list reloads in onResume when this screen resumes.
                intent.putExtra("addressInfo",addressBeanList.get(position));
                startActivity(intent);
                break;
        }
    }
}
