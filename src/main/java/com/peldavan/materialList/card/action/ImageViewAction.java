package com.peldavan.materialList.card.action;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.seldafen.util.Logger;

/**
 * Click action for an image of the card; the view it is bound to must be an ImageView.
 */
public class ImageViewAction extends Action {

    private static final String TAG = ImageViewAction.class.getSimpleName();

    private OnActionClickListener mListener;

    public ImageViewAction(Context context) {
        super(context);
    }

    /**
     * The listener is read at click time, so it may also be set after the card was shown.
     */
    public ImageViewAction setListener(OnActionClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onRender(View view, final Card card) {
        // A view of another type is only logged and left unclickable, so a layout with the wrong
        // view under the action's id shows no click instead of crashing on the cast.
        if (!(view instanceof ImageView)) {
            Logger.e(TAG, "bound view is not an ImageView: " + view);
            return;
        }
        ImageView imageView = (ImageView) view;
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; with no listener set the click is consumed and nothing
                // happens.
                if (mListener != null) {
                    mListener.onActionClicked(v, card);
                }
            }
        });
    }
}
