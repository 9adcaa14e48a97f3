/*
 * Stand-in for the Google Drive v3 service (google-api-services-drive talks to Google's servers,
 * which this machine cannot reach): a small working Drive kept in a directory on this machine,
 * named by the system property "google.drive.dir", by default google-drive under the app's files
 * directory. Each file is <id>.properties (name, mimeType, parents, modifiedTime, trashed and
 * app.* app properties) plus <id>.data (its content). Queries understand what this app asks:
 * clauses joined by "and" of the forms 'id' in parents, name / mimeType = or != 'value',
 * trashed = true|false, and appProperties has {key='k' and value='v'}; orderBy
 * "modifiedTime [desc]"; pageSize and pageToken. Fields are not trimmed. Called members only.
 */
package com.google.api.services.drive;

import android.content.Context;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Drive {
    public static final String DIR_PROPERTY = "google.drive.dir";
    private static final String ROOT_ID = "root";
    private static final String APP_PREFIX = "app.";
    private static final Object LOCK = new Object();
    private static final Pattern APP_PROPERTY = Pattern.compile(
            "appProperties\\s+has\\s+\\{\\s*key\\s*=\\s*'([^']*)'\\s+and\\s+value\\s*=\\s*'([^']*)'\\s*\\}");
    private static final Pattern IN_PARENTS = Pattern.compile("'([^']*)'\\s+in\\s+parents");
    private static final Pattern COMPARE = Pattern.compile("(\\w+)\\s*(!=|=)\\s*(?:'([^']*)'|(\\w+))");

    private final java.io.File root;

    private Drive(java.io.File root) {
        this.root = root;
    }

    public Files files() {
        return new Files();
    }

    public static final class Builder {
        /**
         * The transport, JSON factory and initializer are ignored, so no credential is used and
         * every call works on local files, where the real builder sends each request through the
         * transport.
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
        }

        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            String dir = System.getProperty(DIR_PROPERTY);
            if (dir != null) {
                return new Drive(new java.io.File(dir));
            }
            try {
                Context context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                return new Drive(new java.io.File(context.getFilesDir(), "google-drive"));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- the store ----

    private java.io.File metaFile(String id) {
        return new java.io.File(root, id + ".properties");
    }

    private java.io.File dataFile(String id) {
        return new java.io.File(root, id + ".data");
    }

    private static GoogleJsonResponseException error(int code, String message) {
        GoogleJsonError details = new GoogleJsonError();
        details.setCode(code);
        details.setMessage(message);
        return new GoogleJsonResponseException(
                new HttpResponseException.Builder(code, message, new HttpHeaders()).setMessage(message), details);
    }

    private Properties load(String id) throws IOException {
        java.io.File file = metaFile(id);
        if (id == null || !file.isFile()) {
            throw error(404, "File not found: " + id);
        }
        Properties meta = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            meta.load(in);
        }
        return meta;
    }

    private void save(String id, Properties meta, AbstractInputStreamContent content) throws IOException {
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IOException("Cannot create " + root);
        }
        // modifiedTime is kept as epoch milliseconds rather than Drive's RFC 3339 time, and toFile
        // leaves it out of the returned File; list sorts on it as a number.
        meta.setProperty("modifiedTime", String.valueOf(System.currentTimeMillis()));
        if (content != null) {
            try (InputStream in = content.getInputStream(); OutputStream out = new FileOutputStream(dataFile(id))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        try (OutputStream out = new FileOutputStream(metaFile(id))) {
            meta.store(out, null);
        }
    }

    private static void apply(Properties meta, File change) {
        if (change.getName() != null) {
            meta.setProperty("name", change.getName());
        }
        if (change.getMimeType() != null) {
            meta.setProperty("mimeType", change.getMimeType());
        }
        if (change.getAppProperties() != null) {
            for (Map.Entry<String, String> entry : change.getAppProperties().entrySet()) {
                if (entry.getValue() == null) {
                    meta.remove(APP_PREFIX + entry.getKey());
                } else {
                    meta.setProperty(APP_PREFIX + entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private static java.util.List<String> parents(Properties meta) {
        String parents = meta.getProperty("parents", "");
        return parents.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(parents.split(",")));
    }

    private File toFile(String id, Properties meta) {
        Map<String, String> appProperties = new LinkedHashMap<>();
        for (String key : meta.stringPropertyNames()) {
            if (key.startsWith(APP_PREFIX)) {
                appProperties.put(key.substring(APP_PREFIX.length()), meta.getProperty(key));
            }
        }
        // thumbnailLink is a file: URI of the stored content itself, whereas Drive gives a
        // short-lived link to a generated thumbnail image.
        java.io.File data = dataFile(id);
        return new File().setId(id).setName(meta.getProperty("name")).setMimeType(meta.getProperty("mimeType"))
                .setParents(parents(meta)).setAppProperties(appProperties)
                .setThumbnailLink(data.isFile() ? data.toURI().toString() : null)
                .setTrashed(Boolean.valueOf(meta.getProperty("trashed", "false")));
    }

    private static boolean matches(Properties meta, String q) throws IOException {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        Matcher app = APP_PROPERTY.matcher(q);
        while (app.find()) {
            if (!app.group(2).equals(meta.getProperty(APP_PREFIX + app.group(1)))) {
                return false;
            }
        }
        for (String clause : app.replaceAll("").split("\\s+and\\s+")) {
            clause = clause.trim();
            if (clause.isEmpty()) {
                continue;
            }
            Matcher in = IN_PARENTS.matcher(clause);
            Matcher compare = COMPARE.matcher(clause);
            if (in.matches()) {
                if (!parents(meta).contains(in.group(1))) {
                    return false;
                }
            } else if (compare.matches()) {
                String value = compare.group(3) != null ? compare.group(3) : compare.group(4);
                String actual = meta.getProperty(compare.group(1), "trashed".equals(compare.group(1)) ? "false" : null);
                if (value.equals(actual) != "=".equals(compare.group(2))) {
                    return false;
                }
            } else {
                // Other clauses, such as name contains 'x' or any using or and not, fail here with
                // 400, though Drive accepts them.
                throw error(400, "Invalid query: " + clause);
            }
        }
        return true;
    }

    public class Files {
        public List list() {
            return new List();
        }

        public Create create(File content) {
            return new Create(content, null);
        }

        public Create create(File content, AbstractInputStreamContent mediaContent) {
            return new Create(content, mediaContent);
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public Update update(String fileId, File content) {
            return new Update(fileId, content, null);
        }

        public Update update(String fileId, File content, AbstractInputStreamContent mediaContent) {
            return new Update(fileId, content, mediaContent);
        }

        public Delete delete(String fileId) {
            return new Delete(fileId);
        }

        public class List {
            private String q;
            private String orderBy;
            private Integer pageSize;
            private String pageToken;

            public List setQ(String q) {
                this.q = q;
                return this;
            }

            public List setOrderBy(String orderBy) {
                this.orderBy = orderBy;
                return this;
            }

            public List setFields(String fields) {
                return this;
            }

            public List setPageSize(Integer pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public List setPageToken(String pageToken) {
                this.pageToken = pageToken;
                return this;
            }

            public FileList execute() throws IOException {
                java.util.List<String[]> found = new ArrayList<>();
                java.util.List<Properties> metas = new ArrayList<>();
                synchronized (LOCK) {
                    String[] names = root.list();
                    if (names != null) {
                        for (String name : names) {
                            if (name.endsWith(".properties")) {
                                String id = name.substring(0, name.length() - ".properties".length());
                                Properties meta = load(id);
                                if (matches(meta, q)) {
                                    found.add(new String[]{id, meta.getProperty("modifiedTime", "0")});
                                    metas.add(meta);
                                }
                            }
                        }
                    }
                }
                java.util.List<Integer> order = new ArrayList<>();
                for (int i = 0; i < found.size(); i++) {
                    order.add(i);
                }
                // Any other orderBy, such as name or folder, is ignored and leaves the directory
                // listing's unspecified order, where Drive sorts by those keys.
                if (orderBy != null && orderBy.trim().startsWith("modifiedTime")) {
                    Comparator<Integer> byTime = Comparator.comparingLong(i -> Long.parseLong(found.get(i)[1]));
                    order.sort(orderBy.trim().endsWith("desc") ? byTime.reversed() : byTime);
                }
                // The page token is the decimal offset of the next result, for example 20 after a
                // first page of 20, not an opaque Drive token.
                int start = pageToken == null ? 0 : Integer.parseInt(pageToken);
                // Without a pageSize all matches come back on one page, where Drive defaults to
                // 100.
                int end = pageSize == null ? order.size() : Math.min(order.size(), start + pageSize);
                java.util.List<File> files = new ArrayList<>();
                for (int i = start; i < end; i++) {
                    int index = order.get(i);
                    files.add(toFile(found.get(index)[0], metas.get(index)));
                }
                return new FileList(files, end < order.size() ? String.valueOf(end) : null);
            }
        }

        public class Create {
            private final File content;
            private final AbstractInputStreamContent mediaContent;

            Create(File content, AbstractInputStreamContent mediaContent) {
                this.content = content;
                this.mediaContent = mediaContent;
            }

            public Create setFields(String fields) {
                return this;
            }

            public File execute() throws IOException {
                // Ids are 32 lowercase hex digits from a random UUID, a different shape from the
                // ids Drive assigns.
                String id = UUID.randomUUID().toString().replace("-", "");
                Properties meta = new Properties();
                apply(meta, content);
                java.util.List<String> parents = content.getParents();
                // A file created without parents keeps the literal parent root, whereas Drive
                // reports My Drive's real folder id; several parents are kept as given, where
                // Drive allows only one.
                meta.setProperty("parents", parents == null || parents.isEmpty() ? ROOT_ID : String.join(",", parents));
                meta.setProperty("trashed", "false");
                synchronized (LOCK) {
                    save(id, meta, mediaContent);
                    return toFile(id, meta);
                }
            }
        }

        public class Get {
            private final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            public Get setFields(String fields) {
                return this;
            }

            public File execute() throws IOException {
                synchronized (LOCK) {
                    return toFile(fileId, load(fileId));
                }
            }

            public void executeMediaAndDownloadTo(OutputStream out) throws IOException {
                synchronized (LOCK) {
                    load(fileId);
                    java.io.File data = dataFile(fileId);
                    if (!data.isFile()) {
                        throw error(403, "Only files with binary content can be downloaded");
                    }
                    try (InputStream in = new FileInputStream(data)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        }

        public class Update {
            private final String fileId;
            private final File content;
            private final AbstractInputStreamContent mediaContent;
            private String addParents;
            private String removeParents;

            Update(String fileId, File content, AbstractInputStreamContent mediaContent) {
                this.fileId = fileId;
                this.content = content;
                this.mediaContent = mediaContent;
            }

            public Update setFields(String fields) {
                return this;
            }

            public Update setAddParents(String addParents) {
                this.addParents = addParents;
                return this;
            }

            public Update setRemoveParents(String removeParents) {
                this.removeParents = removeParents;
                return this;
            }

            public File execute() throws IOException {
                synchronized (LOCK) {
                    Properties meta = load(fileId);
                    // apply copies only name, mimeType and appProperties, so a trashed flag in the
                    // change is ignored and nothing moves to the trash, unlike Drive.
                    apply(meta, content);
                    java.util.List<String> parents = parents(meta);
                    if (removeParents != null) {
                        parents.removeAll(Arrays.asList(removeParents.split(",")));
                    }
                    if (addParents != null) {
                        // addParents is appended unchecked, so a parent already present is listed
                        // twice.
                        parents.addAll(Arrays.asList(addParents.split(",")));
                    }
                    meta.setProperty("parents", String.join(",", parents));
                    save(fileId, meta, mediaContent);
                    return toFile(fileId, meta);
                }
            }
        }

        public class Delete {
            private final String fileId;

            Delete(String fileId) {
                this.fileId = fileId;
            }

            /** Deletes the file and, for a folder, everything under it. */
            public Void execute() throws IOException {
                synchronized (LOCK) {
                    load(fileId);
                    for (File child : new List().setQ("'" + fileId + "' in parents").execute().getFiles()) {
                        new Delete(child.getId()).execute();
                    }
                    dataFile(fileId).delete();
                    metaFile(fileId).delete();
                }
                return null;
            }
        }
    }
}
