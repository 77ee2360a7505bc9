/*
 * Covers start-up and the main screen. Each splash finishes after about two seconds and opens
 * grade choice while no grade is saved, and MainActivity once one is. Choosing a grade saves it in
 * App and opens main. Main's radio tabs each show one fragment, and both onToStudy and a posted
 * RecordEvent bring back the question bank tab.
 */
package com.velridex.my.ui.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.event.RecordEvent;
import com.velridex.my.model.NjInfo;
import com.velridex.my.ui.frag.MineFragment;
import com.velridex.my.ui.frag.QuestionBankFragment;
import com.velridex.my.ui.frag.RecordFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends StandInTest {

    /** Starts a splash as the launcher does and returns the screen it opens after its fade. */
    private static Intent afterSplash(Class<? extends Activity> splash) {
        Activity activity = Robolectric.buildActivity(splash).setup().get();
        // Idling the main looper for 2100 ms runs the delayed fade and start, and by then the
        // splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartChoosesGradeThenGoesToMain() {
        Intent next = afterSplash(SplashActivity.class);
        assertEquals(NjChoseActivity.class.getName(), next.getComponent().getClassName());

        NjChoseActivity chose = Robolectric.buildActivity(NjChoseActivity.class, next).setup().get();
        ListView grades = chose.findViewById(R.id.lv_nj);
        shadowOf(grades).performItemClick(0);
        assertEquals(MainActivity.class.getName(), shadowOf(chose).getNextStartedActivity().getComponent().getClassName());
        // Item 0 of the grade list is saved as App's grade, so the next splash skips the choice.
        assertEquals("一年级", App.getNjInfo().getName());

        assertEquals(MainActivity.class.getName(), afterSplash(SplashActivity.class).getComponent().getClassName());
    }

    @Test
    public void otherSplashFollowsTheSameGrade() {
        assertEquals(NjChoseActivity.class.getName(), afterSplash(Splash0Activity.class).getComponent().getClassName());
        // Setting a grade directly on App has the same effect on Splash0Activity.
        App.setNjInfo(new NjInfo("3", "三年级"));
        assertEquals(MainActivity.class.getName(), afterSplash(Splash0Activity.class).getComponent().getClassName());
    }

    @Test
    public void mainTabsSwitchAndStudyGoesBackToTheBank() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        // The bank fragment is shown first, without any tab click.
        assertTrue(visible(main) instanceof QuestionBankFragment);
        tabs.check(R.id.rb_record);
        assertTrue(visible(main) instanceof RecordFragment);
        tabs.check(R.id.rb_mine);
        assertTrue(visible(main) instanceof MineFragment);
        main.onToStudy();
        assertEquals(R.id.rb_bank, tabs.getCheckedRadioButtonId());
        tabs.check(R.id.rb_mine);
        // A RecordEvent on the default EventBus switches main from the mine tab back to the bank,
        // as onToStudy does.
        EventBus.getDefault().post(new RecordEvent());
        assertTrue(visible(main) instanceof QuestionBankFragment);
        // closing the main screen detaches its fragments
        screen.pause().stop().destroy();
    }

    private static Fragment visible(MainActivity main) {
        // Idling first lets pending fragment transactions from the tab change commit. The first
        // visible fragment is returned, or null when none is visible.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
