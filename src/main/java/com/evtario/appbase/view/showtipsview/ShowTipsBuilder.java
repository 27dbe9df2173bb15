package com.evtario.appbase.view.showtipsview;

import android.app.Activity;
import android.view.View;

/**
 * Builds a ShowTipsView for one screen: the view to point at, the guide image, and an id under
 * which the guide is remembered so that it shows only once.
 */
public class ShowTipsBuilder {

    private final ShowTipsView mShowTipsView;

    public ShowTipsBuilder(Activity activity) {
        // Each builder owns one view, and build returns that same instance every time.
        mShowTipsView = new ShowTipsView(activity);
    }

    public ShowTipsBuilder setTarget(View target) {
        mShowTipsView.setTarget(target);
        return this;
    }

    /**
     * @param id id of this guide; once shown, a guide with the same id is not shown again
     */
    public ShowTipsBuilder displayOneTime(int id) {
        // -1 is the "no id" value in ShowTipsView, so the id must be something else to take
        // effect.
        mShowTipsView.setDisplayOneTimeId(id);
        return this;
    }

    public ShowTipsBuilder setImageResId(int resId) {
        mShowTipsView.setImageResId(resId);
        return this;
    }

    public ShowTipsView build() {
        return mShowTipsView;
    }
}
