/*
 * Keeps one shared list of task category names, seeded with four defaults, and notifies listeners
 * whenever a name is added. Callers use getInstance for the single instance, addCategory to append
 * a name, which then calls every registered CategoryManagerListener synchronously, and
 * getCategoryList for an array snapshot.
 */
package com.raltalin.personaltodo.util;

import com.raltalin.personaltodo.util.event.CategoryManagerEvent;
import com.raltalin.personaltodo.util.event.CategoryManagerListener;

import java.util.EventListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.event.EventListenerList;

public final class CategoryManager {

    public static final String SCHOOL = "School";
    public static final String WORK = "Work";
    public static final String HOME = "Home";
    public static final String NONE = "None";

    private List categoryList;

    private static CategoryManager instance = new CategoryManager();

    protected EventListenerList listeners = new EventListenerList();

    private CategoryManager() {
        categoryList = new LinkedList();
        // Insertion order is the order returned by getCategoryList, so None comes first.
        categoryList.add(NONE);
        categoryList.add(HOME);
        categoryList.add(WORK);
        categoryList.add(SCHOOL);
    }

    public static CategoryManager getInstance() {
        return instance;
    }

    public void addCategory(String c) {
        // No duplicate check: adding an existing name appends it a second time and still fires an
        // event.
        categoryList.add(c);
        fireCategoryAdded(c);
    }

    public boolean containsCategory(String c) {
        return categoryList.contains(c);
    }

    public String[] getCategoryList() {
        // Returns a fresh array each call, so callers may change it without affecting the list.
        return (String[]) categoryList.toArray(new String[0]);
    }

    private void fireCategoryAdded(String c) {
        CategoryManagerEvent event = new CategoryManagerEvent(this, c);
        EventListener[] listener = listeners
                .getListeners(CategoryManagerListener.class);
        for (int z = 0; z < listener.length; z++) {
            ((CategoryManagerListener) listener[z]).categoryAdded(event);
        }
    }

    public void addCategoryManagerListener(CategoryManagerListener cl) {
        listeners.add(CategoryManagerListener.class, cl);
    }

    public void removeCategoryManagerListener(CategoryManagerListener cl) {
        listeners.remove(CategoryManagerListener.class, cl);
    }

}
