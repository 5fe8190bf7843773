/*
 * Stores identity verification details in the nested DataBean: a flag about the ID card number,
 * the front and back ID card images, and the real name. The outer class has no fields, and each
 * accessor only stores or returns its value.
 */
package com.example.lenovo.weart.bean;

/**
 * 认证信息
 */
public class AuthInfoModel {

    public static class DataBean {

        /**
         * False by default, so a bean whose flag was never set reads the same as one set to false.
         */
        private boolean idCardNumberFlag;
        private String idCardFront;
        private String idCardBack;
        private String realName;

        public boolean isIdCardNumberFlag() {
            return idCardNumberFlag;
        }

        public void setIdCardNumberFlag(boolean idCardNumberFlag) {
            this.idCardNumberFlag = idCardNumberFlag;
        }

        public String getIdCardFront() {
            return idCardFront;
        }

        public void setIdCardFront(String idCardFront) {
            this.idCardFront = idCardFront;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
