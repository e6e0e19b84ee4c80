/*
 * Hosts three ranking pages in a ViewPager tied to a SlidingTabLayout. initData styles the title
 * bar and calls setViewPager. The adapter built there creates a new HonorRollSonFragment for each
 * page and passes it a "type" argument chosen by position. Page count and tab titles both come
 * from mTitles, so that array and the switch in getItem must stay in step.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.fragment.HonorRollSonFragment;
import com.flyco.tablayout.SlidingTabLayout;

public class HonorRollActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    SlidingTabLayout tabLayout;
    /**
     * Index i here names the tab whose fragment receives case i in getItem, and the array length
     * sets the page count.
     */
    private String[] mTitles = {"收入", "订单数", "推荐数"};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_honor_roll);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("荣誉榜");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        setViewPager();
    }

    private void setViewPager() {
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                HonorRollSonFragment fragment = new HonorRollSonFragment();
                Bundle bundle = new Bundle();
                // Position 0 maps to type "4", 1 to "1" and 2 to "3". A position beyond 2 would
                // get a fragment whose bundle has no "type" entry.
                switch (position) {
                    case 0:
                        bundle.putString("type", "4");
                        break;
                    case 1:
                        bundle.putString("type", "1");
                        break;
                    case 2:
                        bundle.putString("type", "3");
                        break;
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        //ViewPager加适配器
        viewpager.setAdapter(mFragmentPagerAdapter);
        // Bound after setAdapter, since the tab strip reads the page count and titles from the
        // pager's adapter.
        tabLayout.setViewPager(viewpager);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step with the page after a swipe.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the income tab, the first entry of mTitles.
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {

    }
}
