/*
 * Small working replacement for the image viewer com.smoothview.ZoomImageActivity, which no
 * registry serves: it shows the image at the "url" extra full screen on a black background,
 * loaded through Universal Image Loader (com.seldavio.utils.ImageUtils), and closes on a tap.
 * The thumbnail extras ("locationX", "locationY", "width", "height") that the original used to
 * zoom out of the thumbnail are accepted and not used.
 */
package com.smoothview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.seldafen.R;
import com.seldavio.utils.ImageUtils;

public class ZoomImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);

        String url = getIntent().getStringExtra("url");
        ImageUtils.setImage(url, imageView, R.drawable.default_error);
    }
}
