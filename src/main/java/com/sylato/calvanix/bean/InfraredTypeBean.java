/*
 * Names an infrared device type with a learned flag; type is -1 unless the int constructor sets
 * it, and that constructor then calls the empty, overridable initialize.
 */
package com.sylato.calvanix.bean;

public class InfraredTypeBean {

    public String name;
    public boolean learned;

    public int type = -1;

    public void initialize() {
    }

    public InfraredTypeBean() {
        super();
    }

    public InfraredTypeBean(int type) {
        super();
        this.type = type;
        initialize();
    }
}
