/*
 * One cell of the department grid. It inflates its own layout into itself on construction, binds
 * the icon and name views, and shows the DepartmentInfo passed to setData. The adapter reuses
 * these cells and calls setData on each bind. When a cell is tapped, the activity reads the stored
 * item back through getData.
 */
package com.health.patient.departmentlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class SpecialDepartmentGridItemView extends SNSItemView {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.department_icon)
    ImageView mDepartmentIconView;

    @BindView(R.id.department_name)
    TextView mDepartmentNameView;

    private DepartmentInfo mData;

    public SpecialDepartmentGridItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root makes the layout's views children of this cell, so they can
        // be bound right after.
        inflater.inflate(R.layout.special_department_list_item_layout, this);
        initButterKnife();
    }

    public void setData(DepartmentInfo data) {
        // Stored even when null, so getData always reflects the latest bind; a null item is only
        // logged, and the icon and name already shown stay on screen.
        mData = data;
        if (data == null) {
            Logger.e(TAG, "data is null");
        } else {
            refreshUI(data);
        }
    }

    public DepartmentInfo getData() {
        return mData;
    }

    private void refreshUI(DepartmentInfo data) {
        String iconUrl = data.getSpecial_icon_url();

        ImageUtils.setHospitalImage(iconUrl, mDepartmentIconView);

        String title = data.getName();

        // A null or empty name both end up as an empty label, so a reused cell does not keep the
        // previous department's name.
        if (TextUtils.isEmpty(title)) {
            mDepartmentNameView.setText("");
        } else {
            mDepartmentNameView.setText(title);
        }
    }

}
