/*
 * Defines the view, presenter, interactor and callback interfaces of the daily attendance screen.
 * The presenter asks the interactor for one of two requests, and each request reports back through
 * its own listener. The presenter then passes the outcome on to the view, either as the raw
 * response string on success or as an error message on failure.
 */
package com.health.patient.dailyAttendance;

public class DailyAttendanceContract {

    /**
     * View处理接口
     */
    public interface DailyAttendanceView {

        void showProgress();

        void hideProgress();

        /**
         * Receives the unparsed response body as a string; parsing is left to the view.
         */
        void getDailyAttendanceSuccess(String data);

        void getDailyAttendanceFailure(String errorMessage);

        void getSignOnInfoSuccess(String data);

        void getSignOnInfoFailure(String errorMessage);
    }

    /**
     * presenter处理接口
     */
    public interface DailyAttendancePresenter {
        void getDailyAttendance();

        void getSignOnInfo();
    }

    /**
     * Interactor处理接口
     */
    public interface DailyAttendanceInteractor {
        void getDailyAttendance(DailyAttendanceHttpRequestListener listener);

        void getSignOnInfo(SignOnInfoHttpRequestListener listener);
    }

    /**
     * 网络回调接口
     */
    public interface DailyAttendanceHttpRequestListener {
        void onRequestDailyAttendanceSuccess(String data);

        void onRequestDailyAttendanceFailure(String errorMsg);
    }

    /**
     * 网络回调接口
     */
    public interface SignOnInfoHttpRequestListener {
        void onRequestSignOnInfoSuccess(String data);

        void onRequestSignOnInfoFailure(String errorMsg);
    }
}
