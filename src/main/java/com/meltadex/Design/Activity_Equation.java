/*
 * Shows one formula. Its text is rendered by MathJax inside a WebView, and its graph image is
 * loaded from assets into an ImageView that can be dragged and pinch-zoomed. The action bar offers
 * favourite and share actions. onCreate reads the id from the intent and fetches the formula text,
 * favourite flag and image name through DB_ChapterList. The touch listener keeps a matrix and a
 * gesture mode in the activity's fields and rebuilds the image transform on every move, while
 * sharing first writes a screenshot via saveBitmap so that shareIt has a file to send.
 */
package com.meltadex.Design;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meltadex.Bean.Bean_Formula;
import com.meltadex.DBHelper.DB_ChapterList;
import com.meltadex.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Activity_Equation extends AppCompatActivity {
    ImageView graphView;
    WebView webView;
    ArrayList<Bean_Formula> formulaList;
    DB_ChapterList chapterDb;
    String pendingText;
    /**
     * favouriteState mirrors the IsFavourite column (0 or 1) for formulaId and decides which star
     * icon is shown.
     */
    int favouriteState, formulaId;
    Activity activity;
    MenuItem favouriteItem;
    File screenshotFile;

    // Initialize a new matrix
    Matrix drawMatrix = new Matrix();
    /**
     * Copy of drawMatrix taken when a drag or pinch starts. Each move rebuilds drawMatrix from it,
     * so offsets and scales are measured from the start of the gesture rather than summed per
     * event.
     */
    Matrix savedMatrix = new Matrix();
    /**
     * Where the first finger went down; midPointF below holds the centre between two fingers,
     * which is the pivot of a pinch.
     */
    PointF startPoint = new PointF();
    PointF midPointF = new PointF();
    /**
     * Distance between the two fingers when the pinch starts.
     */
    float startSpacing = 1;
    /**
     * 0 means no gesture, 1 a one-finger drag and 2 a two-finger pinch. Only the touch handling
     * below changes it.
     */
    int touchMode = 0;
    boolean zoomEnabled = false;

    /**
     * Flips the favourite flag in the database, the star icon and favouriteState together so they
     * stay in step. favouriteItem must already have been set by onCreateOptionsMenu.
     */
    private void favourite() {
        String toastMsg = "";
        if (favouriteState == 1) {
            // Changing favourite icon to unfilled star
            favouriteItem.setIcon(R.mipmap.ic_favourite_light);
            chapterDb.updateFavourite(formulaId, 0);
            favouriteState = 0;
            toastMsg = "Remove From Favourite List";
        } else {
            // Changing favourite icon to filled star
            favouriteItem.setIcon(R.mipmap.ic_favourite_dark);
            chapterDb.updateFavourite(formulaId, 1);
            favouriteState = 1;
            toastMsg = "Add To Favourite List";
        }
        Toast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends screenshotFile through a chooser as an image stream. It must run after saveBitmap has
     * set the file.
     */
    private void shareIt() {
        Uri uri=Uri.fromFile(screenshotFile);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
    /**
     * Binds the views and shows a non-cancellable dialog that a Handler closes after 3000 ms,
     * whatever the loading progress. It also installs the drag and zoom touch listener, and it
     * runs before setupWebView, which needs the webView assigned here.
     */
    void init()
    {
        webView = findViewById(R.id.equation_mv_formula_equation);
        graphView = findViewById(R.id.equation_image_graph);
        activity = this;
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
            }
        };
        Handler pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, 3000);

        graphView.setOnTouchListener(new View.OnTouchListener() {

            // Averages the first two pointers. For example, fingers at (0,0) and (200,100) give a
            // pivot of (100,50).
            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }

            @SuppressLint("FloatMath")
            private float spacing(MotionEvent event) {

                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Drag or pinch-zoom the ImageView
                ImageView view = (ImageView) v;
                System.out.println("matrix=" + savedMatrix.toString());
                // Masking drops the pointer index bits, so a second finger going down or up
                // matches the POINTER cases whichever finger it is.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(drawMatrix);
                        startPoint.set(event.getX(), event.getY());
                        touchMode = 1;
                        break;

                    case MotionEvent.ACTION_UP:
                    // Lifting any finger ends the gesture. The remaining finger then moves nothing
                    // until a fresh ACTION_DOWN starts a drag.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        startSpacing = spacing(event);
                        // Fingers closer than 10 px are ignored, which keeps startSpacing, the
                        // later divisor of the scale, away from zero.
                        if (startSpacing > 10f) {
                            savedMatrix.set(drawMatrix);
                            midPoint(midPointF, event);
                            touchMode = 2;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            // The translation is the total distance since the down event. For
                            // example, a down at (100,100) and a move to (130,90) shift the saved
                            // matrix by (30,-10).
                            drawMatrix.set(savedMatrix);
                            drawMatrix.postTranslate(event.getX() -
                                    startPoint.x, event.getY() - startPoint.y);
                        } else if (touchMode == 2) {
                            float endSpacing = spacing(event);
                            if (endSpacing > 10f) {
                                drawMatrix.set(savedMatrix);
                                // A gap going from 50 px to 100 px gives a scale of 2.
                                float scale = (endSpacing / startSpacing);
                                drawMatrix.postScale(scale, scale, midPointF.x, midPointF.y);
                            }
                        }
                        break;
                }
                // The matrix is applied on every event, and ImageView uses it only when its scale
                // type is MATRIX. Returning true keeps the rest of the gesture's events coming to
                // this listener.
                view.setImageMatrix(drawMatrix);
                return true;
            }
        });

    }

    /**
     * JavaScript must be enabled for the MathJax scripts that setText puts in the page to run.
     */
    void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
    }
    @Override
    protected void onCreate(Bundle SavedInstanceState)
    {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        super.onCreate(SavedInstanceState);
        setContentView(R.layout.activity_equation);
        setTitle(getIntent().getStringExtra("FormulaName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        setupWebView();
        chapterDb = new DB_ChapterList(this);
        pendingText = "";
        // The id arrives as a string in the ChapterID extra and is used as the formula id for the
        // lookups below. A missing or non-numeric value makes parseInt throw.
        formulaId = Integer.parseInt(getIntent().getStringExtra("ChapterID"));
        String formula = chapterDb.getEquation(formulaId);
        setText(webView,formula);
        formulaList = chapterDb.selectAllFormulaName(formulaId);
        favouriteState = chapterDb.isfavourite(formulaId);

        String imageName = chapterDb.getImageName(formulaId);

        InputStream istr =null;
        AssetManager assetManager = getAssets();
        try {
            // If the asset cannot be opened, the error is only logged and istr stays null.
            istr = assetManager.open("images/"+imageName);
        }  catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        graphView.setImageBitmap(bitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        favouriteItem = menu.findItem(R.id.favourite);
        // Picks the star icon from favouriteState, which onCreate has already read from the
        // database.
        favouriteItem.setIcon(favouriteState == 1 ? R.mipmap.ic_favourite_dark : R.mipmap.ic_favourite_light);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.favourite:
                favourite();
                break;
            case R.id.share:
                // Without the storage permission, only the request (code 123) is made and nothing
                // is shared on this tap. With it, a screenshot is saved and then shared, in that
                // order, because shareIt reads the file saveBitmap sets.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            123);
                } else {
                   saveBitmap(takeScreenshot());
                   shareIt();
                }
                break;
            // Any other item also closes the screen.
            default:
                this.finish();
        }

        return true;
    }

    /**
     * Writes the bitmap as PNG to screenshot.png at the root of external storage, replacing any
     * earlier one, and shows a toast saying whether compression succeeded. Errors while opening or
     * writing the file are only logged under the GREC tag.
     */
    public void saveBitmap(Bitmap bitmap) {
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/" + "screenshot.png");
        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            boolean isScreenSaved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            Toast toast = isScreenSaved ? Toast.makeText(getApplicationContext(), "Image saved to your device Pictures directory!", Toast.LENGTH_SHORT) :
                    Toast.makeText(getApplicationContext(), "Image saved Error directory!", Toast.LENGTH_SHORT);
            toast.show();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }
    // Formats equation in latex format and displays it in a webview
    public void setText(WebView webView, String formula) {
        // The page loads the MathJax config block first and then the MathJax script from the app's
        // assets, so the config is in place when MathJax starts. MathJax reads TeX with $...$ or
        // \(...\) as inline delimiters and outputs HTML-CSS.
        final String mathJaxScript = "<script type=\"text/javascript\" async src=\"file:///android_asset/MathJax/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>";
        final String mathJaxJs = "<script type=\"text/x-mathjax-config\">  " +
                "MathJax.Hub.Config({extensions: [\"tex2jax.js\"],messageStyle:\"none\",jax: [\"input/TeX\"," +
                "\"output/HTML-CSS\"],tex2jax: {inlineMath: [['$','$'],['\\\\(','\\\\)']]}});</script>";
        final String mathJaxStyle = "   <style>\n" +
                "   pre {white-space: pre-wrap; width:100%;}" +
                "   p { margin:0; width:100%;}" +
                "   </style>";
        final String pageStart = "<html>\n<head>\n" + mathJaxJs + mathJaxScript + mathJaxStyle + "\n</head>\n<body>\n";
        final String pageEnd = "</body>\n</html>";
        // The formula string is inserted into the body as it is, so any markup it contains is
        // rendered by the WebView.
        final String body = pageStart + formula + pageEnd;
        // The HTML is loaded as UTF-8, together with the given base URL and about:blank as the
        // history URL.
        webView.loadDataWithBaseURL("http://bar", body, "text/html", "utf-8", "about:blank");
    }
    /**
     * Captures the window's root view through its drawing cache, so the shared image shows the
     * whole window rather than just the formula.
     */
    public Bitmap takeScreenshot() {
        View viewToCapture = findViewById(android.R.id.content).getRootView();
        viewToCapture.setDrawingCacheEnabled(true);
        return viewToCapture.getDrawingCache();
    }
}
