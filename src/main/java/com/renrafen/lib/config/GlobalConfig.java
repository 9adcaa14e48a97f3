/*
 * A single holder, created eagerly, for the application context and the domain settings, set
 * through chainable init and setDomainConfig. Nothing is synchronized, and each getter returns
 * null until its matching setter has run.
 */
package com.renrafen.lib.config;

import android.content.Context;

import com.renrafen.lib.config.domain.InnovaLifeDomainConfig;

/**
 * Holds the application context and the domain settings shared by the libraries.
 * init must run first, from Application.onCreate.
 */
public final class GlobalConfig {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private Context mGlobalContext;
    private InnovaLifeDomainConfig mDomainConfig;

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public GlobalConfig init(Context context) {
        // Falls back to the given context itself when it has no application context.
        mGlobalContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public GlobalConfig setDomainConfig(InnovaLifeDomainConfig domainConfig) {
        mDomainConfig = domainConfig;
        return this;
    }

    public InnovaLifeDomainConfig getDomainConfig() {
        return mDomainConfig;
    }

    public Context getGlobalContext() {
        return mGlobalContext;
    }
}
