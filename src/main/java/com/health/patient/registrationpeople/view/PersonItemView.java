/*
 * Renders one person row: the name, the id card number, and a relationship label whose text and
 * background come from the relation code. mStatus picks extras: status 0 may show a rebind link,
 * status 2 shows a selected or unselected icon, and other values show neither. The views are
 * filled only by setPerson, which stores the person and redraws through refreshUI. Both
 * constructors inflate and bind the layout but do not draw.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.Person;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 就诊人条目视图
 */

public class PersonItemView extends SNSItemView {
    private final String TAG = getClass().getSimpleName();
    /**
     * Relation codes handled by refreshUI; any other code gives an empty transparent label.
     */
    private static final int RELATIONSHIP_ONESELF = 0;
    private static final int RELATIONSHIP_PARENT = 1;
    private static final int RELATIONSHIP_SPOUSE = 2;
    private static final int RELATIONSHIP_CHILDREN = 3;
    private static final int RELATIONSHIP_OTHER = 4;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.relationship)
    TextView relationship;
    @BindView(R.id.identification)
    TextView identification;
    @BindView(R.id.rebind)
    TextView rebind;
    @BindView(R.id.icon_selected)
    ImageView icon_selected;
    private Person mPerson;
    private int mStatus;//0表示展示就诊人，2表示设置就诊人（显示选中状态）。
    /**
     * Shared click handler for the rebind link; it learns which person was tapped from the view's
     * tag.
     */
    private View.OnClickListener mOnRebindRegistrationCardInfoListener;

    public PersonItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Stores the person, status and listener for later, but nothing is drawn until setPerson is
     * called.
     */
    public PersonItemView(Context context, Person person, int status, View.OnClickListener listener) {
        super(context);
        this.mStatus = status;
        mPerson = person;
        mOnRebindRegistrationCardInfoListener = listener;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view before initButterKnife runs, so the required child
        // views exist when looked up.
        inflater.inflate(R.layout.registration_people_head_view, this);
        initButterKnife();

    }

    public void setPerson(Person person) {
        this.mPerson = person;

        // Redraws right away; setting a null person only logs an error and leaves the old content.
        refreshUI();
    }

    public Person getPerson() {
        return mPerson;
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {
        if (mPerson == null) {
            Logger.e(TAG, "person is null");
        } else {
            name.setText(mPerson.getPatient_name());
            // For example, relation 2 shows the spouse text on the spouse background, while
            // relation 7 falls to default.
            switch (mPerson.getRelation()) {
                case RELATIONSHIP_ONESELF:
                    relationship.setText(R.string.relationship_oneself);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_oneself_bg);
                    break;
                case RELATIONSHIP_PARENT:
                    relationship.setText(R.string.relationship_parent);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_parent_bg);
                    break;
                case RELATIONSHIP_SPOUSE:
                    relationship.setText(R.string.relationship_spouse);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_spouse_bg);
                    break;
                case RELATIONSHIP_CHILDREN:
                    relationship.setText(R.string.relationship_children);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_children_bg);
                    break;
                case RELATIONSHIP_OTHER:
                    relationship.setText(R.string.relationship_other);
                    relationship.setBackgroundResource(com.seldafen.R.drawable.relationship_other_bg);
                    break;
                default:
                    relationship.setText("");
                    relationship.setBackgroundResource(R.color.transparent);
            }
            identification.setText(mPerson.getId_card());

            if (mStatus == 0) {
                // Only when getNeed_refresh() is exactly 1 is the rebind link shown.
                if (1 == mPerson.getNeed_refresh()) {
                    rebind.setVisibility(View.VISIBLE);
                    if (mOnRebindRegistrationCardInfoListener != null) {

                        // The person id goes on the tag so the shared listener can tell rows
                        // apart. With no listener, the link is visible but has no click handler
                        // set here.
                        rebind.setTag(mPerson.getId());
                        rebind.setOnClickListener(mOnRebindRegistrationCardInfoListener);
                    }
                } else {
                    rebind.setVisibility(View.GONE);
                }
            } else {
                rebind.setVisibility(View.GONE);
            }

            // Only status 2 shows the selection icon; its background is chosen by initSelectView.
            if (2 == mStatus) {
                icon_selected.setVisibility(View.VISIBLE);
                initSelectView();
            } else {
                icon_selected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化选中的view
     */
    private void initSelectView() {
        // Reads the selected flag from the person, so the icon reflects state kept in the data.
        if (mPerson.isSelected()) {
            icon_selected.setBackgroundResource(R.drawable.default_registration_selected);
        } else {
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }
}
