/*
 * Logs the marriage status picked in the registration dialog and passes that same string to
 * updateAffectiveStatus.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

import org.litepal.util.LogUtil;

class RegistMarriageCallback implements DialogManager.StringSelectListener {
    final RegistPersonalInfo info;

    RegistMarriageCallback(RegistPersonalInfo info) {
        this.info = info;
    }

    @Override
    public void onStringSelected(String value) {
        LogUtil.e("婚姻" + value);
        info.userModel.updateAffectiveStatus(value);
    }
}
