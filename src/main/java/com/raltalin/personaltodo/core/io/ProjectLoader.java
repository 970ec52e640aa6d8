/*
 * Converts a project to and from a DOM element. Reading takes the text of the name element and
 * passes the task-list element to TaskLoader; writing builds a project element that holds a name
 * element and then a task-list element. When reading, unknown child elements and non-element nodes
 * are skipped.
 */
package com.raltalin.personaltodo.core.io;

import com.raltalin.personaltodo.core.Project;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads and stores {@link Project} data from the given 
 * {@link Node} and {@link Document} instances.
 *
 * @see Project
 * @see Node
 * @see Document
 * @see TaskLoader
 */
public class ProjectLoader {

    /**
     * Constant for the &lt;tt&gt;project&lt;/tt&gt; tag.
     */
    public static final String PROJECT = "project";

    /**
     * Constant for the &lt;tt&gt;name&lt;/tt&gt; tag.
     */
    public static final String PROJECT_NAME = "name";

    /**
     * Creates a new {@link Project} instance loading it from the provided 
     * {@link Node}.
     *
     * @param node the data source of the project
     *
     * @return the project loaded
     *
     * @throws Exception generic
     * 
     */
	public static Project loadProject(Node node) throws Exception
	{
		String name = "Personal ToDo Organizer";
        List taskList = null;
        Node n;

        NodeList children = node.getChildNodes();

        for (int i = 0; i < children.getLength(); i++)
        {
            n = children.item(i);
            if(n.getNodeType() == Node.ELEMENT_NODE)
            {
            	// A later matching element overwrites an earlier one, so with two name elements
            	// the last wins; an empty name element gives a null name because getTextFromNode
            	// finds no text node.
            	if(n.getNodeName().compareTo(PROJECT_NAME) == 0)
            		name = XmlUtil.getTextFromNode(n);
            	else if(n.getNodeName().compareTo(TaskLoader.TASK_LIST) == 0)
            		taskList = TaskLoader.loadTaskList(n);
            }
        }

        // The Project constructor makes itself the owner of each loaded task.
		return new Project(taskList, name);
	}

    /**
     * Creates an {@link Element} representing the specified 
     * {@link Project} using the given {@link Document} 
     * instance.
     *
     * @param doc the document to create the project data with
     * @param project the project to store
     *
     * @return the newly created project element
     * 
     */
	public static Element storeProject(Document doc, Project project)
	{
		Element rootElement = doc.createElement(PROJECT);

        Element e = XmlUtil.createTextElement(doc, PROJECT_NAME, project.getName());
        Element taskList = TaskLoader.storeTaskList(doc, project.getTaskList());

        // Name comes before the task list here, but loadProject matches children by tag name and
        // does not depend on this order.
        rootElement.appendChild(e);
        rootElement.appendChild(taskList);

		return rootElement;
	}

}
