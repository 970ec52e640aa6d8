/*
 * A fixed set of typed settings. Each constant has a properties key, a default value, and a type
 * that selects the string serializer. SETTINGS lists the settings that Configuration seeds with
 * defaults and that ConfigurationIOProperties loads and stores; KEY_USER is absent from it.
 */
package com.raltalin.personaltodo.configuration;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationSetting
{
  private String name;
  private Object value;
  private Class type;
  
  public static final ConfigurationSetting SERIAL_NUMBER = new ConfigurationSetting("serial", " ", String.class);
  public static final ConfigurationSetting KEY_USER = new ConfigurationSetting("key.user", " ", String.class);
  
  public static final ConfigurationSetting CURRENT_DIR = new ConfigurationSetting("current.dir", System.getProperty("user.home"), String.class);
  
  /**
   * Builds on Configuration.SETTINGS_DIRECTORY, so the default file sits in the same hidden
   * directory as setting.properties.
   */
  public static final ConfigurationSetting TODO_FILE = new ConfigurationSetting("todo.file", Configuration.SETTINGS_DIRECTORY + "ptdo.xtd", String.class);

  /**
   * Flags are stored as the strings "true"/"false" and read with Boolean.valueOf, as main does for
   * APPLICATION_MAXIMIZED.
   */
  public static final ConfigurationSetting DETAIL_VISIBLE = new ConfigurationSetting("detail.visible", "false", String.class);
  public static final ConfigurationSetting DETAIL_SIZE = new ConfigurationSetting("detail.size", new Dimension(50, 350), Dimension.class);
  
  public static final ConfigurationSetting APPLICATION_SIZE = new ConfigurationSetting("application.size", new Dimension(700, 500), Dimension.class);
  public static final ConfigurationSetting APPLICATION_MAXIMIZED = new ConfigurationSetting("application.maximized", "false", String.class);
  
  /**
   * The declared type is List rather than ArrayList, so the serializer is looked up for
   * List.class.
   */
  public static final ConfigurationSetting MRU_FILES = new ConfigurationSetting("mru.files", new ArrayList(), List.class);
  
  public static final ConfigurationSetting[] SETTINGS =
  {
    SERIAL_NUMBER,
    CURRENT_DIR,
    MRU_FILES,
    TODO_FILE,
    DETAIL_VISIBLE,
    APPLICATION_MAXIMIZED,
    DETAIL_SIZE,
    APPLICATION_SIZE
  };
  
  /**
   * The private constructor means the constants below are the only settings that exist.
   */
  private ConfigurationSetting(String name, Object value, Class type)
  {
    this.name = name;
    this.value = value;
    this.type = type;
  }
  
  public String getName()
  {
    return name;
  }
  
  public Object getValue()
  {
    return value;
  }
  
  public Class getType()
  {
    return type;
  }
}
