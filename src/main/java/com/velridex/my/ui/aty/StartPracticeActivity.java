package com.velridex.my.ui.aty;

import android.app.Activity;
import android.content.Intent;

/**
 * 练习: the questions of one knowledge point.
 */
public class StartPracticeActivity extends QuestionActivity {

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, StartPracticeActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * The questions of the knowledge point id; the answering is QuestionActivity's.
     */
    @Override
    protected String topicPath() {
        return "kpTopic";
    }
}
