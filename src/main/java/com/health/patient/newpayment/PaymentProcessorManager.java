/*
 * Turns a Bundle into an order and announces it on the event bus as a GetOrderEvent. payment()
 * picks a processor and, by the "with_order_id" flag, either builds the Order straight from the
 * bundle or asks CreateAppointmentOrderIdPresenterImpl to create one. That presenter's answer
 * comes back through the CreateAppointmentOrderIdView callbacks on the same processor. Both paths
 * end in postOrderEvent, which PaymentActivity listens for.
 */
package com.health.patient.newpayment;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdPresenter;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdPresenterImpl;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdView;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class PaymentProcessorManager {

    public static final String TAG = PaymentProcessorManager.class.getSimpleName();

    public PaymentProcessorManager() {
    }

    public interface IPaymentProcessor {

        void reAcquisitionOrderId(Context context, Bundle bundle);

        void processorWithOrderId(Context context, Bundle bundle);
    }

    public enum PaymentProcessorType {
        PING
    }

    public void payment(Context context, Bundle bundle) {
        // The stored int is used as an enum ordinal; a missing key reads as 0, which is PING, and
        // any index past the enum's end throws ArrayIndexOutOfBoundsException.
        PaymentProcessorType type = PaymentProcessorType.values()[bundle.getInt("payment_processor_type")];
        IPaymentProcessor payment = new PingPaymentProcessor();
        if (PaymentProcessorType.PING == type) {
            payment = new PingPaymentProcessor();
        }

        // A missing flag reads as false, so the order id is then requested from the server.
        if (bundle.getBoolean("with_order_id")) {
            payment.processorWithOrderId(context, bundle);
        } else {
            payment.reAcquisitionOrderId(context, bundle);
        }
    }

    public abstract static class PaymentProcessor implements IPaymentProcessor {
        /**
         * Reads the response's "data" object into an Order and returns null when "data" is absent
         * or can't be mapped; callers still post that null, which PaymentActivity logs and
         * ignores.
         */
        protected Order parsingJson(String result) {
            Order order = null;
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            if (data == null) {
                Logger.w("parser result is error");
            } else {
                order = JSonUtils.parseObjectWithoutException(data.toJSONString(), Order.class);
            }
            return order;
        }

        protected void postOrderEvent(Order order) {
            EventBusUtils.postEventBus(new GetOrderEvent(order));
        }
    }

    public static class PingPaymentProcessor extends PaymentProcessor implements CreateAppointmentOrderIdView {
        /**
         * Set only in reAcquisitionOrderId; the failure callback checks it so a toast is shown
         * only once a context is known.
         */
        protected Context mContext;
        protected CreateAppointmentOrderIdPresenter mCreateAppointmentOrderIdPresenter;

        @Override
        public void reAcquisitionOrderId(Context context, Bundle bundle) {
            mContext = context;
            // The presenter is given this processor as its view, so the server's answer comes back
            // to createAppointmentOrderIdSuccess or createAppointmentOrderIdFailure below.
            mCreateAppointmentOrderIdPresenter = new CreateAppointmentOrderIdPresenterImpl(this, mContext);

            String doctor_guid = bundle.getString("doctor_guid");
            String card_id = bundle.getString("card_id");
            String time = bundle.getString("time");
            String time_slot = bundle.getString("time_slot");
            String deptIdFromHIS = bundle.getString("deptIdFromHIS");
            String infoId = bundle.getString("infoId");
            String address = bundle.getString("address");
            String event = bundle.getString("event");
            String type = bundle.getString("type");
            String memo = bundle.getString("memo");
            String start_time = bundle.getString("startTime");
            String end_time = bundle.getString("endTime");
            // end_time, end_time2 and end_time3 all read the same "endTime" key and go to the
            // presenter as three separate arguments.
            String end_time2 = bundle.getString("endTime");
            String end_time3 = bundle.getString("endTime");

            mCreateAppointmentOrderIdPresenter.registerAppointmentCreateByTimeSlotV1(
                    doctor_guid, card_id, time, time_slot, infoId, deptIdFromHIS, address, event,
                    type, memo, start_time, end_time, end_time2, end_time3);
        }

        @Override
        public void processorWithOrderId(Context context, Bundle bundle) {
            // No server call is made here: deal source, order id, cost and card id are copied from
            // the bundle and posted at once.
            Order order = new Order();
            order.setDeal_src(bundle.getString("deal_src"));
            order.setOrder_id(bundle.getString("order_id"));
            order.setCost(bundle.getString("cost"));
            order.setCard_id(bundle.getString("card_id"));

            postOrderEvent(order);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void createAppointmentOrderIdSuccess(String result) {
            Order order = parsingJson(result);
            postOrderEvent(order);
        }

        @Override
        public void createAppointmentOrderIdFailure(String result) {
            if (mContext != null) {
                ToastUtil.getInstance(mContext).makeText(result);
            }
        }
    }
}
