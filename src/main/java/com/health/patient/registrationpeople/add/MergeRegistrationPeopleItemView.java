/*
 * Row view for the merge list that inflates its layout into itself, binds the text field and shows
 * the display text of the person it is given. The adapter sets the data on each bind, and the
 * fragment reads it back with getData on click.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class MergeRegistrationPeopleItemView extends SNSItemView {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.content)
    TextView mContentView;
    private MergerRegistrationPeopleModel.PersonBasicInfo mData;


    public MergeRegistrationPeopleItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.merge_registration_people_item_view, this);
        // Binding runs after inflation so that the content view exists to be found.
        initButterKnife();
    }


    public void setData(final MergerRegistrationPeopleModel.PersonBasicInfo data) {
        mData = data;
        refreshUI();
    }

    public MergerRegistrationPeopleModel.PersonBasicInfo getData() {
        return mData;
    }

    private void refreshUI() {
        // With null data the text is left unchanged, so a reused row keeps its earlier text.
        if (mData == null) {
            Logger.d(TAG, "mData is null");
            return;
        }
        mContentView.setText(mData.getDisplay_text());

    }


}
