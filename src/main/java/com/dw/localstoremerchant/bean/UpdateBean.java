/*
 * Holds the server's newest-version reply as five fields, set and read through plain accessors
 * with no checks.
 */
package com.dw.localstoremerchant.bean;

/**
 * The newest app version on the server: its version code to compare with the installed one, its
 * name, the download address, what changed, and whether the update is forced ("1").
 */
public class UpdateBean {
    /**
     * An int, so it can be compared numerically with the installed version code; a reply without
     * it leaves the default 0.
     */
    private int version_code;
    private String version_name;
    private String url;
    private String content;
    /**
     * Text, not a boolean: the forced case is the string "1", so compare it as a string; any other
     * value, null included, does not match.
     */
    private String is_force;

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }
}
