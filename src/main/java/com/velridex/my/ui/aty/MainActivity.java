/*
 * Home page with three bottom tabs. Checking a radio button maps its id to a fragment index:
 * record is 1, mine is 2, and any other id, the bank included, is 0. showFragment creates that
 * fragment on first use and adds it to the container, then hides the others and shows it. The
 * array keeps each fragment once created, so switching tabs keeps its state instead of rebuilding
 * it. A RecordEvent or a call to onToStudy checks the bank tab again, which goes through the same
 * listener.
 */
package com.velridex.my.ui.aty;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velridex.my.R;
import com.velridex.my.base.BaseActivity;
import com.velridex.my.event.RecordEvent;
import com.velridex.my.ui.frag.MineFragment;
import com.velridex.my.ui.frag.QuestionBankFragment;
import com.velridex.my.ui.frag.RecordFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面: the bottom tabs 题库, 学习记录 and 我的, each showing its fragment.
 */
public class MainActivity extends BaseActivity {
    /**
     * Slots by tab index, filled lazily; null means that tab has not been opened yet.
     */
    private final Fragment[] fragments = new Fragment[3];
    private RadioGroup rgTab;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rgTab = findViewById(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_record) {
                showFragment(1);
            } else if (checkedId == R.id.rb_mine) {
                showFragment(2);
            } else {
                showFragment(0);
            }
        });
        // Checking the bank tab fires the listener set just above, so this is what shows the first
        // fragment at start; it must come after setOnCheckedChangeListener.
        rgTab.check(R.id.rb_bank);
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[index] == null) {
            // Index 0 is the question bank, 1 the record, and anything else the mine fragment;
            // each is built once and added to fl_container in this transaction.
            fragments[index] = index == 0 ? new QuestionBankFragment() : index == 1 ? new RecordFragment() : new MineFragment();
            transaction.add(R.id.fl_container, fragments[index]);
        }
        // Every other fragment already created is hidden in the same transaction, so only the
        // chosen one is visible.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[index]) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, for
        // example when an event arrives in the background, at the cost of possibly losing it on
        // restore.
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    /**
     * 开始学习: back to the question bank.
     */
    public void onToStudy() {
        rgTab.check(R.id.rb_bank);
    }

    @Subscribe
    public void onRecordEvent(RecordEvent event) {
        // The event's contents are not read: any RecordEvent returns to the bank tab.
        onToStudy();
    }
}
