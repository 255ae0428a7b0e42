/*
 * Creates the java.util.logging Logger for a class name on first use, using double-checked locking
 * on a volatile field.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
   public final Object lock = new Object();
   public final String loggerName;
   public volatile Logger logger;

   public LazyLogger(Class clazz) {
      this.loggerName = clazz.getName();
   }

   public Logger getLogger() {
      Logger current = this.logger;
      if (current != null) {
         return current;
      } else {
         synchronized(this.lock) {
            // Re-read under the lock because another thread may have set it after the first check.
            current = this.logger;
            if (current == null) {
               current = Logger.getLogger(this.loggerName);
               this.logger = current;
            }

            return current;
         }
      }
   }

}
