package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.ui.JApplication;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays the about information about the program 
 */
public class JAboutDialog extends JDialog {
	/*-------Constructor and setup-------*/
	
	/**
	 * Constructor
	 */
	public JAboutDialog(JFrame frame) {
		super(frame, "About " + JApplication.getApplicationName(), true);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(createContent(), BorderLayout.CENTER);
		// pack runs after the content is added so the dialog is sized to fit the labels and
		// button.
		pack();
		setResizable(false);
	}
	
	private JPanel createContent() {
		JPanel panel = new JPanel(new GridBagLayout());
		// A shared 4-pixel gap surrounds every cell in the grid.
		Insets margin = new Insets(4,4,4,4);
		JButton closeButton;
		
		closeButton = new JButton("Close");
		closeButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Hides the dialog without disposing it, so the same instance can be shown
						// again.
						JAboutDialog.this.setVisible(false);
					}
				});
		// Making Close the default button lets the Enter key close the dialog.
		getRootPane().setDefaultButton(closeButton);
		
		panel.add(new JLabel(JApplication.getApplicationName() + " " + 
				JApplication.getApplicationVersion()), 
				new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START,
						GridBagConstraints.NONE, margin, 0, 0));
		panel.add(new JLabel("Free personal organizer"), 
				new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START,
						GridBagConstraints.NONE, margin, 0, 0));
		panel.add(new JLabel("Copyright (c) 2007 Jane Sample, All rights reserved."),
				new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.LINE_START,
						GridBagConstraints.NONE, margin, 0, 0));
		panel.add(new JLabel("For more information, please visit:"), 
				new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.LINE_START,
						GridBagConstraints.NONE, margin, 0, 0));
		panel.add(new JLabel(JApplication.getApplicationSite()), 
				new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.LINE_START,
						GridBagConstraints.NONE, margin, 0, 0));
		// Row 5 is anchored LINE_END, so the button sits at the trailing edge while the labels
		// above sit at the leading edge.
		panel.add(closeButton, 
				new GridBagConstraints(0, 5, 1, 1, 0, 0, GridBagConstraints.LINE_END,
						GridBagConstraints.NONE, margin, 0, 0));
		return panel;
	}
}
