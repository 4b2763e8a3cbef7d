package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the wrapper element for the delete reply, and the payload sits in a child named return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteSimResponse", propOrder = {
    "_return"
})
public class DeleteSimResponse {

    // The leading underscore keeps the Java name clear of the keyword while the XML element stays
    // return.
    @XmlElement(name = "return")
    protected DeleteReturn _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link DeleteReturn }
     *     
     */
    public DeleteReturn getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeleteReturn }
     *     
     */
    public void setReturn(DeleteReturn value) {
        this._return = value;
    }

}
