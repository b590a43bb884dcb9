/*
 * Builds the merchant goods screen as three tabs. It reads shopType and shopId from the launching
 * intent and creates one GoodsManageFragment per goods status, all sharing those two values. A
 * pager holds the fragments, and each of the tab strip and the pager copies its selection into the
 * other so they stay in step.
 */
package com.bramevan.bxz.ui.activity.merchant.goodsManage

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.adapter.MyPageAdapter
import com.bramevan.bxz.utlis.CommonUtlis

import kotlinx.android.synthetic.main.activity_goods_manage.*

/**
 * 商城管理
 */
class GoodsManageActivity :BaseActivity(){
    // Tab labels follow the same order as the fragments added in initData. The second label is not
    // the "下架" type string its fragment receives, so tab text cannot be used as the type key.
    private val mTitles = arrayOf("在售中", "已下架", "审核中")
    private val mFragments: ArrayList<Fragment> = ArrayList()
    private var adapter: MyPageAdapter? = null
    private var shopType: String = ""
    private var shopId: String = ""

    override fun initResource(): Int {
        return R.layout.activity_goods_manage
    }

    override fun initData() {
        CommonUtlis.setTitleBar(this, "")
        // Both extras must be present: the properties are non-null Strings, so a missing extra
        // fails here.
        shopType = intent.getStringExtra("shopType")
        shopId = intent.getStringExtra("shopId")
        // Index order must match mTitles, because tab position N selects pager page N.
        mFragments.add(GoodsManageFragment().newFragment("在售中", shopType, shopId))
        mFragments.add(GoodsManageFragment().newFragment("下架", shopType, shopId))
        mFragments.add(GoodsManageFragment().newFragment("审核中", shopType, shopId))
        adapter = MyPageAdapter(supportFragmentManager, mFragments)
        viewpager.adapter = adapter
        tab.setTabData(mTitles)
        // The tab selection drives the pager, and the page listener below drives the tab, which
        // keeps swipes and taps in sync.
        tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewpager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                tab.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }
}
