package com.velridex.my.ui.aty;

import android.os.Bundle;

import com.velridex.my.R;
import com.velridex.my.base.BaseActivity;

/**
 * 答题: the questions of the paper whose id comes as "id".
 */
public class QuestionActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
