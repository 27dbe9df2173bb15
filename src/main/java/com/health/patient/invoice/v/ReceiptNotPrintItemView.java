/*
 * Shows one key/value row. It inflates its layout into itself, binds the two TextViews, and copies
 * a KeyValue's texts into them each time setData is called.
 */
package com.health.patient.invoice.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.health.patient.invoice.m.KeyValue;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class ReceiptNotPrintItemView extends SNSItemView {
    private final String TAG = ReceiptNotPrintItemView.class.getSimpleName();

    private KeyValue mKeyValue;

    @BindView(R.id.key)
    TextView mKeyTextView;

    @BindView(R.id.value)
    TextView mValueTextView;

    public ReceiptNotPrintItemView(Context context) {
        super(context);
        init();
    }

    private void init(){
        // Inflation has to come before binding, since the key and value views must exist before
        // they can be looked up.
        LayoutInflater.from(getContext()).inflate(com.linhe.people.R.layout.receipt_item, this);
        initButterKnife();
    }

    public void setUI(){
        if(mKeyValue == null){
            Logger.e(TAG, "mKeyValue is null!");
        }else{
            // An empty key or value leaves that TextView's text as it was, which on a reused row
            // is the previous item's text.
            if(!TextUtils.isEmpty(mKeyValue.getKey())){
                mKeyTextView.setText(mKeyValue.getKey());
            }

            if(!TextUtils.isEmpty(mKeyValue.getValue())){
                mValueTextView.setText(mKeyValue.getValue());
            }
        }
    }

    public KeyValue getData() {
        return mKeyValue;
    }

    public void setData(KeyValue data){
        mKeyValue = data;
        //set views
        setUI();
    }


}
