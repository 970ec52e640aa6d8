/*
 * Fallback serializer that writes a value's toString text and returns any string unchanged.
 */
package com.raltalin.personaltodo.configuration.serializer;

public class StringSerializerDefault implements StringSerializer{

    public String serialize(Object obj) {
        return obj.toString();
    }

    public Object deserialize(String str) {
        return str;
    }

}
