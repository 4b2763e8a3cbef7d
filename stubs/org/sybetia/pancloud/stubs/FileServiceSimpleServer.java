/*
 * Stand-in for the file storage service (FSS) server, which can't be had here. It is not part of
 * the library: a small in-memory IFileServiceSimple published with javax.xml.ws.Endpoint on
 * 127.0.0.1, for the file service client's tests and for trying the client by hand
 * (main, with the port as its argument).
 */
package org.sybetia.pancloud.stubs;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.sybetia.pancloud.file.fssclientsim.AccessInfo;
import org.sybetia.pancloud.file.fssclientsim.DeleteReturn;
import org.sybetia.pancloud.file.fssclientsim.DownloadReturnSim;
import org.sybetia.pancloud.file.fssclientsim.Exception_Exception;
import org.sybetia.pancloud.file.fssclientsim.IFileServiceSimple;
import org.sybetia.pancloud.file.fssclientsim.UpdateFileSim;
import org.sybetia.pancloud.file.fssclientsim.UpdateReturnSim;
import org.sybetia.pancloud.file.fssclientsim.UploadFileSim;
import org.sybetia.pancloud.file.fssclientsim.UploadReturnSim;

@WebService(endpointInterface = "org.sybetia.pancloud.file.fssclientsim.IFileServiceSimple",
    targetNamespace = "http://impl.service.fss.abchina.com/BA_FMS/UFile",
    serviceName = "FileServiceSimpleService", portName = "FileServiceSimplePort")
public class FileServiceSimpleServer implements IFileServiceSimple {

    private final Map<String, UpdateFileSim> files = new ConcurrentHashMap<String, UpdateFileSim>();
    private final AtomicLong lastId = new AtomicLong();

    /**
     * Publishes a new server; the WSDL is at http://127.0.0.1:PORT/FSS/BA_FMS/FileServiceSimple?wsdl
     */
    public static Endpoint publish(int port) {
        return Endpoint.publish("http://127.0.0.1:" + port + "/FSS/BA_FMS/FileServiceSimple", new FileServiceSimpleServer());
    }

    public static void main(String[] args) {
        publish(Integer.parseInt(args[0]));
        System.out.println("FSS stand-in on http://127.0.0.1:" + args[0] + "/FSS/BA_FMS/FileServiceSimple?wsdl");
    }

    public UploadReturnSim uploadSim(AccessInfo arg0, UploadFileSim arg1) {
        UpdateFileSim stored = new UpdateFileSim();
        stored.setFileId(String.valueOf(lastId.incrementAndGet()));
        stored.setFile(arg1.getFile());
        stored.setFileDesp(arg1.getFileDesp());
        stored.setFileFormat(arg1.getFileFormat());
        stored.setFileType(arg1.getFileType());
        stored.setFilename(arg1.getFileName());
        stored.setVersion(1);
        files.put(stored.getFileId(), stored);
        UploadReturnSim ret = new UploadReturnSim();
        ret.setFileId(stored.getFileId());
        ret.setSuccessFlag("true");
        return ret;
    }

    public UpdateReturnSim updateSim(AccessInfo arg0, UpdateFileSim arg1) throws Exception_Exception {
        arg1.setVersion(find(arg1.getFileId()).getVersion() + 1);
        files.put(arg1.getFileId(), arg1);
        UpdateReturnSim ret = new UpdateReturnSim();
        ret.setSuccessFlag("true");
        return ret;
    }

    public DownloadReturnSim downloadSim(AccessInfo arg0, String arg1) throws Exception_Exception {
        final UpdateFileSim stored = find(arg1);
        DownloadReturnSim ret = new DownloadReturnSim();
        ret.setFile(new DataHandler(new DataSource() {
            public InputStream getInputStream() {
                return new ByteArrayInputStream(stored.getFile());
            }
            public OutputStream getOutputStream() {
                throw new UnsupportedOperationException();
            }
            public String getContentType() {
                return "application/octet-stream";
            }
            public String getName() {
                return stored.getFilename();
            }
        }));
        ret.setFileDesp(stored.getFileDesp());
        ret.setFileFormat(stored.getFileFormat());
        ret.setFileId(stored.getFileId());
        ret.setFileName(stored.getFilename());
        ret.setFileType(stored.getFileType());
        ret.setVersion(stored.getVersion());
        ret.setSuccessFlag("true");
        return ret;
    }

    public DeleteReturn deleteSim(AccessInfo arg0, String arg1) throws Exception_Exception {
        find(arg1);
        files.remove(arg1);
        DeleteReturn ret = new DeleteReturn();
        ret.setSuccessFlag("true");
        return ret;
    }

    private UpdateFileSim find(String fileId) throws Exception_Exception {
        UpdateFileSim stored = files.get(fileId);
        if (stored == null) {
            org.sybetia.pancloud.file.fssclientsim.Exception fault = new org.sybetia.pancloud.file.fssclientsim.Exception();
            fault.setMessage("no file with id " + fileId);
            throw new Exception_Exception(fault.getMessage(), fault);
        }
        return stored;
    }
}
