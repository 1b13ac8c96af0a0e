/*
 * Shows a chapter's stored description as justified HTML inside a WebView. The chapter id comes
 * from the host activity's intent. onCreateView inflates the layout, sets up the database helper,
 * fetches that chapter's text and wraps it in an HTML body before loading it.
 */
package com.meltadex.Fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meltadex.DBHelper.DB_ChapterList;
import com.meltadex.R;

public class Fragment_Discription extends Fragment {

    Activity activity;
    Typeface typeface;
    TextView chapterInfoView;
    DB_ChapterList chapterDb;

    void initFields()
    {
        activity = getActivity();
        chapterDb = new DB_ChapterList(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discription, container, false);
        // Must run before the intent is read below, because that line goes through the activity
        // field that this call assigns.
        initFields();
        String Data;

        // The "ChapterID" extra must be present and numeric; if it is missing or not a number,
        // parseInt throws while the view is being created.
        int chapterId = Integer.parseInt(activity.getIntent().getStringExtra("ChapterID"));
        chapterInfoView = view.findViewById(R.id.fragment_tv_chapterinfo);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        chapterInfoView.setTypeface(typeface);

        WebView chapterInfoWebView = view.findViewById(R.id.fragment_wv_chap_info);
        // The stored text is inserted as is, so any markup it contains is rendered as HTML, and
        // the body style justifies every paragraph.
        Data = "<html><body  style=\"text-align:justify;\">" +
                chapterDb.getChapterInfo(chapterId) +
                "</body></html>";
        chapterInfoWebView.loadDataWithBaseURL(null, Data, "text/html", "UTF-8", null);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
