/*
 * Helpers that drive the app under Robolectric much as a device would. start resolves an intent
 * through the manifest and runs the activity through its lifecycle. next follows the last intent a
 * screen started. launch and dashboard reach the dashboard either through the splash or directly.
 * The other test classes build their navigation on these helpers, and printDashboard uses the
 * launch path to print the title and each list row.
 */
package com.meltadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as the launcher would and prints what the dashboard shows:
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the activity that the manifest names for the intent, as Android would. */
    static Activity start(Intent intent) throws Exception {
        // Resolving through the package manager means the intent must match a manifest entry; with
        // no match resolveActivity returns null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the layout and listeners
        // exist before the caller touches any view.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted to the main thread, so adapters and views are filled in before the
        // activity is handed back.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The screen that this one started last. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started intent is followed
        // once; if the screen started nothing it returns null and start fails.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The launcher activity, then, once the splash's 3 s have passed, the screen it opened. */
    static Activity launch() throws Exception {
        Activity splash = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.meltadex"));
        // Waits 500 ms beyond the splash's 3 s delay before reading what the splash started.
        Thread.sleep(3500);
        return next(splash);
    }

    /** The dashboard, as the splash opens it, without waiting for the splash. */
    static Activity dashboard() throws Exception {
        return start(new Intent().setClassName("com.meltadex", "com.meltadex.Design.Activity_Dashboard"));
    }

    @Test
    public void printDashboard() throws Exception {
        Activity dashboard = launch();
        System.out.println(dashboard.getTitle());
        ListView chapters = dashboard.findViewById(R.id.dashboard_lv_chapters);
        for (int i = 0; i < chapters.getCount(); i++) {
            System.out.println("  " + chapters.getItemAtPosition(i));
        }
    }
}
