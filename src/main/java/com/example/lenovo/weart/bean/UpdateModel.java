/*
 * Holds version-update info: data carries the download URL, a force flag, a version name, an int
 * version code and a description. androidIsForce is an int rather than a boolean, so its meaning
 * depends on the value the reader tests for.
 */
package com.example.lenovo.weart.bean;

/**
 * 版本更新信息
 */
public class UpdateModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String androidDownUrl;
        private int androidIsForce;
        private String androidVerName;
        private int androidVerCode;
        private String androidDes;

        public String getAndroidDownUrl() {
            return androidDownUrl;
        }

        public int getAndroidIsForce() {
            return androidIsForce;
        }

        public String getAndroidVerName() {
            return androidVerName;
        }

        public int getAndroidVerCode() {
            return androidVerCode;
        }

        public String getAndroidDes() {
            return androidDes;
        }
    }
}
