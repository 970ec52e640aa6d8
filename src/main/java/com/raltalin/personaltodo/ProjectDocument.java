/*
 * Wraps a Project as an editable document. A project listener keeps the document's changed flag in
 * step with the project's. Loading and saving go through ProjectIOManager, and a save dialog picks
 * the target file and enforces the ".xml" extension. The directory chosen in the dialog is written
 * back to the configuration so the next dialog opens there.
 */
package com.raltalin.personaltodo;

import com.raltalin.personaltodo.configuration.Configuration;
import com.raltalin.personaltodo.configuration.ConfigurationSetting;
import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.event.ProjectAdapter;
import com.raltalin.personaltodo.core.event.ProjectEvent;
import com.raltalin.personaltodo.core.io.ProjectIOManager;
import com.raltalin.personaltodo.document.AbstractDocument;
import com.raltalin.personaltodo.document.DocumentException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;

public class ProjectDocument extends AbstractDocument
{
	private Project data;

	public ProjectDocument()
	{
		this(new Project());
		// A blank document starts out marked as changed. The field is set directly, so no document
		// event fires and the project is not told.
		changed = true;
	}

  public ProjectDocument(Project p)
	{
		data = p;
		// Mirrors the project's changed flag onto the document whenever the project reports a
		// change.
		data.addProjectListener(new ProjectAdapter()
		{
			public void projectChanged(ProjectEvent pe)
			{
				setChanged(data.isChanged());
			}
		});
	}

	public ProjectDocument(File file) throws Exception
	{
		// The project is read before any field is set, so a load failure makes the constructor
		// throw and no document is made.
		Project p = ProjectIOManager.getProjectIOManager().getProjectIO().load(new FileInputStream(file));

		this.file = file;
		data = p;
		data.addProjectListener(new ProjectAdapter()
		{
			public void projectChanged(ProjectEvent pe)
			{
				Project p = (Project)pe.getSource();
				setChanged(p.isChanged());
			}
		});
	}

	public Project getData()
	{
		return data;
	}

	public void setChanged(boolean changed)
	{
		// Only acts on a real change. This guard also means that a callback from data.setChanged
		// carrying the same value returns without doing anything.
		if(this.changed != changed)
		{
			this.changed = changed;
			fireDocumentChanged();
      data.setChanged(changed);
		}
	}

	public void save(File file) throws DocumentException
	{
		try
		{
			ProjectIOManager.getProjectIOManager().getProjectIO().save(data, new FileOutputStream(file));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// The cause is only printed; the DocumentException thrown carries no detail.
			throw new DocumentException();
		}
	}

	protected File getSelectedFile()
	{
    Configuration config = Configuration.getInstance();
    String currentDir = config.getValue(ConfigurationSetting.CURRENT_DIR).toString();

		JFileChooser chooser = new JFileChooser(currentDir);
		chooser.setDialogTitle("Save as");
    chooser.setFileFilter(new XMLFileFilter());
		if(chooser.showSaveDialog(PersonalToDo.getInstance().getApplication()) == JFileChooser.APPROVE_OPTION)
		{
			File file = chooser.getSelectedFile();
			int pos = file.getName().lastIndexOf(".");
			if(pos != -1)
			{
				if(!file.getName().substring(pos).equals(".xml"))
				{
					return null;
				}
			}
			else
			{
				file = new File(file.getAbsolutePath() + ".xml");
			}

      config.setValue(ConfigurationSetting.CURRENT_DIR, file.getParent());

			return file;
		}

		return null;
	}
}
