/*
 * Shows after-sale records in three fixed tabs: "全部", "处理中" and "已完成". Each tab holds an
 * AftermarketFragment built from its title and the shopType passed in by the launching intent. A
 * TabFragmentAdapter over the ViewPager holds the fragments, and the TabLayout is then bound to
 * that pager.
 */
package com.bramevan.bxz.ui.activity.merchant.aftermarket

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.adapter.TabFragmentAdapter
import com.bramevan.bxz.utlis.CommonUtlis
import kotlinx.android.synthetic.main.activity_aftermarket.*

class AftermarketActivity : BaseActivity() {
    override fun initResource(): Int = R.layout.activity_aftermarket

    private val titles: Array<String> = arrayOf("全部", "处理中", "已完成")
    private var shopType: String = ""

    override fun initData() {
        CommonUtlis.setTitleBar(this, "退款/售后")
        // The launching intent must carry a shopType extra, because the result is stored in a
        // non-null String.
        shopType = intent.getStringExtra("shopType")
        initTab()
    }

    private fun initTab() {
        tab.tabMode = TabLayout.MODE_FIXED
        val mFragments = ArrayList<Fragment>()
        // Fragments and tabs are added in the same loop, so page i and tab i share titles[i].
        for (i in titles.indices) {
            mFragments.add(AftermarketFragment().newFragment(titles[i], shopType))
            tab.addTab(tab.newTab().setText(titles[i]))
        }
        viewpager.adapter = TabFragmentAdapter(mFragments, titles, supportFragmentManager, this)
        tab.setupWithViewPager(viewpager)
    }
}
