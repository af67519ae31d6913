/*
 * ConfirmListener that closes the report dialog held by its owner and then, if the owning
 * DialogManager has a text listener, hands it the message captured at construction.
 */
package com.eltalin.xys.call;

class ConfirmCallback implements DialogManager.ConfirmListener {

    final DialogManager.ReportClickListener owner;
    private final String message;

    ConfirmCallback(DialogManager.ReportClickListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void confirmDialog() {
        owner.dialog.dismiss();
        // the handler's enclosing dialog manager holds the text listener
        if (owner.manager.textListener != null) {
            owner.manager.textListener.onTextSelected(message);
        }
    }

}
