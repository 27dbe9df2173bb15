/*
 * Shows consultation services in a grid and turns a tap on a cell into one of four listener calls.
 * Data enters through alertData, which replaces the adapter's rows and hides the grid when none
 * remain; a tap looks up the row at its position and picks the listener method from the service's
 * type. The adapter is a field built before any constructor body runs, so each constructor can
 * attach it in init.
 */
package com.health.patient.doctordetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.ConsultationServiceInfo;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.widget.ExpandableHeightGridView;

import java.util.List;

/**
 * The doctor's consultation services as a grid at full height: each cell shows the service name
 * and its status text, and a tap hands the service's type to the listener.
 */
public class ConsultationServiceGridView extends ExpandableHeightGridView {

    private final ServiceAdapter mAdapter = new ServiceAdapter(getContext());
    private ConsultationServiceListener mListener;

    public ConsultationServiceGridView(Context context) {
        super(context);
        init();
    }

    public ConsultationServiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConsultationServiceGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors so every way of creating the view gets the same setup; the
     * click handler reads rows from the same mAdapter that is set here.
     */
    private void init() {
        setExpanded(true);
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onServiceClick(mAdapter.getItem(position));
            }
        });
    }

    public void setListener(ConsultationServiceListener listener) {
        mListener = listener;
    }

    /**
     * serviceList must not be null, as both the copy and the isEmpty check read it; an empty list
     * sets GONE, so the grid takes no space, and a later non-empty list shows it again.
     */
    public void alertData(List<ConsultationServiceInfo> serviceList) {
        mAdapter.alertData(serviceList);
        setVisibility(serviceList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Without a listener a tap does nothing. The type checks run in order and the first match
     * wins; a service matching none of the four is ignored.
     */
    private void onServiceClick(ConsultationServiceInfo info) {
        if (mListener == null) {
            return;
        }
        if (info.isTypeFamilyDoctor()) {
            mListener.signFamilyDoctor();
        } else if (info.isTypeOnlineConsultation()) {
            mListener.startOnlineConsultation();
        } else if (info.isTypeFaceConsultation()) {
            mListener.startFaceConsultation();
        } else if (info.isTypeTelephoneConsultation()) {
            mListener.startTelephoneConsultation();
        }
    }

    public interface ConsultationServiceListener {
        void signFamilyDoctor();

        void startOnlineConsultation();

        void startFaceConsultation();

        void startTelephoneConsultation();
    }

    private static class ServiceAdapter extends MyBaseAdapter<ConsultationServiceInfo> {
        ServiceAdapter(Context context) {
            super(context);
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * show only after another call.
         */
        void alertData(List<ConsultationServiceInfo> serviceList) {
            mList.clear();
            mList.addAll(serviceList);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is passed; both texts are set every time, so no
            // values from an earlier row remain.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.consultation_service_item_view, parent, false);
            }
            ConsultationServiceInfo info = getItem(position);
            ((TextView) view.findViewById(R.id.tv_service_name)).setText(info.getType_text());
            ((TextView) view.findViewById(R.id.tv_service_status)).setText(info.getService_status_text());
            return view;
        }
    }
}
