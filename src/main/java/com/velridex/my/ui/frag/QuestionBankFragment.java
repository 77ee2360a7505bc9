/*
 * Holds two pages, QuestionFragment and PracticeFragment, behind a two-segment tab control and
 * keeps the two in step. Choosing a segment moves the pager, and swiping the pager moves the
 * segment selection. The segment titles come from tabTitles, so their count must match the
 * adapter's fixed count of 2.
 */
package com.velridex.my.ui.frag;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velridex.my.R;
import com.velridex.my.base.BaseFragment;

public class QuestionBankFragment extends BaseFragment {

    @BindView(R.id.quetionSuspension)
    SegmentTabLayout quetionSuspension;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Index 0 labels the QuestionFragment page and index 1 labels the PracticeFragment page.
     */
    private String[] tabTitles = {"真题","练习"};

    @Override
    protected void initView() {

        quetionSuspension.setTabData(tabTitles);
        quetionSuspension.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Any index other than 0 yields a PracticeFragment; with a count of 2, that is
                // only index 1.
                if (i==0){
                    return new QuestionFragment();
                }else{
                    return new PracticeFragment();
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Empty because the segment control, not a pager tab strip, shows the titles.
                return "";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                quetionSuspension.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_bank;
    }
}
