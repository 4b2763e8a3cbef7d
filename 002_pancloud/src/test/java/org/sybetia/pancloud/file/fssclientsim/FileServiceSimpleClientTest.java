/*
 * Runs a web-service client against a stub server published on a free local port, taking one file
 * through upload, download, update, a second download and delete. Each download is checked for
 * content, name and version, and the version goes from 1 to 2 after the update. A download after
 * delete must fail with the service fault, whose message names the file id.
 */
package org.sybetia.pancloud.file.fssclientsim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;

import javax.xml.ws.Endpoint;

import org.junit.Test;
import org.sybetia.pancloud.stubs.FileServiceSimpleServer;

public class FileServiceSimpleClientTest {

    /**
     * Reads the attached stream one byte at a time until -1 to collect the whole file.
     */
    private static byte[] content(DownloadReturnSim download) throws java.lang.Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = download.getFile().getInputStream();
        for (int b = in.read(); b != -1; b = in.read()) {
            out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void uploadUpdateDownloadDelete() throws java.lang.Exception {
        int port;
        // A free port is found by binding port 0 and releasing it before the stub claims it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Endpoint endpoint = FileServiceSimpleServer.publish(port);
        try {
            // The client fetches the WSDL from the running stub, so publish has to happen first.
            IFileServiceSimple client = new FileServiceSimpleService(
                new URL("http://127.0.0.1:" + port + "/FSS/BA_FMS/FileServiceSimple?wsdl")).getFileServiceSimplePort();
            AccessInfo access = new AccessInfo();
            access.setAppId("app");

            UploadFileSim upload = new UploadFileSim();
            upload.setFile("first".getBytes("UTF-8"));
            upload.setFileName("a.txt");
            // The id returned by upload is the key for every later call.
            String fileId = client.uploadSim(access, upload).getFileId();
            DownloadReturnSim download = client.downloadSim(access, fileId);
            assertArrayEquals("first".getBytes("UTF-8"), content(download));
            assertEquals("a.txt", download.getFileName());
            assertEquals(1, download.getVersion());

            UpdateFileSim update = new UpdateFileSim();
            update.setFileId(fileId);
            update.setFile("second".getBytes("UTF-8"));
            update.setFilename("b.txt");
            client.updateSim(access, update);
            download = client.downloadSim(access, fileId);
            assertArrayEquals("second".getBytes("UTF-8"), content(download));
            assertEquals("b.txt", download.getFileName());
            assertEquals(2, download.getVersion());

            client.deleteSim(access, fileId);
            try {
                client.downloadSim(access, fileId);
                fail();
            } catch (Exception_Exception e) {
                assertEquals("no file with id " + fileId, e.getFaultInfo().getMessage());
            }
        } finally {
            // Stopping in finally frees the endpoint even when an assertion fails.
            endpoint.stop();
        }
    }
}
