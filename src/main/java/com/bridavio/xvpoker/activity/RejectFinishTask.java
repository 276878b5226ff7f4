/*
 * Runnable that finishes RejectActivity when run, so the finish can be scheduled.
 */
package com.bridavio.xvpoker.activity;

class RejectFinishTask implements Runnable {
    final RejectActivity activity;

    RejectFinishTask(RejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
