package com.lanberia.library_weather.wnl.core.db.mdoel;

/**
 * A day's 吉神宜趋 (jsyq) and 凶神宜忌 (xsyj), each a space-separated list.
 */
public class DBDivineModel {

    private final String jsyq;
    private final String xsyj;

    public DBDivineModel(String jsyq, String xsyj) {
        this.jsyq = jsyq;
        this.xsyj = xsyj;
    }

    public String getJsyq() {
        return jsyq;
    }

    public String getXsyj() {
        return xsyj;
    }
}
