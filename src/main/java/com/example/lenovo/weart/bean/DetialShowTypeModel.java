/*
 * Holds one display entry built from a picture and a title, and optionally a description, a time,
 * a size, two type names and three certification ints. It is Serializable, so entries can be
 * passed in Intent or Bundle extras. picList is the only field that neither constructor sets.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;
import java.util.List;

public class DetialShowTypeModel implements Serializable {


    private String pic;
    private String titleName;

    private String desc;
    private long artTime;
    private String size;
    private String typeOneName;
    private String typeTwoName;
    /**
     * Stays null until setPicList is called, and the list is stored as passed, not copied.
     */
    private List<String> picList;

    private int needCertOne;
    private int needCertTwo;
    private int needCertThree;

    /**
     * Short form: only pic and titleName are set, so the other strings stay null, artTime is 0 and
     * each needCert reads 0.
     */
    public DetialShowTypeModel(String pic, String titleName) {
        this.pic = pic;
        this.titleName = titleName;
    }

    /**
     * Copies each argument into the field of the same name. Arguments must be passed in this exact
     * order, since neighbours share a type and a swap such as typeOneName with typeTwoName
     * compiles without error.
     */
    public DetialShowTypeModel(String pic, String titleName,  String desc, long artTime, String size,String typeOneName,String typeTwoName,int needCertOne,int needCertTwo,int needCertThree) {
        this.pic = pic;
        this.titleName = titleName;
        this.desc = desc;
        this.artTime = artTime;
        this.size = size;
        this.typeOneName = typeOneName;
        this.typeTwoName = typeTwoName;
        this.needCertOne = needCertOne;
        this.needCertTwo = needCertTwo;
        this.needCertThree = needCertThree;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns 0 for entries made with the two-argument constructor.
     */
    public long getArtTime() {
        return artTime;
    }

    public void setArtTime(long artTime) {
        this.artTime = artTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTypeOneName() {
        return typeOneName;
    }

    public void setTypeOneName(String typeOneName) {
        this.typeOneName = typeOneName;
    }

    public String getTypeTwoName() {
        return typeTwoName;
    }

    public void setTypeTwoName(String typeTwoName) {
        this.typeTwoName = typeTwoName;
    }


    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public int getNeedCertOne() {
        return needCertOne;
    }

    public void setNeedCertOne(int needCertOne) {
        this.needCertOne = needCertOne;
    }

    public int getNeedCertTwo() {
        return needCertTwo;
    }

    public void setNeedCertTwo(int needCertTwo) {
        this.needCertTwo = needCertTwo;
    }

    public int getNeedCertThree() {
        return needCertThree;
    }

    /**
     * Each needCert field is set on its own, so updating one leaves the other two unchanged.
     */
    public void setNeedCertThree(int needCertThree) {
        this.needCertThree = needCertThree;
    }
}
