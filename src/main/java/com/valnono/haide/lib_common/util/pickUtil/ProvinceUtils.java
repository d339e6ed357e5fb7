package com.valnono.haide.lib_common.util.pickUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.bean.ChinaCityDataBean;
import com.valnono.haide.lib_common.cache.CacheManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProvinceUtils {

    private static ProvinceUtils instance;

    private ProvinceUtils() {
    }

    public static ProvinceUtils getInstance() {
        if (instance == null) {
            instance = new ProvinceUtils();
        }
        return instance;
    }

    public void showProvincePicker(Context context, ProvinceSelectListener provinceSelectListener) {
        List<ChinaCityDataBean.ChinaCityBean> mProvinceDataList = new ArrayList<>();
        List<ArrayList<ChinaCityDataBean.ChinaCityBean>> mCityDataList = new ArrayList<>();
        List<ArrayList<ArrayList<ChinaCityDataBean.ChinaCityBean>>> mAreaDataList = new ArrayList<>();//三级城市
        try {
            ChinaCityDataBean chinaCityDataBean = (ChinaCityDataBean) CacheManager.getCache(context, ChinaCityDataBean.class.getSimpleName());
            if (chinaCityDataBean == null) {
                InputStream inputStream = context.getResources().openRawResource(R.raw.china_city_list);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                BufferedReader reader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
                String json = sb.toString();
                inputStream.close();
                inputStreamReader.close();
                reader.close();

                if (TextUtils.isEmpty(json)) {
                    provinceSelectListener.onError("未获取到省市信息！");
                    return;
                }

                Gson gson = new Gson();
                chinaCityDataBean = gson.fromJson(json, ChinaCityDataBean.class);
                CacheManager.saveCache(context, chinaCityDataBean.getClass().getSimpleName(), chinaCityDataBean);
            }

            List<ChinaCityDataBean.ChinaCityBean> chinaCityBeans = chinaCityDataBean.getData();
            for (int i = 0; i < chinaCityBeans.size(); i++) {
                ChinaCityDataBean.ChinaCityBean chinacity = chinaCityBeans.get(i);
                mProvinceDataList.add(chinacity);
                ArrayList<ChinaCityDataBean.ChinaCityBean> options2list = chinacity.getChild();
                mCityDataList.add(options2list);
                ArrayList<ArrayList<ChinaCityDataBean.ChinaCityBean>> options3list = new ArrayList<>();
                for (int i2 = 0; i2 < options2list.size(); i2++) {
                    options3list.add(options2list.get(i2).getChild());
                }
                mAreaDataList.add(options3list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String selectProvinceName = "";
                    String selectProvinceCode = "";
                    String selectCityName = "";
                    String selectCityCode = "";
                    String selectAreaName = "";
                    String selectAreaCode = "";
                    try {
                        if (mProvinceDataList.size() > 0 && mProvinceDataList.get(options1) != null) {
                            selectProvinceName = mProvinceDataList.get(options1).getName();
                            selectProvinceCode = mProvinceDataList.get(options1).getId();
                        }

                        if (mCityDataList.size() > 0 && mCityDataList.get(options1) != null && mCityDataList.get(options1).size() > 0 && mCityDataList.get(options1).get(options2) != null) {
                            selectCityName = mCityDataList.get(options1).get(options2).getName();
                            selectCityCode = mCityDataList.get(options1).get(options2).getId();
                        }

                        if (mAreaDataList.size() > 0 && mAreaDataList.get(options1) != null && mAreaDataList.get(options1).size() > 0 && mAreaDataList.get(options1).get(options2) != null && mAreaDataList.get(options1).get(options2).size() > 0 && mAreaDataList.get(options1).get(options2).get(options3) != null) {
                            selectAreaName = mAreaDataList.get(options1).get(options2).get(options3).getName();
                            selectAreaCode = mAreaDataList.get(options1).get(options2).get(options3).getId();
                        }

                        selectProvinceName = selectProvinceName == null ? "" : selectProvinceName;
                        selectProvinceCode = selectProvinceCode == null ? "" : selectProvinceCode;
                        selectCityName = selectCityName == null ? "" : selectCityName;
                        selectCityCode = selectCityCode == null ? "" : selectCityCode;
                        selectAreaName = selectAreaName == null ? "" : selectAreaName;
                        selectAreaCode = selectAreaCode == null ? "" : selectAreaCode;

                        if (provinceSelectListener != null) {
                            Logger.d("ProvinceUtils", selectProvinceName + selectProvinceCode + selectCityName + selectCityCode + selectAreaName + selectAreaCode);
                            provinceSelectListener.onSelectedSucc(selectProvinceName, selectProvinceCode, selectCityName, selectCityCode, selectAreaName, selectAreaCode);
                        }
                    } catch (Exception e) {
                        if (provinceSelectListener != null) {
                            provinceSelectListener.onError("请重试1");
                        }
                    }
                }
            }).setTitleText("选择所在省市区").setCyclic(false, false, false)
                    .setSelectOptions(0, 0, 0).build();

            pvOptions.setPicker(mProvinceDataList, mCityDataList, mAreaDataList);
            pvOptions.show();
        } catch (Exception e) {
            if (provinceSelectListener != null) {
                provinceSelectListener.onError("请重试2");
            }
        }
    }

    public interface ProvinceSelectListener {
        void onSelectedSucc(String provinceName, String provinceCode,
                            String cityName, String cityCode,
                            String districtName, String districtCode);

        void onError(String msg);
    }

}
