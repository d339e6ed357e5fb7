/*
 * Builds and shows option pickers from the pickerview library for bank province and city, merchant
 * spending area, trade class and bill day. The two area pickers first turn their data into a
 * province list plus one city list per province, in the same order, so the chosen index options1
 * selects both the province and its cities. The single-wheel pickers use the fixed trade arrays or
 * a generated day list. The bank picker gets the national city data from loadChinaCity, which
 * takes the cached copy from CacheManager or parses the raw JSON and caches it. Missing data goes
 * to onError before any picker is shown; a confirmed choice goes to onSelectedSuc.
 */
package com.valnono.haide.lib_common.util.pickUtil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.bean.ChinaCityDataBean;
import com.valnono.haide.lib_common.bean.CustomAreaBean;
import com.valnono.haide.lib_common.bean.SeclctCustomAreaBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择器：开户行所在省市、消费地区、交易类型、账单日
 * <p>
 * Every picker answers through {@link OnSelectListener#onSelectedSuc}: the first value is the
 * chosen code or id, the second its name or text, the third and fourth the city's code and name;
 * values a picker has no use for are "".
 */
public class PickerUtils {

    /**
     * Trade (MCC) classes: codes "11" to "18".
     */
    private static final String[] TRADE_TYPE_IDS = {"11", "12", "13", "14", "15", "16", "17", "18"};
    /**
     * Indexed like TRADE_TYPE_IDS: entry i is the name for code i, so both arrays must keep the
     * same length and order.
     */
    private static final String[] TRADE_TYPE_NAMES = {"餐饮酒店", "家居建材", "百货超市", "快捷便民", "母婴服饰", "家政中介", "珠宝首饰", "旅游美容"};

    /**
     * Bill days offered: the 1st to the 28th of the month.
     */
    private static final int MAX_BILL_DAY = 28;

    /**
     * 开户行所在省市：(provinceCode, provinceName, cityCode, cityName, "", "")
     */
    public static void showBankCardPCPicker(Activity activity, final OnSelectListener listener) {
        // Province wheel items and, at the same index, that province's cities; the select callback
        // reads both lists by the chosen index.
        final List<ChinaCityDataBean.ChinaCityBean> provinceList = new ArrayList<>();
        final List<List<ChinaCityDataBean.ChinaCityBean>> cityList = new ArrayList<>();
        try {
            ChinaCityDataBean chinaCityDataBean = loadChinaCity(activity);
            // Null data, such as a blank raw file, is reported like a read error and no picker is
            // shown.
            if (chinaCityDataBean == null || chinaCityDataBean.getData() == null) {
                listener.onError("未获取到省市信息！");
                return;
            }
            for (ChinaCityDataBean.ChinaCityBean province : chinaCityDataBean.getData()) {
                provinceList.add(province);
                List<ChinaCityDataBean.ChinaCityBean> cities = new ArrayList<>();
                // A province without a child level still gets an empty city list, so the two lists
                // stay the same length.
                if (province.getChild() != null) {
                    cities.addAll(province.getChild());
                }
                cityList.add(cities);
            }
        } catch (IOException e) {
            // A failed read of the raw resource is reported through onError and no picker is
            // shown.
            e.printStackTrace();
            listener.onError("未获取到省市信息！");
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ChinaCityDataBean.ChinaCityBean province = provinceList.get(options1);
                List<ChinaCityDataBean.ChinaCityBean> cities = cityList.get(options1);
                // options2 is checked against the size because a province with an empty list has
                // no city there; city is then null and both city values become "".
                ChinaCityDataBean.ChinaCityBean city = options2 < cities.size() ? cities.get(options2) : null;
                // checkEmpty turns null ids and names into "", so the listener never gets null;
                // only province and city are used, and the district level under each city is
                // ignored.
                listener.onSelectedSuc(StringUtil.checkEmpty(province.getId(), ""), StringUtil.checkEmpty(province.getName(), ""),
                        city == null ? "" : StringUtil.checkEmpty(city.getId(), ""), city == null ? "" : StringUtil.checkEmpty(city.getName(), ""),
                        "", "");
            }
        }).setTitleText("选择开户行所在省市").setCyclic(false, false, false)
                .setSelectOptions(0, 0).build();
        // Passing both lists links the wheels: the second wheel shows cityList.get(i) while the
        // province at index i is selected.
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();
    }

    /**
     * 消费地区：(provinceId, provinceName, cityId, cityName, city's parentId, "")
     * <p>
     * The second wheel shows the cities set on each province; a province without cities gives ""
     * for the city values.
     */
    public static void showCustomAreaPicker(Activity activity, SeclctCustomAreaBean areaBean, final OnSelectListener listener) {
        // A null bean or an empty province list is reported through onError and nothing is shown.
        if (areaBean == null || areaBean.getProvinceList() == null || areaBean.getProvinceList().isEmpty()) {
            listener.onError("未获取到地区信息！");
            return;
        }
        // The caller's province list is used as it is; only the per-province city lists are copied
        // into new lists.
        final List<CustomAreaBean.ProvinceListBean> provinceList = areaBean.getProvinceList();
        final List<List<CustomAreaBean.CityListBean>> cityList = new ArrayList<>();
        for (CustomAreaBean.ProvinceListBean province : provinceList) {
            List<CustomAreaBean.CityListBean> cities = new ArrayList<>();
            // A province whose city list was never set gets an empty list, so its index still
            // lines up with provinceList.
            if (province.getCityList() != null) {
                cities.addAll(province.getCityList());
            }
            cityList.add(cities);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                CustomAreaBean.ProvinceListBean province = provinceList.get(options1);
                List<CustomAreaBean.CityListBean> cities = cityList.get(options1);
                // Same bound check as the bank picker: no city at options2 gives "" for all three
                // city values.
                CustomAreaBean.CityListBean city = options2 < cities.size() ? cities.get(options2) : null;
                // The fifth value is the city's parentId, the id of the province that city points
                // to.
                listener.onSelectedSuc(StringUtil.checkEmpty(province.getId(), ""), StringUtil.checkEmpty(province.getName(), ""),
                        city == null ? "" : StringUtil.checkEmpty(city.getId(), ""), city == null ? "" : StringUtil.checkEmpty(city.getName(), ""),
                        city == null ? "" : StringUtil.checkEmpty(city.getParentId(), ""), "");
            }
        }).setTitleText("选择消费地区").setCyclic(false, false, false)
                .setSelectOptions(0, 0).build();
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();
    }

    /**
     * 交易类型：(mccId, name, "", "", "", "")
     */
    public static void showTradeType(Context context, final OnSelectListener listener) {
        // The wheel shows the names; the chosen index maps back to the code, e.g. index 2 gives
        // "13" and "百货超市".
        final List<String> names = new ArrayList<>();
        for (String name : TRADE_TYPE_NAMES) {
            names.add(name);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both trade arrays, so it relies on them having the same length
                // as the names list.
                listener.onSelectedSuc(TRADE_TYPE_IDS[options1], TRADE_TYPE_NAMES[options1], "", "", "", "");
            }
        }).setTitleText("选择交易类型").setCyclic(false, false, false)
                .setSelectOptions(0).build();
        pvOptions.setPicker(names);
        pvOptions.show();
    }

    /**
     * 账单日：(day, day, "", "", "", "") with the day as text, e.g. "5"
     */
    public static void showBillDay(Context context, final OnSelectListener listener) {
        // Days 1 to 28 as text, so index i shows day i + 1; e.g. index 4 gives "5". Stopping at 28
        // means every offered day exists in every month.
        final List<String> days = new ArrayList<>();
        for (int i = 1; i <= MAX_BILL_DAY; i++) {
            days.add(String.valueOf(i));
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The day text is passed as both code and name.
                String day = days.get(options1);
                listener.onSelectedSuc(day, day, "", "", "", "");
            }
        }).setTitleText("选择账单日").setCyclic(false, false, false)
                .setSelectOptions(0).build();
        pvOptions.setPicker(days);
        pvOptions.show();
    }

    /**
     * The province/city/district data: from the cache when ProvinceUtils or this class has read it
     * before, otherwise parsed from R.raw.china_city_list and cached.
     */
    private static ChinaCityDataBean loadChinaCity(Context context) throws IOException {
        // The cache key is the class's simple name, "ChinaCityDataBean", so any other reader of
        // the same data under that key shares this entry.
        ChinaCityDataBean chinaCityDataBean = CacheManager.getCache(context, ChinaCityDataBean.class.getSimpleName());
        if (chinaCityDataBean != null) {
            return chinaCityDataBean;
        }
        InputStream inputStream = context.getResources().openRawResource(R.raw.china_city_list);
        // The raw file is decoded as UTF-8 so the Chinese names come out the same on every device.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                // readLine drops the line breaks, so "\n" is added back and the text keeps its
                // original line structure.
                sb.append("\n");
            }
        } finally {
            // Closing the reader also closes the raw resource stream, even when a read fails
            // partway.
            reader.close();
        }
        String json = sb.toString();
        // A blank file gives null, which showBankCardPCPicker reports through onError.
        if (TextUtils.isEmpty(json.trim())) {
            return null;
        }
        // Gson fills the top-level data array and each level's id, name and child by field name.
        chinaCityDataBean = new Gson().fromJson(json, ChinaCityDataBean.class);
        // Saved so later calls skip reading and parsing the raw file.
        CacheManager.saveCache(context, ChinaCityDataBean.class.getSimpleName(), chinaCityDataBean);
        return chinaCityDataBean;
    }

    /**
     * onError is called for missing data before any picker appears, and onSelectedSuc is called
     * when the user confirms a choice.
     */
    public interface OnSelectListener {
        void onError(String msg);

        void onSelectedSuc(String code, String name, String cityCode, String cityName, String extra1, String extra2);
    }
}
