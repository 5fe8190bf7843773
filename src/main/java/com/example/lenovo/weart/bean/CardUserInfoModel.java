/*
 * Stores a person's card profile in the nested DataBean: nickname, head picture, job name,
 * identity type, counts of originals and fans, and a list of pictures. Each picture is a RePicBean
 * holding one path, so the list is of small objects rather than strings. The outer class has no
 * fields.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 封面人物名片信息
 */
public class CardUserInfoModel {

    public static class DataBean {

        private String nickName;
        private String headPic;
        private String jobName;
        private String identityType;
        private int originalNum;
        private int fansNum;
        /**
         * Stays null until set, so code that loops over it has to handle null as well as an empty
         * list.
         */
        private List<RePicBean> rePic;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getIdentityType() {
            return identityType;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public int getOriginalNum() {
            return originalNum;
        }

        public void setOriginalNum(int originalNum) {
            this.originalNum = originalNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public List<RePicBean> getRePic() {
            return rePic;
        }

        public void setRePic(List<RePicBean> rePic) {
            this.rePic = rePic;
        }

        /**
         * Holds one picture path; it has no constructor arguments, so a new one has a null path
         * until setPath runs.
         */
        public static class RePicBean {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
