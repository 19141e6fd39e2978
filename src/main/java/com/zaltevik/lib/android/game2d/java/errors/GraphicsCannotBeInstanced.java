/*
 * Checked exception for an attempt to create a Graphics instance, with a fixed message.
 */
package com.zaltevik.lib.android.game2d.java.errors;

public class GraphicsCannotBeInstanced extends Exception {

    private static final long serialVersionUID = 1L;

    public GraphicsCannotBeInstanced() {
        super("Graphics class can not be instanced");
    }
}
