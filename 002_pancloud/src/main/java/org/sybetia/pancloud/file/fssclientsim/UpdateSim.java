package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the request wrapper for updateSim; arg0 and arg1 must stay in this order to match the
 * operation parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateSim", propOrder = {
    "arg0",
    "arg1"
})
public class UpdateSim {

    // The access details come first, as they do in every request wrapper.
    protected AccessInfo arg0;
    protected UpdateFileSim arg1;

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
     *     {@link UpdateFileSim }
     *     
     */
    public UpdateFileSim getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateFileSim }
     *     
     */
    public void setArg1(UpdateFileSim value) {
        this.arg1 = value;
    }

}
