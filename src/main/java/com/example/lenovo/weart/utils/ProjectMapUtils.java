/*
 * Builds lookup maps keyed by value code from a JSON document stored in the "allJson" preferences
 * under "all_json". The JSON is read and parsed once, when the class initialises, into a shared
 * AllCommonModel. Changes to the stored JSON after that are not seen by these methods. Each map
 * method builds a new HashMap from one list of that model on every call. If two beans share a
 * value code, the later bean in the list wins.
 */
package com.example.lenovo.weart.utils;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectMapUtils {
    private static Gson gson = new Gson();
    private static SPUtils spUtils = SPUtils.getInstance("allJson");
    private static String json = spUtils.getString("all_json");
    /**
     * The parse happens once, during static initialisation, and all four map methods read this
     * same model.
     */
    private static AllCommonModel commonModel = gson.fromJson(json, AllCommonModel.class);

    public static Map<Integer, AllCommonModel.DataBean.twelve12Bean> twelveMap() {
        List<AllCommonModel.DataBean.twelve12Bean> list = commonModel.getData().getTwelve();
        Map<Integer, AllCommonModel.DataBean.twelve12Bean> map = new HashMap<>();
        // A duplicate key overwrites the earlier entry: two beans with value code 3 leave only the
        // later one in the map.
        for (AllCommonModel.DataBean.twelve12Bean bean :list){
            int key = bean.getValueCode();
            map.put( key,bean);
        }
        return map;
    }

    /**
     * Same construction as twelveMap, applied to the thirteen list.
     */
    public static Map<Integer, AllCommonModel.DataBean.thirteen13Bean> thirteenMap() {
        List<AllCommonModel.DataBean.thirteen13Bean> list = commonModel.getData().getThirteen();
        Map<Integer, AllCommonModel.DataBean.thirteen13Bean> map = new HashMap<>();
        for (AllCommonModel.DataBean.thirteen13Bean bean :list){
            int key = bean.getValueCode();
            map.put( key,bean);
        }
        return map;
    }

    /**
     * Same construction, applied to the fourteen list.
     */
    public static Map<Integer, AllCommonModel.DataBean.fourteen14Bean> fourteenMap() {
        List<AllCommonModel.DataBean.fourteen14Bean> list = commonModel.getData().getFourteen();
        Map<Integer, AllCommonModel.DataBean.fourteen14Bean> map = new HashMap<>();
        for (AllCommonModel.DataBean.fourteen14Bean bean :list){
            int key = bean.getValueCode();
            map.put( key,bean);
        }
        return map;
    }

    /**
     * Same construction, applied to the fifteen list.
     */
    public static Map<Integer, AllCommonModel.DataBean.fifteen15Bean> fifteenMap() {
        List<AllCommonModel.DataBean.fifteen15Bean> list = commonModel.getData().getFifteen();
        Map<Integer, AllCommonModel.DataBean.fifteen15Bean> map = new HashMap<>();
        for (AllCommonModel.DataBean.fifteen15Bean bean : list){
            int key = bean.getValueCode();
            map.put( key,bean);
        }
        return map;
    }
}
