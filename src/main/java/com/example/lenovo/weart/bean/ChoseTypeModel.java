/*
 * One selectable type with a code, a display name and an optional business field; the two-argument
 * constructor leaves businessField null. toString returns only the name, so a picker that lists
 * these shows names.
 */
package com.example.lenovo.weart.bean;

/**
 * 类型选择项
 */
public class ChoseTypeModel {

    private String valueCode;
    private String valueName;
    /**
     * Filled only by the three-argument constructor or by setBusinessField, so readers must allow
     * for null.
     */
    private String businessField;

    public ChoseTypeModel(String valueCode, String valueName) {
        this.valueCode = valueCode;
        this.valueName = valueName;
    }

    public ChoseTypeModel(String valueCode, String valueName, String businessField) {
        this.valueCode = valueCode;
        this.valueName = valueName;
        this.businessField = businessField;
    }

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getBusinessField() {
        return businessField;
    }

    public void setBusinessField(String businessField) {
        this.businessField = businessField;
    }

    /**
     * The picker shows each entry through toString().
     */
    @Override
    public String toString() {
        return valueName;
    }
}
