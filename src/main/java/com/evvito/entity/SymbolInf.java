/*
 * One item of a coin's profile as the server sends it, keyed by field name in a map: its value
 * as display text (empty when unknown).
 */
package com.evvito.entity;

public class SymbolInf {
    private String value;

    public String getValue() {
        return value;
    }
}
