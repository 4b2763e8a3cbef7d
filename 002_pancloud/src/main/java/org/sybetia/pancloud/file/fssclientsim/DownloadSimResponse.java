package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the wrapper for the download reply, and its payload element is named return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "downloadSimResponse", propOrder = {
    "_return"
})
public class DownloadSimResponse {

    // The field is named _return because return is a keyword, and the annotation restores the wire
    // name.
    @XmlElement(name = "return")
    protected DownloadReturnSim _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link DownloadReturnSim }
     *     
     */
    public DownloadReturnSim getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link DownloadReturnSim }
     *     
     */
    public void setReturn(DownloadReturnSim value) {
        this._return = value;
    }

}
