// Stands in for the wheel picker library's address picker (province, city, county).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private String[] selected = {"", "", ""};
    private OnAddressPickListener listener;
    private NumberPicker province, city, county;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setSelectedItem(String province, String city, String county) {
        selected = new String[]{province, city, county};
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    private List<City> cities() {
        return provinces.get(province.getValue()).cities;
    }

    private List<County> counties() {
        return cities().get(city.getValue()).counties;
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[Math.max(areas.size(), 1)];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).areaName;
        }
        return names;
    }

    private static int index(List<? extends Area> areas, String name) {
        return Math.max(0, Arrays.asList(names(areas)).indexOf(name));
    }

    @Override
    void addWheels() {
        province = wheel(names(provinces), index(provinces, selected[0]));
        city = wheel(names(cities()), index(cities(), selected[1]));
        county = wheel(names(counties()), index(counties(), selected[2]));
        province.setOnValueChangedListener((p, o, n) -> {
            values(city, names(cities()));
            values(county, names(counties()));
        });
        city.setOnValueChangedListener((p, o, n) -> values(county, names(counties())));
    }

    @Override
    void onPicked() {
        List<County> counties = counties();
        listener.onAddressPicked(provinces.get(province.getValue()), cities().get(city.getValue()),
                counties.isEmpty() ? null : counties.get(county.getValue()));
    }

    @Override
    void onCanceled() {
        listener.onAddressCanceled();
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);

        void onAddressCanceled();
    }

    public static class Area {
        public String areaName;

        public String getAreaName() {
            return areaName;
        }
    }

    public static class Province extends Area {
        public List<City> cities;
    }

    public static class City extends Area {
        public List<County> counties;
    }

    public static class County extends Area {
    }
}
