/*
 * Lists the formulas of one chapter in a vertical RecyclerView. onCreateView parses the chapter id
 * from the host activity's intent, asks the database helper for that chapter's formula names, and
 * hands the resulting list to the adapter.
 */
package com.meltadex.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.Adapter.Adapter_FormulaList;
import com.meltadex.Bean.Bean_Formula;
import com.meltadex.DBHelper.DB_ChapterList;
import com.meltadex.R;

import java.util.ArrayList;

public class Fragment_Formula extends Fragment {

    Activity activity;
    RecyclerView formulaListView;
    private Adapter_FormulaList fAdapter;
    ArrayList<Bean_Formula> formulas;
    DB_ChapterList chapterDb;
    int chapterId=0;

    void initFields()
    {
        activity = getActivity();
        chapterDb = new DB_ChapterList(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_formula, container, false);
        // This runs before initFields and calls getActivity() directly, so it does not depend on
        // the activity field; a missing or non-numeric extra makes parseInt throw.
        chapterId = Integer.parseInt(getActivity().getIntent().getStringExtra("ChapterID"));

        initFields();

        // The query runs only when the view is created and onResume does nothing, so later
        // database changes appear only after the view is rebuilt.
        formulas = chapterDb.selectAllFormulaName(chapterId);

        formulaListView = view.findViewById(R.id.fragment_rv_formulalst);
        fAdapter = new Adapter_FormulaList(getActivity(), formulas);
        // Uses the activity field set by initFields above; moving that call below this line would
        // pass null to the layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        formulaListView.setLayoutManager(layoutManager);
        formulaListView.setItemAnimator(new DefaultItemAnimator());
        formulaListView.setAdapter(fAdapter);
        fAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
