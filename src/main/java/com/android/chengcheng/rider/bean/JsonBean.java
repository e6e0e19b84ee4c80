/*
 * Models the province level of the city picker tree, where each province holds its cities and each
 * city holds its AreaBean list. It hands the province name to the picker view through
 * getPickerViewText.
 */
package com.android.chengcheng.rider.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.io.Serializable;
import java.util.List;

/**
 * 省份（城市选择器的第一级），Gson按字段名解析：name、cityList[name, area[area_name, area_code]]
 */
public class JsonBean implements Serializable, IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * The picker calls this for each wheel label, so the province wheel shows name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements Serializable {
        private String name;
        /**
         * The field is named area, not areaList, to match the key in the JSON that Gson reads.
         */
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }
    }
}
