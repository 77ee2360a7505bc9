package com.velridex.my.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.Gson;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.model.UserEntity;
import com.velridex.my.ui.aty.MainActivity;
import com.velridex.my.utils.SPTool;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class QuestionBankFragmentTest extends StandInTest {

    @Test
    public void segmentTabsAndPagerFollowEachOther() {
        QuestionBankFragment bank = bank(Robolectric.buildActivity(MainActivity.class).setup().get());
        SegmentTabLayout tabs = bank.getView().findViewById(R.id.quetionSuspension);
        ViewPager pager = bank.getView().findViewById(R.id.viewPager);

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getCurrentTab());
    }

    /** The 题库 tab of a started MainActivity. */
    static QuestionBankFragment bank(MainActivity main) {
        idle();
        return (QuestionBankFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The child fragment of parent of the given type, once it is there. */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) throws Exception {
        waitUntil(() -> parent.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Lets the main looper run its frames, so that new rows are laid out. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the row at position of list, as a finger does. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps the row of list showing text in the view with id textId. */
    static void tapRow(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Logs member m1 in, as a login saves the user. */
    static void logIn() {
        SPTool.putUserEntity(App.instances, new Gson().fromJson("{\"id\":\"m1\",\"account\":\"13812345678\"}", UserEntity.class));
        App.setmUser();
    }
}
