/*
 * State handler that starts ServiceHelper on entry. When the Scheduler's count has reached the
 * configured maximum, it also queues a LimitTask with that maximum on the scheduler's executor.
 * Exit stops ServiceHelper.
 */
package app.core;

final class StateListener implements StateHandler {
    private StateMachine owner;

    @Override
    public final void onEnter() {
        ServiceHelper.start();
        if (Scheduler.getInstance().count >= AppSettings.getMaxCount()) {
            Scheduler scheduler = Scheduler.getInstance();
            scheduler.taskRunner.executor.execute(new LimitTask(scheduler, AppSettings.getMaxCount()));
        }
    }

    StateListener(StateMachine stateMachine) {
        this.owner = stateMachine;
    }

    @Override
    public final void onExit() {
        ServiceHelper.stop();
    }
}
