/*
 * Models the works cloud home page. DataBean holds two lists, one of work sources and one of the
 * user's showreels. Entries in both share an id, name, cover picture and work count, and showreel
 * entries add an int privacy value. Only MyWorksBean has a constructor, so a showreel entry can
 * also be built locally.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 作品云集册首页：作品来源和我的集册
 */
public class WorkIndexModel {

    public static class DataBean {

        private List<WorksSourceBean> worksSource;
        private List<MyWorksBean> myWorks;

        public List<WorksSourceBean> getWorksSource() {
            return worksSource;
        }

        public List<MyWorksBean> getMyWorks() {
            return myWorks;
        }

        public static class WorksSourceBean {

            private int id;
            private String name;
            private String coverPic;
            private int workNum;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public int getWorkNum() {
                return workNum;
            }
        }

        public static class MyWorksBean {

            private int id;
            private String name;
            private String coverPic;
            private int workNum;
            private int privacy;

            /**
             * Sets only id, name and privacy; coverPic stays null and workNum stays 0, and with no
             * setters they keep those values for this object.
             */
            public MyWorksBean(int id, String name, int privacy) {
                this.id = id;
                this.name = name;
                this.privacy = privacy;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public int getWorkNum() {
                return workNum;
            }

            public int getPrivacy() {
                return privacy;
            }
        }
    }
}
