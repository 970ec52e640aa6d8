/*
 * Stand-in for JDIC's org.jdesktop.jdic.tray.SystemTray, which no registry serves. It hands the
 * icon on to java.awt.SystemTray; where the desktop has no tray the icon stays unshown.
 */
package org.jdesktop.jdic.tray;

import java.awt.AWTException;

public class SystemTray {

    private static SystemTray defaultTray = new SystemTray();

    public static SystemTray getDefaultSystemTray() {
        return defaultTray;
    }

    public void addTrayIcon(TrayIcon icon) {
        if (icon.awtIcon == null)
            return;
        try {
            java.awt.SystemTray.getSystemTray().add(icon.awtIcon);
        } catch (AWTException e) {
            e.printStackTrace();
        }
    }
}
