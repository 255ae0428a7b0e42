/*
 * Ties a device id change listener to a context without keeping the context alive. The context is
 * held only weakly, and unregistering is skipped once it has been collected.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.function.IntConsumer;

/**
 * Registers a device id change listener on a context and unregisters it while the context is still alive.
 */
public final class DeviceIdListenerRegistration {

  public final ListenerOwner owner;
  /**
   * A weak reference, so this registration does not keep the context from being garbage collected.
   */
  public final WeakReference contextRef;
  public final IntConsumer listener;

  public DeviceIdListenerRegistration(ListenerOwner owner, Context context, byte[] bytes) {
    Objects.requireNonNull(owner);
    this.owner = owner;
    this.contextRef = new WeakReference<Context>(context);
    this.listener = new DeviceIdChangeConsumer(this);
    // The first argument is a method reference to zzn on the object that zzd returns for the
    // owner's component key. The listener is the consumer built from this registration.
    context.registerDeviceIdChangeListener(
        owner.getComponent()
            .zzd(owner.getComponentKey(), null)::zzn, listener);
  }

  public final void unregisterListener() {
    Context context = (Context) contextRef.get();
    // If the context is already gone, there is nothing to unregister from.
    if (context == null) {
      return;
    }
    context.unregisterDeviceIdChangeListener(listener);
  }
}
