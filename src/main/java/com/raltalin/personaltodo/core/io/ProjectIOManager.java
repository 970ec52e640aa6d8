/*
 * Lazily creates one shared manager that hands out the project reader and writer. The constructor
 * always installs a ProjectIOXML, so every caller of getProjectIO gets that same instance.
 */
package com.raltalin.personaltodo.core.io;

/**
 * Centralized interface for loading / storing the project
 * data. The actual storage policy can vary depending on the 
 * actual implementation of the {@link ProjectIO} interface
 * returned by {@link ProjectIOManager#getProjectIO()}.
 */
public class ProjectIOManager {
    
    /**
     * Stores the singleton instance for this class.
     */
    private static ProjectIOManager ioManager;
    
    /**
     * Stores a {@link ProjectIO} instance for this manager.
     */
    private ProjectIO projectIO;
    
    
    /**
     * Creates a new {@link ProjectIOManager} instance. 
     */
    private ProjectIOManager()
    {
        projectIO = new ProjectIOXML();
    }
    
    /**
     * Retrieves the singleton instance of the {@link ProjectIOManager}.
     *
     * @return the singleton instance of the {@link ProjectIOManager}
     */
    public static ProjectIOManager getProjectIOManager() {
        
        // Created on the first call and reused by all later calls.
        if(ioManager == null)
            ioManager = new ProjectIOManager();
        return ioManager;
    }
    
    
    /**
     * Retrieves the {@link ProjectIO} implemetation used by this class.
     *
     * @return the io instance used
     */
    public ProjectIO getProjectIO()
    {
        return projectIO;
    }
}
