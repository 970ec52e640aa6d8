/*
 * Two DOM helpers: one reads the text of an element's first child, and one builds an element
 * holding a single text node.
 */
package com.raltalin.personaltodo.core.io;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class with some convenience static methods used in XML handling. 
 */
public class XmlUtil {

    /**
     * Retrieves the text stored in a {@link Node}. Only the first child is
     * examined; if it is not a text node, null is returned.
     *
     * @param node the data source
     *
     * @return the text stored in the {@link Node}
     * 
     */
    public static final String getTextFromNode(Node node)
    {
        NodeList children = node.getChildNodes();

        // An element with no children gives null, as does one whose first child is a comment or
        // CDATA section; text split across several children returns only the first piece.
        if (children.getLength() > 0)
        {
            Node child = children.item(0);
            if (child.getNodeType() == Node.TEXT_NODE)
                return child.getNodeValue();
        }
        
        return null;
    }

    /**
     * Creates and returns a new {@link Element} with the given name and content.
     *
     * @param doc the {@link Document} instance to add the element to
     * @param name the name for the new element
     * @param value the value for the new element
     *
     * @return the newly created element
     */
    public static final Element createTextElement(Document doc, String name, String value)
    {
        Element e = doc.createElement(name);
        e.normalize();
        // This text node is the element's only child, which is exactly what getTextFromNode reads
        // back.
        e.appendChild(doc.createTextNode(value));
        
        return e;
    }
}
