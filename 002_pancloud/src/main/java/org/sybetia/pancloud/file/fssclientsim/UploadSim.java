/*
 * JAXB binding for the uploadSim element: a bean holding an AccessInfo and an UploadFileSim, which
 * marshal as the child elements arg0 and then arg1, in the order propOrder fixes.
 */
package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the protected fields themselves, so the element names come from the field
 * names arg0 and arg1.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="uploadSim", propOrder={"arg0","arg1"})
public class UploadSim {

	protected AccessInfo arg0;
    protected UploadFileSim arg1;

    /**
     * 获取arg0属性的值。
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
     * 设置arg0属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link AccessInfo }
     *     
     */
    public void setArg0(AccessInfo value) {
        this.arg0 = value;
    }

    
    public UploadFileSim getArg1() {
        return arg1;
    }

    
    public void setArg1(UploadFileSim value) {
        this.arg1 = value;
    }

}
