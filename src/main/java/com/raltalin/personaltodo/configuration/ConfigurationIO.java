/*
 * Contract for writing a Configuration to a stream and for filling one back from a stream;
 * Configuration uses the properties implementation.
 */
package com.raltalin.personaltodo.configuration;

import java.io.InputStream;
import java.io.OutputStream;

public interface ConfigurationIO
{
  public void store(Configuration config, OutputStream os);
  public void load(Configuration config, InputStream is);
}
