/*
 * Keeps a listener whose interface declares no callbacks and adds no request methods of its own to
 * ModelStub.
 */
package com.eltalin.xys.model;

public class ContentModel extends ModelStub {

    private ContentModelListener listener;

    public ContentModel(ContentModelListener listener) {
        this.listener = listener;
    }

    public interface ContentModelListener {

    }
}
