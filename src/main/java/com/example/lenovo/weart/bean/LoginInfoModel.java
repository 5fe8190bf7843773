/*
 * Carries a code, a status, a message and one nested user record that bundles identity, contact,
 * token and location data behind plain getters and setters, with no validation. Nothing ties the
 * outer code and status to whether data is present, so callers decide from those fields before
 * reading the record. Each setter overwrites its one field independently.
 */
package com.example.lenovo.weart.bean;

/**
 * 登录 / 注册 / 绑定手机号返回的用户信息
 */
public class LoginInfoModel {

    /**
     * Primitive ints: an unset code or status reads as 0, so 0 cannot be told apart from an absent
     * value.
     */
    private int code;
    private int status;
    private String msg;
    /**
     * Null until set, so every nested getter must be reached through a null check.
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Identity is split into a type and a display name stored separately, and updating one leaves
     * the other unchanged.
     */
    public static class DataBean {
        private String headPic;
        private String identityName;
        private String identityType;
        private String nickName;
        private String phone;
        private String realName;
        /**
         * Int default 0 when never set; the meaning of each number is not defined here.
         */
        private int sex;
        /**
         * Stored as a plain string that this class neither checks nor clears, so whoever holds
         * this object holds the token.
         */
        private String token;
        private String uid;
        /**
         * Location comes as three code-and-name pairs: province, city and county. Setting a code
         * leaves its name as it was, so both halves must be updated together to stay consistent.
         */
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private String countyCode;
        private String countyName;
        /**
         * Job follows the same code-and-name pairing as location.
         */
        private String jobCode;
        private String jobName;

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getIdentityType() {
            return identityType;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getJobCode() {
            return jobCode;
        }

        public void setJobCode(String jobCode) {
            this.jobCode = jobCode;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }
    }
}
