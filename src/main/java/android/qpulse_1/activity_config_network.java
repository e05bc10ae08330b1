package android.qpulse_1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Network Config screen that PixelActivity opens; nothing more of it is known, so it shows its own layout.
 */
public class activity_config_network extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout only; no extras are read, so every intent that opens this screen gives the same
        // view.
        setContentView(R.layout.activity_config_network);
    }
}
