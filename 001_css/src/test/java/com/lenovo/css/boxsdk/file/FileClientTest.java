/*
 * Runs FileClient against a local StorageServer stub holding one admin account. The tests upload
 * from a File and from a stream, download by path or by neid and revision, page through folders,
 * read details and edit and preview urls, delete files and folders, and carry a three-chunk upload
 * through to a full download. All tests share the static server, client and admin session set once
 * in start, and each uses its own top folder so files left by one do not change another's counts.
 * Names with spaces, &, # and + check that paths survive encoding both ways.
 */
package com.lenovo.css.boxsdk.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.ClientFactory;
import com.lenovo.css.boxsdk.exception.NotExistedException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.exception.UnauthorizedException;
import com.lenovo.css.boxsdk.file.impl.FileClientImpl;
import com.lenovo.css.boxsdk.file.model.ChunkUploadNeededBlock;
import com.lenovo.css.boxsdk.file.model.ChunkUploadStatus;
import com.lenovo.css.boxsdk.file.model.FileListModel;
import com.lenovo.css.boxsdk.file.model.FileModel;
import com.lenovo.css.boxsdk.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import storagestub.StorageServer;

class FileClientTest {
    static StorageServer server;
    static FileClient files;
    static String session;

    /**
     * JUnit fills this static folder once for the class and removes it after the last test.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        server = StorageServer.start(0, "1:admin:secret");
        ClientFactory factory = new ClientFactory(new BoxClient(server.url()));
        files = factory.getFileClient();
        // This admin session is passed by every call below; a session the stub never issued is
        // refused.
        session = factory.getUserClient().login("admin", "secret").getSession();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Reads the stream to its end into a byte array, then closes it.
     */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop ends when read returns -1 at end of stream, as that count is not above 0.
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Uploads the text as UTF-8 bytes into self with the shared session and returns the stored
     * file's model.
     */
    static FileModel upload(String path, String text) throws Exception {
        return files.uploadFile(path, "self", new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), session);
    }

    @Test
    void uploadFromFileAndStreamThenDownloadEachRev() throws Exception {
        // The local name has a space, and the same remote path is reused below to make a second
        // revision.
        File local = dir.resolve("report 1.txt").toFile();
        Files.write(local.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        FileModel first = files.uploadFile("/up/report 1.txt", "self", local, session);
        // first is 5 bytes, so the stored size is 5.
        assertEquals(5L, first.getBytes().longValue());
        FileModel second = upload("/up/report 1.txt", "second!");
        // A second upload to the same path keeps the neid and raises the revision to 2.
        assertEquals(first.getNeid(), second.getNeid());
        assertEquals("2", second.getRev());

        // With no revision or neid, the download gives the latest content, second!.
        assertEquals("second!", new String(read(files.downloadFile("/up/report 1.txt", "self", null, null, session)), "UTF-8"));
        // A null path with neid and revision 1 gives the first content even after the newer
        // upload.
        assertEquals("first", new String(read(files.downloadFile(null, "self", "1", first.getNeid(), session)), "UTF-8"));
        // A session the stub never issued gives UnauthorizedException on both upload overloads.
        assertThrows(UnauthorizedException.class, () -> files.uploadFile("/up/x", "self", local, "no-session"));
        assertThrows(UnauthorizedException.class,
                () -> files.uploadFile("/up/x", "self", new ByteArrayInputStream(new byte[1]), "no-session"));
    }

    @Test
    void listFolderPageByPage() throws Exception {
        // Puts a, b and c under /list, so the folder holds three entries.
        for (String name : Arrays.asList("a", "b", "c")) {
            upload("/list/" + name, name);
        }
        // Page 0 with size 2 gives a and b, while totalSize still counts all three.
        FileListModel page0 = files.getfileList("/list", "self", 0, 2, session);
        assertEquals(3, page0.getTotalSize());
        assertEquals(Arrays.asList("/list/a", "/list/b"), paths(page0));
        // Page 1 with size 2 holds only the remaining entry, c.
        assertEquals(Arrays.asList("/list/c"), paths(files.getfileList("/list", "self", 1, 2, session)));
        // Listing a folder that was never made fails as not existing.
        assertThrows(NotExistedException.class, () -> files.getfileList("/nothing", "self", 0, 2, session));
        // A folder name with & and # has to survive encoding in both the upload and the listing;
        // left raw, & would split a query parameter and # would start a fragment.
        upload("/list/R&D #1/x", "x");
        assertEquals(Arrays.asList("/list/R&D #1/x"), paths(files.getfileList("/list/R&D #1", "self", 0, 2, session)));
    }

    static List<String> paths(FileListModel list) {
        List<String> paths = new ArrayList<String>();
        for (FileModel f : list.getContent()) {
            paths.add(f.getPath());
        }
        return paths;
    }

    @Test
    void detailsByPathAndById() throws Exception {
        // hello is 5 bytes, checked again below through the details call.
        FileModel up = upload("/info/a.txt", "hello");
        FileModel byPath = files.getFileByPath("/info/a.txt", "self", session);
        assertEquals(up.getNeid(), byPath.getNeid());
        assertEquals(5L, byPath.getBytes().longValue());
        assertEquals(Boolean.FALSE, byPath.getDir());
        // getFileById takes the neid as a string and gives back the stored path.
        assertEquals("/info/a.txt", files.getFileById(String.valueOf(up.getNeid()), session).getPath());
        // The folder that holds the file is reported as a directory.
        assertEquals(Boolean.TRUE, files.getFileByPath("/info", "self", session).getDir());
        // The + and & in this name must reach the server as literal characters, not as a space or
        // a parameter split.
        FileModel plus = upload("/info/a+b & c.txt", "+");
        assertEquals(plus.getNeid(), files.getFileByPath("/info/a+b & c.txt", "self", session).getNeid());
    }

    @Test
    void editAndPreviewUrls() throws Exception {
        // Two uploads make revisions 1 and 2 of one file, so the preview checks below can tell
        // them apart.
        FileModel f = upload("/urls/a.docx", "v1");
        upload("/urls/a.docx", "v2");
        String edit = files.getEditUrl(f.getNeid(), session).getEditUrl();
        // The edit url starts with the stub's own base url and contains the file's neid.
        assertTrue(edit.startsWith(server.url()) && edit.contains(String.valueOf(f.getNeid())), edit);
        // By neid and by path, the same file gives the same edit url.
        assertEquals(edit, files.getEditUrl("/urls/a.docx", "self", session).getEditUrl());

        String rev1 = files.getPreviewUrl(f.getNeid(), "1", session).getPreviewUrl();
        String latest = files.getPreviewUrl("/urls/a.docx", "self", session).getPreviewUrl();
        // By neid with revision 1 the url ends with rev=1; by path with no revision it ends with
        // the latest, rev=2.
        assertTrue(rev1.endsWith("rev=1") && latest.endsWith("rev=2"), rev1 + " " + latest);
        // A neid the stub never issued gives NotExistedException.
        assertThrows(NotExistedException.class, () -> files.getEditUrl(424242L, session));
    }

    @Test
    void deleteFileAndFolderWithAllBelow() throws Exception {
        // keep.txt is a file and sub is a folder with a file inside, so both delete cases are
        // covered.
        upload("/del/keep.txt", "k");
        upload("/del/sub/a.txt", "a");
        files.deleteFile("/del/keep.txt", "self", session);
        assertThrows(NotExistedException.class, () -> files.getFileByPath("/del/keep.txt", "self", session));
        // Deleting the folder also removes the file inside it.
        files.deleteFile("/del/sub", "self", session);
        assertThrows(NotExistedException.class, () -> files.getFileByPath("/del/sub/a.txt", "self", session));
        // After both deletes, /del itself still lists, but with nothing in it.
        assertEquals(0, files.getfileList("/del", "self", 0, 10, session).getTotalSize());
        upload("/del/r", "r");
        // r and r&d.txt share a prefix, so if the & were not encoded the delete would reach r
        // instead, and r's presence below would fail.
        upload("/del/r&d.txt", "rd");
        files.deleteFile("/del/r&d.txt", "self", session);
        assertEquals(Arrays.asList("/del/r"), paths(files.getfileList("/del", "self", 0, 10, session)));
    }

    @Test
    void chunkedUploadOfSeveralChunksDownloadsWhole() throws Exception {
        // 9 MiB plus 123 bytes, which getFileSeed splits into three chunk hashes, as asserted
        // below.
        byte[] data = new byte[9 * 1024 * 1024 + 123];
        // A fixed seed gives the same bytes on every run.
        new Random(7).nextBytes(data);
        File local = dir.resolve("big.bin").toFile();
        Files.write(local.toPath(), data);

        FileUtil util = new FileUtil();
        // Maps each chunk hash to the Long that getChunkFile takes to read that chunk back;
        // LinkedHashMap keeps insertion order, and that order is the hash list passed to commit
        // below.
        LinkedHashMap<String, Long> seeds = util.getFileSeed(local.getPath());
        List<String> hashes = new ArrayList<String>(seeds.keySet());
        assertEquals(3, hashes.size());
        // A fresh upload needs every chunk, listed in the order the hashes were sent.
        ChunkUploadNeededBlock needed = files.getNeedUploadChunks(hashes, session);
        assertEquals(hashes, Arrays.asList(needed.getNeededBlock()));
        ChunkUploadStatus status = null;
        // Sends each needed chunk under the upload id; the status after the last one lists nothing
        // missing.
        for (String hash : needed.getNeededBlock()) {
            status = files.uploadChunk(needed.getUploadId(), hash, util.getChunkFile(local.getPath(), seeds.get(hash)), session);
        }
        assertEquals(0, status.getNeededBlock().length);
        // An upload id the stub never issued gives NotExistedException.
        assertThrows(NotExistedException.class, () -> files.uploadChunk("no-upload", hashes.get(0), new byte[1], session));
        // Asking again for the same hashes now needs none, since the stub already holds every
        // chunk.
        assertEquals(0, files.getNeedUploadChunks(hashes, session).getNeededBlock().length);

        // A total size one byte short of the chunk data is refused as a parameter error.
        assertThrows(ParamErrorException.class,
                () -> files.commitChunkUpload("/big/big.bin", "self", (long) data.length - 1, hashes, session));
        // With the right size, commit stores the file at /big/big.bin and reports its full byte
        // count.
        assertEquals((long) data.length,
                files.commitChunkUpload("/big/big.bin", "self", (long) data.length, hashes, session).getMetadata().getBytes().longValue());
        // Downloading the committed file gives back every original byte in order.
        assertArrayEquals(data, read(files.downloadFile("/big/big.bin", "self", null, null, session)));
    }

    @Test
    void argumentsAreCheckedBeforeAnyRequest() {
        // The .invalid host is never contacted, because each call must fail on its arguments
        // first.
        FileClient f = new FileClientImpl(new BoxClient("http://unused.invalid"));
        InputStream in = new ByteArrayInputStream(new byte[1]);
        List<String> hashes = Arrays.asList("h");
        // Each lambda breaks one rule: an empty or null path, second argument, session, file,
        // stream, page index, page size, neid, id, hash list, upload id, chunk hash, chunk bytes
        // or total size; the casts pick between overloads when null is passed.
        List<Executable> calls = Arrays.asList(
                () -> f.getfileList("", "self", 0, 1, "s"), () -> f.getfileList("/", "", 0, 1, "s"),
                () -> f.getfileList("/", "self", null, 1, "s"), () -> f.getfileList("/", "self", 0, null, "s"),
                () -> f.getfileList("/", "self", 0, 1, ""),
                () -> f.getFileByPath("", "self", "s"), () -> f.getFileByPath("/a", null, "s"), () -> f.getFileByPath("/a", "self", null),
                () -> f.getFileById("", "s"), () -> f.getFileById("1", ""),
                () -> f.getEditUrl((Long) null, "s"), () -> f.getEditUrl(1L, ""),
                () -> f.getEditUrl("", "self", "s"), () -> f.getEditUrl("/a", "", "s"), () -> f.getEditUrl("/a", "self", ""),
                () -> f.getPreviewUrl((Long) null, null, "s"), () -> f.getPreviewUrl(1L, null, ""),
                () -> f.getPreviewUrl("", "self", "s"), () -> f.getPreviewUrl("/a", "", "s"), () -> f.getPreviewUrl("/a", "self", ""),
                () -> f.uploadFile("", "self", new File("x"), "s"), () -> f.uploadFile("/a", "self", (File) null, "s"),
                () -> f.uploadFile("/a", null, new File("x"), ""),
                () -> f.uploadFile("", "self", in, "s"), () -> f.uploadFile("/a", "", in, "s"),
                () -> f.uploadFile("/a", "self", (InputStream) null, "s"), () -> f.uploadFile("/a", "self", in, ""),
                () -> f.downloadFile("/a", "", null, null, "s"), () -> f.downloadFile("/a", "self", null, null, ""),
                () -> f.deleteFile("", "self", "s"), () -> f.deleteFile("/a", "", "s"), () -> f.deleteFile("/a", "self", ""),
                () -> f.getNeedUploadChunks(new ArrayList<String>(), "s"), () -> f.getNeedUploadChunks(hashes, ""),
                () -> f.uploadChunk("", "h", new byte[1], "s"), () -> f.uploadChunk("u", "", new byte[1], "s"),
                () -> f.uploadChunk("u", "h", new byte[0], "s"), () -> f.uploadChunk("u", "h", new byte[1], ""),
                () -> f.commitChunkUpload("", "self", 1L, hashes, "s"), () -> f.commitChunkUpload("/a", "", 1L, hashes, "s"),
                () -> f.commitChunkUpload("/a", "self", null, hashes, "s"), () -> f.commitChunkUpload("/a", "self", 1L, null, "s"),
                () -> f.commitChunkUpload("/a", "self", 1L, hashes, ""));
        // Each call must throw ParamErrorException; any other outcome, a network error included,
        // fails the test.
        for (Executable call : calls) {
            assertThrows(ParamErrorException.class, call);
        }
    }
}
