/*
 * Checked exception for failures while loading or saving a project; it carries only a message.
 */
package com.raltalin.personaltodo.core.io;

/**
 * Thrown when an project I/O error occurs.
 */
public class ProjectIOException extends Exception {

    /**
     * Constructs a new ProjectIOException with the specified detail message.
     *
     * @param msg the detail message
     */
    public ProjectIOException(String msg)
    {
        super(msg);
    }
}
