/*
 * This SettingsModelListener implementation has no members, so it compiles only while that
 * interface declares no abstract methods.
 */
package com.eltalin.xys.model.adapter;

import com.eltalin.xys.model.SettingsModel;

public class EmptySettingsListenerAdapter implements SettingsModel.SettingsModelListener {
}
