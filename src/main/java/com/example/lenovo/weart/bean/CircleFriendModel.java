/*
 * Holds a group's members in two parts: DataBeanX keeps a specialUsers list and a pageUsers
 * object, and pageUsers in turn pairs a hasNextPage flag with the DataBean rows of ordinary
 * members. Both member types carry a user id, nickname, head picture, identity type and status,
 * but only SpecialUsersBean has a type field and constructors. The two lists are separate types,
 * so moving a user from one to the other means building a new object of the other type.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组成员
 */
public class CircleFriendModel {

    public static class DataBeanX {

        /**
         * A plain list with no paging flag of its own; it stays null until set.
         */
        private List<SpecialUsersBean> specialUsers;
        /**
         * The paged part is nested one level deeper than in other list models here, so callers
         * reach rows through getPageUsers().getData().
         */
        private PageUsersBean pageUsers;

        public List<SpecialUsersBean> getSpecialUsers() {
            return specialUsers;
        }

        public void setSpecialUsers(List<SpecialUsersBean> specialUsers) {
            this.specialUsers = specialUsers;
        }

        public PageUsersBean getPageUsers() {
            return pageUsers;
        }

        public void setPageUsers(PageUsersBean pageUsers) {
            this.pageUsers = pageUsers;
        }

        public static class PageUsersBean {

            /**
             * Applies to pageUsers data only; specialUsers isn't paged.
             */
            private boolean hasNextPage;
            private List<DataBean> data;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * An ordinary member: the same fields as SpecialUsersBean except for type.
             */
            public static class DataBean {

                private String userId;
                private String nickName;
                private String headPic;
                private String identityType;
                /**
                 * status is an int whose codes aren't defined here; it reads 0 until set.
                 */
                private int status;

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

                public String getIdentityType() {
                    return identityType;
                }

                public void setIdentityType(String identityType) {
                    this.identityType = identityType;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }

        /**
         * A member shown apart from the paged list; it can be built empty or filled in one call
         * with the six-argument constructor.
         */
        public static class SpecialUsersBean {

            private String headPic;
            private String identityType;
            private String nickName;
            private int status;
            /**
             * Only special users carry this int; its values aren't defined in this class.
             */
            private int type;
            private String userId;

            /**
             * Leaves every field at 0 or null so setters can fill it.
             */
            public SpecialUsersBean() {
            }

            /**
             * The argument order is headPic, identityType, nickName, status, type, userId, which
             * differs from the field order of the paged DataBean, so callers must match arguments
             * by position with care.
             */
            public SpecialUsersBean(String headPic, String identityType, String nickName, int status, int type, String userId) {
                this.headPic = headPic;
                this.identityType = identityType;
                this.nickName = nickName;
                this.status = status;
                this.type = type;
                this.userId = userId;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
