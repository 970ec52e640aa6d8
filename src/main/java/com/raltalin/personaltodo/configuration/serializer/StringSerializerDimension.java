/*
 * Converts a Dimension to text with toString and parses it back by finding the width= and height=
 * fields inside the square brackets of that text.
 */
package com.raltalin.personaltodo.configuration.serializer;

import java.awt.Dimension;

public class StringSerializerDimension implements StringSerializer {

    public StringSerializerDimension()
    {
    }

    @Override
	public String serialize(Object obj)
    {
        return obj.toString();
    }

    @Override
	public Object deserialize(String str)
    {
    	try
    	{
	        // Example: for text ending in [width=640,height=480], width is read between the two
	        // markers as 640, and height between ,height= and ] as 480.
	        int width_start = str.indexOf("[width=") + "[width=".length();
	        int height_start = str.indexOf(",height=");
	        int height_end = str.indexOf("]");
	        int width = Integer.parseInt(str.substring(width_start, height_start));
	        int height = Integer.parseInt(str.substring(height_start + ",height=".length(), height_end));
	
	        return new Dimension(width, height);
    	}
    	catch (Exception e)
    	{
    		// A null string, or a failure in substring or parseInt, ends here and returns null.
    		return null;
		}
    }

}
