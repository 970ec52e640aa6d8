/*
 * Joins a list of strings, such as the recently used files, into one value with the platform's
 * path separator, and splits such a value back into a list; an empty value is an empty list.
 */
package com.raltalin.personaltodo.configuration.serializer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class StringSerializerList implements StringSerializer {

    public String serialize(Object obj)
    {
        StringBuffer sb = new StringBuffer();
        for(Iterator i = ((List)obj).iterator(); i.hasNext();)
        {
            sb.append(i.next());
            if(i.hasNext())
                sb.append(File.pathSeparator);
        }
        return sb.toString();
    }

    public Object deserialize(String str)
    {
        List list = new ArrayList();
        if(str.length() > 0)
            list.addAll(Arrays.asList(str.split(File.pathSeparator, -1)));
        return list;
    }

}
