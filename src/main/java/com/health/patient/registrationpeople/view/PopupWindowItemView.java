/*
 * Shows one popup list entry as text. The constructor inflates the layout and binds mItemTextView.
 * setItem stores the string and redraws it through setUI.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class PopupWindowItemView extends SNSItemView {
    
    @BindView(R.id.item)
    TextView mItemTextView;

    private String mItem;

    public PopupWindowItemView(Context context) {
        super(context);
        init();
    }

    public void setItem(final String item) {

        this.mItem = item;

        setUI();
    }

    public String getItem() {
        return mItem;
    }

    private void init() {
        // Inflation comes before initButterKnife so the R.id.item view exists when looked up.
        LayoutInflater.from(mContext).inflate(R.layout.registration_card_conversation_pop_item, this);
        initButterKnife();
    }

    public void setUI() {
        // A null item logs and returns, so the text view keeps its previous text.
        if (mItem == null) {
            Logger.e("mUser is null");
            return;
        }

        mItemTextView.setText(mItem);
    }
}
