/*
 * Hosts two comment lists in a ViewPager under a tab bar, one CommentFragment per title, both
 * sharing the shopType from the launching intent. Each title is passed as the fragment's type, so
 * the strings work as request filters as well as labels. The tab listener moves the pager and the
 * page listener moves the tab, keeping both in step.
 */
package com.bramevan.bxz.ui.activity.merchant.comment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.adapter.MyPageAdapter
import com.bramevan.bxz.utlis.CommonUtlis
import kotlinx.android.synthetic.main.activity_comment_manage.*

class CommentManageActivity : BaseActivity() {

    private lateinit var adapter: MyPageAdapter
    // Order matters: index 0 and 1 become both the tab labels and the type values for the two
    // fragments.
    private val mTitles = arrayOf("待回复", "已回复")
    private val mFragments = ArrayList<Fragment>()
    private var shopType = ""

    override fun initData() {
        CommonUtlis.setTitleBar(this, "")
        // The launching intent must carry shopType, or this throws.
        shopType = intent.getStringExtra("shopType")!!
        mFragments.add(CommentFragment().newFragment(mTitles[0], shopType))
        mFragments.add(CommentFragment().newFragment(mTitles[1], shopType))
        adapter = MyPageAdapter(supportFragmentManager, mFragments)
        viewpager.adapter = adapter
        tab.setTabData(mTitles)
        tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Selecting a tab moves the pager; onPageSelected then sets the same tab again,
                // which only repeats the selection.
                viewpager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }

        })

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab bar in step when the user swipes pages.
                tab.currentTab = position
            }
        })


    }

    override fun initResource(): Int {
        return R.layout.activity_comment_manage
    }
}
