/*
 * Shows one Info entry as a key label and a value label. The constructor inflates section_item
 * into this view and binds the two TextViews. setData stores the entry, and setUI copies its key
 * and value into the labels.
 */
package com.health.patient.paymentresult.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.evtario.appbase.bean.Info;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class SectionItemView extends SNSItemView {
    private final String TAG = SectionItemView.class.getSimpleName();
    @BindView(R.id.key)
    TextView mKeyTextView;
    @BindView(R.id.value)
    TextView mValueTextView;

    private Info mInfo;

    public SectionItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflation comes first so that the key and value views exist when initButterKnife binds
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.section_item, this);
        initButterKnife();
    }

    public void setUI() {
        if (mInfo == null) {
            Logger.e(TAG, "mKeyValue is null!");
            return;
        }

        // Empty or null text is written as "" explicitly, so a reused view bound to a non-null
        // entry does not keep the previous row's key or value.
        if (TextUtils.isEmpty(mInfo.getKey())) {
            mKeyTextView.setText("");
        } else {
            mKeyTextView.setText(mInfo.getKey());
        }

        if (TextUtils.isEmpty(mInfo.getValue())) {
            mValueTextView.setText("");
        } else {
            mValueTextView.setText(mInfo.getValue());
        }
    }

    public Info getData() {
        return this.mInfo;
    }

    public void setData(final Info info) {
        mInfo = info;
        setUI();
    }

}
