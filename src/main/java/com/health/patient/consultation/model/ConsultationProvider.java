/*
 * Binds one Doctor to a card row in the doctor list. ConsultationActivity builds one provider per
 * doctor and hands it the doctor through setDoctor. The card library then calls render with the
 * row view, which fills the avatar, name, department, recommendation badge and skill from the
 * stored doctor.
 */
package com.health.patient.consultation.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;

/**
 * 选择哪个医生
 * <p>
 */

public class ConsultationProvider extends CardProvider<ConsultationProvider> {
    private Doctor mDoctor;

    public Doctor getDoctor() {
        return mDoctor;
    }

    /**
     * The notify call comes after the assignment so whatever it triggers sees the new doctor;
     * returning this lets the card builder chain the call.
     */
    public ConsultationProvider setDoctor(Doctor mDoctor) {
        this.mDoctor = mDoctor;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // With no doctor set, only the base rendering runs and the row keeps whatever the layout
        // holds.
        if (mDoctor != null) {
            ImageView head = (ImageView) view.findViewById(com.linhe.people.R.id.head);
            ImageUtils.setRoundAvatar(mDoctor.getAvatar(), head, com.linhe.people.R.drawable.pro_default_160);

            TextView name = (TextView) view.findViewById(com.linhe.people.R.id.name);
            // An empty or null name hides the text but keeps its space, while an empty skill below
            // uses GONE and collapses it; both clear the text so no earlier value remains.
            if (TextUtils.isEmpty(mDoctor.getDoctor_name())) {
                name.setVisibility(View.INVISIBLE);
                name.setText("");
            } else {
                name.setVisibility(View.VISIBLE);
                name.setText(mDoctor.getDoctor_name());
            }
            TextView department = (TextView) view.findViewById(com.health.im.R.id.department);
            if (TextUtils.isEmpty(mDoctor.getDepartment_name())) {
                department.setVisibility(View.INVISIBLE);
                department.setText("");
            } else {
                department.setVisibility(View.VISIBLE);
                department.setText(mDoctor.getDepartment_name());
            }

            ImageView recommended = (ImageView) view.findViewById(com.linhe.people.R.id.recommended);
            // Only 1 shows the badge, so 0, 2 or -1 all hide it.
            switch (mDoctor.getRecommended()) {
                case 0:
                    recommended.setVisibility(View.GONE);
                    break;
                case 1:
                    recommended.setBackgroundResource(com.linhe.people.R.drawable.icon_doctor_recommended_1);
                    recommended.setVisibility(View.VISIBLE);
                    break;
                default:
                    recommended.setVisibility(View.GONE);
                    break;

            }

            TextView skill = (TextView) view.findViewById(com.linhe.people.R.id.skill);
            if (TextUtils.isEmpty(mDoctor.getSkill())) {
                skill.setVisibility(View.GONE);
                skill.setText("");
            } else {
                skill.setVisibility(View.VISIBLE);
                skill.setText(mDoctor.getSkill());
            }
        }
    }
}
