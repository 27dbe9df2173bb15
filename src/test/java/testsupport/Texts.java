/*
 * Reads a screen the way a person sees it: each call first lays the window out with Screen.layout,
 * then walks the view tree depth-first, parents before children, either collecting every shown
 * non-empty text in that order or returning the first text view whose text matches.
 */
package testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a person reads on a screen: the texts of its shown text views, after a layout pass. */
public final class Texts {
    private Texts() {
    }

    public static List<String> of(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Screen.layout(root);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The texts of a part of a screen. */
    public static List<String> of(View view) {
        // The whole window is laid out, not just the part, so the part gets its size within the
        // phone-sized screen.
        Screen.layout(view.getRootView());
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView find(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        Screen.layout(root);
        return find(root, text);
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so the walk stops here without
        // visiting its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so an empty label adds no entry to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact on the whole text, so "OK" does not find "OK!".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
