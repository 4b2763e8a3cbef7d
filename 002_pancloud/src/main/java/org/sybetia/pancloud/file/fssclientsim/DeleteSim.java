package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the request wrapper for deleteSim; arg1 is the id of the file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteSim", propOrder = {
    "arg0",
    "arg1"
})
public class DeleteSim {

    // propOrder puts arg0 before arg1 in the XML. With field access, renaming a field means
    // changing propOrder too.
    protected AccessInfo arg0;
    // Per the class comment, this is the id of the file to delete. The test passes the id that
    // uploadSim returned.
    protected String arg1;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link AccessInfo }
     *     
     */
    public AccessInfo getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccessInfo }
     *     
     */
    public void setArg0(AccessInfo value) {
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArg1(String value) {
        this.arg1 = value;
    }

}
