/*
 * Declares the remote file operations as four calls: update, upload, delete and download. Each
 * call takes an AccessInfo as arg0 and an operation-specific arg1. For update and upload, arg1 is
 * an UpdateFileSim or UploadFileSim body carrying the file bytes. For delete and download, it is a
 * plain String. Each call returns a BaseReturn subclass holding description and successFlag, and
 * download adds the file content as a DataHandler plus its metadata and an int version. The
 * RequestWrapper and ResponseWrapper annotations name the beans, such as UpdateSim and
 * UpdateSimResponse, that the JAX-WS runtime marshals each request and reply into. Each method
 * declares Exception_Exception for a service-side failure.
 */
package org.sybetia.pancloud.file.fssclientsim;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Wrapper elements use the namespace given here. Every WebParam and WebResult sets an empty
 * targetNamespace, so arg0, arg1 and return travel as unqualified children inside those wrappers.
 */
@WebService(targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "IFileServiceSimple")
@XmlSeeAlso({
    // Pulls ObjectFactory into the JAXB context, so the runtime knows its element declarations for
    // every wrapper bean and for the Exception type, as well as the classes it can instantiate.
    ObjectFactory.class
})
public interface IFileServiceSimple {


    /**
     * 
     * @param arg1
     * @param arg0
     * @return
     *     returns org.sybetia.pancloud.file.fssclientsim.UpdateReturnSim
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "updateSim", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", className = "org.sybetia.pancloud.file.fssclientsim.UpdateSim")
    @ResponseWrapper(localName = "updateSimResponse", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", className = "org.sybetia.pancloud.file.fssclientsim.UpdateSimResponse")
    public UpdateReturnSim updateSim(
        @WebParam(name = "arg0", targetNamespace = "")
        AccessInfo arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        UpdateFileSim arg1)
        throws Exception_Exception
    ;

    /**
     * 
     * @param arg0
     * @param arg1
     * @return
     *     returns org.sybetia.pancloud.file.fssclientsim.UploadReturnSim
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "uploadSim", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", className = "org.sybetia.pancloud.file.fssclientsim.UploadSim")
    @ResponseWrapper(localName = "uploadSimResponse", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", className = "org.sybetia.pancloud.file.fssclientsim.UploadSimResponse")
    public UploadReturnSim uploadSim(
        @WebParam(name = "arg0", targetNamespace = "")
        AccessInfo arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        UploadFileSim arg1)
        throws Exception_Exception
    ;

    /**
     * 
     * @param arg1
     * @param arg0
     * @return
     *     returns org.sybetia.pancloud.file.fssclientsim.DeleteReturn
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "deleteSim", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", className = "org.sybetia.pancloud.file.fssclientsim.DeleteSim")
    @ResponseWrapper(localName = "deleteSimResponse", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", className = "org.sybetia.pancloud.file.fssclientsim.DeleteSimResponse")
    public DeleteReturn deleteSim(
        @WebParam(name = "arg0", targetNamespace = "")
        AccessInfo arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1)
        throws Exception_Exception
    ;

    /**
     * 
     * @param arg1
     * @param arg0
     * @return
     *     returns org.sybetia.pancloud.file.fssclientsim.DownloadReturnSim
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "downloadSim", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", className = "org.sybetia.pancloud.file.fssclientsim.DownloadSim")
    @ResponseWrapper(localName = "downloadSimResponse", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", className = "org.sybetia.pancloud.file.fssclientsim.DownloadSimResponse")
    public DownloadReturnSim downloadSim(
        @WebParam(name = "arg0", targetNamespace = "")
        AccessInfo arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1)
        throws Exception_Exception
    ;

}
