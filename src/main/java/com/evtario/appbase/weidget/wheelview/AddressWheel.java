/*
 * Builds a three-column province/city/area picker from caller-supplied data: cityMap maps a
 * province name to its cities and areaMap maps a city name to its areas. Callers must call
 * getView() first, which inflates the layout and binds the three WheelViews, and then initView(),
 * which styles them, attaches listeners and fills the columns. Changing the province refills
 * cities and then areas; changing the city refills areas only.
 */
package com.evtario.appbase.weidget.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 省市选择
 */
public class AddressWheel {
    private final Context mContext;
    private String[] provinceArray;
    private final Map<String, String[]> cityMap = new HashMap<>();
    private final Map<String, String[]> areaMap = new HashMap<>();
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;

    /**
     * Copies the province array and puts the maps' entries into this picker's own maps, so later
     * changes to the caller's array or maps do not affect it; null inputs become empty data.
     */
    public AddressWheel(Context context, String[] provinces,Map<String,String[]> map1, Map<String,String[]> map2) {
        this.mContext = context;
        if(provinces == null){
            provinceArray=new String[0];
        }else {
            provinceArray=Arrays.copyOf(provinces,provinces.length);
        }
        if(map1 != null){
            cityMap.putAll(map1);
        }

        if(map2 != null){
            areaMap.putAll(map2);
        }
    }

    public View getView(){
        ViewGroup dateWheelLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.address_wheel_menu, null);
        findViews(dateWheelLayout);
        return dateWheelLayout;
    }

    private void findViews(ViewGroup parentView){
        provinceWheel = (WheelView)parentView.findViewById(R.id.wheelView1);
        cityWheel = (WheelView)parentView.findViewById(R.id.wheelView2);
        areaWheel = (WheelView)parentView.findViewById(R.id.wheelView3);
    }

    public void initView(){
        provinceWheel.setItemPadding(10);
        cityWheel.setItemPadding(10);
        areaWheel.setItemPadding(10);

        provinceWheel.setTextSize(14);
        cityWheel.setTextSize(14);
        areaWheel.setTextSize(14);

        provinceWheel.setOnWheelViewListener(provinceWheelListener);
        cityWheel.setOnWheelViewListener(cityWheelListener);
        createAddressView();
    }

    private void createAddressView(){
        // With no provinces no wheel is filled; otherwise the first province is preselected.
        if(provinceArray == null || provinceArray.length==0){
            return;
        }
        WheelUtils.initWheelData(provinceWheel, provinceArray, provinceArray[0]);
        // Cities must be refilled before areas because updateAreas() looks up the city wheel's
        // current selection.
        updateCities();
        updateAreas();
    }

    private void updateCities(){
        // Lookup uses the province now selected; if it has no entry or an empty array, the city
        // wheel keeps its previous items.
        String[] currentCityArray = cityMap.get(provinceWheel.getSeletedItem());
        if(currentCityArray != null && currentCityArray.length>0) {
            WheelUtils.initWheelData(cityWheel, currentCityArray, currentCityArray[0]);
        }
    }

    private void updateAreas(){
        String[] currentAreaArray = areaMap.get(cityWheel.getSeletedItem());
        if(currentAreaArray != null && currentAreaArray.length>0) {
            WheelUtils.initWheelData(areaWheel, currentAreaArray, currentAreaArray[0]);
        }
    }


    private final WheelView.OnWheelViewListener provinceWheelListener = new WheelView.OnWheelViewListener(){

        @Override
        public void onSelected(int selectedIndex, String item) {
            updateCities();
            updateAreas();
        }
    };

    private final WheelView.OnWheelViewListener cityWheelListener = new WheelView.OnWheelViewListener(){

        @Override
        public void onSelected(int selectedIndex, String item) {
            updateAreas();
        }
    };

    /**
     * The three getters read the current wheel selections and need getView() to have bound the
     * wheels first.
     */
    public String getProvice(){
        return provinceWheel.getSeletedItem();
    }

    public String getCity(){
        return cityWheel.getSeletedItem();
    }

    public String getArea(){
        return areaWheel.getSeletedItem();
    }

}
