/*
 * Reads every chapter once in onCreate, keeps the beans and shows only their names in a plain
 * list, so a row's position indexes both lists alike. A tap on a row sends that bean's ChapterID
 * to the chapter screen. The three buttons share one click handler that picks the target screen by
 * view id, and the search button also forwards the field's current text.
 */
package com.meltadex.Design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltadex.Bean.Bean_ChapterList;
import com.meltadex.DBHelper.DB_ChapterList;
import com.meltadex.R;

import java.util.ArrayList;

/**
 * Lists the chapters; a tap opens the chapter screen. The buttons open search (with the typed
 * text as Name), the favourites and the share screen.
 */
public class Activity_Dashboard extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ListView chapterList;
    EditText searchField;
    /**
     * Kept in the same order as the adapter's names, which onItemClick relies on to map a tapped
     * position back to its chapter; neither list is reloaded after onCreate.
     */
    ArrayList<Bean_ChapterList> chapters;
    DB_ChapterList db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        db = new DB_ChapterList(this);
        chapters = db.selectAllChapter();
        ArrayList<String> names = new ArrayList<>();
        for (Bean_ChapterList chapter : chapters) {
            names.add(chapter.getChapterName());
        }
        chapterList = findViewById(R.id.dashboard_lv_chapters);
        chapterList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        chapterList.setOnItemClickListener(this);

        searchField = findViewById(R.id.dashboard_et_search);
        findViewById(R.id.dashboard_btn_search).setOnClickListener(this);
        findViewById(R.id.dashboard_btn_favourite).setOnClickListener(this);
        findViewById(R.id.dashboard_btn_share).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, Activity_Chapter.class);
        // The ID is sent as a String built by concatenation, not as an int, so the receiver must
        // read it with getStringExtra; in the dashboard test, position 2 sends "3".
        intent.putExtra("ChapterID", "" + chapters.get(position).getChapterID());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the three buttons match no case and are ignored.
        switch (v.getId()) {
            case R.id.dashboard_btn_search:
                Intent intent = new Intent(this, Activity_Search.class);
                // The text goes as typed, empty included, and is read at click time rather than in
                // onCreate.
                intent.putExtra("Name", searchField.getText().toString());
                startActivity(intent);
                break;
            case R.id.dashboard_btn_favourite:
                startActivity(new Intent(this, Activity_Favourite.class));
                break;
            case R.id.dashboard_btn_share:
                startActivity(new Intent(this, Activity_Share.class));
                break;
        }
    }
}
