package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access and a fixed order put description before successFlag in every reply element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "baseReturn", propOrder = {
    "description",
    "successFlag"
})
@XmlSeeAlso({
    UpdateReturnSim.class,
    DeleteReturn.class,
    UploadReturnSim.class,
    DownloadReturnSim.class
})
public class BaseReturn {

    protected String description;
    // The success flag is a plain string, and a missing element leaves it null.
    protected String successFlag;

    /**
     * Gets the value of the description property.
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the successFlag property.
     * 
     */
    public String getSuccessFlag() {
        return successFlag;
    }

    /**
     * Sets the value of the successFlag property.
     * 
     */
    public void setSuccessFlag(String value) {
        this.successFlag = value;
    }

}
