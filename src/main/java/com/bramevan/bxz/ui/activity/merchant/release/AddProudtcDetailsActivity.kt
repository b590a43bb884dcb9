/*
 * Lets a merchant edit a product's detail pictures and text, then hands them back to the calling
 * screen as a result. Incoming pictures arrive as a JSON array string of objects keyed "图片" and
 * are loaded into a SelectPicAdapter grid. On save, local paths are uploaded through
 * UploadResources. returnDetails then packs the remote URLs and the trimmed text into the result
 * Intent.
 */
package com.bramevan.bxz.ui.activity.merchant.release

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.adapter.SelectPicAdapter
import com.bramevan.bxz.utlis.CommonUtlis
import com.selvonix.wlwsdk.server.AliOss.UploadResources
import com.selvonix.wlwsdk.utils.JSONUtlis
import com.selvonix.wlwsdk.utils.MToast

import kotlinx.android.synthetic.main.activity_add_proudtc_details.*

import org.json.JSONArray
import org.json.JSONObject

class AddProudtcDetailsActivity : BaseActivity(), View.OnClickListener {
    var isEdit = false
    /**
     * Picture paths or URLs read from picList, handed to the adapter as its starting list.
     */
    val datas = ArrayList<String>()
    /**
     * Local paths waiting to be uploaded, rebuilt on every save.
     */
    val datas1 = ArrayList<String>()
    /**
     * URLs to return; uploaded URLs are appended after the ones that were already remote.
     */
    val datas2 = ArrayList<String>()
    var picList: JSONArray = JSONArray()
    lateinit var adapter: SelectPicAdapter
    var text = ""

    override fun initResource(): Int {
        return R.layout.activity_add_proudtc_details
    }

    override fun initData() {
        CommonUtlis.setTitleBar(this, if (isEdit) "编辑商品详情" else "添加商品详情")
        picList = JSONUtlis.getJSONArray(intent.getStringExtra("picList"))
        // An empty array shows only the add-picture button; otherwise the grid is shown and the
        // button is hidden.
        if (picList.length() == 0) {
            rv_pic.visibility = View.INVISIBLE
            iv_add_pic.visibility = View.VISIBLE
        } else {
            rv_pic.visibility = View.VISIBLE
            iv_add_pic.visibility = View.GONE
        }
        text = intent.getStringExtra("text")
        et_content.setText(text)
        iv_add_pic.setOnClickListener(this)
        btn_save.setOnClickListener(this)
        initAdapter()
    }

    fun initAdapter() {
        val length = picList.length()
        for (i in 0 until length) {
            val obj = picList.getJSONObject(i)
            // Each element needs a string under "图片"; org.json's getString throws when the key is
            // missing.
            datas.add(obj.getString("图片"))
        }
        adapter = SelectPicAdapter(datas)
        adapter.setWidth(76)
        adapter.setMaxNum(12)
        adapter.setType(if (isEdit) 1 else 0)
        adapter.setSelectListener(object : SelectPicAdapter.SelectListener {
            override fun getData(list: ArrayList<String>) {
                // When the adapter reports a one-entry list, the grid is hidden and the standalone
                // add button comes back; any other size shows the grid.
                if (list.size == 1) {
                    rv_pic.visibility = View.GONE
                    iv_add_pic.visibility = View.VISIBLE
                } else {
                    rv_pic.visibility = View.VISIBLE
                    iv_add_pic.visibility = View.GONE
                }
            }
        })
        rv_pic.adapter = adapter
        // Lays the pictures out four per row.
        rv_pic.layoutManager = GridLayoutManager(this, 4)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_add_pic -> {
                // Starts picture selection through the adapter; results arrive through
                // onActivityResult below.
                adapter.selectPic(0)
            }
            R.id.btn_save -> {
                // Remote URLs are kept as they are; local paths still have to be uploaded
                datas1.clear()
                datas2.clear()
                for (s in adapter.datas) {
                    if (s.contains("http")) datas2.add(s) else datas1.add(s)
                }
                // Saving needs at least one picture; text alone is not enough.
                if (adapter.datas.isEmpty()) {
                    MToast.showToast("请添加图片")
                    return
                }
                // For adapter.datas of [remote URL, local path], datas2 starts as [URL] and datas1
                // as [path]; after the upload, datas2 becomes [URL, uploaded URL]. With no local
                // paths, the result is returned at once.
                if (datas1.isNotEmpty()) {
                    UploadResources(mContext)
                            .setDatas(datas1)
                            .setCallBack(object : UploadResources.OnUploadCallBack {
                                override fun uploadSuccess(picUrls: ArrayList<String>, videoPics: ArrayList<String>, line: Int) {
                                    datas2.addAll(picUrls)
                                    // returnDetails reads et_content and finishes the activity, so
                                    // it is posted to the main thread whatever thread the callback
                                    // runs on.
                                    runOnUiThread { returnDetails() }
                                }

                                override fun uploadFailure(position: Int) {}
                            }).start()
                } else {
                    returnDetails()
                }
            }
            else -> {
            }
        }
    }

    /** Returns datas2 and the text; picList has the incoming shape, an array of {"图片": url} objects. */
    private fun returnDetails() {
        val array = JSONArray()
        for (s in datas2) {
            val obj = JSONObject()
            obj.put("图片", s)
            array.put(obj)
        }
        val intent = Intent()
        intent.putExtra("picList", array.toString())
        // Trimming means whitespace-only input is returned as an empty string.
        val s = et_content.text.toString().trim()
        intent.putExtra("text", s)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on to the adapter, which decides what to do with it.
        adapter.onActivityResult(requestCode, resultCode, data)
    }
}
