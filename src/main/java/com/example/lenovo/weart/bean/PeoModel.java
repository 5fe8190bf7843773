/*
 * Holds one record of certification details, all strings and exposed through getters only:
 * company, contact, phone, both sides of an ID card and a true name.
 */
package com.example.lenovo.weart.bean;

/**
 * 项目报备获取本人认证信息
 */
public class PeoModel {

    public static class DataBean {

        private String companyName;
        private String contactInfo;
        private String phone;
        /**
         * Front and back are separate strings, and either can be null on its own.
         */
        private String idCardFront;
        private String idCardBack;
        private String trueName;

        public String getCompanyName() {
            return companyName;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdCardFront() {
            return idCardFront;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public String getTrueName() {
            return trueName;
        }
    }
}
