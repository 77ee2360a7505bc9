/*
 * Follows the study record screen for member m1. It lists a day's courses, switches days on the
 * week calendar, and loads a further page on an upward drag. Tapping a row opens course details
 * with that course's id. A day's button can close the screen and switch the main screen to the
 * question bank tab. The day, drag and row helpers come from RecordFragmentTest.
 */
package com.velridex.my.ui.aty;

import static com.velridex.my.ui.frag.RecordFragmentTest.clickDay;
import static com.velridex.my.ui.frag.RecordFragmentTest.dragUp;
import static com.velridex.my.ui.frag.RecordFragmentTest.rowName;
import static com.velridex.my.ui.frag.RecordFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.model.UserEntity;
import com.velridex.my.utils.SPTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RecordActivityTest extends StandInTest {

    /** Saves the member as a login does. */
    public static void logIn() {
        SPTool.putUserEntity(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("{\"id\":\"m1\",\"account\":\"13812345678\"}", UserEntity.class));
        App.setmUser();
    }

    @Test
    public void recordScreenListsPagesOpensAndGoesBackToStudy() throws Exception {
        logIn();
        // MainActivity is built and set to its mine tab first, so the later return to study can be
        // seen switching it to the bank tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        waitUntil(() -> rows(activity) == 2);
        assertEquals("物理", rowName(activity, 0));

        // Day 1 has more records than one page holds: 10 arrive first, and dragging up adds the
        // other 2.
        clickDay(activity.findViewById(R.id.weekCalendarView), 1);
        waitUntil(() -> rows(activity) == 10);
        dragUp(activity);
        waitUntil(() -> rows(activity) == 12);
        assertEquals("语文", rowName(activity, 11));
        ((RecyclerView) activity.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(KcDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c1", details.getStringExtra("pId"));

        clickDay(activity.findViewById(R.id.weekCalendarView), 2);
        TextView button = activity.findViewById(R.id.tv_create);
        // The wait lets day 2's load set the button text before it is clicked.
        waitUntil(() -> "开始学习".equals(button.getText().toString()));
        button.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_bank)).isChecked());
    }
}
