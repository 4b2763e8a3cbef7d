package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Upload is the only reply that adds a field beyond the base reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploadReturnSim", propOrder = {
    "fileId"
})
public class UploadReturnSim
    extends BaseReturn
{

    // This is the id assigned by the server, which later update, delete and download calls use.
    protected String fileId;

    /**
     * Gets the value of the fileId property.
     * 
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * Sets the value of the fileId property.
     * 
     */
    public void setFileId(String value) {
        this.fileId = value;
    }

}
