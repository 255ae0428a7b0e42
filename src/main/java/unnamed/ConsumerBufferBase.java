/*
 * Extends the circular buffer base with a consumer-side object array and a long mask.
 */
package unnamed;

public abstract class ConsumerBufferBase extends CircularBufferBase {
   protected long consumerMask;

   protected Object[] consumerBuffer;
}
