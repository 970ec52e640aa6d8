/*
 * Puts an icon for the main window in the desktop tray, with a popup menu to hide, show or quit,
 * and keeps the menu label matching the window's visibility. The icon's action event shows the
 * window, a balloon click cancels an overdue timer entry, and getTrayIcon lets other code display
 * balloons.
 */
package com.raltalin.personaltodo.util;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.ui.JApplication;
import com.raltalin.personaltodo.ui.action.ActionID;
import com.raltalin.personaltodo.ui.action.ActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

public class Tray {

    private JMenuItem show;
    private JMenuItem quit;
    private TrayIcon trayIcon;

    public Tray() {
        // The application must already exist when the tray is built, since every listener below
        // captures this window.
        final JApplication application = PersonalToDo.getInstance()
                .getApplication();

        final JPopupMenu menu = new JPopupMenu("ToDo Menu");

        show = new JMenuItem("Hide");
        show.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Toggles visibility and relabels the item to name the next action, e.g. a visible
                // window is hidden and the item then reads Show.
                if (application.isVisible()) {
                    application.setVisible(false);
                    show.setText("Show");
                } else {
                    application.setVisible(true);
                    show.setText("Hide");
                }
            }
        });

        quit = new JMenuItem("Quit");
        quit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reuses the application's shared exit action, passing no event.
                ActionManager.getActionManager().getAction(ActionID.EXIT)
                        .actionPerformed(null);
            }
        });

        menu.add(show);
        menu.add(quit);

        // Keeps the label right when the window is shown or hidden by other means than this menu.
        application.addComponentListener(new ComponentAdapter() {

            public void componentShown(ComponentEvent e) {
                show.setText("Hide");
            }

            public void componentHidden(ComponentEvent e) {
                show.setText("Show");
            }

        });

        ImageIcon icon = new ImageIcon(getClass().getResource(
                "/com/raltalin/personaltodo/ui/images/Efigio.png"));

        trayIcon = new TrayIcon(icon, application.getName() + " Organizer",
                menu);
        trayIcon.setIconAutoSize(true);

        trayIcon.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                application.setVisible(true);
            }

        });

        // Clicking a balloon cancels the first overdue task found in the queue
        trayIcon.addBalloonActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Timer timer = PersonalToDo.getInstance().getApplication()
                        .getDocument().getData().getTimer();
                Timer.TaskQueue queue = timer.getQueue();
                TimerTask task;
                // Walks from index queue.size() down to 0, skipping null slots, and stops after
                // the first task whose planned time is earlier than now; for a Reminder, cancel
                // also clears the task's reminder flag.
                for (int i = queue.size(); i >= 0; --i) {
                    task = queue.get(i);
                    if (task != null) {
                        if (task.scheduledExecutionTime() < System
                                .currentTimeMillis()) {
                            task.cancel();
                            break;
                        }
                    }
                }
            }

        });

        SystemTray.getDefaultSystemTray().addTrayIcon(trayIcon);
    }

    public TrayIcon getTrayIcon() {
        return trayIcon;
    }

}
