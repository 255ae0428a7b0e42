/*
 * Function that binds a signature string; when invoked with a FunctionEnhancementBuilder, it
 * returns PredefinedEnhancementInfoKt.X applied to that signature and builder, and any other
 * argument type fails the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class EnhancementInfoLookup implements Function1 {
    public final String signature;

    public EnhancementInfoLookup(String signature) {
        this.signature = signature;
    }

    @Override
    public Object invoke(Object builder) {
        return PredefinedEnhancementInfoKt.X(this.signature, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) builder);
    }
}
