package com.peldavan.materialList.card.action;

import android.content.Context;
import android.view.View;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;

/**
 * Makes any view of the card clickable and passes its clicks to the listener.
 */
public class ViewAction extends Action {

    private OnActionClickListener mListener;

    public ViewAction(Context context) {
        super(context);
    }

    /**
     * The listener is read at click time, so it may also be set after the card was shown.
     */
    public ViewAction setListener(OnActionClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onRender(View view, final Card card) {
        // There is no type check here. setOnClickListener also makes the view clickable.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time; while it is null the click does nothing.
                if (mListener != null) {
                    mListener.onActionClicked(v, card);
                }
            }
        });
    }
}
