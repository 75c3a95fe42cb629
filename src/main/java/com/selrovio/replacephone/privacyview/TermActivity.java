package com.selrovio.replacephone.privacyview;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrovio.replacephone.R;

/**
 * Shows the user agreement for the "type" extra "Term" and the privacy policy for "Privacy".
 * The back row, like the system back key, closes the screen.
 */
public class TermActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        boolean privacy = "Privacy".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.term_title)).setText(privacy ? R.string.privacy_title : R.string.term_title);
        ((TextView) findViewById(R.id.term_body)).setText(privacy ? R.string.privacy_body : R.string.term_body);
        findViewById(R.id.term_back).setOnClickListener(v -> finish());
    }
}
