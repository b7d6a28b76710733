package gr.velreza.slgr.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import gr.velreza.slgr.R;

public class SplashActivity extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        // After 2000 ms this opens NavigationActivity, unless the splash is gone by then. finish()
        // drops the splash, so back does not return to it.
        handler.postDelayed(() -> {
            Intent i = new Intent(SplashActivity.this, NavigationActivity.class);
            startActivity(i);
            finish();
        }, 2000L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
