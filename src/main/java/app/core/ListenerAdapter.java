/*
 * State handler that calls ServiceHelper.start when its state is entered and ServiceHelper.stop
 * when it is exited.
 */
package app.core;

final class ListenerAdapter implements StateHandler {
    private StateMachine owner;

    @Override
    public final void onEnter() {
        ServiceHelper.start();
    }

    ListenerAdapter(StateMachine stateMachine) {
        this.owner = stateMachine;
    }

    @Override
    public final void onExit() {
        ServiceHelper.stop();
    }
}
