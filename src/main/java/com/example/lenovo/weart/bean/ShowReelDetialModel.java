/*
 * Holds one work shown in the large-image view of a showreel. The constructor takes all twelve
 * values at once, and the getters return them unchanged. Type codes are strings here, while
 * ShowWorkListModel keeps typeOneCode and typeTwoCode as ints, so building one from the other
 * needs a conversion. listPic keeps the reference the caller passed in.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 集册作品大图页中每张图对应的作品信息
 */
public class ShowReelDetialModel {

    private String title;
    private String des;
    private String typeOneName;
    private String typeTwoName;
    private String typeOneCode;
    private String typeTwoCode;
    private String size;
    private long artTime;
    private String workId;
    private List<String> listPic;
    private int certStatus;
    private String certPath;

    /**
     * Argument order matters because many parameters share the String type: swapping typeOneName
     * with typeOneCode, for example, still compiles and silently stores the values in the wrong
     * fields.
     */
    public ShowReelDetialModel(String title, String des, String typeOneName, String typeTwoName, String typeOneCode, String typeTwoCode,
                               String size, long artTime, String workId, List<String> listPic, int certStatus, String certPath) {
        this.title = title;
        this.des = des;
        this.typeOneName = typeOneName;
        this.typeTwoName = typeTwoName;
        this.typeOneCode = typeOneCode;
        this.typeTwoCode = typeTwoCode;
        this.size = size;
        this.artTime = artTime;
        this.workId = workId;
        this.listPic = listPic;
        this.certStatus = certStatus;
        this.certPath = certPath;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getTypeOneName() {
        return typeOneName;
    }

    public String getTypeTwoName() {
        return typeTwoName;
    }

    public String getTypeOneCode() {
        return typeOneCode;
    }

    public String getTypeTwoCode() {
        return typeTwoCode;
    }

    public String getSize() {
        return size;
    }

    public long getArtTime() {
        return artTime;
    }

    public String getWorkId() {
        return workId;
    }

    public List<String> getListPic() {
        return listPic;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getCertPath() {
        return certPath;
    }
}
