/*
 * Draws one drug row: the name, a line of price, description and dosage, an optional doctor's
 * dosage, and an action view that posts a removal event. The mode picks the layout when the row is
 * inflated and decides how the name is shown. init inflates and finds the views, then calls setUI,
 * which fills them from mInfo. setDrugInfo calls only setUI, so a mode changed after inflation
 * alters the texts but not the layout.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.event.RemoveSelectDrugEvent;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrescriptionItemView extends SNSItemView{
    /**
     * Row modes; add mode inflates its own layout, and both modes show the doctor's dosage and
     * count.
     */
    public static final String FROMTYPE_ADD_PRESCRIPTION="add_prescription";
    public static final String FROMTYPE_PRESCRIPTION_DETAIL="prescription_detail";
    /**
     * Drug on display, also sent in the removal event.
     */
    private DrugInfo mInfo;

    private TextView tvDrugsName;
    private TextView tvDrugsDes;
    private TextView tvDrugsDosageFromDoctor;
    private TextView rightAction;
    private String mFromType;
    private String mFilterStr;

    public PrescriptionItemView(Context context) {
        super(context);
    }

    /**
     * Fields are set before init because init picks the layout by mFromType and setUI reads mInfo
     * and mFilterStr.
     */
    public PrescriptionItemView(Context context, DrugInfo info,String filterStr,String fromType) {
        super(context);
        this.mInfo = info;
        this.mFilterStr = filterStr;
        this.mFromType = fromType;
        init();
    }

    public void setDrugInfo(DrugInfo info) {
        this.mInfo = info;
        setUI();
    }

    /**
     * Only stored; it takes effect on the next setUI.
     */
    public void setFilterStr(String filterStr) {
        this.mFilterStr=filterStr;
    }

    public DrugInfo getDrugs(){
        return mInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // On inflation from XML, mInfo is still null, so setUI only logs.
        init();
    }

    private void init() {
        // Clearing old children keeps a repeated init from stacking a second layout.
        removeAllViews();

        LayoutInflater factory= LayoutInflater.from(mContext);
        View convertView;
        // Any mode other than add, including null, uses the standard row layout.
        if(FROMTYPE_ADD_PRESCRIPTION.equals(mFromType)){
             convertView = factory.inflate(R.layout.activity_prescription_item_add, null);
        } else{
             convertView = factory.inflate(R.layout.activity_prescription_item, null);
        }
        addView(convertView);

        tvDrugsName = (TextView) convertView.findViewById(R.id.tv_drugs_name);
        tvDrugsDes = (TextView) convertView.findViewById(R.id.tv_drugs_des);
        tvDrugsDosageFromDoctor = (TextView) convertView.findViewById(R.id.tv_drugs_dosageFromDoctor);
        // The null checks further down on the dosage and action views let a layout leave them out.
        rightAction = (TextView) convertView.findViewById(R.id.right_action);
        setUI();
    }

    private void setUI(){
        // With no drug, the views keep whatever text they had.
        if(mInfo==null){
            Logger.e("DrugInfo is null");
        }else{
            String name=mInfo.getName();
            // With a filter set and an empty name, the name view is left untouched.
            if(StringUtil.isEmpty(mFilterStr)){
                tvDrugsName.setText(name);
            } else{
                if(!StringUtil.isEmpty(name)){
                    SpannableString ss=new SpannableString(name);
                    String compilename=mFilterStr;
                    // highlight every literal occurrence of the filter text
                    Pattern pattern = Pattern.compile(Pattern.quote(compilename));
                    // Pattern.quote makes the filter match as plain text, so dots or brackets in
                    // it aren't treated as regex; name "abcabc" with filter "bc" colours spans 1–3
                    // and 4–6.
                    Matcher matcher = pattern.matcher(name);
                    int start;
                    int end;
                    while (matcher.find()){
                        start= matcher.start();
                        end= matcher.end();
                        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvDrugsName.setText(ss);
                }
            }
            StringBuilder sb = new StringBuilder();
            // Price, five spaces, description, then the dosage appended right after with no
            // separator when it is non-empty.
            sb.append(mInfo.getShowPrice()).append("     ").append(mInfo.getDescription());
            if(!TextUtils.isEmpty(mInfo.getDosage())){
                sb.append(mInfo.getDosage());
            }
            tvDrugsDes.setText(sb.toString());
            // In these modes the name is set again as plain text with the count, for example "Abc"
            // with count 2 becomes "Abc   *2", replacing any highlighted name set above.
            if (FROMTYPE_PRESCRIPTION_DETAIL.equals(mFromType) || FROMTYPE_ADD_PRESCRIPTION.equals(mFromType)) {
                if (tvDrugsDosageFromDoctor != null) {
                    tvDrugsDosageFromDoctor.setVisibility(View.VISIBLE);
                    tvDrugsDosageFromDoctor.setText(mInfo.getDosageFromDoctor());
                }
                tvDrugsName.setSingleLine(false);
                tvDrugsName.setText(new StringBuilder().append(name).append("   ").append("*").append(mInfo.getCountFromDoctor()).toString());
            } else {
                // Other modes keep the name on one line.
                tvDrugsName.setSingleLine(true);
            }

            if (rightAction != null) {
                rightAction.setOnClickListener(myClickListener);
            }
        }
    }

    public void setFromType(String fromType){
        mFromType = fromType;
    }

    private final View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Subscribers on the default bus receive the drug held by this row at click time.
            EventBus.getDefault().post(new RemoveSelectDrugEvent(mInfo));
        }
    };

}
