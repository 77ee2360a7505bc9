/*
 * Grade picker that lists the names from the nj_names array. A tap stores an NjInfo of the row's
 * 1-based position and its name in App, opens MainActivity and finishes, so back does not return
 * here.
 */
package com.velridex.my.ui.aty;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.base.BaseActivity;
import com.velridex.my.model.NjInfo;

/**
 * 选择年级: the chosen grade is kept by App, so the next start goes straight to the main page.
 */
public class NjChoseActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_nj_chose;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("选择年级");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        final String[] names = getResources().getStringArray(R.array.nj_names);
        ListView lvNj = findViewById(R.id.lv_nj);
        lvNj.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvNj.setOnItemClickListener((parent, view, position, id) -> {
            // The grade id is the row position plus one: the first name becomes "1", the third
            // "3".
            App.setNjInfo(new NjInfo(String.valueOf(position + 1), names[position]));
            startActivity(MainActivity.class);
            finish();
        });
    }
}
