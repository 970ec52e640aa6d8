/*
 * Borderless window, centred on the screen, showing an image found on the class path while the
 * program starts. hideSplash closes it after the given delay in milliseconds; 0 closes it at once.
 */
package com.raltalin.personaltodo.ui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

public class Splash extends JWindow {

    private int delay;

    public Splash(String resourcePath, int delay) {
        this.delay = delay;
        getContentPane().add(new JLabel(new ImageIcon(getClass().getClassLoader().getResource(resourcePath))));
        pack();
        setLocationRelativeTo(null);
    }

    public void showSplash() {
        setVisible(true);
    }

    public void hideSplash() {
        Timer timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        timer.setRepeats(false);
        timer.start();
    }
}
