/*
 * Holds a status code, a status and one nested record that carries only an identity type string,
 * all read and written through plain getters and setters.
 */
package com.example.lenovo.weart.bean;

/**
 * 按 token 取用户身份
 */
public class InfoByTokenModel {

    // 10008、10009、10011：登录失效
    private int code;
    private int status;
    /**
     * Null until setData is called, so reading getData().getIdentityType() without a check throws.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String identityType;

        public String getIdentityType() {
            return identityType;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }
    }
}
