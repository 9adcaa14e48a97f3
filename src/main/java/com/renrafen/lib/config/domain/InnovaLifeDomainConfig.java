package com.renrafen.lib.config.domain;

/**
 * The maker's domain settings. The app only installs it; no caller reads a domain yet.
 */
public class InnovaLifeDomainConfig {
}
