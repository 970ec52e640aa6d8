/*
 * Supplies the project-specific parts that AbstractDocumentManager relies on: making a blank or
 * file-loaded ProjectDocument, the Yes/No/Cancel save prompt, and the open dialog. Opening goes
 * from file selection to create(file) to the base class's open(Document).
 */
package com.raltalin.personaltodo;

import com.raltalin.personaltodo.configuration.Configuration;
import com.raltalin.personaltodo.configuration.ConfigurationSetting;
import com.raltalin.personaltodo.document.AbstractDocumentManager;
import com.raltalin.personaltodo.document.Answer;
import com.raltalin.personaltodo.document.Document;
import com.raltalin.personaltodo.document.DocumentException;
import com.raltalin.personaltodo.ui.JApplication;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ProjectDocumentManager extends AbstractDocumentManager
{

	protected Document createDefaultDocument()
	{
		return new ProjectDocument();
	}

	public void create() throws DocumentException
	{
		Document document = createDefaultDocument();
		// Guards against a subclass whose createDefaultDocument returns null.
		if(document != null) open(document);
	}

	public void open() throws DocumentException
	{
		File file = getSelectedFile();
		if(file != null)
		{
			try
			{
				// Any failure while loading, such as a missing file or bad content, is printed and
				// turned into a DocumentException without detail.
				open(create(file));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				throw new DocumentException();
			}
		}
	}

	protected Document create(File file) throws Exception
	{
		return new ProjectDocument(file);
	}

	protected Answer shouldSaveDocument(String message)
	{
		int result = JOptionPane.showConfirmDialog(PersonalToDo.getInstance().getApplication(),
			message,
			JApplication.getApplicationName(),
			JOptionPane.YES_NO_CANCEL_OPTION);

		// Closing the dialog without choosing returns CLOSED_OPTION, which the default case treats
		// as CANCEL.
		switch(result)
		{
			case JOptionPane.YES_OPTION:
				return Answer.YES;
			case JOptionPane.NO_OPTION:
				return Answer.NO;
			case JOptionPane.CANCEL_OPTION:
				return Answer.CANCEL;
			default:
				return Answer.CANCEL;
		}
	}

	protected File getSelectedFile()
	{
    Configuration config = Configuration.getInstance();
    String currentDir = config.getValue(ConfigurationSetting.CURRENT_DIR).toString();

    JFileChooser chooser = new JFileChooser(currentDir);
    chooser.setFileFilter(new XMLFileFilter());
    if(chooser.showOpenDialog(PersonalToDo.getInstance().getApplication()) == JFileChooser.APPROVE_OPTION)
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
