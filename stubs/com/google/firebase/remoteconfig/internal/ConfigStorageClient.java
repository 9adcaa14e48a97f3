/* Stand-in for Remote Config's config store (not served): kept in memory; null until written. */
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    private ConfigContainer container;

    public synchronized ConfigContainer read() {
        return container;
    }

    public synchronized Void write(ConfigContainer container) {
        this.container = container;
        return null;
    }
}
