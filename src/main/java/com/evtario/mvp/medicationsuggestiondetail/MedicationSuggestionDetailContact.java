/*
 * Groups the intent keys, from-type values, prescription type codes and status codes for this
 * screen, together with the view, presenter, interactor and listener contracts that link the
 * activity, presenter and network layer. The private constructor keeps it from being instantiated.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import com.evtario.appbase.bean.PrescriptionInfo;

public class MedicationSuggestionDetailContact {
    private MedicationSuggestionDetailContact() {
    }

    // 跳转参数
    public static final String BUNDLE_KEY_FROM_TYPE = "from_type";
    public static final String FROM_TYPE_PATIENT = "from_type_patient";
    public static final String FROM_TYPE_DOCTOR = "from_type_doctor";

    public static final String BUNDLE_KEY_PRESCRIPTION_INFO = "prescription_info";

    //1	普通处方   2	拍照处方
    public static final int PRESCRIPTION_DETAIL_TYPE_1 = 1;
    public static final int PRESCRIPTION_DETAIL_TYPE_2 = 2;

    /**
     * The numeric values do not follow a progression; for example, submitted is 8 while paid is 1.
     * The supplement card enables its button only for 0 and 7, and gives 3 and 8 fixed labels.
     */
    public static final int STATUS_NEED_PAY = 0;
    public static final int STATUS_NEED_SUBMIT = 7;
    public static final int STATUS_PAID = 1;
    public static final int STATUS_SUBMITED = 8;
    public static final int STATUS_RECEIVE = 2;
    public static final int STATUS_FINISH = 3;
    public static final int STATUS_REFUNDING = 4;
    public static final int STATUS_REFUNDED = 5;
    public static final int STATUS_CANCEL = 6;

    /**
     * Get prescription detail information callback interface
     */
    public interface MedicationSuggestionDetailView {
        void showProgress();

        void hideProgress();

        void getMedicationSuggestionDetailFailure(String errMsg);

        void getMedicationSuggestionDetailSuccess(PrescriptionInfo model);
    }

    /**
     * Get prescription detail information presenter interface
     */
    public interface MedicationSuggestionDetailPresenter {
        void getMedicationSuggestionDetail(String operation, String prescriptionId);
    }

    /**
     * Obtain a prescription detail information manager
     */
    public interface MedicationSuggestionDetailInteractor {
        /**
         * The outcome arrives asynchronously through the listener, not as a return value.
         */
        void getMedicationSuggestionDetail(String operation, String prescriptionId, OnGetMedicationSuggestionDetailListener listener);
    }

    public interface OnGetMedicationSuggestionDetailListener {
        void onGetMedicationSuggestionDetailFailure(String errMsg);

        /**
         * Receives the raw response body; parsing it is the presenter's job.
         */
        void onGetMedicationSuggestionDetailSuccess(String result);
    }
}
