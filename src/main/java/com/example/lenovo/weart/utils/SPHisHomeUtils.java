/*
 * Keeps a most-recent-first search history of at most six queries in the private "superservice_ly"
 * preferences. The history is stored as one string in which each query is followed by a comma.
 * saveSearchHistory moves a repeated query to the front instead of duplicating it.
 * getSearchHistory splits the stored string back into a list. delHis removes the key entirely.
 */
package com.example.lenovo.weart.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SPHisHomeUtils {

    private static final String PREFERENCE_NAME = "superservice_ly";
    private static final String SEARCH_HISTORY = "linya_history";

    public static void saveSearchHistory(String query) {

        SPUtils sharedPrefUtil = SPUtils.getInstance(PREFERENCE_NAME, Context.MODE_PRIVATE);

        if (TextUtils.isEmpty(query)) {
            return;
        }

        // Java's split drops trailing empty strings: a stored "b,a," becomes [b, a], while a
        // stored "" becomes a single empty element.
        String[] htIds = sharedPrefUtil.getString(SEARCH_HISTORY, "").split(",");
        List<String> sourceHtList = new ArrayList<String>(Arrays.asList(htIds));

        if (sourceHtList.size()>0) {


            //如果该关键字已存在就先删除该关键字
            for (int i = 0; i < sourceHtList.size() ; i++) {
                if (query.equals(sourceHtList.get(i))) {
                    // A query is stored at most once, so the loop stops after the first match.
                    sourceHtList.remove(i);
                    break;
                }
            }

            //将该关键字加在第一个
            sourceHtList.add(0, query);
            //最多只保留6条关键字
            if (sourceHtList.size() > 6) {
                // Only one entry was added, so removing the last, oldest entry keeps the list at
                // six: six stored plus a new query gives seven, then six.
                sourceHtList.remove(sourceHtList.size() - 1);
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sourceHtList.size(); i++) {
                // Every entry gets a trailing comma, matching the format the split above expects.
                sb.append(sourceHtList.get(i) + ",");
            }

            //保存最近搜索
            sharedPrefUtil.put(SEARCH_HISTORY, sb.toString());
        }else sharedPrefUtil.put(SEARCH_HISTORY,query+",");

    }

    public static List<String> getSearchHistory() {

        SPUtils sharedPrefUtil = SPUtils.getInstance(PREFERENCE_NAME, Context.MODE_PRIVATE);

        String[] htIds = sharedPrefUtil.getString(SEARCH_HISTORY, "").split(",");
        List<String> sourceHtList = new ArrayList<String>(Arrays.asList(htIds));

        // An empty stored string splits into one "" element, which is cleared so callers get an
        // empty list.
        if(sourceHtList.size()==1&&sourceHtList.get(0).equals("")){
            sourceHtList.clear();
        }

        return sourceHtList;
    }

    public static void delHis(){
        SPUtils.getInstance(PREFERENCE_NAME, Context.MODE_PRIVATE).remove(SEARCH_HISTORY);
    }


}
