package testsupport;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** What a person does to a screen in a test: lays it out on a phone-sized window, drags a finger. */
public final class Screen {
    private Screen() {
    }

    public static void layout(View view) {
        // Always exactly 480×1600 px, whatever size the view asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    public static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten moves 10 ms apart at even steps, then up at 120 ms; x stays 100. Dragging from 1000
        // to 0 gives moves at 900, 800, …, 0.
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
