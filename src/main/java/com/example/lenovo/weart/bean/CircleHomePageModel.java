/*
 * Holds the parsed form of one DataBean record: CircleHomePageModel declares no members and only
 * nests the types. DataBean carries a name, cover, announcement, counts and join and leader flags,
 * together with two lists of PersonsBean and ActsBean entries. Every value sits in a private field
 * behind a plain getter and setter with no checks, so unset strings and lists stay null, ints 0
 * and flags false.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组主页
 */
public class CircleHomePageModel {

    public static class DataBean {

        private String name;
        private String cover;
        private String announce;
        private String applyId;
        /**
         * leaderId is an int while applyId and each PersonsBean userId are Strings, so comparing
         * leaderId with a userId needs a conversion, e.g. String.valueOf(12) equals "12".
         */
        private int leaderId;
        /**
         * personNum and postNum are stored values and are not recomputed from the persons list, so
         * personNum can differ from persons.size().
         */
        private int personNum;
        private int postNum;
        /**
         * Both flags default to false if never set.
         */
        private boolean joinFlag;
        private boolean leaderFlag;
        private List<PersonsBean> persons;
        private List<ActsBean> acts;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAnnounce() {
            return announce;
        }

        public void setAnnounce(String announce) {
            this.announce = announce;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public int getLeaderId() {
            return leaderId;
        }

        public void setLeaderId(int leaderId) {
            this.leaderId = leaderId;
        }

        public int getPersonNum() {
            return personNum;
        }

        public void setPersonNum(int personNum) {
            this.personNum = personNum;
        }

        public int getPostNum() {
            return postNum;
        }

        public void setPostNum(int postNum) {
            this.postNum = postNum;
        }

        public boolean isJoinFlag() {
            return joinFlag;
        }

        public void setJoinFlag(boolean joinFlag) {
            this.joinFlag = joinFlag;
        }

        public boolean isLeaderFlag() {
            return leaderFlag;
        }

        public void setLeaderFlag(boolean leaderFlag) {
            this.leaderFlag = leaderFlag;
        }

        /**
         * Returns the stored list itself, not a copy, and null until setPersons is called.
         */
        public List<PersonsBean> getPersons() {
            return persons;
        }

        public void setPersons(List<PersonsBean> persons) {
            this.persons = persons;
        }

        public List<ActsBean> getActs() {
            return acts;
        }

        public void setActs(List<ActsBean> acts) {
            this.acts = acts;
        }

        /**
         * One PersonsBean entry; type is a bare int whose values are not defined in this class.
         */
        public static class PersonsBean {

            private String userId;
            private String nickName;
            private String headPic;
            private int type;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * One ActsBean entry; its personNum is a separate field from DataBean's own personNum.
         */
        public static class ActsBean {

            private String id;
            private String title;
            private String cover;
            private int personNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getPersonNum() {
                return personNum;
            }

            public void setPersonNum(int personNum) {
                this.personNum = personNum;
            }
        }
    }
}
