/*
 * Each constructor fills exactly one of the string and four list fields, leaving the rest null.
 * Generic lists erase to the same type, so the list constructors differ by an extra int, boolean
 * or String argument whose value is never stored.
 */
package com.example.lenovo.weart.eventbean;

import com.example.lenovo.weart.bean.HomeSearchModel;

import java.util.List;

public class HomeSearchBean {

    public String sendStr;

    public List<String> hotList;

    public List<String> hisList;

    public List<HomeSearchModel.DataBeanXX.ArticlesBean.DataBean> artList;

    public List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> userList;

    public HomeSearchBean(String sendStr) {
        this.sendStr = sendStr;
    }

    public HomeSearchBean(List<String> hotList) {
        this.hotList = hotList;
    }

    public HomeSearchBean(List<String> hisList, int hisList1) {
        this.hisList = hisList;
    }

    public HomeSearchBean(List<HomeSearchModel.DataBeanXX.ArticlesBean.DataBean> artList, boolean isArticle) {
        this.artList = artList;
    }


    public HomeSearchBean(List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> userList, String isUser) {
        this.userList = userList;
    }
}
