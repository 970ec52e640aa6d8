/*
 * Keeps one shared registry that maps a class to its string serializer, with entries for String,
 * List and Dimension. A lookup for any other class falls back to the String entry.
 */
package com.raltalin.personaltodo.configuration.serializer;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringSerializerManager {

    private static StringSerializerManager INSTANCE;

    private Map serializers;

    private StringSerializerManager()
    {
        serializers = new HashMap();
        serializers.put(String.class, new StringSerializerDefault());
        serializers.put(List.class, new StringSerializerList());
        serializers.put(Dimension.class, new StringSerializerDimension());
    }

    public static StringSerializerManager getInstance()
    {
        // The instance is created on the first call and reused after that.
        if(INSTANCE == null)
            INSTANCE = new StringSerializerManager();

        return INSTANCE;
    }

    public StringSerializer getSerializer(Class className)
    {
        StringSerializer strSer = (StringSerializer)serializers.get(className);
        // The lookup uses the exact class as key, so a LinkedList gets the default serializer
        // unless LinkedList itself is registered.
        if(strSer == null)
            strSer = (StringSerializer)serializers.get(String.class);
        return strSer;
    }
}
