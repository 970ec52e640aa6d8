/*
 * Stand-in for JDIC's org.jdesktop.jdic.tray.TrayIcon, which no registry serves. It hands on to a
 * java.awt.TrayIcon: the Swing popup menu opens on the icon's popup trigger, a double-click on the
 * icon reaches the action listeners, and an AWT action that no mouse event on the icon came with,
 * that is a click on a balloon, reaches the balloon listeners. Without a desktop tray,
 * displayMessage writes caption and text to standard output.
 */
package org.jdesktop.jdic.tray;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.event.EventListenerList;

public class TrayIcon {

    /** Message types by the int given to displayMessage: 0 info, 1 warning, 2 error, 3 none. */
    private static final java.awt.TrayIcon.MessageType[] TYPES = {
        java.awt.TrayIcon.MessageType.INFO, java.awt.TrayIcon.MessageType.WARNING,
        java.awt.TrayIcon.MessageType.ERROR, java.awt.TrayIcon.MessageType.NONE };

    /** Null where the desktop has no tray. */
    java.awt.TrayIcon awtIcon;

    private EventListenerList listeners = new EventListenerList();

    /** An AWT action this close to a mouse event on the icon comes from the icon, not a balloon. */
    private static final long ICON_ACTION_MILLIS = 500;

    /** Time of the last mouse event on the icon; the balloon gives none. */
    private long iconMouseTime;

    public TrayIcon(Icon icon, String caption, final JPopupMenu menu) {
        if (!java.awt.SystemTray.isSupported())
            return;
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(),
                BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        awtIcon = new java.awt.TrayIcon(image, caption);
        awtIcon.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showMenu(e);
            }

            public void mouseReleased(MouseEvent e) {
                showMenu(e);
            }

            public void mouseClicked(MouseEvent e) {
                iconMouseTime = e.getWhen();
                if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2)
                    fire(ActionListener.class, new ActionEvent(TrayIcon.this,
                            ActionEvent.ACTION_PERFORMED, null, e.getWhen(), e.getModifiers()));
            }

            private void showMenu(MouseEvent e) {
                iconMouseTime = e.getWhen();
                if (e.isPopupTrigger()) {
                    menu.setLocation(e.getXOnScreen(), e.getYOnScreen());
                    menu.setInvoker(menu);
                    menu.setVisible(true);
                }
            }
        });
        awtIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (Math.abs(e.getWhen() - iconMouseTime) > ICON_ACTION_MILLIS)
                    fire(BalloonListener.class, e);
            }
        });
    }

    private void fire(Class type, ActionEvent e) {
        Object[] l = listeners.getListeners(type);
        for (int i = 0; i < l.length; i++)
            ((ActionListener) l[i]).actionPerformed(e);
    }

    public void setIconAutoSize(boolean autoSize) {
        if (awtIcon != null)
            awtIcon.setImageAutoSize(autoSize);
    }

    public void addActionListener(ActionListener l) {
        listeners.add(ActionListener.class, l);
    }

    public void addBalloonActionListener(ActionListener l) {
        listeners.add(BalloonListener.class, new BalloonListener(l));
    }

    public void displayMessage(String caption, String text, int type) {
        if (awtIcon == null) {
            System.out.println(caption + ": " + text);
            return;
        }
        awtIcon.displayMessage(caption, text, TYPES[type]);
    }

    /** Keeps balloon listeners apart from icon listeners in the one listener list. */
    private static class BalloonListener implements ActionListener, java.util.EventListener {

        private ActionListener target;

        BalloonListener(ActionListener target) {
            this.target = target;
        }

        public void actionPerformed(ActionEvent e) {
            target.actionPerformed(e);
        }
    }
}
