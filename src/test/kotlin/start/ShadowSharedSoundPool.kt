package start

import android.content.Context
import android.media.SoundPool
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSoundPool

/**
 * Android's SoundPool loads sounds from any thread at once; Robolectric's shadow keeps its sound ids in a
 * plain SparseIntArray, which loads on several threads at once break (the stock graph's sounds load in
 * parallel on the IO dispatcher). Each load here takes its turn.
 */
@Implements(SoundPool::class)
class ShadowSharedSoundPool : ShadowSoundPool() {
    @Implementation
    @Synchronized
    override fun load(context: Context, resId: Int, priority: Int): Int = super.load(context, resId, priority)

    @Implementation
    @Synchronized
    override fun load(path: String, priority: Int): Int = super.load(path, priority)
}
