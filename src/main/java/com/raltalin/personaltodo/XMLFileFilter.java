/*
 * Lets file choosers show directories, for navigation, and files whose names end in ".xml"
 * (case-sensitive).
 */
package com.raltalin.personaltodo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class XMLFileFilter extends FileFilter
{

	public boolean accept(File f)
	{
		if(f.isDirectory() || f.getName().endsWith(".xml")) return true;

		return false;
	}

	public String getDescription()
	{
		return "*.xml";
	}
}
