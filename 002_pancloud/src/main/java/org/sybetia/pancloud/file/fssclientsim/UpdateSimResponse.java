package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the wrapper for the update reply; the XML child is return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateSimResponse", propOrder = {
    "_return"
})
public class UpdateSimResponse {

    // The element is renamed to return because the field cannot use that keyword.
    @XmlElement(name = "return")
    protected UpdateReturnSim _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateReturnSim }
     *     
     */
    public UpdateReturnSim getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateReturnSim }
     *     
     */
    public void setReturn(UpdateReturnSim value) {
        this._return = value;
    }

}
