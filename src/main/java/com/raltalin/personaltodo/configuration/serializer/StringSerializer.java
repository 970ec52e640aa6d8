/*
 * Contract for turning a value into a string and reading it back.
 */
package com.raltalin.personaltodo.configuration.serializer;

public interface StringSerializer {
    
    public String serialize (Object obj);
    public Object deserialize (String str);

}
