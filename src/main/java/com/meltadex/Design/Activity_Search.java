/*
 * Searches formulas by name in two stages. onCreate loads from the database every formula whose
 * name contains the Name extra. Each keystroke in the search field then filters that loaded list
 * in memory and shows the matches in a RecyclerView through a new Adapter_Search. Before any
 * typing, the whole loaded list is shown, and typing can only narrow the database result, never
 * reach formulas outside it.
 */
package com.meltadex.Design;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.Adapter.Adapter_Search;
import com.meltadex.Bean.Bean_Formula;
import com.meltadex.DBHelper.DB_ChapterList;
import com.meltadex.R;

import java.util.ArrayList;

public class Activity_Search extends AppCompatActivity {
    RecyclerView resultList;
    ArrayList<Bean_Formula> filteredFormulas;
    ArrayList<Bean_Formula> allFormulas;
    DB_ChapterList db;
    private Adapter_Search sAdapter;
    EditText searchField;

    public void init()
    {
        resultList = findViewById(R.id.search_rv_topicsearch);
        searchField = findViewById(R.id.search_et_topicsearch);
        db = new DB_ChapterList(this);
        registerForContextMenu(resultList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle("Search");
        init();

        // The Name extra must be present, since lowercasing a null extra throws.
        String Input = getIntent().getStringExtra("Name").toLowerCase();
        allFormulas = db.SelectAllFormula(Input);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Reads the whole field rather than the changed range s, lowercased like the names
                // below, so matching ignores case. An empty field matches every loaded formula,
                // because every string contains the empty string. For example, with names "Area of
                // Circle" and "Volume", typing "ARE" keeps only the first.
                String str = searchField.getText().toString().toLowerCase();

                filteredFormulas = new ArrayList<>();
                for (int i =0;i<allFormulas.size();i++)
                {
                    Bean_Formula bean = allFormulas.get(i);

                    if(bean.getFormulaName().toLowerCase().contains(str))
                    {
                        filteredFormulas.add(bean);
                    }
                }
                // A fresh adapter and layout manager are attached on each keystroke instead of
                // updating the old adapter's data.
                sAdapter = new Adapter_Search(filteredFormulas,Activity_Search.this);
                LinearLayoutManager ln = new LinearLayoutManager(getApplicationContext());
                resultList.setLayoutManager(ln);
                resultList.setItemAnimator(new DefaultItemAnimator());
                resultList.setAdapter(sAdapter);
                sAdapter.notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        sAdapter = new Adapter_Search(allFormulas,Activity_Search.this);
        LinearLayoutManager ln = new LinearLayoutManager(getApplicationContext());
        resultList.setLayoutManager(ln);
        resultList.setItemAnimator(new DefaultItemAnimator());
        resultList.setAdapter(sAdapter);
        sAdapter.notifyDataSetChanged();
    }
}
