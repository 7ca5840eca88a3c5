/*
 * Pins the static helpers of the util package to literal inputs and outputs. The tests cover
 * FileUtil's chunk seeding and chunk reading on a temporary file, the text format of CRC32Util,
 * and PathUtil's rules. Those rules are normalising, parents, names, extensions, depth, search
 * regexes, access modes and URL encoding. The @TempDir field gives each test a fresh folder that
 * JUnit deletes afterwards.
 */
package com.lenovo.css.boxsdk.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Random;

import org.apache.commons.codec.binary.Hex;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilTest {

    @TempDir
    Path dir;

    @Test
    void seedsAndChunksOfAFileOfSeveralChunks() throws Exception {
        int chunk = Constant.CHUNK_LENGTH;
        byte[] data = new byte[3 * chunk + 10];
        // The fixed seed 3 makes the bytes the same on every run.
        new Random(3).nextBytes(data);
        // The second chunk repeats the first, so both share one seed, which keeps the later offset.
        System.arraycopy(data, 0, data, chunk, chunk);
        File file = dir.resolve("seed.bin").toFile();
        Files.write(file.toPath(), data);

        FileUtil util = new FileUtil();
        LinkedHashMap<String, Long> seeds = util.getFileSeed(file.getPath());
        // There are four chunks, at offsets 0, chunk, 2*chunk and 3*chunk, and chunks 0 and 1 are
        // identical. That leaves three seeds. The shared seed stays first in the LinkedHashMap but
        // holds the later offset, chunk. The 10-byte tail gets its own seed at 3*chunk.
        assertEquals(Arrays.asList((long) chunk, 2L * chunk, 3L * chunk), new ArrayList<Long>(seeds.values()));
        for (String seed : seeds.keySet()) {
            byte[] part = util.getChunkFile(file.getPath(), seeds.get(seed));
            // Each key must be the lowercase hex SHA-256 of the bytes that getChunkFile reads back
            // from its offset.
            assertEquals(seed, Hex.encodeHexString(MessageDigest.getInstance("SHA-256").digest(part)));
            int from = seeds.get(seed).intValue();
            // Math.min caps the expected range at the end of the file, because the last chunk
            // holds only the 10 trailing bytes.
            assertArrayEquals(Arrays.copyOfRange(data, from, Math.min(from + chunk, data.length)), part);
        }
        File empty = dir.resolve("empty").toFile();
        assertTrue(empty.createNewFile());
        // An empty file yields an empty map, not null.
        assertTrue(util.getFileSeed(empty.getPath()).isEmpty());
    }

    @Test
    void crc32OfASessionIsUnpaddedUpperHex() {
        // The expected value has seven upper-case hex digits, so a leading zero digit is not
        // padded.
        assertEquals("CEB68A9", CRC32Util.getCRC32("0b678a51a6654993bd4454de89bb0c28"));
    }

    @Test
    void normalizeAndParents() {
        // normalize adds a leading slash, collapses repeated slashes and drops a trailing one. An
        // empty string becomes "/", while null becomes an empty string.
        assertEquals("/a/b", PathUtil.normalize("a//b/"));
        assertEquals("/", PathUtil.normalize(""));
        assertEquals("", PathUtil.normalize(null));
        assertEquals("/a/b", PathUtil.normPath("//a///b/"));
        // Trailing slashes are removed, but the "//" after the scheme is kept.
        assertEquals("http://h", PathUtil.escapeLastSlash("http://h//"));
        assertEquals("/a", PathUtil.getParent("/a/b"));
        assertEquals("/", PathUtil.getParent("/a"));
        // The parents come nearest first and leave out both the path itself and the root.
        assertEquals(Arrays.asList("/a/b", "/a"), PathUtil.listAllParents("/a/b/c"));
        assertTrue(PathUtil.isParent("/", "/a"));
        assertTrue(PathUtil.isParent("/a", "/a/b/c"));
        // isParent compares whole segments: "/a" is not a parent of "/ab", nor of "/a/" with its
        // trailing slash.
        assertFalse(PathUtil.isParent("/a", "/ab"));
        assertFalse(PathUtil.isParent("/a", "/a/"));
        assertEquals("/b", PathUtil.getLPath("/a", "/a/b"));
        // When the two paths are equal, the relative remainder is "/".
        assertEquals("/", PathUtil.getLPath("/a", "/a"));
        assertEquals("/x", PathUtil.jointPath("/", "x"));
        // Exactly one slash ends up at the joint, whether the parts bring none or two.
        assertEquals("/a/x", PathUtil.jointPath("/a/", "/x"));
        assertEquals("/a", PathUtil.getTopLevelPath("//a/b"));
    }

    @Test
    void namesExtensionsAndDepth() {
        assertEquals("c.txt", PathUtil.getName("/a/b/c.txt"));
        assertEquals("/a/b", PathUtil.getPath("/a/b/c.txt"));
        assertEquals("/c.txt", PathUtil.getPathLastPart("/a/c.txt"));
        assertEquals("/a", PathUtil.getPathLastPart("/a"));
        // Only the text from the last dot is taken. The dot is kept in the first form and dropped
        // in the second, and nothing after the dot gives an empty string.
        assertEquals(".gz", PathUtil.getFileExtension("/x.tar.gz"));
        assertEquals("", PathUtil.getFileExtension("/x"));
        assertEquals("gz", PathUtil.getFileExtensionWithout("/x.tar.gz"));
        assertEquals("", PathUtil.getFileExtensionWithout("/x."));
        // Depth counts segments and ignores a trailing slash. getDepthByPath also works without a
        // leading slash and gives 0 for blank input.
        assertEquals(0, PathUtil.pathDepth("/"));
        assertEquals(2, PathUtil.pathDepth("/a/b/"));
        assertEquals(2, PathUtil.getDepthByPath("a/b/"));
        assertEquals(0, PathUtil.getDepthByPath(" "));
    }

    @Test
    void searchRegexAccessModeAndEncoding() throws Exception {
        // The keyword must sit in the last segment: "/x/my report" matches, but "/report/x" fails
        // because "[^/]*" cannot cross a slash. A base folder limits matches to paths below it,
        // and an empty keyword gives an empty regex.
        assertEquals("^/(.*)rep[^/]*$", PathUtil.regexForSearch("/", "rep"));
        assertTrue("/x/my report".matches(PathUtil.regexForSearch("/", "rep")));
        assertFalse("/report/x".matches(PathUtil.regexForSearch("/", "rep")));
        assertTrue("/docs/a/rep".matches(PathUtil.regexForSearch("/docs", "rep")));
        assertFalse("/other/rep".matches(PathUtil.regexForSearch("/docs", "rep")));
        assertEquals("", PathUtil.regexForSearch("/", ""));

        // "rw" yields 1062 and "p" yields 1025, 1024 appears in both, and an empty string yields
        // 0.
        assertEquals(4 + 32 + 2 + 1024, PathUtil.getAccessModeFromDelivery("rw"));
        assertEquals(1 + 1024, PathUtil.getAccessModeFromDelivery("p"));
        assertEquals(0, PathUtil.getAccessModeFromDelivery(""));

        // The input is normalised first, then slashes, spaces and '+' are all encoded. Input that
        // already holds an escape such as "%20" comes back unchanged, and null gives an empty
        // string.
        assertEquals("%2Fa%20b%2Fc%2Bd", PathUtil.normalizeAndUrlEncode("a b//c+d/"));
        assertEquals("/a%20b", PathUtil.normalizeAndUrlEncode("/a%20b"));
        assertEquals("", PathUtil.normalizeAndUrlEncode(null));
        assertEquals("a%20b", PathUtil.encodePath("a b"));
        assertEquals("a%20b", PathUtil.encodePath("a%20b"));
        // A '%' that does not start an escape, as in "100%", becomes %25, and a space becomes %20
        // rather than '+'.
        assertEquals("a%2Bb%2F100%25", PathUtil.encodePath("a+b/100%"));
    }
}
