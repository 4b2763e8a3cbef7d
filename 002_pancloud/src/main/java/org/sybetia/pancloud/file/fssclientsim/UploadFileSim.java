package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The upload form has no id or version, and the server assigns the id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploadFileSim", propOrder = {
    "file",
    "fileDesp",
    "fileFormat",
    "fileName",
    "fileType"
})
public class UploadFileSim {

    // The content is sent inline as bytes, and a null array omits the element.
    protected byte[] file;
    protected String fileDesp;
    protected String fileFormat;
    protected String fileName;
    protected String fileType;

    /**
     * Gets the value of the file property.
     * 
     */
    public byte[] getFile() {
        return file;
    }

    /**
     * Sets the value of the file property.
     * 
     */
    public void setFile(byte[] value) {
        this.file = value;
    }

    /**
     * Gets the value of the fileDesp property.
     * 
     */
    public String getFileDesp() {
        return fileDesp;
    }

    /**
     * Sets the value of the fileDesp property.
     * 
     */
    public void setFileDesp(String value) {
        this.fileDesp = value;
    }

    /**
     * Gets the value of the fileFormat property.
     * 
     */
    public String getFileFormat() {
        return fileFormat;
    }

    /**
     * Sets the value of the fileFormat property.
     * 
     */
    public void setFileFormat(String value) {
        this.fileFormat = value;
    }

    /**
     * Gets the value of the fileName property.
     * 
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     * 
     */
    public void setFileName(String value) {
        this.fileName = value;
    }

    /**
     * Gets the value of the fileType property.
     * 
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * Sets the value of the fileType property.
     * 
     */
    public void setFileType(String value) {
        this.fileType = value;
    }

}
