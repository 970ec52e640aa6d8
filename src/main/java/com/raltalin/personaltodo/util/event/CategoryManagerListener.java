/*
 * Listener told by the CategoryManager of every category added.
 */
package com.raltalin.personaltodo.util.event;

import java.util.EventListener;

public interface CategoryManagerListener extends EventListener {

    public void categoryAdded(CategoryManagerEvent e);
}
