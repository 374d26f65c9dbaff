/*
 * A result that the server puts in a reply's "message" as a JSON object, e.g.
 * {"code":"1032","type":"..."}. For such a reply the base screens show a two-button dialog with
 * the type as its text and hand the button chosen to the screen's onClick(view, position, this).
 * The app also posts it on EventBus with its own codes.
 */
package com.fivefivelike.mybaselibrary.entity;

public class ResultDialogEntity {
    private String code;
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
