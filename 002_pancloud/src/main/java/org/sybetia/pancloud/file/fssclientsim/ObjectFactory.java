package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB finds the element declarations of this package through this registry.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every QName shares one namespace, and the local names match the RequestWrapper and
     * ResponseWrapper names on the interface.
     */
    private final static QName _Exception_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "Exception");
    private final static QName _UploadSim_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "uploadSim");
    private final static QName _DownloadSimResponse_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "downloadSimResponse");
    private final static QName _UploadSimResponse_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "uploadSimResponse");
    private final static QName _DeleteSimResponse_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "deleteSimResponse");
    private final static QName _UpdateSimResponse_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "updateSimResponse");
    private final static QName _UpdateSim_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "updateSim");
    private final static QName _DownloadSim_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "downloadSim");
    private final static QName _DeleteSim_QNAME = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "deleteSim");

    /**
     * JAXB needs a public no-argument constructor to create the registry.
     */
    public ObjectFactory() {
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public Exception createException() {
        // This builds the package fault type, not java.lang.Exception.
        return new Exception();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public UploadSim createUploadSim() {
        return new UploadSim();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public UploadSimResponse createUploadSimResponse() {
        return new UploadSimResponse();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public DownloadSimResponse createDownloadSimResponse() {
        return new DownloadSimResponse();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public UpdateSim createUpdateSim() {
        return new UpdateSim();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public UpdateSimResponse createUpdateSimResponse() {
        return new UpdateSimResponse();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public DeleteSimResponse createDeleteSimResponse() {
        return new DeleteSimResponse();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public DownloadSim createDownloadSim() {
        return new DownloadSim();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public DeleteSim createDeleteSim() {
        return new DeleteSim();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public UpdateReturnSim createUpdateReturnSim() {
        // Each reply subtype has its own factory method so JAXB can create it during
        // unmarshalling.
        return new UpdateReturnSim();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public BaseReturn createBaseReturn() {
        return new BaseReturn();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public DeleteReturn createDeleteReturn() {
        return new DeleteReturn();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public UploadFileSim createUploadFileSim() {
        return new UploadFileSim();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public UploadReturnSim createUploadReturnSim() {
        return new UploadReturnSim();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public AccessInfo createAccessInfo() {
        return new AccessInfo();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public DownloadReturnSim createDownloadReturnSim() {
        return new DownloadReturnSim();
    }

    /**
     * Create a new instance of the generated class.
     * 
     * @return
     *     the instance of the generated class
     *     
     */
    public UpdateFileSim createUpdateFileSim() {
        return new UpdateFileSim();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // The null scope makes the element global; these top-level elements are the only way the
        // operation wrappers map to named XML elements.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UploadSim }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link UploadSim }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "uploadSim")
    public JAXBElement<UploadSim> createUploadSim(UploadSim value) {
        // A request wrapper: the element name uploadSim must equal the request localName declared
        // on the interface.
        return new JAXBElement<UploadSim>(_UploadSim_QNAME, UploadSim.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DownloadSimResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DownloadSimResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "downloadSimResponse")
    public JAXBElement<DownloadSimResponse> createDownloadSimResponse(DownloadSimResponse value) {
        // A response wrapper: the element name downloadSimResponse must equal the response
        // localName declared on the interface.
        return new JAXBElement<DownloadSimResponse>(_DownloadSimResponse_QNAME, DownloadSimResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UploadSimResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link UploadSimResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "uploadSimResponse")
    public JAXBElement<UploadSimResponse> createUploadSimResponse(UploadSimResponse value) {
        return new JAXBElement<UploadSimResponse>(_UploadSimResponse_QNAME, UploadSimResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteSimResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DeleteSimResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "deleteSimResponse")
    public JAXBElement<DeleteSimResponse> createDeleteSimResponse(DeleteSimResponse value) {
        return new JAXBElement<DeleteSimResponse>(_DeleteSimResponse_QNAME, DeleteSimResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateSimResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link UpdateSimResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "updateSimResponse")
    public JAXBElement<UpdateSimResponse> createUpdateSimResponse(UpdateSimResponse value) {
        return new JAXBElement<UpdateSimResponse>(_UpdateSimResponse_QNAME, UpdateSimResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateSim }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link UpdateSim }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "updateSim")
    public JAXBElement<UpdateSim> createUpdateSim(UpdateSim value) {
        return new JAXBElement<UpdateSim>(_UpdateSim_QNAME, UpdateSim.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DownloadSim }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DownloadSim }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "downloadSim")
    public JAXBElement<DownloadSim> createDownloadSim(DownloadSim value) {
        return new JAXBElement<DownloadSim>(_DownloadSim_QNAME, DownloadSim.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteSim }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DeleteSim }{@code >}}
     */
    @XmlElementDecl(namespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", name = "deleteSim")
    public JAXBElement<DeleteSim> createDeleteSim(DeleteSim value) {
        // Adding an operation needs a QName constant, a create method and an @XmlElementDecl that
        // all agree on the name.
        return new JAXBElement<DeleteSim>(_DeleteSim_QNAME, DeleteSim.class, null, value);
    }

}
