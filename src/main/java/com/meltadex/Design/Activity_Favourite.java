/*
 * Lists the formulas marked as favourite in a RecyclerView. onCreate sets up the list once.
 * onResume reloads selectAllFavourite and attaches a new Adapter_FormulaList each time the screen
 * returns, so a star removed on the equation screen disappears from this list on return.
 */
package com.meltadex.Design;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.Adapter.Adapter_FormulaList;
import com.meltadex.Bean.Bean_Formula;
import com.meltadex.DBHelper.DB_ChapterList;
import com.meltadex.R;

import java.util.ArrayList;

public class Activity_Favourite extends AppCompatActivity {

    RecyclerView favouriteList;
    private ArrayList<Bean_Formula> flist = new ArrayList<>();
    private Adapter_FormulaList fAdapter;
    DB_ChapterList db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        setTitle("Favourite");

        db = new DB_ChapterList(this);
        favouriteList = findViewById(R.id.fragment_rv_formulalst);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        favouriteList.setLayoutManager(layoutManager);
        favouriteList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onResume() {
        // The list is reloaded on every resume rather than once in onCreate, because favourites
        // can change while another screen is on top.
        flist = db.selectAllFavourite();
        fAdapter = new Adapter_FormulaList(this,flist);
        favouriteList.setAdapter(fAdapter);
        fAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
