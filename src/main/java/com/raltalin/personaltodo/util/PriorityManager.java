/*
 * Maps the ten fixed priority names to display colours and lists those names in order. Both static
 * methods read one TreeMap filled once in the static initialiser.
 */
package com.raltalin.personaltodo.util;

import java.awt.Color;
import java.util.Map;
import java.util.TreeMap;

public final class PriorityManager {

    public static final String CRITICAL = "9.Critical";
    public static final String HIGHEST = "8.Highest";
    public static final String VERY_HIGH = "7.Very High";
    public static final String HIGH = "6.High";
    public static final String MEDIUM = "5.Medium";
    public static final String LOW = "4.Low";
    public static final String VERY_LOW = "3.Very Low";
    public static final String LOWEST = "2.Lowest";
    public static final String INSIGNIFICANT = "1.Insignificant";
    public static final String NONE = "0.None";

    /**
     * A TreeMap sorts keys as strings, so the leading digit gives the order 0.None,
     * 1.Insignificant, up to 9.Critical; a key such as 10.X would sort between 1.Insignificant and
     * 2.Lowest.
     */
    private static Map priorityMap;

    static {
        priorityMap = new TreeMap();
        priorityMap.put(CRITICAL, new Color(255, 0, 0));
        priorityMap.put(HIGHEST, new Color(252, 0, 104));
        priorityMap.put(VERY_HIGH, new Color(249, 0, 205));
        priorityMap.put(HIGH, new Color(186, 0, 246));
        priorityMap.put(MEDIUM, new Color(84, 0, 243));
        priorityMap.put(LOW, new Color(0, 15, 240));
        priorityMap.put(VERY_LOW, new Color(0, 113, 237));
        priorityMap.put(LOWEST, new Color(0, 209, 234));
        priorityMap.put(INSIGNIFICANT, new Color(0, 231, 160));
        priorityMap.put(NONE, Color.BLACK);
    }

    public static Color getColorForPriority(String p) {
        // An unknown name yields null, and a null name throws NullPointerException from the
        // TreeMap.
        return (Color) priorityMap.get(p);
    }

    public static String[] getPriorityList() {
        return (String[]) priorityMap.keySet().toArray(new String[0]);
    }

}
