/*
 * Extends the file attributes of MetadataPageContent with a result string and a router string
 * array, each read from the JSON key of the same name.
 */
package com.lenovo.css.boxsdk.file.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Metadata extends MetadataPageContent {
    @JSONField(name = "result")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @JSONField(name = "router")
    private String[] router;

    public String[] getRouter() {
        return router;
    }

    public void setRouter(String[] router) {
        this.router = router;
    }


}
