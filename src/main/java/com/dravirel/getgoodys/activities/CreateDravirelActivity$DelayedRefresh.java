package com.dravirel.getgoodys.activities;

import java.util.TimerTask;

/**
 * The address search's delayed refresh (the old app's inner class CreateDravirelActivity.DelayedRefresh,
 * under the binary name ActionRunnable names it by): a timer task that, when it fires, redraws the
 * screen's suggestions through its RefreshTask.
 */
public class CreateDravirelActivity$DelayedRefresh extends TimerTask {
    public final CreateDravirelActivity this$0;

    public CreateDravirelActivity$DelayedRefresh(CreateDravirelActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        new CreateDravirelActivity$DelayedRefresh$RefreshTask(this).run();
    }
}
