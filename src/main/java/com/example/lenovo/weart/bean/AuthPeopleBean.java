/*
 * Pairs a display name with a code for one identity choice; toString returns only the name, so a
 * list of these shows names while the code stays on the chosen item for later use.
 */
package com.example.lenovo.weart.bean;

/**
 * 认证身份选项
 */
public class AuthPeopleBean {

    private String valueName;
    private String valueCode;

    public AuthPeopleBean(String valueName, String valueCode) {
        this.valueName = valueName;
        this.valueCode = valueCode;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }

    /**
     * The picker shows each entry through toString().
     */
    @Override
    public String toString() {
        return valueName;
    }
}
