/*
 * Models entries on a user's home page. DataBeanX wraps one list with no paging flag, unlike the
 * other list models here. Each entry carries an int artId, a title, a cover picture, an int
 * original marker and a long creation time.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 用户主页作品/推荐列表
 */
public class UserHomeModel {

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int artId;
            private String title;
            private String coverPic;
            private int original;
            private long createTime;

            public int getArtId() {
                return artId;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public int getOriginal() {
                return original;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
