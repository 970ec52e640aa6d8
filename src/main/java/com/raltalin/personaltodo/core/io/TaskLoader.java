/*
 * Reads and writes tasks as DOM elements: a task-list element holds task elements, each with child
 * elements for name, priority, completion, deadline, category, reminder and notes. Loading builds
 * each Task through its setters from whichever child elements are present, and asks the shared
 * CategoryManager to add any category it does not already contain. Storing writes name, priority,
 * completion and reminder every time, but deadline, category and notes only when they are
 * non-null. Both directions use one shared date format for deadlines.
 */
package com.raltalin.personaltodo.core.io;

import com.raltalin.personaltodo.core.Task;
import com.raltalin.personaltodo.util.CategoryManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads and stores the {@link Task} objects.
 *
 */
public class TaskLoader {

    /**
     * Constant for the &lt;tt&gt;task-list&lt;/tt&gt; tag.
     */
    public static final String TASK_LIST = "task-list";

    /**
     * Constant for the &lt;tt&gt;task&lt;/tt&gt; tag.
     */
    public static final String TASK = "task";

    /**
     * Constant for the &lt;tt&gt;name&lt;/tt&gt; tag.
     */
    public static final String TASK_NAME = "name";
    
    /**
     * Constant for the &lt;tt&gt;completion&lt;/tt&gt; tag.
     */
    public static final String TASK_COMPLETION = "completion";
    
    /**
     * Constant for the &lt;tt&gt;priority&lt;/tt&gt; tag.
     */
    public static final String TASK_PRIORITY = "priority";
    
    /**
     * Constant for the &lt;tt&gt;category&lt;/tt&gt; tag.
     */
    public static final String TASK_CATEGORY = "category";
    
    /**
     * Constant for the &lt;tt&gt;notes&lt;/tt&gt; tag.
     */
    public static final String TASK_NOTES = "notes";
    
    /**
     * Constant for the &lt;tt&gt;deadline&lt;/tt&gt; tag.
     */
    public static final String TASK_DEADLINE = "deadline";
    
    /**
     * Constant for the &lt;tt&gt;reminder&lt;/tt&gt; tag.
     */
    public static final String TASK_REMINDER = "reminder";

    /**
     * Date format for formatting timestamps.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy, HH:mm:ss");
    
    /**
     * Returns the first direct element child whose name equals tag exactly, or null; nested
     * elements with the same name are not searched.
     */
    private static Node getChildNode(Node parent, String tag)
    {
        Node n;
        NodeList children = parent.getChildNodes();
        
        for (int i = 0; i < children.getLength(); i++)
        {
        	n = children.item(i);
            if(n.getNodeType() == Node.ELEMENT_NODE && 
               n.getNodeName().compareTo(tag) == 0)
            {
            	return n;
            }
        }
        
        return null;
    }

    
    public static List loadTaskList(Node node) throws Exception
    {
        List taskList = new LinkedList();
        
        // A node that is not a task-list element gives an empty list rather than an error.
        if(node.getNodeType() != Node.ELEMENT_NODE ||
           node.getNodeName().compareTo(TASK_LIST) != 0)
        {
        	return taskList;
        }

        Node n;
        NodeList children = node.getChildNodes();

        for (int i = 0; i < children.getLength(); i++)
        {
            n = children.item(i);
            // Non-element nodes, such as whitespace text between tags, are skipped, as are
            // elements with other names.
            if(n.getNodeType() == Node.ELEMENT_NODE && 
               n.getNodeName().compareTo(TASK) == 0)
            {
                // Tasks keep their document order.
                taskList.add(loadTask(n));
            }
        }
        
        return taskList;
    }
   
    
    /**
     * Loads a new {@link Task} instance using the provided {@link Node}.
     *
     * @param node the node data source
     *
     * @return the task loaded
     *
     * @throws Exception generic
     *
     */
    private static Task loadTask(Node node) throws Exception
    {
    	// A missing name or priority element leaves the defaults from the Task constructor in
    	// place.
    	Task task = new Task();
    	
    	Node child;
    	
		child = getChildNode(node, TASK_NAME);
		if(child != null)
			task.setName(XmlUtil.getTextFromNode(child));
		
		child = getChildNode(node, TASK_PRIORITY);
		if(child != null)
			task.setPriority(XmlUtil.getTextFromNode(child));
		
		// The Boolean string constructor gives true only for the text true in any letter case;
		// other text, or an empty element read as null, gives false.
		child = getChildNode(node, TASK_COMPLETION);
		if(child != null)
			task.setCompleted((new Boolean(XmlUtil.getTextFromNode(child))).booleanValue());

		child = getChildNode(node, TASK_CATEGORY);		
        if(child != null)
        {
            String category = XmlUtil.getTextFromNode(child);
            CategoryManager categoryManager = CategoryManager.getInstance();
            // Loading can therefore change the shared category set as well as return the task.
            if(categoryManager.containsCategory(category) == false)
                categoryManager.addCategory(category);
            task.setCategory(category);
        }
        
        // The deadline is set before the reminder flag is read, so the reminder is still false
        // here, and setDeadlineDate schedules nothing and needs no owner.
        child = getChildNode(node, TASK_DEADLINE);		
        if(child != null)
        {
            String strDate = XmlUtil.getTextFromNode(child);
            // Text must match the dd-MM-yyyy, HH:mm:ss pattern; otherwise parse throws
            // ParseException, which aborts the whole task list load.
            task.setDeadlineDate(dateFormat.parse(strDate));
        }
        else
        {
        	task.setDeadlineDate(null);
        }
        
        child = getChildNode(node, TASK_REMINDER);		
        if(child != null)
        	task.setReminder((new Boolean(XmlUtil.getTextFromNode(child))).booleanValue());
        
        child = getChildNode(node, TASK_NOTES);		
        if(child != null)
        	task.setNotes(XmlUtil.getTextFromNode(child));
        
        return task;
    }

    
    /**
     * Creates a new XML tag representing the task passed. 
     *
     * @param doc the {@link Document} instance to add the task data to
     * @param task the task to store
     *
     * @return the newly created task element
     *
     */
	private static Element storeTask(Document doc, Task task)
	{
        Element rootElement = doc.createElement(TASK);

        // Reading looks up each tag by name, so the order written here need not match the order
        // loadTask reads in.
        rootElement.appendChild(XmlUtil.createTextElement(doc, TASK_NAME, task.getName()));
        rootElement.appendChild(XmlUtil.createTextElement(doc, TASK_PRIORITY, task.getPriority()));
        // Booleans are written as true or false, which the Boolean parse in loadTask reads back
        // exactly.
        rootElement.appendChild(XmlUtil.createTextElement(doc, TASK_COMPLETION, task.isCompleted() + ""));
        
        if(task.getDeadlineDate() != null)
        {
            // Uses the same pattern that loadTask parses, so a deadline round-trips to the second
            // and its milliseconds are dropped.
            String str = dateFormat.format(task.getDeadlineDate());
            rootElement.appendChild(XmlUtil.createTextElement(doc, TASK_DEADLINE, str));
        }
        
        // A null category or null notes is left out rather than written empty; on reading, the
        // missing element leaves the field null.
        if(task.getCategory() != null)
        	rootElement.appendChild(XmlUtil.createTextElement(doc, TASK_CATEGORY, task.getCategory()));
        
        rootElement.appendChild(XmlUtil.createTextElement(doc, TASK_REMINDER, task.isReminder() + ""));

        if(task.getNotes() != null)
            rootElement.appendChild(XmlUtil.createTextElement(doc, TASK_NOTES, task.getNotes()));
        
        return rootElement;
	}
	
	/**
	 * Creates a new XML tag representing the tasks in the passed {@link List}. 
	 *<pre>
	 *&lt;task-list&gt;
	 *    task1 tags...
	 *    task2 tags...
	 *   ...
	 *&lt;/task-list&gt;
	 *</pre>
	 * 
	 * @param doc the {@link Document} instance to add the tasks data to
	 * @param taskList the tasks to store
	 * 
	 * @return the newly created task list element
	 *
	 */
    public static Element storeTaskList(Document doc, List taskList)
    {
        // Each list element becomes one task element in iteration order; the list must hold only
        // Task objects, or the cast below throws.
        Element rootElement =  doc.createElement(TASK_LIST);
        
        for (Iterator i = taskList.iterator(); i.hasNext();)
        {
        	rootElement.appendChild(storeTask(doc, (Task)i.next()));
		}
        
        return rootElement;
    }
}
