/*
 * Status bar that shows a blue, underlined label at its right end; clicking the label opens the
 * application's feedback page in a browser.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.ui.JApplication;

import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class StatusBar extends JPanel {

    private JLabel link;

    public StatusBar(String info) {
        super(new GridBagLayout());

        link = new JLabel("<html><u>"+info+"</u></html>");
        link.setForeground(Color.BLUE);
        link.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {

                // The browser launch runs on a new thread so the click handler returns at once;
                // each click starts its own thread.
                new Thread() {

                    @Override
                    public void run() {

                        try {
                            BrowserLauncher launcher = new BrowserLauncher();
                            launcher.openURLinBrowser(JApplication.getApplicationSite()
                                    + "/feedback.php");
                        } catch (Exception ex) {
                            // The label is changed on the event thread, not on this one.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    link.setText("Visit " + JApplication.getApplicationSite() +
                                             "/feedback.php");
                                }
                            });
                        }
                    }

                }.start();

            }

        });

        // An empty filler in column 0 with weightx 1 takes all the spare width, which pushes the
        // link to the right edge.
        add(new JLabel(),
                new GridBagConstraints(0, 0, 1, 1, 1, 0,
                                       GridBagConstraints.LINE_START,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(0, 0, 0, 0), 0, 0));

        // Weight 0 and no fill keep the link at its preferred size.
        add(link,
                new GridBagConstraints(1, 0, 1, 1, 0, 0,
                                       GridBagConstraints.LINE_END,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 0, 0), 0, 0));

    }


}
