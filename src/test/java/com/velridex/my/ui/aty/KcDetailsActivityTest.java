/*
 * Checks the course details screen opened with a pId extra: a known id fills the course name and
 * loads its picture, while an unknown id leaves the name empty and shows a toast.
 */
package com.velridex.my.ui.aty;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class KcDetailsActivityTest extends StandInTest {

    /**
     * Builds the screen through create, start and resume, with the id in the pId extra as another
     * screen's intent carries it.
     */
    private static KcDetailsActivity open(String pId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KcDetailsActivity.class).putExtra("pId", pId);
        return Robolectric.buildActivity(KcDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCourseOfItsIdAndToastsAnUnknownOne() throws Exception {
        KcDetailsActivity details = open("c3");
        TextView name = details.findViewById(R.id.tv_kc_name);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("英语", name.getText().toString());
        waitForPicture(details.findViewById(R.id.iv_kc_img));

        TextView unknown = open("c99").findViewById(R.id.tv_kc_name);
        // The toast comes after the load finishes, so it is waited for before the name is checked
        // as still empty.
        waitUntil(() -> "课程不存在".equals(latestToast()));
        assertEquals("", unknown.getText().toString());
    }
}
