/*
 * Integration tests of LenovoCloudSDK against a storage stub shared by the whole class. start
 * seeds two accounts, builds the SDK with a trailing slash on the URL and logs in the first
 * account, whose session upload and most tests reuse. Each test uploads into its own folders, so
 * the tests do not depend on each other's files. upload sends text as a stream into the user's own
 * space, and text reads a returned stream to its end. Many cases put '&', '#', '+', spaces or
 * non-ASCII characters into paths to check that encoding keeps them intact.
 */
package com.lenovo.css.lenovocloud.sdk;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lenovo.css.boxsdk.file.model.FileListModel;
import com.lenovo.css.boxsdk.file.model.FileModel;
import com.lenovo.css.boxsdk.util.CRC32Util;
import com.lenovo.css.lenovocloud.sdk.exception.NotExistedException;
import com.lenovo.css.lenovocloud.sdk.exception.ParamErrorException;
import com.lenovo.css.lenovocloud.sdk.exception.UnauthorizedException;
import com.lenovo.css.lenovocloud.sdk.model.Content;
import com.lenovo.css.lenovocloud.sdk.model.FileSearchModel;
import com.lenovo.css.lenovocloud.sdk.model.PathType;
import com.lenovo.css.lenovocloud.sdk.model.UploadModel;
import com.lenovo.css.lenovocloud.sdk.model.UserLoginModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import storagestub.StorageServer;

class LenovoCloudSDKTest {
    static StorageServer server;
    static LenovoCloudSDK sdk;
    static String session;

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        server = StorageServer.start(0, "1:alice:secret", "2:bob:pw");
        // This SDK's URL ends in a slash, while the one in fileListDefaultsAndPageSizeBounds does
        // not, so both forms are used.
        sdk = new LenovoCloudSDK(server.url() + "/");
        session = sdk.login("alice", "secret").getXLENOVOSESSID();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static UploadModel upload(String folder, String name, String text, String tags) throws Exception {
        InputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        return sdk.uploadFileWithInputStream(in, folder, name, tags, session, PathType.SELF);
    }

    /** The rest of the stream as text; reading it to its end releases the connection. */
    static String text(InputStream in) {
        // The "\\A" delimiter matches only at the start of input, so one next() returns all the
        // text; an empty stream gives "".
        Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return all.hasNext() ? all.next() : "";
    }

    @Test
    void loginGivesSessionAndSFromTheCookie() throws Exception {
        UserLoginModel bob = sdk.login("bob", "pw");
        assertEquals("bob", bob.getUserSlug());
        assertEquals(CRC32Util.getCRC32(bob.getXLENOVOSESSID()), bob.getS());
        assertThrows(UnauthorizedException.class, () -> sdk.login("bob", "nope"));
    }

    @Test
    void uploadFromFileAndStreamWithTagsThenSearch() throws Exception {
        File local = dir.resolve("plan.txt").toFile();
        Files.write(local.toPath(), "plan".getBytes(StandardCharsets.UTF_8));
        // Tags are sent as one comma-separated string.
        UploadModel plan = sdk.uploadFile(local, "/项目 A", "plan.txt", "work,2026", session, PathType.SELF);
        assertEquals("/项目 A/plan.txt", plan.getPath());
        assertEquals(4L, plan.getBytes().longValue());
        upload("/notes", "planning.md", "notes", "home");
        upload("/notes", "other.md", "x", "work");

        // "other.md" is left out because its name lacks "plan", even though it carries the "work"
        // tag.
        assertEquals(Arrays.asList("/notes/planning.md", "/项目 A/plan.txt"), paths(sdk.fileSearch("plan", null, session)));
        // With a tag filter, plan.txt, which carries 2026, is kept even though "none" is not among
        // its tags, while planning.md, tagged home, is dropped.
        assertEquals(Arrays.asList("/项目 A/plan.txt"), paths(sdk.fileSearch("plan", "2026,none", session)));
        // Both .md files match, so totalSize is 2. Offset 1 with page size 1 skips one match and
        // returns one (countSize 1): planning.md.
        FileSearchModel page = sdk.fileSearchPage("md", null, session, 1, 1);
        assertEquals(2L, page.getTotalSize().longValue());
        assertEquals(1L, page.getCountSize().longValue());
        assertEquals(Arrays.asList("/notes/planning.md"), paths(page));
    }

    static List<String> paths(FileSearchModel found) {
        List<String> paths = new ArrayList<String>();
        for (Content c : found.getContent()) {
            paths.add(c.getPath());
        }
        return paths;
    }

    @Test
    void downloadByNeidPathAndRev() throws Exception {
        UploadModel first = upload("/dl", "a.txt", "one", null);
        // A second upload to the same path adds a revision instead of a new file.
        upload("/dl", "a.txt", "two", null);
        // The neid from the first upload still finds the file and serves its latest content. rev
        // "1" returns the first content, and a null path type is accepted.
        assertEquals("two", text(sdk.downloadFile(null, session, first.getNeid(), null, PathType.SELF)));
        assertEquals("two", text(sdk.downloadFile("/dl/a.txt", session, null, null, null)));
        assertEquals("one", text(sdk.downloadFile("/dl/a.txt", session, null, "1", PathType.SELF)));
        upload("/dl/R&D #1", "a+b.txt", "rd", null);
        assertEquals("rd", text(sdk.downloadFile("/dl/R&D #1/a+b.txt", session, null, null, PathType.SELF)));
    }

    @Test
    void previewAndEditUrls() throws Exception {
        UploadModel f = upload("/view", "a.pptx", "slides", null);
        String preview = sdk.previewFile(null, f.getNeid(), null, session, PathType.SELF).getPreviewUrl();
        // The preview URL is built on the server's URL and names the file's neid.
        assertTrue(preview.startsWith(server.url()) && preview.contains(String.valueOf(f.getNeid())), preview);
        String edit = sdk.editFile("/view/a.pptx", null, "1", session, PathType.SELF).getEditUrl();
        // When a rev is given, the edit URL ends with it.
        assertTrue(edit.contains(String.valueOf(f.getNeid())) && edit.endsWith("rev=1"), edit);
        assertThrows(NotExistedException.class, () -> sdk.editFile("/view/none", null, null, session, null));
        UploadModel rd = upload("/view", "R&D #1.pptx", "rd", null);
        String byPath = sdk.previewFile("/view/R&D #1.pptx", null, null, session, PathType.SELF).getPreviewUrl();
        // A path with '&', '#' and a space still resolves, so its neid appears right before the
        // query string.
        assertTrue(byPath.contains("/" + rd.getNeid() + "?"), byPath);
        edit = sdk.editFile("/view/R&D #1.pptx", null, null, session, PathType.SELF).getEditUrl();
        assertTrue(edit.contains("/" + rd.getNeid() + "?"), edit);
    }

    @Test
    void archiveOfAFolderHoldsAllBelow() throws Exception {
        upload("/arc", "a.txt", "A", null);
        upload("/arc/sub", "b.txt", "B", null);
        upload("/arc&more", "c.txt", "C", null);
        TreeMap<String, String> entries = new TreeMap<String, String>();
        // "/arc&more" is a sibling of "/arc", not part of it. Entry names start with the archived
        // folder's own name and have no leading slash.
        ZipInputStream zip = new ZipInputStream(sdk.fileArchivesDownload("/arc&more", session, null, null, PathType.SELF));
        assertEquals("arc&more/c.txt", zip.getNextEntry().getName());
        zip.close();
        zip = new ZipInputStream(sdk.fileArchivesDownload("/arc", session, null, null, PathType.SELF));
        for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
            // ZipInputStream reports end of input at the end of the current entry, so text reads
            // one entry at a time.
            entries.put(e.getName(), text(zip));
        }
        zip.close();
        // The TreeMap prints its keys sorted, which makes the expected string independent of entry
        // order.
        assertEquals("{arc/a.txt=A, arc/sub/b.txt=B}", entries.toString());
    }

    @Test
    void idDetailsListAndDelete() throws Exception {
        UploadModel f = upload("/ls", "a.txt", "abc", null);
        upload("/ls/sub", "b.txt", "b", null);
        assertEquals(f.getNeid(), sdk.fileGetIdByPath("/ls/a.txt", session, PathType.SELF).getId());
        FileModel details = sdk.getFileById(f.getNeid(), session);
        assertEquals("/ls/a.txt", details.getPath());
        assertEquals(3L, details.getBytes().longValue());

        FileListModel list = sdk.getFileList("/ls", 0, 10, session, PathType.SELF);
        assertEquals(2, list.getTotalSize());
        // The listing holds a.txt and the folder sub, with the folder second.
        assertEquals(Boolean.TRUE, list.getContent().get(1).getDir());
        assertEquals(2, sdk.getSelfFileList("/ls", null, null, session).getContent().size());
        upload("/ls&D #1", "c.txt", "c", null);
        assertEquals("/ls&D #1/c.txt", sdk.getFileList("/ls&D #1", 0, 10, session, null).getContent().get(0).getPath());

        // Deleting by neid and deleting a folder by path both return true. The folder delete also
        // removes what lies below, as the lookup of b.txt then shows.
        assertTrue(sdk.deleteFile(null, f.getNeid(), session, PathType.SELF));
        assertTrue(sdk.deleteFile("/ls/sub", null, session, PathType.SELF));
        assertThrows(NotExistedException.class, () -> sdk.getFileById(f.getNeid(), session));
        assertThrows(NotExistedException.class, () -> sdk.fileGetIdByPath("/ls/sub/b.txt", session, PathType.SELF));
        // Null offset and page size fall back to defaults on the now empty folder.
        assertEquals(0, sdk.getFileList("/ls", null, null, session, null).getTotalSize());
    }

    @Test
    void fileListDefaultsAndPageSizeBounds() throws Exception {
        LenovoCloudSDK own = new LenovoCloudSDK(server.url());
        String bob = own.login("bob", "pw").getXLENOVOSESSID();
        for (int i = 0; i < 12; i++) {
            // The twelve files are named "fa" through "fl", built by adding i to 'a'.
            own.uploadFileWithInputStream(new ByteArrayInputStream(new byte[] {1}), "/", "f" + (char) ('a' + i), null, bob, null);
        }
        // With everything null, the root is listed with a page of 10 out of 12 files, starting
        // with "/fa".
        FileListModel list = own.getFileList(null, null, null, bob, null);
        assertEquals(12, list.getTotalSize());
        assertEquals(10, list.getContent().size());
        assertEquals("/fa", list.getContent().get(0).getPath());
        // A page size of 1000 is allowed, while 1001, 0 and a negative offset raise
        // ParamErrorException.
        assertEquals(12, own.getFileList("/", 0, 1000, bob, PathType.SELF).getContent().size());
        assertThrows(ParamErrorException.class, () -> own.getFileList("/", 0, 1001, bob, null));
        assertThrows(ParamErrorException.class, () -> own.getFileList("/", 0, 0, bob, null));
        assertThrows(ParamErrorException.class, () -> own.getFileList("/", -1, 10, bob, null));
    }
}
