/*
 * Renders one Health entry as a row with its date, an icon chosen by the type code, and two text
 * lines. The text lines are filled from fields that depend on that type. The row is built either
 * through the (Context, Health) constructor or by XML inflation, where onFinishInflate runs init
 * while mHealth is still null. In both cases init replaces the children with a freshly inflated
 * layout and binds its views, then setUI copies the entry's data into them. setHealth later
 * rebinds a different entry into the same views without inflating again.
 */
package com.dorletec.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletec.m.Health;
import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 健康电子档案
 */

public class HealthChildItemView extends SNSItemView {

    private TextView mMonthTextView; //月份

    private ImageView mTagImageView; //各个不同的就诊标签
    private TextView mDepartmentTextView; //就诊的科室
    private TextView mSymptomTextView;  //就诊记录

    /**
     * While null, setUI leaves the views untouched, so an inflated row stays blank until setHealth
     * is called.
     */
    private Health mHealth;

    public HealthChildItemView(Context context) {
        super(context);
    }

    public HealthChildItemView(Context context, Health health) {
        this(context);
        // Stored before init so that the setUI call at the end of init already fills the new
        // views.
        mHealth = health;
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs when the row is declared in XML; init discards whatever children the XML supplied
        // and uses the item layout instead.
        init();
    }

    private void init() {
        // Clears earlier children so that a second init does not stack two copies of the layout.
        this.removeAllViews();
        LayoutInflater factory = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the layout's own layout_ attributes are ignored and
        // addView applies this container's default parameters.
        RelativeLayout view = (RelativeLayout) factory.inflate(R.layout.health_record_child_item, null);
        mMonthTextView = (TextView) view.findViewById(R.id.month);
        mTagImageView = (ImageView) view.findViewById(R.id.tag);
        mDepartmentTextView = (TextView) view.findViewById(R.id.department);
        mSymptomTextView = (TextView) view.findViewById(R.id.symptom);
        addView(view);
        setUI();
    }

    private void setUI() {
        if (mHealth != null) {
            // The date string is shown exactly as received, with no formatting.
            mMonthTextView.setText(mHealth.getDate_time());
            // For a type outside 1, 2, 3, 4, 5 and 8 (including null), the tag icon keeps whatever
            // background it already had and only a warning is logged.
            if (TextUtils.equals("1", mHealth.getType())) {   //type1:门诊 2:住院 3:检查 4:检验 5:体检 8:药方
                mTagImageView.setBackgroundResource(R.drawable.icon_health_outpatient);
            } else if (TextUtils.equals("4", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_test);
            } else if (TextUtils.equals("3", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_inspect);
            } else if (TextUtils.equals("2", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_hospitalization);
            } else if (TextUtils.equals("5", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_examination);
            } else if (TextUtils.equals("8", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_drug_prescription);
            } else {
                Logger.w("Position type");
            }
            // The first text line takes a different field per type: types "1" and "2" use
            // dept_name, types "3", "4" and "5" use title, and type "8" uses doctor_name. The
            // second line always uses result, and a null or empty field hides its line. For
            // example, type "3" with title "CT" and an empty result shows only "CT".
            if (TextUtils.equals("1", mHealth.getType()) || TextUtils.equals("2", mHealth.getType())) {
                if (TextUtils.isEmpty(mHealth.getDept_name())) {
                    mDepartmentTextView.setVisibility(View.GONE);
                } else {
                    mDepartmentTextView.setVisibility(View.VISIBLE);
                    mDepartmentTextView.setText(mHealth.getDept_name());
                }
                if (TextUtils.isEmpty(mHealth.getResult())) {
                    mSymptomTextView.setVisibility(View.GONE);
                } else {
                    mSymptomTextView.setText(mHealth.getResult());
                    mSymptomTextView.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals("3", mHealth.getType()) || TextUtils.equals("4", mHealth.getType()) || TextUtils.equals("5", mHealth.getType())) {
                if (TextUtils.isEmpty(mHealth.getTitle())) {
                    mDepartmentTextView.setVisibility(View.GONE);
                } else {
                    mDepartmentTextView.setVisibility(View.VISIBLE);
                    mDepartmentTextView.setText(mHealth.getTitle());
                }
                if (TextUtils.isEmpty(mHealth.getResult())) {
                    mSymptomTextView.setVisibility(View.GONE);
                } else {
                    mSymptomTextView.setText(mHealth.getResult());
                    mSymptomTextView.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals("8", mHealth.getType())) {

                if (TextUtils.isEmpty(mHealth.getDoctor_name())) {
                    mDepartmentTextView.setVisibility(View.GONE);
                } else {
                    mDepartmentTextView.setVisibility(View.VISIBLE);
                    mDepartmentTextView.setText(mHealth.getDoctor_name());
                }


                if (TextUtils.isEmpty(mHealth.getResult())) {
                    mSymptomTextView.setVisibility(View.GONE);
                } else {
                    mSymptomTextView.setText(mHealth.getResult());
                    mSymptomTextView.setVisibility(View.VISIBLE);
                }
            } else {
                // Both lines are hidden explicitly, so a reused row does not keep the text of a
                // previous entry.
                mDepartmentTextView.setVisibility(View.GONE);
                mSymptomTextView.setVisibility(View.GONE);
                Logger.w("unknown type:" + mHealth.getType());
            }
        }
    }

    /**
     * Rebinds through the views that init set up, so the row must already have been initialized by
     * a constructor or by inflation.
     */
    public void setHealth(Health health) {
        mHealth = health;
        setUI();
    }

    public Health getHealth() {
        return mHealth;
    }
}
