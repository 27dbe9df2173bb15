package com.peldavan.materialList.card;

import android.view.View;

/**
 * Receives the clicks on a view that a card's provider bound to an {@link Action}.
 */
public interface OnActionClickListener {

    /**
     * @param view the clicked view inside the card
     * @param card the card the view belongs to
     */
    void onActionClicked(View view, Card card);
}
