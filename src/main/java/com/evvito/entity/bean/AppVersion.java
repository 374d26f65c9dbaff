/*
 * The newest app version as the server reports it: its version name (systemVersion), the
 * address of its package (downloadAddr) and whether the update is mandatory (mustUpdate).
 */
package com.evvito.entity.bean;

public class AppVersion {
    private String systemVersion;
    private String downloadAddr;
    private boolean mustUpdate;

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getDownloadAddr() {
        return downloadAddr;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }
}
