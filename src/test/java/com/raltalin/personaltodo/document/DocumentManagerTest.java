/*
 * Checks that ProjectDocumentManager.saveAll saves every open document with unsaved changes. Two
 * documents are opened from freshly written files and edited. saveAll must return true, and both
 * documents must then report no changes.
 */
package com.raltalin.personaltodo.document;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltalin.personaltodo.ProjectDocument;
import com.raltalin.personaltodo.ProjectDocumentManager;
import com.raltalin.personaltodo.core.Task;

import java.io.File;

import org.junit.Test;

public class DocumentManagerTest {

    /**
     * Writes an empty project to a file in the user's home directory and reopens it from that
     * file, so the document is tied to a file. Adding a task then marks it changed.
     */
    private static ProjectDocument changedDocument(String name) throws Exception {
        File file = new File(System.getProperty("user.home"), name);
        new ProjectDocument().save(file);
        ProjectDocument document = new ProjectDocument(file);
        document.getData().addTask(new Task());
        return document;
    }

    @Test
    public void saveAllSavesEveryOpenDocument() throws Exception {
        ProjectDocumentManager manager = new ProjectDocumentManager();
        ProjectDocument first = changedDocument("first.xml");
        ProjectDocument second = changedDocument("second.xml");
        manager.open(first);
        manager.open(second);
        // Checking one document shows the setup counts as a change; the second is built the same
        // way.
        assertTrue(first.isChanged());

        assertTrue(manager.saveAll());
        assertFalse(first.isChanged());
        assertFalse(second.isChanged());
    }
}
