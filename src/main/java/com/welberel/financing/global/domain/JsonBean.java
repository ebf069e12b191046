/*
 * A province entry for a picker view: the province name is the text the picker shows, and each
 * province holds its cities, and each city holds its area names as plain strings.
 */
package com.welberel.financing.global.domain;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> cities;

    public JsonBean(String name, List<CityBean> cities) {
        this.name = name;
        this.cities = cities;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Holds a city name and its area names; both are set only through the constructor.
     */
    public static class CityBean {

        private String name;
        private List<String> areas;

        public String getName() {
            return name;
        }

        public List<String> getAreas() {
            return areas;
        }

        public CityBean(String name, List<String> areas) {
            this.name = name;
            this.areas = areas;
        }
    }
}
