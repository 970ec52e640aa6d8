/*
 * Persists each setting in ConfigurationSetting.SETTINGS as a string entry in
 * java.util.Properties. The serializer for each value is chosen by the setting's declared type
 * through StringSerializerManager. Loading uses the same keys and types, so a stored Dimension or
 * List comes back as that type.
 */
package com.raltalin.personaltodo.configuration;

import com.raltalin.personaltodo.configuration.serializer.StringSerializer;
import com.raltalin.personaltodo.configuration.serializer.StringSerializerManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ConfigurationIOProperties implements ConfigurationIO
{
  public void store(Configuration config, OutputStream os)
  {
    Properties p = new Properties();
    
    StringSerializerManager serializerManager = StringSerializerManager.getInstance();
    
    int n = ConfigurationSetting.SETTINGS.length;
    for(int i = n - 1;i >= 0;i--)
    {
      ConfigurationSetting setting = ConfigurationSetting.SETTINGS[i];
      StringSerializer serializer = serializerManager.getSerializer(setting.getType());
      
      Object obj = config.getValue(setting);
      // Null values are skipped because Properties, being a Hashtable, rejects null values.
      if(obj != null)
      {
        p.put(setting.getName(), serializer.serialize(obj));
      }
    }
    
    try
    {
      // Written with no header comment. An IOException is ignored, so a failed write leaves the
      // caller unaware.
      p.store(os, null);
    }
    catch(IOException ioe)
    {  }
  }
  
  public void load(Configuration config, InputStream is)
  {
    Properties p = new Properties();
    
    StringSerializerManager serializerManager = StringSerializerManager.getInstance();
    
    try
    {
      p.load(is);
      
      int n = ConfigurationSetting.SETTINGS.length;
      for(int i = n - 1;i >= 0;i--)
      {
        ConfigurationSetting setting = ConfigurationSetting.SETTINGS[i];
        String value = (String)p.get(setting.getName());
        // A key missing from the file leaves the current value, usually the default. Keys in the
        // file that no setting names are ignored.
        if(value != null)
        {
          StringSerializer serializer = serializerManager.getSerializer(setting.getType());
          config.setValue(setting, serializer.deserialize(value));
        }
      }
    }
    catch(IOException ioe)
    { }
  }
}
