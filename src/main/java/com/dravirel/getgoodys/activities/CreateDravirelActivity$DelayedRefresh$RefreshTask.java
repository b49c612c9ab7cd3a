package com.dravirel.getgoodys.activities;

import app.callback.ActionRunnable;

/**
 * The delayed refresh's task (the old app's CreateDravirelActivity.DelayedRefresh.RefreshTask,
 * under the binary name ActionRunnable names it by): the suggestions list and the views showing
 * it are redrawn on the main thread (ActionRunnable, kind 3).
 */
public class CreateDravirelActivity$DelayedRefresh$RefreshTask implements Runnable {
    public final CreateDravirelActivity$DelayedRefresh this$1;

    public CreateDravirelActivity$DelayedRefresh$RefreshTask(CreateDravirelActivity$DelayedRefresh delayedRefresh) {
        this.this$1 = delayedRefresh;
    }

    @Override
    public void run() {
        this$1.this$0.runOnUiThread(new ActionRunnable(this));
    }
}
