/*
 * Panel that shows the JProject view of a loaded ProjectDocument in its centre.
 */
package com.raltalin.personaltodo.ui;

import com.raltalin.personaltodo.ProjectDocument;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class JWorkspace extends JPanel {

    private JProject jProject;

    public JWorkspace() {
        super(new BorderLayout());
    }

    /**
     * A null document changes nothing; otherwise a new JProject replaces the previous one in the
     * centre and is given the document's data.
     */
    public void setProject(ProjectDocument projectDocument) {
        if (projectDocument != null) {
            if (jProject != null) {
                remove(jProject);
            }
            jProject = new JProject();
            add(jProject, BorderLayout.CENTER);
            jProject.setProject(projectDocument.getData());
            revalidate();
        }
    }

    public JProject getJProject() {
        return jProject;
    }
}
