/*
 * Wraps blocking Drive v3 calls that create, update, move, list and look up app-owned files and
 * folders. createOrUpdateFile and createOrUpdateFolder first call getFile to see whether the given
 * id still exists and is not trashed. For files, a name search comes next, then creation, and
 * updateExistingFile chooses between moving, re-uploading and metadata-only updates. The list
 * helpers build query strings on parent, trash state, folder mime type and the tag property. Every
 * request runs synchronously through execute().
 */
package gdrive;

import android.text.TextUtils;

import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import app.pages.PageFiles;
import app.net.Md5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for Drive files. Everything written here is tagged with appProperties
 * selvator=true, and the list queries return only tagged, non-trashed items.
 */
public abstract class DriveFiles {

    /**
     * Picks the target in order: the file with fileId if it exists and is not trashed, else the
     * first non-trashed tagged file named newFilename, else a new file in folderId. It requires a
     * non-empty folderId and an existing localFile, and it adds the tag to the caller's
     * propertyMap in place. It throws IOException when the response has no id.
     */
    public static File createOrUpdateFile(Drive driveService, String folderId, String fileId, java.io.File localFile, String newFilename, Map propertyMap) throws IOException {
        File file;
        com.facebook.share.internal.d_2.i("TAG", "createOrUpdateFile: " + newFilename);
        if (TextUtils.isEmpty(folderId)) {
            throw new IllegalArgumentException("The params of driveService or localFile must be null!");
        }
        boolean exists = localFile.exists();
        if (!exists) {
            throw new IllegalArgumentException(String.format("The file of %s is not exists!", localFile));
        }
        propertyMap.put("selvator", "true");
        FileContent fileContent = new FileContent(null, localFile);
        File mdata = new File().setAppProperties(propertyMap).setName(newFilename);
        File existingFile = getFile(driveService, fileId);
        if (existingFile != null && !Boolean.TRUE.equals(existingFile.getTrashed())) {
            file = updateExistingFile(driveService, existingFile, folderId, fileId, localFile, mdata, fileContent);
        } else {
            File namedFile = null;
            if (!TextUtils.isEmpty(newFilename)) {
                // Backslashes are escaped before quotes, so a name like O'Neil becomes O\'Neil and
                // the backslash added for the quote is not doubled again.
                String format = String.format("%s='%s' and %s=false and %s has {key='%s' and value='true'}", "name", newFilename.replace("\\", "\\\\").replace("'", "\\'"), "trashed", "appProperties", "selvator");
                List<File> files = driveService.files().list().setQ(format).setFields(String.format("files(%s, %s, %s, %s)", "id", "parents", "name", "appProperties")).execute().getFiles();
                if (!com.bumptech.glide.d_2.k0(files)) {
                    // Only the first returned file is used, so any further tagged files with the
                    // same name are left untouched.
                    namedFile = files.get(0);
                }
            }
            if (namedFile == null) {
                // A newly created file gets folderId as its only parent, while existing files go
                // through updateExistingFile, which may move them.
                mdata.setParents(Collections.singletonList(folderId));
                file = driveService.files().create(mdata, fileContent).setFields("id").execute();
            } else {
                file = updateExistingFile(driveService, namedFile, folderId, namedFile.getId(), localFile, mdata, fileContent);
            }
        }
        // A response without an id is treated the same as no response, so both reach the
        // IOException below.
        if (file == null) {
            file = null;
        } else if (TextUtils.isEmpty(file.getId())) {
            file = null;
        }
        if (file != null) {
            return file;
        }
        throw new IOException("Null result when requesting file creation.");
    }

    /**
     * Chooses one of three updates for an existing file. If its first parent is not folderId, it
     * uploads the content and moves the file in one call. Otherwise it compares the local MD5 with
     * the md5 app property: if the local hash is null or differs, the content is re-uploaded, and
     * if they are equal only the metadata is sent. Only the id field of the response is requested.
     */
    public static File updateExistingFile(Drive driveService, File file, String folderId, String fileId, java.io.File localFile, File mdata, FileContent fileContent) throws IOException {
        File file1;
        if (!com.bumptech.glide.d_2.k0(file.getParents()) && !file.getParents().get(0).equals(folderId)) {
            // moves the file into the target folder while uploading the new content
            file1 = driveService.files().update(fileId, mdata, fileContent)
                    .setRemoveParents(file.getParents().get(0))
                    .setAddParents(folderId)
                    .setFields("id").execute();
        } else {
            // This reads the md5 app property, not Drive's own checksum field, so equal hashes are
            // only detected if that property was stored on an earlier upload.
            String remoteMd5 = file.getAppProperties().get("md5");
            String localMd5 = Md5Utils.fileMd5(localFile);
            if (localMd5 == null || !localMd5.equals(remoteMd5)) {
                com.facebook.share.internal.d_2.i("CHEN", "文件不同");
                file1 = driveService.files().update(fileId, mdata, fileContent).setFields("id").execute();
            } else {
                // content unchanged, only the metadata is updated
                com.facebook.share.internal.d_2.i("CHEN", "文件相同");
                file1 = driveService.files().update(fileId, mdata).setFields("id").execute();
            }
        }
        return file1;
    }

    /**
     * Creates the folder under parentFolderId when fileId is empty, not found or trashed.
     * Otherwise it updates the metadata and moves the folder if its first parent differs.
     */
    public static File createOrUpdateFolder(Drive driveService, String parentFolderId, String fileId, String folderName, HashMap propertyMap) throws IOException {
        File file;
        if (TextUtils.isEmpty(parentFolderId)) {
            throw new IllegalArgumentException("The params of driveService or localFile must be null!");
        }
        // Adds the tag to the caller's map in place, which lets the tag-filtered listing queries
        // find this folder later.
        propertyMap.put("selvator", "true");
        // This folder mime type is what listFolders and listFilesPage match on and what
        // listFilesInFolder excludes.
        File mdata = new File().setMimeType("application/vnd.google-apps.folder").setAppProperties(propertyMap).setName(folderName);
        File existingFolder = getFile(driveService, fileId);
        if (existingFolder == null || Boolean.TRUE.equals(existingFolder.getTrashed())) {
            mdata.setParents(Collections.singletonList(parentFolderId));
            file = driveService.files().create(mdata).setFields("id").execute();
        } else if (com.bumptech.glide.d_2.k0(existingFolder.getParents()) || existingFolder.getParents().get(0).equals(parentFolderId)) {
            file = driveService.files().update(fileId, mdata).setFields("id").execute();
        } else {
            file = driveService.files().update(fileId, mdata).setRemoveParents(existingFolder.getParents().get(0))
                    .setAddParents(parentFolderId).setFields("id").execute();
        }
        if (file == null) {
            file = null;
        } else if (TextUtils.isEmpty(file.getId())) {
            file = null;
        }
        if (file != null) {
            return file;
        }
        throw new IOException("Null result when requesting file creation.");
    }

    /**
     * Returns the tagged, non-trashed subfolders of fileId, most recently modified first. An empty
     * fileId gives an empty list without a request. Only id, name and appProperties are fetched,
     * and no page token is followed, so only the first result page comes back.
     */
    public static List listFolders(Drive driveService, String fileId) throws IOException {
        if (driveService == null) {
            throw new IllegalArgumentException("The params of driveService must be null!");
        } else if (TextUtils.isEmpty(fileId)) {
            return new ArrayList();
        } else {
            String query = String.format("'%s' in parents and %s = false and %s = '%s' and %s has {key='%s' and value='true'}", fileId, "trashed", "mimeType", "application/vnd.google-apps.folder", "appProperties", "selvator");
            return driveService.files().list().setQ(query).setOrderBy("modifiedTime desc").setFields(String.format("files(%s, %s, %s)", "id", "name", "appProperties")).execute().getFiles();
        }
    }

    /**
     * Same query shape as listFolders, but it matches children that are not folders and also
     * fetches thumbnailLink.
     */
    public static List listFilesInFolder(Drive driveService, String fileId) throws IOException {
        if (driveService == null) {
            throw new IllegalArgumentException("The params of driveService must be null!");
        } else if (TextUtils.isEmpty(fileId)) {
            return new ArrayList();
        } else {
            String query = String.format("'%s' in parents and %s = false and %s != '%s' and %s has {key='%s' and value='true'}", fileId, "trashed", "mimeType", "application/vnd.google-apps.folder", "appProperties", "selvator");
            return driveService.files().list().setQ(query).setOrderBy("modifiedTime desc").setFields(String.format("files(%s, %s, %s, %s)", "id", "name", "appProperties", "thumbnailLink")).execute().getFiles();
        }
    }

    /**
     * Returns null for an empty id or a 404 response, so callers treat a deleted file like a
     * missing id. Any other HTTP error is rethrown. It fetches parents, name, appProperties and
     * trashed, the fields the create-or-update methods inspect.
     */
    public static File getFile(Drive driveService, String fileId) throws IOException {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        } else {
            try {
                return driveService.files().get(fileId).setFields(String.format("%s,%s,%s,%s", "parents", "name", "appProperties", "trashed")).execute();
            } catch (HttpResponseException e) {
                if (e.getStatusCode() == 404) {
                    return null;
                }
                throw e;
            }
        }
    }

    /**
     * Fetches one page of at most pageSize tagged subfolders of folderId and continues from
     * pageToken when one is given. PageFiles carries the next token, so callers page by passing it
     * back. An empty folderId returns null rather than an empty page.
     */
    public static PageFiles listFilesPage(Drive driveService, String folderId, int pageSize, String pageToken) throws IOException {
        if (TextUtils.isEmpty(folderId)) {
            return null;
        }
        String format = String.format("'%s' in parents and %s = false and %s = '%s' and %s has {key='%s' and value='true'}", folderId, "trashed", "mimeType", "application/vnd.google-apps.folder", "appProperties", "selvator");
        Drive.Files.List orderBy = driveService.files().list().setQ(format).setOrderBy("modifiedTime desc");
        if (pageToken != null) {
            orderBy.setPageToken(pageToken);
        }
        FileList fileList = orderBy.setPageSize(Integer.valueOf(pageSize)).setFields(String.format("files(%s, %s, %s), %s", "id", "name", "appProperties", "nextPageToken")).execute();
        return new PageFiles(fileList.getFiles(), fileList.getNextPageToken());
    }

    public static File findAppFolder(Drive driveService) throws IOException {
        // Matches by name and type only, without the selvator tag. Returns the first match, or null
        // when there is none.
        String format = String.format("name = '%s' and %s=false and mimeType = '%s'", "SelvaTor", "trashed", "application/vnd.google-apps.folder");
        FileList files = driveService.files().list().setQ(format).execute();
        if (files == null || files.getFiles() == null) {
            return null;
        }

        if (files.getFiles().size() > 0) {
            return files.getFiles().get(0);
        }
        return null;
    }
}
