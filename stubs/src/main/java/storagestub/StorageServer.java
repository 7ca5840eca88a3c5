/*
 * A stand-in for the storage server, in memory: the real server cannot be had here. It answers the
 * /custom-interfaces/ API that 001_css calls and the /v2/ API that 002_sdk calls, from accounts,
 * sessions, teams, files, chunks and share links that it keeps in memory until it stops.
 *
 * Start: java storagestub.StorageServer PORT UID:SLUG:PASSWORD...
 */
package storagestub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.UploadContext;
import org.apache.commons.fileupload.util.Streams;

public class StorageServer {

    static final String SESSION_HEADER = "X-LENOVO-SESS-ID";
    static final int ACTIVE = 1;
    static final int FROZEN = 0;

    private HttpServer server;
    private ExecutorService executor;

    private final TreeMap<Long, Account> accounts = new TreeMap<Long, Account>();
    private final Map<String, Account> sessions = new HashMap<String, Account>();
    private final Map<Long, Team> teams = new HashMap<Long, Team>();
    /** Files and folders by space and path; a space is "self/UID" or a shared path type. */
    private final Map<String, Node> nodes = new TreeMap<String, Node>();
    private final Map<Long, Node> byNeid = new HashMap<Long, Node>();
    private final Map<String, byte[]> chunks = new HashMap<String, byte[]>();
    private final Map<String, List<String>> uploads = new HashMap<String, List<String>>();
    private final Map<Long, Link> links = new HashMap<Long, Link>();
    private long lastId = 1000;

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StorageServer PORT UID:SLUG:PASSWORD...");
            System.exit(2);
        }
        StorageServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("storage server stand-in on " + server.url());
    }

    /**
     * Starts on the loopback address; port 0 takes a free port. Each account is UID:SLUG:PASSWORD.
     */
    public static StorageServer start(int port, String... accounts) throws IOException {
        StorageServer s = new StorageServer();
        for (String spec : accounts) {
            String[] parts = spec.split(":", 3);
            if (parts.length < 3) {
                throw new IllegalArgumentException("account must be UID:SLUG:PASSWORD: " + spec);
            }
            Account a = new Account(Long.parseLong(parts[0]), parts[1]);
            a.password = parts[2];
            s.accounts.put(a.uid, a);
        }
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Request r = new Request(ex);
            synchronized (this) {
                answer = route(r);
            }
        } catch (Fail f) {
            status = f.status;
            answer = error(f.status, f.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        byte[] body;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> error(int state, String message) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("state", state);
        m.put("msgcode", message);
        m.put("message", message);
        return m;
    }

    private Object route(Request r) {
        String m = r.method;
        String p = r.path;
        if ("POST".equals(m) && (p.equals("/custom-interfaces/user/login") || p.equals("/v2/user/login"))) {
            return login(r);
        }
        r.me = sessions.get(r.session);
        if (r.me == null) {
            throw new Fail(401, "no valid session");
        }
        String ci = "/custom-interfaces";
        if (p.startsWith(ci + "/user/")) {
            String id = p.substring((ci + "/user/").length());
            if ("POST".equals(m) && id.isEmpty()) {
                return createUser(r);
            }
            if ("POST".equals(m) && id.equals("active")) {
                return setStatus(r.param("uids"), ACTIVE);
            }
            if ("DELETE".equals(m) && id.equals("freeze")) {
                return setStatus(r.param("uids"), FROZEN);
            }
            if ("PUT".equals(m)) {
                return updateUser(r, parseLong(id, "id"));
            }
        }
        if ("POST".equals(m) && p.equals(ci + "/team/")) {
            return createTeam(r);
        }
        if (p.startsWith(ci + "/teamuser/") && p.endsWith("/users")) {
            String id = p.substring((ci + "/teamuser/").length(), p.length() - "/users".length());
            return changeMembers(r, parseLong(id, "team id"), "POST".equals(m));
        }
        if (p.equals(ci + "/file/content")) {
            return "POST".equals(m) ? meta(putFile(r, r.required("path"), r.file())) : content(find(r), r.param("rev"));
        }
        if ("GET".equals(m) && p.equals(ci + "/file/path/")) {
            return meta(find(r));
        }
        if ("GET".equals(m) && p.equals(ci + "/file/")) {
            return list(r);
        }
        if (p.startsWith(ci + "/file/")) {
            Node n = byNeid(parseLong(p.substring((ci + "/file/").length()), "neid"), r);
            return "DELETE".equals(m) ? delete(n) : meta(n);
        }
        if ("GET".equals(m) && p.startsWith(ci + "/edit/")) {
            return url("editUrl", r, byNeid(parseLong(p.substring((ci + "/edit/").length()), "neid"), r));
        }
        if ("GET".equals(m) && p.startsWith(ci + "/preview/")) {
            return url("previewUrl", r, byNeid(parseLong(p.substring((ci + "/preview/").length()), "neid"), r));
        }
        if ("POST".equals(m) && p.equals(ci + "/file_chunk/need_upload_chunks")) {
            return needUploadChunks(r);
        }
        if ("POST".equals(m) && p.equals(ci + "/file_chunk/upload_chunk")) {
            return uploadChunk(r);
        }
        if ("POST".equals(m) && p.equals(ci + "/file_chunk/commit_chunk_upload")) {
            return commitChunkUpload(r);
        }
        if ("POST".equals(m) && p.equals(ci + "/delivery/")) {
            return delivery(r);
        }
        if ("POST".equals(m) && p.equals("/v2/file_upload")) {
            String folder = decode(r.required("path"));
            String tags = r.param("tag") == null ? null : decode(r.param("tag"));
            Node n = putFile(r, folder + "/" + decode(r.required("file_name")), r.file());
            if (tags != null) {
                n.tags = new LinkedHashSet<String>(Arrays.asList(tags.split(",")));
            }
            return meta(n);
        }
        if ("GET".equals(m) && p.equals("/v2/file_download/")) {
            return content(find(r), r.param("rev"));
        }
        if ("GET".equals(m) && p.equals("/v2/file_archives_download/")) {
            return zip(find(r), r.param("rev"));
        }
        if ("GET".equals(m) && p.startsWith("/v2/file/")) {
            return meta(byNeid(parseLong(p.substring("/v2/file/".length()), "neid"), r));
        }
        if ("GET".equals(m) && p.equals("/v2/file_get_id/")) {
            Node n = find(r);
            Map<String, Object> meta = meta(n);
            meta.put("id", n.neid);
            return meta;
        }
        if ("GET".equals(m) && p.equals("/v2/file_list/")) {
            return list(r);
        }
        if ("POST".equals(m) && p.equals("/v2/file_delete/")) {
            return delete(find(r));
        }
        if ("GET".equals(m) && p.equals("/v2/file_edit/")) {
            return url("editUrl", r, find(r));
        }
        if ("GET".equals(m) && p.equals("/v2/file_preview/")) {
            return url("previewUrl", r, find(r));
        }
        if ("GET".equals(m) && (p.equals("/v2/file_search/") || p.equals("/v2/file_search_page/"))) {
            return search(r);
        }
        throw new Fail(404, "no such api: " + m + " " + p);
    }

    // ---------------------------------------------------------------- users

    private Object login(Request r) {
        String slug = r.required("user_slug");
        String password = r.required("password");
        Account a = null;
        for (Account each : accounts.values()) {
            if (each.slug.equals(slug)) {
                a = each;
            }
        }
        if (a == null || !password.equals(a.password)) {
            throw new Fail(401, "wrong user or password");
        }
        if (a.status == FROZEN) {
            throw new Fail(403, "account is frozen");
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        String s = crc32(session);
        sessions.put(session, a);
        Map<String, Object> m = a.toJson();
        if (r.path.startsWith("/v2/")) {
            m.put(SESSION_HEADER, session);
            r.exchange.getResponseHeaders().set("Set-Cookie", "S=" + s + "; Path=/");
        } else {
            m.put("session", session);
            m.put("s", s);
        }
        return m;
    }

    /** The session's S: CRC32 of the session with the suffix the clients use, in upper-case hex. */
    static String crc32(String session) {
        CRC32 c = new CRC32();
        c.update((session + "lenovo_box").getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(c.getValue()).toUpperCase();
    }

    private Object createUser(Request r) {
        String slug = r.required("user_slug");
        for (Account each : accounts.values()) {
            if (each.slug.equals(slug)) {
                throw new Fail(409, "user slug is taken: " + slug);
            }
        }
        Account a = new Account(accounts.isEmpty() ? 1 : accounts.lastKey() + 1, slug);
        a.email = r.required("email");
        a.userName = r.required("user_name");
        a.mobile = r.param("mobile");
        a.password = r.param("password");
        a.quota = r.param("quota") == null ? 0 : parseLong(r.param("quota"), "quota");
        a.status = r.param("status") == null ? ACTIVE : (int) parseLong(r.param("status"), "status");
        accounts.put(a.uid, a);
        return a.toJson();
    }

    private Object setStatus(String uids, int status) {
        List<Long> done = new ArrayList<Long>();
        for (long uid : parseIds(uids)) {
            Account a = accounts.get(uid);
            if (a != null) {
                a.status = status;
                a.mtime = System.currentTimeMillis();
                done.add(uid);
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("successUids", done);
        return m;
    }

    private Object updateUser(Request r, long id) {
        Account a = accounts.get(id);
        if (a == null) {
            throw new Fail(404, "no such user: " + id);
        }
        if (r.param("quota") != null) {
            a.quota = parseLong(r.param("quota"), "quota");
        }
        if (r.param("mobile") != null) {
            a.mobile = r.param("mobile");
        }
        if (r.param("email") != null) {
            a.email = r.param("email");
        }
        if (r.param("password") != null) {
            a.password = r.param("password");
        }
        if (r.param("user_name") != null) {
            a.userName = r.param("user_name");
        }
        a.mtime = System.currentTimeMillis();
        return a.toJson();
    }

    // ---------------------------------------------------------------- teams

    private Object createTeam(Request r) {
        Team t = new Team();
        t.id = ++lastId;
        t.name = r.required("name");
        t.description = r.param("description");
        t.quota = parseLong(r.required("quota"), "quota");
        t.memberLimit = (int) parseLong(r.required("member_limit"), "member_limit");
        t.regionId = r.param("region_id") == null ? null : parseLong(r.param("region_id"), "region_id");
        teams.put(t.id, t);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("description", t.description);
        m.put("quota", t.quota);
        m.put("memberLimit", t.memberLimit);
        m.put("regionId", t.regionId);
        return m;
    }

    private Object changeMembers(Request r, long teamId, boolean add) {
        Team t = teams.get(teamId);
        if (t == null) {
            throw new Fail(404, "no such team: " + teamId);
        }
        List<Map<String, Object>> statuses = new ArrayList<Map<String, Object>>();
        for (long uid : parseIds(r.required("uids"))) {
            boolean done;
            if (add) {
                done = accounts.containsKey(uid) && (t.members.contains(uid) || t.members.size() < t.memberLimit);
                if (done) {
                    t.members.add(uid);
                }
            } else {
                done = t.members.remove(uid);
            }
            Map<String, Object> s = new LinkedHashMap<String, Object>();
            s.put("uid", uid);
            s.put("success", done);
            statuses.add(s);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(add ? "createMember" : "kickOffMember", statuses);
        return m;
    }

    // ---------------------------------------------------------------- files

    private String space(Request r) {
        String pathType = pathType(r);
        return "self".equals(pathType) ? "self/" + r.me.uid : pathType;
    }

    private static String pathType(Request r) {
        String pathType = r.param("path_type");
        return pathType == null || pathType.isEmpty() ? "self" : pathType;
    }

    static String normalize(String path) {
        return "/" + path.replaceAll("/{2,}", "/").replaceAll("^/+|/+$", "");
    }

    private static String parent(String path) {
        String parent = path.substring(0, path.lastIndexOf('/'));
        return parent.isEmpty() ? "/" : parent;
    }

    /** The file or folder that the request names by neid, or else by path and path type. */
    private Node find(Request r) {
        if (r.param("neid") != null && !r.param("neid").isEmpty()) {
            return byNeid(parseLong(r.param("neid"), "neid"), r);
        }
        String path = normalize(r.required("path"));
        Node n = nodes.get(space(r) + path);
        if (n == null) {
            throw new Fail(404, "no such path: " + path);
        }
        return n;
    }

    private Node byNeid(long neid, Request r) {
        Node n = byNeid.get(neid);
        if (n == null || (n.space.startsWith("self/") && !n.space.equals("self/" + r.me.uid))) {
            throw new Fail(404, "no such neid: " + neid);
        }
        return n;
    }

    /** Keeps data as a new revision of the file at path, making the file and its folders as needed. */
    private Node putFile(Request r, String path, byte[] data) {
        path = normalize(path);
        if (path.equals("/")) {
            throw new Fail(400, "path names no file");
        }
        String space = space(r);
        for (String folder = parent(path); !folder.equals("/"); folder = parent(folder)) {
            Node f = nodes.get(space + folder);
            if (f != null && !f.dir) {
                throw new Fail(409, "a file stands at " + folder);
            }
            if (f == null) {
                newNode(r, space, folder).dir = true;
            }
        }
        Node n = nodes.get(space + path);
        if (n != null && n.dir) {
            throw new Fail(409, "a folder stands at " + path);
        }
        if (n == null) {
            n = newNode(r, space, path);
        }
        n.revs.add(data);
        n.modified = System.currentTimeMillis();
        return n;
    }

    private Node newNode(Request r, String space, String path) {
        Node n = new Node();
        n.neid = ++lastId;
        n.space = space;
        n.path = path;
        n.pathType = pathType(r);
        n.creatorUid = r.me.uid;
        n.modified = System.currentTimeMillis();
        nodes.put(space + path, n);
        byNeid.put(n.neid, n);
        return n;
    }

    /** The bytes of a file, at rev when one is given. */
    private static byte[] content(Node n, String rev) {
        if (n.dir) {
            throw new Fail(400, "a folder has no content: " + n.path);
        }
        return n.revs.get(revIndex(n, rev) - 1);
    }

    private static int revIndex(Node n, String rev) {
        if (rev == null || rev.isEmpty()) {
            return n.revs.size();
        }
        int index = (int) parseLong(rev, "rev");
        if (index < 1 || index > n.revs.size()) {
            throw new Fail(404, "no such rev: " + rev);
        }
        return index;
    }

    private static Map<String, Object> meta(Node n) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("neid", n.neid);
        m.put("path", n.path);
        m.put("path_type", n.pathType);
        m.put("is_dir", n.dir);
        m.put("creator_uid", n.creatorUid);
        m.put("modified", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date(n.modified)));
        if (!n.dir) {
            byte[] data = n.revs.get(n.revs.size() - 1);
            m.put("bytes", data.length);
            m.put("size", data.length + " bytes");
            m.put("rev", String.valueOf(n.revs.size()));
            m.put("rev_index", n.revs.size());
            m.put("hash", sha256(data));
            String mime = URLConnection.guessContentTypeFromName(n.path);
            m.put("mime_type", mime == null ? "application/octet-stream" : mime);
        }
        return m;
    }

    private List<Node> children(Node folder, String space, String path) {
        if (folder != null && !folder.dir) {
            throw new Fail(400, "not a folder: " + path);
        }
        List<Node> result = new ArrayList<Node>();
        for (Node n : nodes.values()) {
            if (n.space.equals(space) && !n.path.equals("/") && parent(n.path).equals(path)) {
                result.add(n);
            }
        }
        return result;
    }

    private Object list(Request r) {
        String path = normalize(r.required("path"));
        String space = space(r);
        Node folder = nodes.get(space + path);
        if (folder == null && !path.equals("/")) {
            throw new Fail(404, "no such path: " + path);
        }
        return page(r, children(folder, space, path), "content");
    }

    /** One page of entries: page_num from 0, page_size entries; all when neither is given. */
    private static Map<String, Object> page(Request r, List<Node> all, String key) {
        int pageNum = r.param("page_num") == null ? 0 : (int) parseLong(r.param("page_num"), "page_num");
        int pageSize = r.param("page_size") == null ? Integer.MAX_VALUE : (int) parseLong(r.param("page_size"), "page_size");
        if (pageNum < 0 || pageSize < 1) {
            throw new Fail(400, "page_num must be >= 0 and page_size >= 1");
        }
        List<Map<String, Object>> content = new ArrayList<Map<String, Object>>();
        long from = (long) pageNum * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            content.add(meta(all.get((int) i)));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("totalSize", all.size());
        m.put(key, content);
        return m;
    }

    /** Removes the node and, for a folder, all below it. */
    private Object delete(Node n) {
        List<Node> gone = new ArrayList<Node>();
        for (Node each : nodes.values()) {
            if (each.space.equals(n.space) && (each == n || each.path.startsWith(n.path + "/"))) {
                gone.add(each);
            }
        }
        for (Node each : gone) {
            nodes.remove(each.space + each.path);
            byNeid.remove(each.neid);
            links.remove(each.neid);
        }
        return meta(n);
    }

    private Object url(String key, Request r, Node n) {
        if (n.dir) {
            throw new Fail(404, "no such file: " + n.path);
        }
        String kind = key.equals("editUrl") ? "/edit/" : "/preview/";
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, r.base() + kind + n.neid + "?rev=" + revIndex(n, r.param("rev")));
        return m;
    }

    private Object zip(Node n, String rev) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String top = parent(n.path);
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Node each : nodes.values()) {
                boolean below = each.space.equals(n.space) && each.path.startsWith(n.path + "/");
                if (each.dir || (each != n && !below)) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(each.path.substring(top.length()).replaceAll("^/", "")));
                zip.write(content(each, each == n ? rev : null));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private Object search(Request r) {
        String name = r.required("file_name").toLowerCase();
        String tag = r.param("tag");
        List<String> tags = tag == null || tag.isEmpty() ? null : Arrays.asList(tag.split(","));
        List<Node> found = new ArrayList<Node>();
        for (Node n : nodes.values()) {
            boolean visible = !n.space.startsWith("self/") || n.space.equals("self/" + r.me.uid);
            String fileName = n.path.substring(n.path.lastIndexOf('/') + 1).toLowerCase();
            boolean tagged = tags == null || (n.tags != null && !Collections.disjoint(n.tags, tags));
            if (visible && !n.dir && fileName.contains(name) && tagged) {
                found.add(n);
            }
        }
        Map<String, Object> m = page(r, found, "content");
        m.put("countSize", ((List<?>) m.get("content")).size());
        m.put("result", "success");
        return m;
    }

    // ---------------------------------------------------------------- chunked upload

    private List<String> missing(List<String> hashes) {
        List<String> missing = new ArrayList<String>();
        for (String hash : hashes) {
            if (!chunks.containsKey(hash) && !missing.contains(hash)) {
                missing.add(hash);
            }
        }
        return missing;
    }

    private static List<String> hashes(Request r) {
        try {
            List<String> hashes = JSON.parseArray(r.required("chunk_hashes"), String.class);
            if (hashes == null || hashes.isEmpty()) {
                throw new Fail(400, "chunk_hashes is empty");
            }
            return hashes;
        } catch (JSONException e) {
            throw new Fail(400, "chunk_hashes is no JSON array");
        }
    }

    private Map<String, Object> uploadStatus(String uploadId) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("upload_id", uploadId);
        m.put("needed_block", missing(uploads.get(uploadId)));
        return m;
    }

    private Object needUploadChunks(Request r) {
        String uploadId = UUID.randomUUID().toString().replace("-", "");
        uploads.put(uploadId, hashes(r));
        return uploadStatus(uploadId);
    }

    private Object uploadChunk(Request r) {
        String uploadId = r.required("upload_id");
        if (!uploads.containsKey(uploadId)) {
            throw new Fail(404, "no such upload: " + uploadId);
        }
        String hash = r.required("chunk_hash");
        byte[] data = r.file();
        if (!sha256(data).equalsIgnoreCase(hash)) {
            throw new Fail(400, "chunk does not match chunk_hash " + hash);
        }
        chunks.put(hash, data);
        return uploadStatus(uploadId);
    }

    private Object commitChunkUpload(Request r) {
        List<String> hashes = hashes(r);
        if (!missing(hashes).isEmpty()) {
            throw new Fail(400, "chunks not uploaded: " + missing(hashes));
        }
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (String hash : hashes) {
            byte[] chunk = chunks.get(hash);
            joined.write(chunk, 0, chunk.length);
        }
        if (joined.size() != parseLong(r.required("bytes"), "bytes")) {
            throw new Fail(400, "bytes is not the chunks' total length " + joined.size());
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("metadata", meta(putFile(r, r.required("path"), joined.toByteArray())));
        return m;
    }

    // ---------------------------------------------------------------- share links

    private Object delivery(Request r) {
        Node n = find(r);
        String mode = r.required("mode");
        String expiration = r.param("expiration");
        Link link = links.get(n.neid);
        if (link == null) {
            link = new Link();
            link.id = ++lastId;
            link.code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            link.ctime = System.currentTimeMillis();
            links.put(n.neid, link);
        }
        link.mode = mode;
        link.password = r.param("password") == null ? "" : r.param("password");
        link.expiration = expiration == null || expiration.isEmpty() ? null : parseLong(expiration, "expiration");
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", link.id);
        m.put("code", link.code);
        m.put("url", r.base() + "/link/" + link.code);
        m.put("mode", link.mode);
        m.put("hasPassword", !link.password.isEmpty());
        m.put("expiration", link.expiration);
        m.put("path", n.path);
        m.put("neid", n.neid);
        m.put("ctime", String.valueOf(link.ctime));
        return m;
    }

    // ---------------------------------------------------------------- helpers

    static String sha256(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static long parseLong(String value, String name) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad " + name + ": " + value);
        }
    }

    private static List<Long> parseIds(String ids) {
        List<Long> result = new ArrayList<Long>();
        for (String id : ids.split(",")) {
            result.add(parseLong(id, "uid"));
        }
        return result;
    }

    static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An answer with an HTTP error status. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    /** One request: its query, form or multipart fields, the part named "file", and the session. */
    static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final String session;
        final Map<String, String> params = new HashMap<String, String>();
        byte[] file;
        Account me;

        Request(HttpExchange ex) throws IOException, FileUploadException {
            exchange = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            session = ex.getRequestHeaders().getFirst(SESSION_HEADER);
            readForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                readMultipart(type);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                Streams.copy(ex.getRequestBody(), body, true);
                readForm(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
        }

        private void readForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                if (!params.containsKey(name)) {
                    params.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        private void readMultipart(final String type) throws IOException, FileUploadException {
            final InputStream in = exchange.getRequestBody();
            FileItemIterator items = new FileUpload().getItemIterator(new UploadContext() {
                public String getCharacterEncoding() {
                    return "UTF-8";
                }

                public String getContentType() {
                    return type;
                }

                public int getContentLength() {
                    return -1;
                }

                public long contentLength() {
                    return -1;
                }

                public InputStream getInputStream() {
                    return in;
                }
            });
            while (items.hasNext()) {
                FileItemStream item = items.next();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                Streams.copy(item.openStream(), data, true);
                if (item.getFieldName().equals("file")) {
                    file = data.toByteArray();
                } else {
                    params.put(item.getFieldName(), new String(data.toByteArray(), StandardCharsets.UTF_8));
                }
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String required(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, name + " is required");
            }
            return value;
        }

        byte[] file() {
            if (file == null) {
                throw new Fail(400, "a part named file is required");
            }
            return file;
        }

        /** This server's own address, as the client reached it. */
        String base() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host");
        }
    }

    static final class Account {
        final long uid;
        final String slug;
        String password;
        String userName;
        String email;
        String mobile;
        long quota;
        int status = ACTIVE;
        final long ctime = System.currentTimeMillis();
        long mtime = ctime;

        Account(long uid, String slug) {
            this.uid = uid;
            this.slug = slug;
            this.userName = slug;
        }

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("uid", uid);
            m.put("userSlug", slug);
            m.put("userName", userName);
            m.put("email", email);
            m.put("mobile", mobile);
            m.put("quota", quota);
            m.put("status", status);
            m.put("ctime", String.valueOf(ctime));
            m.put("mtime", mtime);
            return m;
        }
    }

    static final class Team {
        long id;
        String name;
        String description;
        long quota;
        int memberLimit;
        Long regionId;
        final Set<Long> members = new LinkedHashSet<Long>();
    }

    static final class Node {
        long neid;
        String space;
        String path;
        String pathType;
        boolean dir;
        long creatorUid;
        long modified;
        Set<String> tags;
        final List<byte[]> revs = new ArrayList<byte[]>();
    }

    static final class Link {
        long id;
        String code;
        String mode;
        String password;
        Long expiration;
        long ctime;
    }
}
