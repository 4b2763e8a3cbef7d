package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so the getters and setters are not used by JAXB; renaming a field
 * renames its XML element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accessInfo", propOrder = {
    "appId",
    "branchId",
    "checkCode",
    "usrNo",
    "usrRole"
})
public class AccessInfo {

    // All five values travel as the first argument of every service operation, so each call
    // carries its own credentials.
    protected String appId;
    protected String branchId;
    protected String checkCode;
    protected String usrNo;
    protected String usrRole;

    /**
     * Gets the value of the appId property.
     * 
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Sets the value of the appId property.
     * 
     */
    public void setAppId(String value) {
        this.appId = value;
    }

    /**
     * Gets the value of the branchId property.
     * 
     */
    public String getBranchId() {
        return branchId;
    }

    /**
     * Sets the value of the branchId property.
     * 
     */
    public void setBranchId(String value) {
        this.branchId = value;
    }

    /**
     * Gets the value of the checkCode property.
     * 
     */
    public String getCheckCode() {
        return checkCode;
    }

    /**
     * Sets the value of the checkCode property.
     * 
     */
    public void setCheckCode(String value) {
        this.checkCode = value;
    }

    /**
     * Gets the value of the usrNo property.
     * 
     */
    public String getUsrNo() {
        return usrNo;
    }

    /**
     * Sets the value of the usrNo property.
     * 
     */
    public void setUsrNo(String value) {
        this.usrNo = value;
    }

    /**
     * Gets the value of the usrRole property.
     * 
     */
    public String getUsrRole() {
        return usrRole;
    }

    /**
     * Sets the value of the usrRole property.
     * 
     */
    public void setUsrRole(String value) {
        this.usrRole = value;
    }

}
