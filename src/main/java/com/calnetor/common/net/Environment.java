package com.calnetor.common.net;

/**
 * The server environment the app runs against. Each part picks its hosts from it (CommonConfig,
 * Cloud, the modules' own getters); the app chooses it once at start.
 */
public enum Environment {
    DEV,
    QA,
    STG,
    PRD
}
