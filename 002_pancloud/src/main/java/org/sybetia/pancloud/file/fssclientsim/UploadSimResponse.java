/*
 * JAXB binding for the uploadSimResponse element, which wraps one UploadReturnSim as its return
 * child.
 */
package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="uploadSimResponse", propOrder="_return")
public class UploadSimResponse {

	/**
	 * A field cannot be named return because that is a Java keyword, so this maps _return back to
	 * the element name return; propOrder still lists it by its field name.
	 */
	@XmlElement(name = "return")
    protected UploadReturnSim _return;

    /**
     * 获取return属性的值。
     * 
     * @return
     *     possible object is
     *     {@link UploadReturnSim }
     *     
     */
    public UploadReturnSim getReturn() {
        return _return;
    }

    /**
     * 设置return属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link UploadReturnSim }
     *     
     */
    public void setReturn(UploadReturnSim value) {
        this._return = value;
    }

}
