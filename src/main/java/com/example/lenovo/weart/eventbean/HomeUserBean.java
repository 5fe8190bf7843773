/*
 * Wraps one list of user items, stored as the given reference, so later changes to that list show
 * through.
 */
package com.example.lenovo.weart.eventbean;

import com.example.lenovo.weart.bean.HomeSearchModel;

import java.util.List;

public class HomeUserBean {
    public List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> dataBeans;

    public HomeUserBean(List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
