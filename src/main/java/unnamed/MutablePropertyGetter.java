/*
 * Function0 that passes its stored KMutableProperty2Impl to the static KMutableProperty2Impl.I and
 * returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;

public class MutablePropertyGetter implements Function0 {
    public final KMutableProperty2Impl property;

    public MutablePropertyGetter(KMutableProperty2Impl property) {
        this.property = property;
    }

    @Override
    public Object invoke() {
        return KMutableProperty2Impl.I(this.property);
    }
}
