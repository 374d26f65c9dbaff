/*
 * One card of the home indicator list as the server sends it: the card type ("1" table, "2"
 * rise/fall bars), its content as a JSON string (result), the page a tap opens, and the lowest
 * app version that can show it. data holds the parsed content once the list has shown it.
 */
package com.evvito.entity.bean.blz;

public class MarketQuotaResultBean {
    private String type;
    private String result;
    private String url;
    private String appVersion;
    private Object data;

    public String getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
