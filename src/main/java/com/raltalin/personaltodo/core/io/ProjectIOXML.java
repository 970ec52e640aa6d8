/*
 * Reads and writes a project as an XML document through the JDK's DOM parser and transformer,
 * leaving the element layout to ProjectLoader and TaskLoader. Any failure comes out as a
 * ProjectIOException carrying the cause's text.
 */
package com.raltalin.personaltodo.core.io;

import com.raltalin.personaltodo.core.Project;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * {@link ProjectIO} implementation storing the project as XML.
 */
public class ProjectIOXML implements ProjectIO {

    public Project load(InputStream istream) throws ProjectIOException
    {
        try
        {
            Document doc = newDocumentBuilder().parse(istream);
            return ProjectLoader.loadProject(doc.getDocumentElement());
        }
        catch(Exception e)
        {
            throw new ProjectIOException(e.toString());
        }
    }

    public void save(Project project, OutputStream ostream) throws ProjectIOException
    {
        try
        {
            Document doc = newDocumentBuilder().newDocument();
            doc.appendChild(ProjectLoader.storeProject(doc, project));

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), new StreamResult(ostream));
            ostream.close();
        }
        catch(Exception e)
        {
            throw new ProjectIOException(e.toString());
        }
    }

    private static DocumentBuilder newDocumentBuilder() throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }
}
