/*
 * Opens search, favourites and the share screen from the dashboard and checks what each lists.
 * names idles the main looper and then reads the formula names of the laid-out rows. markFavourite
 * taps the favourite star on one formula through the chapter and equation screens. The favourites
 * test starts with an empty list, marks two formulas, then unmarks one while the list is paused,
 * to show the list is rebuilt on resume and kept in id order rather than the order of marking.
 */
package com.meltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.Design.Activity_Favourite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Search, favourites and the share screen, each opened from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SearchFavouriteShareTest {

    static List<String> names(Activity screen, int list) {
        // Idling first applies any pending adapter update from setText or resume before the rows
        // are read.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = screen.findViewById(list);
        List<String> names = new ArrayList<>();
        // getChildCount counts laid-out rows only, so a long result list could be cut off by the
        // screen height.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.formula_rv_formulaName)).getText().toString());
        }
        return names;
    }

    static void markFavourite(int chapter, int row) throws Exception {
        // Each call toggles the star, so calling it twice on the same formula leaves it unmarked.
        Activity equation = ChapterEquationTest.tapRow(ChapterEquationTest.chapter(chapter), row);
        equation.findViewById(R.id.favourite).performClick();
    }

    @Test
    public void searchListsMatchesAndFiltersIgnoringCase() throws Exception {
        Activity dashboard = AppStart.dashboard();
        ((EditText) dashboard.findViewById(R.id.dashboard_et_search)).setText("formula");
        dashboard.findViewById(R.id.dashboard_btn_search).performClick();
        Activity search = AppStart.next(dashboard);
        List<String> all = List.of("Euler's Formula", "Cauchy's Integral Formula",
                "Newton's Forward Difference Formula", "Lagrange's Interpolation Formula");
        // "formula" matches these four names, in this order, without regard to case.
        assertEquals(all, names(search, R.id.search_rv_topicsearch));

        EditText field = search.findViewById(R.id.search_et_topicsearch);
        // The field filters the list already loaded from the Name extra, ignoring case, so
        // "CAUCHY" keeps only one row.
        field.setText("CAUCHY");
        assertEquals(List.of("Cauchy's Integral Formula"), names(search, R.id.search_rv_topicsearch));
        field.setText("simpson");
        assertEquals(List.of(), names(search, R.id.search_rv_topicsearch));
        // Clearing the field restores all four rows loaded for the dashboard's search term.
        field.setText("");
        assertEquals(all, names(search, R.id.search_rv_topicsearch));

        field.setText("newton");
        // Called only for its idle, so the single filtered row is laid out before it is clicked.
        names(search, R.id.search_rv_topicsearch);
        ((RecyclerView) search.findViewById(R.id.search_rv_topicsearch)).getChildAt(0).performClick();
        Activity equation = AppStart.next(search);
        assertEquals("Newton's Forward Difference Formula", equation.getTitle().toString());
    }

    @Test
    public void favouritesListInIdOrderAndReloadOnReturn() throws Exception {
        Activity dashboard = AppStart.dashboard();
        dashboard.findViewById(R.id.dashboard_btn_favourite).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(List.of(), names(AppStart.start(intent), R.id.fragment_rv_formulalst));

        // Chapter 2 is marked before chapter 0, yet chapter 0's formula is listed first below, so
        // the order follows ids, not the order of marking.
        markFavourite(2, 1);
        markFavourite(0, 1);
        // A new controller built from the same intent reads the favourites after both were marked.
        ActivityController<Activity_Favourite> favourite = Robolectric.buildActivity(Activity_Favourite.class, intent).setup();
        assertEquals(List.of("De Moivre's Theorem", "Lagrange's Interpolation Formula"), names(favourite.get(), R.id.fragment_rv_formulalst));

        Activity equation = ChapterEquationTest.tapRow(favourite.get(), 0);
        assertEquals("De Moivre's Theorem", equation.getTitle().toString());
        // Pausing, then resuming after the star is clicked, mimics returning from the equation
        // screen; the resumed list no longer holds the unmarked formula.
        favourite.pause();
        equation.findViewById(R.id.favourite).performClick();
        favourite.resume();
        assertEquals(List.of("Lagrange's Interpolation Formula"), names(favourite.get(), R.id.fragment_rv_formulalst));
    }

    @Test
    public void shareScreenShowsItsContent() throws Exception {
        Activity dashboard = AppStart.dashboard();
        dashboard.findViewById(R.id.dashboard_btn_share).performClick();
        Activity share = AppStart.next(dashboard);
        assertEquals("Share", share.getTitle().toString());
        // The first child of the content frame is expected to be the TextView holding the share
        // text.
        TextView content = (TextView) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content.getText().toString().startsWith("Tell your classmates about this app"));
    }
}
