/* Stand-in for Remote Config's cache (not served): writes through to its store. */
package com.google.firebase.remoteconfig.internal;

public class ConfigCacheClient {
    private final ConfigStorageClient storageClient = new ConfigStorageClient();

    public Void write(ConfigContainer container) {
        return storageClient.write(container);
    }
}
