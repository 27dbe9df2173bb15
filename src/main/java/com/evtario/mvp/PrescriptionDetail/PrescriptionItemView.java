/*
 * One drug row. It inflates the add-prescription layout or the default layout depending on the
 * from-type, then fills the name, price, description and, in detail or add mode, the doctor's
 * dosage and count. A non-empty filter string colours each literal match inside the name. Tapping
 * the right action view posts a RemoveSelectDrugEvent carrying the current drug on the default
 * EventBus.
 */
package com.evtario.mvp.PrescriptionDetail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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

public class PrescriptionItemView extends SNSItemView {
    public static final String FROMTYPE_PRESCRIPTION_DETAIL = "prescription_detail";
    public static final String FROMTYPE_ADD_PRESCRIPTION = "add_prescription";

    private TextView tvDrugsName;
    private TextView tvDrugsDes;
    private TextView tvDrugsDosageFromDoctor;
    private DrugInfo mInfo;
    private String mFilterStr;
    private String mFromType;
    private TextView rightAction;

    /**
     * Reads mInfo when clicked, so a recycled row removes the drug it currently shows.
     */
    private final View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new RemoveSelectDrugEvent(mInfo));
        }
    };

    public PrescriptionItemView(Context context) {
        super(context);
    }

    /**
     * The from-type must be set before init, since init picks the layout from it.
     */
    public PrescriptionItemView(Context context, DrugInfo info, String filterStr, String fromType) {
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

    public void setFilterStr(String filterStr) {
        this.mFilterStr = filterStr;
    }

    public DrugInfo getDrugs() {
        return mInfo;
    }


    /**
     * Used when the view is inflated from XML; mFromType is then unset, so the default layout is
     * used.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init();
    }

    private void init() {
        // Clears any earlier layout so repeated init calls don't stack children.
        this.removeAllViews();

        LayoutInflater factory = LayoutInflater.from(mContext);
        View convertView = null;
        if (FROMTYPE_ADD_PRESCRIPTION.equals(mFromType)) {
            convertView = factory.inflate(R.layout.activity_prescription_item_add, null);
        } else {
            convertView = factory.inflate(R.layout.activity_prescription_item, null);
        }
        addView(convertView);
        tvDrugsName = (TextView) convertView.findViewById(R.id.tv_drugs_name);
        tvDrugsDes = (TextView) convertView.findViewById(R.id.tv_drugs_des);
        tvDrugsDosageFromDoctor = (TextView) convertView.findViewById(R.id.tv_drugs_dosageFromDoctor);
        rightAction = (TextView) convertView.findViewById(R.id.right_action);

        setUI();
    }

    private void setUI() {
        // A null drug leaves the row's previous text in place.
        if (mInfo == null) {
            Logger.e("DrugInfo is null");
            return;
        } else {
            String name = mInfo.getName();
            if (StringUtil.isEmpty(mFilterStr)) {
                tvDrugsName.setText(name);
            } else {
                if (!StringUtil.isEmpty(name)) {
                    SpannableString ss = new SpannableString(name);
                    String compilename = Pattern.quote(mFilterStr);
                    // The filter is quoted before compiling, so characters such as '(' or '*' are
                    // matched literally.
                    Pattern pattern = Pattern.compile(compilename);
                    Matcher matcher = pattern.matcher(name);
                    // Every occurrence gets its own span. For example, the name "Aspirin Aspirin"
                    // with the filter "Asp" colours ranges 0–3 and 8–11.
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvDrugsName.setText(ss);
                }
            }

            // Price and description are joined by five spaces into a single line of text.
            StringBuilder sb = new StringBuilder();
            sb.append(mInfo.getShowPrice()).append("     ").append(mInfo.getDescription());
            tvDrugsDes.setText(sb.toString());

            //显示用量和数量
            if (FROMTYPE_PRESCRIPTION_DETAIL.equals(mFromType) || FROMTYPE_ADD_PRESCRIPTION.equals(mFromType)) {
                // The dosage view exists only in some layouts, hence the null check.
                if (tvDrugsDosageFromDoctor != null) {
                    tvDrugsDosageFromDoctor.setVisibility(VISIBLE);
                    tvDrugsDosageFromDoctor.setText(mInfo.getDosageFromDoctor());
                }
                // Shows the name followed by the doctor's count. For example, the name "X" with a
                // count of 2 gives "X   *2".
                tvDrugsName.setSingleLine(false);
                tvDrugsName.setText(name + "   *" + mInfo.getCountFromDoctor());
            } else {
                tvDrugsName.setSingleLine(true);
            }

            // The right action view is optional in the layout, so the listener is attached only
            // when it is present.
            if (rightAction != null) {
                rightAction.setOnClickListener(myClickListener);
            }
        }
    }

    public void setFromType(String fromType) {
        this.mFromType = fromType;
    }
}
