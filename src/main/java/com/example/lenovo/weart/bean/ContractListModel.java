/*
 * Holds a list of id and name pairs with getters only, so no code here assigns the fields and they
 * keep 0 and null unless filled by reflection.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 项目的合同列表
 */
public class ContractListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        // 合同详情(contractDetial)的 id
        private int id;
        private String contractName;

        public int getId() {
            return id;
        }

        public String getContractName() {
            return contractName;
        }
    }
}
