/*
 * Keeps a listener whose interface declares no callbacks; the class adds no request methods of its
 * own to ModelStub.
 */
package com.eltalin.xys.model;

public class SettingsModel extends ModelStub {

    private SettingsModelListener listener;

    public SettingsModel(SettingsModelListener listener) {
        this.listener = listener;
    }

    public interface SettingsModelListener {

    }
}
