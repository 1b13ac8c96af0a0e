/*
 * Drives the chapter and equation screens through real taps on the bundled data. chapter opens a
 * dashboard row, tapRow follows a formula row, favouriteIcon reads which icon the favourite menu
 * item shows, and touch builds single- or multi-pointer events for the image. Each test builds
 * fresh screens through these helpers and checks the intents, extras, page data, toasts and
 * database state they produce. The favourite test reopens the same formula to show its state is
 * read back from the database rather than held by the screen.
 */
package com.meltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.DBHelper.DB_ChapterList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The chapter screen, the equation screen, favouriting and sharing a formula. */
@RunWith(RobolectricTestRunner.class)
public class ChapterEquationTest {

    /** The chapter screen of the dashboard's row at this position, opened as a user taps it. */
    static Activity chapter(int position) throws Exception {
        Activity dashboard = AppStart.dashboard();
        // performItemClick calls the dashboard's onItemClick with this position, which queues the
        // chapter screen's intent for AppStart.next to start.
        shadowOf((ListView) dashboard.findViewById(R.id.dashboard_lv_chapters)).performItemClick(position);
        return AppStart.next(dashboard);
    }

    /** The screen that a tap on this row of a formula list opens. */
    static Activity tapRow(Activity screen, int row) throws Exception {
        RecyclerView formulas = screen.findViewById(R.id.fragment_rv_formulalst);
        // getChildAt counts only rows currently laid out, so row must be among the visible ones;
        // the idle in AppStart.start makes sure they are laid out.
        formulas.getChildAt(row).performClick();
        return AppStart.next(screen);
    }

    static int favouriteIcon(Activity equation) {
        ActionMenuItemView star = equation.findViewById(R.id.favourite);
        // Compares the resource the icon was created from, so callers check mipmap ids such as
        // ic_favourite_light and ic_favourite_dark instead of drawables.
        return shadowOf(star.getItemData().getIcon()).getCreatedFromResId();
    }

    static MotionEvent touch(int action, float... xy) {
        // xy holds one x,y pair per pointer, and a trailing odd value is dropped; (10, 10) gives
        // one pointer, while (100, 100, 150, 100) gives two with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the trailing arguments set meta state 0, button
        // state 0, precision 1 on each axis and zero device id, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void chapterShowsDescriptionAndFormulasAndOpensEquation() throws Exception {
        Activity screen = chapter(0);
        WebView info = screen.findViewById(R.id.fragment_wv_chap_info);
        assertTrue(shadowOf(info).getLastLoadDataWithBaseURL().data.contains("A complex number is written"));
        RecyclerView formulas = screen.findViewById(R.id.fragment_rv_formulalst);
        assertEquals(3, formulas.getAdapter().getItemCount());
        TextView name = formulas.getChildAt(1).findViewById(R.id.formula_rv_formulaName);
        assertEquals("De Moivre's Theorem", name.getText().toString());
        // Only requires neighbouring rows to draw different backgrounds, not any particular
        // colours.
        assertNotEquals(formulas.getChildAt(0).getBackground(), formulas.getChildAt(1).getBackground());

        formulas.getChildAt(1).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.meltadex.Design.Activity_Equation", intent.getComponent().getClassName());
        // Both extras are Strings; the formula is identified by its name rather than by a numeric
        // id.
        assertEquals("2", intent.getStringExtra("ChapterID"));
        assertEquals("De Moivre's Theorem", intent.getStringExtra("FormulaName"));
    }

    @Test
    public void equationShowsFormulaAndImageThatMovesAndZooms() throws Exception {
        Activity equation = tapRow(chapter(0), 0);
        assertEquals("Euler's Formula", equation.getTitle().toString());
        WebView web = equation.findViewById(R.id.equation_mv_formula_equation);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("file:///android_asset/MathJax/MathJax.js?config=TeX-AMS-MML_HTMLorMML"));
        assertTrue(page.contains("$$e^{i\\theta}=\\cos\\theta+i\\sin\\theta$$"));
        // Opening the asset shows that the MathJax script the page points at is bundled; a missing
        // asset throws IOException and fails the test.
        equation.getAssets().open("MathJax/MathJax.js").close();

        ImageView image = equation.findViewById(R.id.equation_image_graph);
        assertNotNull(image.getDrawable());
        float[] values = new float[9];
        // A one-finger drag from (10, 10) to (40, 30) should move the image by (30, 20), which the
        // translate entries of the matrix then hold.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        image.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);
        // Lifting the finger ends the drag, so the next DOWN starts a new gesture.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));

        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index 1 is shifted into the action's index bits; the second finger lands at
        // (150, 100), 50 px from the first.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
        // Moving the second finger to (200, 100) makes the distance 100 px; 100 / 50 gives the
        // expected scale of 2.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
        image.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);

        // The home item is the toolbar's up arrow; pressing it is expected to finish the equation
        // screen.
        shadowOf(equation).clickMenuItem(android.R.id.home);
        assertTrue(equation.isFinishing());
    }

    @Test
    public void formulaWithoutImageFileOpensWithEmptyImage() throws Exception {
        Activity equation = tapRow(chapter(0), 2);
        assertEquals("Cauchy-Riemann Equations", equation.getTitle().toString());
        ImageView image = equation.findViewById(R.id.equation_image_graph);
        // With no image file, decodeStream gets a null stream and returns null, as
        // ShadowDeviceBitmapFactory arranges, so the view holds a BitmapDrawable without a bitmap.
        assertNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void favouriteTogglesAndHoldsWhenOpenedAgain() throws Exception {
        Activity equation = tapRow(chapter(1), 1);
        // The light icon marks a formula that is not yet a favourite.
        assertEquals(R.mipmap.ic_favourite_light, favouriteIcon(equation));
        equation.findViewById(R.id.favourite).performClick();
        assertEquals("Add To Favourite List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_favourite_dark, favouriteIcon(equation));

        // A new chapter screen and a new equation screen are built, so the dark icon can only come
        // from the stored favourite state.
        Activity again = tapRow(chapter(1), 1);
        assertEquals(R.mipmap.ic_favourite_dark, favouriteIcon(again));
        again.findViewById(R.id.favourite).performClick();
        assertEquals("Remove From Favourite List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_favourite_light, favouriteIcon(again));
        // After the second click, the database reports 0 for this formula (id 5) through
        // isfavourite.
        assertEquals(0, new DB_ChapterList(again).isfavourite(5));
    }

    @Test
    public void shareAsksForPermissionThenSharesScreenshot() throws Exception {
        Activity equation = tapRow(chapter(0), 0);
        equation.findViewById(R.id.share).performClick();
        // Without the permission, the first click only requests WRITE_EXTERNAL_STORAGE with
        // request code 123 and starts no chooser.
        assertEquals(123, shadowOf(equation).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(equation).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(equation).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the same click writes screenshot.png at the root of
        // external storage and starts the share chooser.
        equation.findViewById(R.id.share).performClick();
        File screenshot = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
        assertTrue(screenshot.length() > 0);
        assertEquals("Image saved to your device Pictures directory!", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(equation).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent with an image type, whose stream is the file Uri
        // of the saved screenshot.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(screenshot), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
