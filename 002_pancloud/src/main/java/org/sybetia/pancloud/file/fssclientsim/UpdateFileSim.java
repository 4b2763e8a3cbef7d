package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the upload form, this one carries fileId, oprId and version, and its name field is
 * spelled filename.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateFileSim", propOrder = {
    "file",
    "fileDesp",
    "fileFormat",
    "fileId",
    "fileType",
    "filename",
    "oprId",
    "version"
})
public class UpdateFileSim {

    // The content goes inline as a byte array, so the whole file is held in memory.
    protected byte[] file;
    protected String fileDesp;
    protected String fileFormat;
    protected String fileId;
    protected String fileType;
    // Lower-case filename must stay as written because it names the XML element, which differs
    // from fileName in the other types.
    protected String filename;
    protected String oprId;
    // An unset version is sent as 0, because an int cannot be null.
    protected int version;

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
     * Gets the value of the filename property.
     * 
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     */
    public void setFilename(String value) {
        this.filename = value;
    }

    /**
     * Gets the value of the oprId property.
     * 
     */
    public String getOprId() {
        return oprId;
    }

    /**
     * Sets the value of the oprId property.
     * 
     */
    public void setOprId(String value) {
        this.oprId = value;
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
