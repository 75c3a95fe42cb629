package com.selrovio.replacephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ui.SystemUiVisibilityListener;

/**
 * Welcome screen opened by SplashActivity. It keeps the system bars hidden while it is shown, then
 * opens MainActivity and finishes, so back does not return here.
 */
public class WellcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateSystemUi();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, 0));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Full screen with the navigation bar hidden; re-applied whenever the system shows the bars. */
    public void updateSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
