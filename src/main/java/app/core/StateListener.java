package app.core;

final class StateListener implements StateHandler {
    private StateMachine owner;

    @Override
    public final void onEnter() {
        ServiceHelper.start();
        // Once the scheduler count reaches the configured maximum, a LimitTask is queued on the
        // runner's executor instead of running here.
        if (Scheduler.getInstance().count >= AppSettings.getMaxCount()) {
            Scheduler scheduler = Scheduler.getInstance();
            int maxCount = AppSettings.getMaxCount();
            TaskRunner taskRunner = scheduler.taskRunner;
            LimitTask task = new LimitTask(scheduler, maxCount);
            taskRunner.executor.execute(task);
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
