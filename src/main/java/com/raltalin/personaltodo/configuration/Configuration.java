/*
 * A singleton holds settings in a map keyed by setting name. The map is seeded from the defaults
 * in ConfigurationSetting.SETTINGS, then filled from or written to setting.properties in a
 * per-user hidden directory through ConfigurationIOProperties. Values read before load() are the
 * defaults; main calls load early for this reason. Errors during load or store are swallowed, and
 * the current values stay in place.
 */
package com.raltalin.personaltodo.configuration;

import com.raltalin.personaltodo.ui.JApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class Configuration
{
  /**
   * Built as user.home + "/." + application short name + "/", giving a hidden directory in the
   * user's home.
   */
  static final String SETTINGS_DIRECTORY = System.getProperty("user.home") + "/." + JApplication.getApplicationShortName() + "/";
  
  private static Configuration INSTANCE;
  
  private ConfigurationIO ioHandler;
  private Map settings;
  
  private Configuration()
  {
    ioHandler = new ConfigurationIOProperties();
    
    settings = new HashMap();
    
    int n = ConfigurationSetting.SETTINGS.length;
    // Only settings listed in SETTINGS get a default. KEY_USER is not listed, so getValue returns
    // null for it unless it is set.
    for(int i=n - 1;i >= 0;i--)
    {
      ConfigurationSetting setting = ConfigurationSetting.SETTINGS[i];
      settings.put(setting.getName(), setting.getValue());
    }
  }
  
  public static Configuration getInstance()
  {
    if(INSTANCE == null) INSTANCE = new Configuration();
    return INSTANCE;
  }

  public void setValue(ConfigurationSetting setting, Object value)
  {
    settings.put(setting.getName(), value);
  }
  
  public Object getValue(ConfigurationSetting setting)
  {
    return settings.get(setting.getName());
  }
  
  public void store()
  {
    try
    {
    	File dir = new File(SETTINGS_DIRECTORY);
    	if(!dir.exists()) dir.mkdir();
    	
      File file = new File(dir, "setting.properties");
      // Creating an empty file on first run means load reads no keys and keeps every default.
      if(!file.exists()) file.createNewFile();
      
      ioHandler.store(this, new FileOutputStream(file));
    }
    catch(Exception e)
    {	}
  }
  
  public void load()
  {
    
    try
    {
    	File dir = new File(SETTINGS_DIRECTORY);
    	if(!dir.exists()) dir.mkdir();

      File file = new File(dir, "setting.properties");
      if(!file.exists()) file.createNewFile();
      
      ioHandler.load(this, new FileInputStream(file));
    }
    catch(Exception e)
    {	}
  }
}
