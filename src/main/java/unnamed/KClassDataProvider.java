/*
 * Shared singleton Function0 whose invoke returns the result of KClassImpl.Data.p().
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassDataProvider implements Function0 {
    public static final KClassDataProvider INSTANCE = new KClassDataProvider();

    @Override
    public Object invoke() {
        return KClassImpl.Data.p();
    }
}
