/*
 * Wraps one list of video items, stored as the given reference rather than a copy.
 */
package com.example.lenovo.weart.eventbean;

import com.example.lenovo.weart.bean.VideoFabuModel;

import java.util.List;

public class VideoPalyBean {

    public List<VideoFabuModel.DataBeanX.DataBean> dataBeans;

    public VideoPalyBean(List<VideoFabuModel.DataBeanX.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
