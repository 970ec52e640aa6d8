/*
 * Paints a Swing component into a given Graphics2D with its RepaintManager's double buffering
 * switched off for the call, then switches it back on.
 */
package com.raltalin.personaltodo.print;

import java.awt.Component;
import java.awt.Graphics2D;

import javax.swing.RepaintManager;

/**
 * This class controls some printing related tasks such as double buffering.
 *
 */
public class PrintManager {

    public static final int TOP = 0;
    public static final int BOTTOM = 20;
    public static final int LEFT = 0;
    public static final int RIGHT = 0;
    public static final boolean SHOW_HEADER = false;

    private static void disableDoubleBuffering(Component c)
    {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    private static void enableDoubleBuffering(Component c)
    {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

    /**
     * Buffering is set back to on afterwards whatever its earlier state; meanwhile paint draws
     * straight into g2d.
     */
    public static void bufferAndPaint(Graphics2D g2d, Component c)
    {
        disableDoubleBuffering(c);
        c.paint(g2d);
        enableDoubleBuffering(c);
    }
}
