package org.sybetia.pancloud.file.fssclientsim;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The order of the base fields comes first, and then these seven in the order listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "downloadReturnSim", propOrder = {
    "file",
    "fileDesp",
    "fileFormat",
    "fileId",
    "fileName",
    "fileType",
    "version"
})
public class DownloadReturnSim
    extends BaseReturn
{

    // The content arrives as a DataHandler so it can be read as a stream instead of one byte
    // array.
    protected DataHandler file;
    protected String fileDesp;
    protected String fileFormat;
    protected String fileId;
    protected String fileName;
    protected String fileType;
    // Version is a primitive, so when the element is absent it reads as 0, not null.
    protected int version;

    /**
     * Gets the value of the file property.
     * 
     * @return
     *     possible object is
     *     {@link DataHandler }
     *     
     */
    public DataHandler getFile() {
        return file;
    }

    /**
     * Sets the value of the file property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataHandler }
     *     
     */
    public void setFile(DataHandler value) {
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

    /**
     * Gets the value of the version property.
     * 
     */
    public int getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     */
    public void setVersion(int value) {
        this.version = value;
    }

}
