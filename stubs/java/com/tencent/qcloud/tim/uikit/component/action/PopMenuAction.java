/*
 * Stand-in for TUIKit's PopMenuAction (TUIKit is not served here): one item of a pop menu, its name and what it
 * does.
 */
package com.tencent.qcloud.tim.uikit.component.action;

public class PopMenuAction {
    private String actionName;
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
