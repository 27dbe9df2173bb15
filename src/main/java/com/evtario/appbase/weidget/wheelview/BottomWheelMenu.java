package com.evtario.appbase.weidget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.event.UpdateAddressEvent;
import com.evtario.appbase.event.UpdateAgeEvent;
import com.seldafen.util.DateUtil;
import com.seldafen.util.EventBusUtils;

import java.util.Map;

/**
 * Bottom menus with wheel pickers: a title bar with cancel and OK above the wheels. The picked
 * value is posted on the default EventBus when OK is tapped; cancel, back or a tap outside close
 * the menu without posting.
 */
public final class BottomWheelMenu {

    private BottomWheelMenu() {
        // OOPS, static use only
    }

    /**
     * Shows year, month and day wheels starting on the given birthday ("yyyy-MM-dd"; empty starts
     * on DateWheel.DEFAULT_DATE). OK posts an UpdateAgeEvent with the picked date as "yyyy-MM-dd"
     * and the age from DateUtil.getAge.
     */
    public static void createBirthdayMenu(Context context, int themeResId, String birthday) {
        final DateWheel dateWheel = new DateWheel(context, birthday);
        View wheelView = dateWheel.getView();
        // DateWheel calls all three listeners without a null check; the picked date is read from
        // the wheels when OK is tapped, so they have nothing to do.
        dateWheel.setYearWheelViewListener(new DateWheel.OnYearWheelViewListener() {
            @Override
            public void onSelected(String item) {
            }
        });
        dateWheel.setMonthWheelViewListener(new DateWheel.OnMonthWheelViewListener() {
            @Override
            public void onSelected(String item) {
            }
        });
        dateWheel.setDayWheelViewListener(new DateWheel.OnDayWheelViewListener() {
            @Override
            public void onSelected(String item) {
            }
        });
        dateWheel.initView();

        showMenu(context, themeResId, R.string.bottom_wheel_menu_birthday_title, wheelView,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        String date = dateWheel.getYear() + "-" + dateWheel.getMonth() + "-"
                                + dateWheel.getDayOfMonth();
                        // Read at OK time, so the event carries the wheels' final positions.
                        EventBusUtils.postEventBus(new UpdateAgeEvent(date, DateUtil.getAge(date)));
                    }
                });
    }

    /**
     * Shows province, city and area wheels; cities are looked up by province name and areas by
     * city name. OK posts an UpdateAddressEvent with the three picked names joined, e.g.
     * "浙江省杭州市西湖区"; a wheel without items adds nothing.
     */
    public static void createAddressMenu(Context context, int themeResId, String[] provinces,
                                         Map<String, String[]> cityMap,
                                         Map<String, String[]> areaMap) {
        final AddressWheel addressWheel = new AddressWheel(context, provinces, cityMap, areaMap);
        View wheelView = addressWheel.getView();
        addressWheel.initView();

        showMenu(context, themeResId, R.string.bottom_wheel_menu_address_title, wheelView,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The names are joined with no separator, matching the example in the
                        // method comment.
                        String address = addressWheel.getProvice() + addressWheel.getCity()
                                + addressWheel.getArea();
                        EventBusUtils.postEventBus(new UpdateAddressEvent(address));
                    }
                });
    }

    private static void showMenu(Context context, int themeResId, int titleResId, View wheelView,
                                 final OnConfirmListener onConfirmListener) {
        // Inflated without a parent, so layout_* attributes on the layout's root are ignored; the
        // dialog becomes the parent.
        View menuView = LayoutInflater.from(context).inflate(R.layout.bottom_wheel_menu, null);
        ((TextView) menuView.findViewById(R.id.bottom_wheel_menu_title)).setText(titleResId);
        ((ViewGroup) menuView.findViewById(R.id.bottom_wheel_menu_content)).addView(wheelView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        // Final so the button listeners below can close this dialog.
        final Dialog dialog = BottomMenuTool.createDialog(context, themeResId, menuView);
        menuView.findViewById(R.id.bottom_wheel_menu_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the menu; no event is posted.
                        dialog.dismiss();
                    }
                });
        menuView.findViewById(R.id.bottom_wheel_menu_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the event is posted, so the menu is closed even if a
                        // subscriber throws.
                        dialog.dismiss();
                        onConfirmListener.onConfirm();
                    }
                });
        // Shown only after both buttons are wired.
        dialog.show();
    }

    private interface OnConfirmListener {
        void onConfirm();
    }
}
