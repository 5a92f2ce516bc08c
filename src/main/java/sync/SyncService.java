/*
 * Holds a WorkQueue and a nullable enabled flag that starts null.
 */
package sync;

import queue.WorkQueue;

public class SyncService {
   public final WorkQueue tasks = new WorkQueue();
   public Boolean enabled;
}
