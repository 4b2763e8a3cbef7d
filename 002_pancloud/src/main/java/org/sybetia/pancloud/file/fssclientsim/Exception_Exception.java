package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.ws.WebFault;

/**
 * The fault the service operations declare; its fault info is the package's own Exception type.
 */
@WebFault(name = "Exception", targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile")
public class Exception_Exception
    extends java.lang.Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Exception faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public Exception_Exception(String message, Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: org.sybetia.pancloud.file.fssclientsim.Exception
     */
    public Exception getFaultInfo() {
        // The test reads the service's reason through getFaultInfo().getMessage(), not through
        // this exception's own message.
        return faultInfo;
    }

}
