/*
 * Dispatches the same request id twice, first with true and then with false, in that order.
 */
package app.core;

final class ShowThenHideTask implements Runnable {
   private DataLoader owner;
   private int requestId;

   ShowThenHideTask(DataLoader owner, int requestId) {
      this.owner = owner;
      this.requestId = requestId;
   }

   @Override
   public final void run() {
      owner.dispatchRequest(requestId, true);
      owner.dispatchRequest(requestId, false);
   }
}
