/*
 * Event sent by the CategoryManager when a category name is added.
 */
package com.raltalin.personaltodo.util.event;

import java.util.EventObject;

public class CategoryManagerEvent extends EventObject {

    private String category;

    public CategoryManagerEvent(Object source, String category) {
        super(source);
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
