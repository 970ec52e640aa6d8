/*
 * Stand-in for the Windows JDK's com.sun.java.swing.plaf.windows.WindowsLookAndFeel, which other
 * JDKs do not export. It reports itself unsupported, so setting it fails and the caller falls back
 * to another look and feel.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

public class WindowsLookAndFeel extends BasicLookAndFeel {

    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "Stand-in for the Windows look and feel";
    }

    public boolean isNativeLookAndFeel() {
        return false;
    }

    public boolean isSupportedLookAndFeel() {
        return false;
    }
}
