/*
 * Checks the app's entry path against the bundled chapter data. The launcher intent resolves to
 * the splash, which starts nothing at first and, after its delay, starts the dashboard and
 * finishes. The second test walks the dashboard, checking its four rows and the intent each
 * control sends. Intents are read from the dashboard's started-activity queue rather than
 * launched, so only the request is tested here, not the target screen.
 */
package com.meltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.meltadex.Design.Activity_Chapter;
import com.meltadex.Design.Activity_Dashboard;
import com.meltadex.Design.Activity_Favourite;
import com.meltadex.Design.Activity_Search;
import com.meltadex.Design.Activity_Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void splashOpensDashboardAfterThreeSecondsAndFinishes() throws Exception {
        Activity splash = AppStart.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.meltadex"));
        // peek leaves the queue untouched; null means the splash has started nothing before its
        // delay has passed.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        // 3500 ms covers the splash's 3 s delay with 500 ms to spare.
        Thread.sleep(3500);
        assertEquals(Activity_Dashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardListsChaptersAndOpensEachScreen() throws Exception {
        Activity dashboard = AppStart.launch();
        ListView chapters = dashboard.findViewById(R.id.dashboard_lv_chapters);
        // The list shows chapter names only, so getItemAtPosition returns the name String.
        assertEquals(4, chapters.getCount());
        assertEquals("Complex Numbers and Functions", chapters.getItemAtPosition(0));
        assertEquals("Numerical Integration", chapters.getItemAtPosition(3));

        shadowOf(chapters).performItemClick(2);
        Intent chapter = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Activity_Chapter.class.getName(), chapter.getComponent().getClassName());
        // Position 2 holds the chapter whose ID is 3, sent as the String "3".
        assertEquals("3", chapter.getStringExtra("ChapterID"));

        ((EditText) dashboard.findViewById(R.id.dashboard_et_search)).setText("Rule");
        dashboard.findViewById(R.id.dashboard_btn_search).performClick();
        // Each getNextStartedActivity removes the intent it returns, so every control's intent is
        // read from a queue that holds only that one.
        Intent search = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Activity_Search.class.getName(), search.getComponent().getClassName());
        assertEquals("Rule", search.getStringExtra("Name"));

        dashboard.findViewById(R.id.dashboard_btn_favourite).performClick();
        assertEquals(Activity_Favourite.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.dashboard_btn_share).performClick();
        assertEquals(Activity_Share.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
