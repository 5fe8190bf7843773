/*
 * Holds the result of a third-party login: code, status and msg sit beside one data object. Which
 * fields of data are filled depends on the code branch described above, so code has to be checked
 * before data is read.
 */
package com.example.lenovo.weart.bean;

/**
 * 微信登录结果：code 200 未绑定手机号，返回微信资料；20005 已绑定，返回用户信息
 */
public class ThirdLoginModel {

    private int code;
    private int status;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One class holds both shapes: headimgurl, nickname, openid and sex come first, followed by
     * headPic, nickName, phone, token, uid and the region and job fields. nickname and nickName
     * are two separate fields whose names differ only in letter case, so calling the wrong getter
     * reads the other branch's field.
     */
    public static class DataBean {

        private String headimgurl;
        private String nickname;
        private String openid;
        /**
         * sex is a primitive int, so an absent value reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int sex;
        private String headPic;
        private String identityName;
        private String identityType;
        private String nickName;
        private String phone;
        private String realName;
        private String token;
        private String uid;
        /**
         * Each region level, from province to city to county, is a code and name pair kept as
         * strings, with no check that a code matches its name.
         */
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private String countyCode;
        private String countyName;
        private String jobCode;
        private String jobName;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public int getSex() {
            return sex;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getIdentityName() {
            return identityName;
        }

        public String getIdentityType() {
            return identityType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getJobCode() {
            return jobCode;
        }

        public String getJobName() {
            return jobName;
        }
    }
}
