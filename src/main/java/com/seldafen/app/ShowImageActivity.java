package com.seldafen.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldavio.utils.ImageUtils;

/**
 * Full-screen picture. The caller passes the picture's url as the "show_pic" extra; a tap on the
 * picture closes the screen.
 */
public class ShowImageActivity extends BaseActivity {
    private static final String TAG = ShowImageActivity.class.getSimpleName();

    /**
     * Callers must put the url under this key.
     */
    public static final String EXTRA_SHOW_PIC = "show_pic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        ImageView imageView = (ImageView) findViewById(R.id.show_image);
        // The listener is set before the url check, so even an empty screen closes on a tap.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = getIntent().getStringExtra(EXTRA_SHOW_PIC);
        // Covers both a missing extra, which reads as null, and an empty one.
        if (TextUtils.isEmpty(url)) {
            // Nothing to show; the screen stays empty until tapped.
            Logger.e(TAG, "no picture url in the intent");
        } else {
            ImageUtils.setHospitalImage(url, imageView);
        }
    }
}
