package com.peldavan.materialList.card;

import android.content.Context;
import android.view.View;

/**
 * Something a card does with one of its views. A provider keeps its actions by view id
 * ({@link CardProvider#addAction}) and hands each the matching view on every render.
 */
public abstract class Action {

    /**
     * May be null: screens often create their actions in field initializers.
     */
    private final Context mContext;

    public Action(Context context) {
        // Stored as given, so getContext returns null when null was passed.
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Called on every render of the card with the view whose id the action was added under.
     */
    protected abstract void onRender(View view, Card card);
}
