/*
 * Vertical letter strip for jumping through a list. init fills the layout with one equally tall
 * TextView per character the IndexHost supplies and installs a touch listener. On touch-down and
 * drag, the listener maps the finger's vertical position to a slot in the host's alphabet and
 * reports that character through setCurrentIndex. The host both provides the letters and receives
 * the picks, and init must run after construction because the constructors add no children.
 */
package com.seldafen.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.R;

public class IndexView extends LinearLayout {

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Existing children are not removed, so a second call appends another full set of letters.
     */
    public void init(IndexHost indexHost) {
        setOrientation(VERTICAL);
        for (char c : indexHost.getIndexAlpha()) {
            addTextView(c);
        }

        setOnTouchListener(new IndexViewTouchLister(indexHost));
    }

    private void addTextView(char c) {
        TextView textView = new TextView(getContext());
        textView.setText(String.valueOf(c));
        textView.setTextColor(getResources().getColor(R.color.list_item_major_label));
        textView.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 shares the strip evenly among the letters, matching the equal
        // slots the touch mapping assumes.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        params.weight = 1;
        addView(textView, params);
    }
    
    public interface IndexHost {
        void setCurrentIndex(char index);
        char[] getIndexAlpha();
    }

    private static final class IndexViewTouchLister implements OnTouchListener {
        private final IndexHost indexHost;

        IndexViewTouchLister(IndexHost pCallback) {
            indexHost = pCallback;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (indexHost != null) {
                        // One equal slot per character of the host's index alphabet
                        char[] alpha = indexHost.getIndexAlpha();
                        // With 26 letters on a 520-pixel view, y = 130 gives 26 * 130 / 520 = 6.5,
                        // cast to 6, the seventh letter.
                        int pos = (int) (alpha.length * event.getY() / v.getHeight());
                        char c = 0;
                        // A finger dragged above or below the strip gives a pos outside the
                        // alphabet, and the host then receives the char 0.
                        if (0 <= pos && pos < alpha.length) {
                            c = alpha[pos];
                        }

                        indexHost.setCurrentIndex(c);
                    }

                    // Returning true for the down event keeps the following move events coming to
                    // this listener.
                    return true;

                // Lifting the finger is consumed without reporting a letter; any other action,
                // such as cancel, returns false.
                case MotionEvent.ACTION_UP:
                    return true;
            }
            return false;
        }
    }
}
