/* Stand-in for the Drive v3 File model (the Drive service needs Google's servers; see Drive). */
package com.google.api.services.drive.model;

import java.util.List;
import java.util.Map;

public class File {
    private String id;
    private String name;
    private String mimeType;
    private List<String> parents;
    private Map<String, String> appProperties;
    private String thumbnailLink;
    private String iconLink;
    private Boolean trashed;

    public String getId() {
        return id;
    }

    public File setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public File setName(String name) {
        this.name = name;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public File setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public List<String> getParents() {
        return parents;
    }

    public File setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }

    public Map<String, String> getAppProperties() {
        return appProperties;
    }

    public File setAppProperties(Map<String, String> appProperties) {
        this.appProperties = appProperties;
        return this;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public File setThumbnailLink(String thumbnailLink) {
        this.thumbnailLink = thumbnailLink;
        return this;
    }

    /**
     * Nothing in this stub sets iconLink, so this always gives null, whereas Drive fills it in
     * when the requested fields include it.
     */
    public String getIconLink() {
        return iconLink;
    }

    public Boolean getTrashed() {
        return trashed;
    }

    public File setTrashed(Boolean trashed) {
        this.trashed = trashed;
        return this;
    }

    @Override
    public String toString() {
        return "File{id=" + id + ", name=" + name + ", mimeType=" + mimeType + ", parents=" + parents
                + ", appProperties=" + appProperties + "}";
    }
}
