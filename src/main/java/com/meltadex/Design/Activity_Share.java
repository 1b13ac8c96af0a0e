/*
 * Shows the share layout under the title "Share", with no other behaviour.
 */
package com.meltadex.Design;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltadex.R;

public class Activity_Share extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setTitle("Share");
    }
}
