/*
 * Wraps one list of video items, stored as the given reference, so later changes to that list show
 * through.
 */
package com.example.lenovo.weart.eventbean;

import com.example.lenovo.weart.bean.BannerVideoModel;

import java.util.List;

public class HomeVideoPalyBean {

    public List<BannerVideoModel.DataBeanX.DataBean> dataBeans;

    public HomeVideoPalyBean(List<BannerVideoModel.DataBeanX.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
