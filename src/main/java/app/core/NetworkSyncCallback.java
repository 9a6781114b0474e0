/*
 * Reacts to a sync task for one SyncSession. On start it begins sync and notifies the session's
 * target only when the manager has pending work; on completion it queues a follow-up SyncTask for
 * the session's request and then ends sync.
 */
package app.core;

final class NetworkSyncCallback implements TaskListener {
    private SyncSession owner = null;

    NetworkSyncCallback(SyncSession owner){
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        ServiceHelper.beginSync();
        if(SyncManager.getInstance().pendingCount > 0){
            ServiceHelper.notifyPending(this.owner.target);
        }
    }

    @Override
    public final void onComplete() {
        SyncManager manager = SyncManager.getInstance();
        SyncRequest request = this.owner.request;
        SyncSession.access$500();
        // With no worker the follow-up task is skipped, but endSync still runs.
        if(manager.worker != null){
            manager.worker.executor.execute(new SyncTask(manager, request, null, false, true));
        }
        ServiceHelper.endSync();
    }
}
