/*
 * Stand-in for ch.randelshofer.quaqua.QuaquaLookAndFeel, a Mac look and feel that no registry
 * serves. It is the JDK's Metal look and feel under that name.
 */
package ch.randelshofer.quaqua;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class QuaquaLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Quaqua";
    }
}
