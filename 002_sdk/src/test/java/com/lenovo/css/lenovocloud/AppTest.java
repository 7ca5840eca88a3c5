/*
 * Runs App.main end to end against a stub holding one account. The test first writes the
 * properties file that the no-argument SDK constructor reads from the working folder, then uploads
 * a five-byte file. It checks the result by parsing the JSON that App prints. The finally block
 * restores System.out, stops the stub and deletes the properties file, so no other test sees them.
 */
package com.lenovo.css.lenovocloud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.lenovo.css.boxsdk.file.model.FileListModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import storagestub.StorageServer;

class AppTest {

    @TempDir
    Path dir;

    @Test
    void exampleReadsPropertiesLogsInUploadsAndListsTheFolder() throws Exception {
        StorageServer server = StorageServer.start(0, "9:zoe:pw");
        // The example's LenovoCloudSDK() reads this file from the working folder (target/ under Surefire).
        File properties = new File("lenovocloud-sdk.properties");
        // box_url points the example at the stub's port.
        Files.write(properties.toPath(), ("box_url=" + server.url() + "\n").getBytes(StandardCharsets.UTF_8));
        File upload = dir.resolve("hello.txt").toFile();
        Files.write(upload.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to a buffer with autoflush, encoded as UTF-8 so it decodes back to the same
        // JSON.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            App.main(new String[] {"zoe", "pw", upload.getPath()});
        } finally {
            System.setOut(out);
            server.stop();
            properties.delete();
        }
        // trim removes the newline that println appends.
        FileListModel list = JSON.parseObject(printed.toString("UTF-8").trim(), FileListModel.class);
        assertEquals(1, list.getTotalSize());
        assertEquals("/hello.txt", list.getContent().get(0).getPath());
        // The listing must hold just the uploaded file, under the root, with its 5 bytes.
        assertEquals(5L, list.getContent().get(0).getBytes().longValue());
    }
}
