/*
 * Builds typed JAX-WS client proxies for the file service's one port. The WSDL address is parsed
 * once in a static block, and each constructor hands a WSDL URL and a service QName to
 * javax.xml.ws.Service. Callers construct this service and then call one of the two getters. Each
 * getter asks the base class for an IFileServiceSimple proxy bound to the FileServiceSimplePort
 * QName, and that proxy carries the remote calls.
 */
package org.sybetia.pancloud.file.fssclientsim;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "FileServiceSimpleService", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile", wsdlLocation = "http://203.0.113.10:9084/FSS/BA_FMS/FileServiceSimple?wsdl")
public class FileServiceSimpleService
    extends Service
{

    /**
     * Null when the built-in address fails to parse, because the catch only logs at INFO and then
     * falls through to the assignment below.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "FileServiceSimpleService");
    public final static QName FileServiceSimplePort = new QName("http://impl.service.fss.abchina.com/BA_FMS/UFile", "FileServiceSimplePort");
    static {
        URL url = null;
        try {
            url = new URL("http://203.0.113.10:9084/FSS/BA_FMS/FileServiceSimple?wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(FileServiceSimpleService.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "http://203.0.113.10:9084/FSS/BA_FMS/FileServiceSimple?wsdl");
        }
        WSDL_LOCATION = url;
    }

    public FileServiceSimpleService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public FileServiceSimpleService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the built-in WSDL_LOCATION, so if that parse failed this passes a null WSDL location on
     * to Service.
     */
    public FileServiceSimpleService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns IFileServiceSimple
     */
    @WebEndpoint(name = "FileServiceSimplePort")
    public IFileServiceSimple getFileServiceSimplePort() {
        // Both overloads request the same port QName and interface. This one leaves every
        // WebServiceFeature at its default.
        return super.getPort(FileServiceSimplePort, IFileServiceSimple.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IFileServiceSimple
     */
    @WebEndpoint(name = "FileServiceSimplePort")
    public IFileServiceSimple getFileServiceSimplePort(WebServiceFeature... features) {
        return super.getPort(FileServiceSimplePort, IFileServiceSimple.class, features);
    }

}
