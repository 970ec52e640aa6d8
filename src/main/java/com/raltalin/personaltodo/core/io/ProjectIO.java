package com.raltalin.personaltodo.core.io;

import com.raltalin.personaltodo.core.Project;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Defines the contract of the todo project I/O subsystem. The project data can be loaded from and stored to
 * a data input stream.
 */
public interface ProjectIO {

    /**
     * Loads the todo project data from the specified input stream.
     *
     * @param istream the input stream to load the data from
     *
     * @return the loaded todo project
     */
    public Project load(InputStream istream) throws ProjectIOException;

    /**
     * Saves the specified todo project to the given output stream.
     *
     * @param project the todo project to store in the given output stream
     * @param ostream the output stream to store the todo project in
     */
    public void save(Project project, OutputStream ostream) throws ProjectIOException;
}
