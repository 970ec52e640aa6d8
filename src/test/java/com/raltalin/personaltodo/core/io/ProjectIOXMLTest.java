/*
 * Round-trips a one-task project through the ProjectIO that ProjectIOManager gives, saving to an
 * in-memory stream and loading from its bytes. It then checks that each task field set beforehand
 * comes back equal, and that the loaded task's owner is the loaded project. A second test expects
 * a truncated document to be reported as ProjectIOException, not as a parser exception.
 */
package com.raltalin.personaltodo.core.io;

import static org.junit.Assert.assertEquals;

import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import org.junit.Test;

public class ProjectIOXMLTest {

    @Test
    public void savedProjectLoadsBackWithEveryTaskField() throws Exception {
        Project project = new Project();
        Task task = new Task();
        // The task is added before its fields are set, so setReminder and setDeadlineDate act on a
        // task that already has an owner.
        project.addTask(task);
        task.setName("Write report");
        task.setCompleted(true);
        task.setPriority("6.High");
        task.setCategory("Garden");
        task.setNotes("two pages");
        Date deadline = new Date(1893456000000L);
        task.setDeadlineDate(deadline);
        task.setReminder(true);

        ProjectIO io = ProjectIOManager.getProjectIOManager().getProjectIO();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A save may close the stream it writes to. Closing a ByteArrayOutputStream has no effect,
        // so toByteArray still returns what was written.
        io.save(project, out);
        Project loaded = io.load(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(project.getName(), loaded.getName());
        assertEquals(1, loaded.getTaskList().size());
        Task back = loaded.getTaskAt(0);
        assertEquals("Write report", back.getName());
        assertEquals(true, back.isCompleted());
        assertEquals("6.High", back.getPriority());
        assertEquals("Garden", back.getCategory());
        assertEquals("two pages", back.getNotes());
        assertEquals(deadline, back.getDeadlineDate());
        assertEquals(true, back.isReminder());
        // Comparing the owner shows that loading attaches each task to the project being built,
        // not only to its task list.
        assertEquals(loaded, back.getOwner());
    }

    @Test(expected = ProjectIOException.class)
    public void unreadableStreamIsAProjectIOException() throws Exception {
        // The document ends after its opening tags, so parsing fails before any project exists.
        ProjectIOManager.getProjectIOManager().getProjectIO()
                .load(new ByteArrayInputStream("<project><task-list>".getBytes()));
    }
}
