/*
 * Turns load and update notifications into tasks run on the target DataLoader's executor, passing
 * along the same item list and flag each time. Each notification is traced first.
 */
package app.core;

import java.util.ArrayList;

final class ListNotifier implements Notifier {
   private DataLoader target;
   private ArrayList items;
   private boolean flag;

   @Override
   public final void notifyLoaded() {
      ServiceHelper.traceLoaded();
      // Without a task runner the trace still happens, but no task is queued.
      if (target.taskRunner != null) {
         target.taskRunner.executor.execute(new NotifyLoadedTask(target, items, this.flag));
      }
   }

   @Override
   public final void notifyUpdated() {
      ServiceHelper.traceUpdated();
      if (target.taskRunner != null) {
         target.taskRunner.executor.execute(new NotifyUpdatedTask(target, items, this.flag));
      }
   }

   ListNotifier(DataLoader target, ArrayList items, boolean flag) {
      this.target = target;
      this.items = items;
      this.flag = flag;
   }
}
