/*
 * Describes one infrared remote key by code and name, with an optional delay and sub and main
 * codes. Each constructor sets only the fields it names, leaving the rest at zero, false or null,
 * and keyMode at 0.
 */
package com.sylato.calvanix.bean;

import java.io.Serializable;

public class IRKey implements Serializable {
    private static final long serialVersionUID = 3222841038054415870L;

    public int keyMode = 0;

    public int mainCode;
    public int subCode;
    public int code;
    public String name;
    public boolean learned;
    public int delay;

    public IRKey() {
        super();
    }

    public IRKey(int code, String name) {
        super();
        this.code = code;
        this.name = name;
    }

    public IRKey(int code, String name, int delay) {
        super();
        this.code = code;
        this.name = name;
        this.delay = delay;
    }

    /**
     * The arguments come in the order code, name, subCode, mainCode.
     */
    public IRKey(int code, String name, int subCode, int mainCode) {
        super();
        this.code = code;
        this.name = name;
        this.subCode = subCode;
        this.mainCode = mainCode;
    }
}
