/*
 * Checks that settings written through ConfigurationIOProperties and read back keep their types. A
 * list of file paths must come back as an equal list, and a Dimension as an equal Dimension. An
 * empty list must come back empty rather than as a list holding one empty string.
 */
package com.raltalin.personaltodo.configuration;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConfigurationIOPropertiesTest {

    /**
     * Stores the configuration into memory and clears both settings. It then loads the stored
     * bytes into the same instance, so the assertions can only pass if load restores each value.
     */
    private void roundTrip(Configuration config) {
        ConfigurationIOProperties io = new ConfigurationIOProperties();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        io.store(config, out);
        // Nulling the values first means a key that load skipped would be left null and fail the
        // test, instead of passing on the value still held.
        config.setValue(ConfigurationSetting.MRU_FILES, null);
        config.setValue(ConfigurationSetting.APPLICATION_SIZE, null);
        io.load(config, new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    public void storedSettingsLoadBackWithTheirTypes() {
        Configuration config = Configuration.getInstance();
        List<String> files = Arrays.asList("/home/a/one.xml", "/home/a/two.xml");
        config.setValue(ConfigurationSetting.MRU_FILES, new ArrayList<String>(files));
        config.setValue(ConfigurationSetting.APPLICATION_SIZE, new Dimension(640, 480));
        roundTrip(config);
        // The comparison with the fixed-size Arrays.asList list works because List.equals compares
        // elements only, not the list's class.
        assertEquals(files, config.getValue(ConfigurationSetting.MRU_FILES));
        assertEquals(new Dimension(640, 480), config.getValue(ConfigurationSetting.APPLICATION_SIZE));

        // The empty case is the edge here: split on its own, an empty stored value would give a
        // list holding one empty string.
        config.setValue(ConfigurationSetting.MRU_FILES, new ArrayList<String>());
        roundTrip(config);
        assertEquals(new ArrayList<String>(), config.getValue(ConfigurationSetting.MRU_FILES));
    }
}
