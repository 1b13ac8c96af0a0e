/*
 * Inflates a single layout and adds no logic of its own, so what this screen shows depends wholly
 * on the fragments declared in that layout and on the intent that started it.
 */
package com.meltadex.Design;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltadex.R;

/**
 * Hosts Fragment_Discription and Fragment_Formula from its layout; both read the ChapterID extra
 * of this activity's intent.
 */
public class Activity_Chapter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
    }
}
