/*
 * Function1 that passes its stored FqName and its argument to CompositeAnnotations.a and returns
 * that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class FqNameAnnotationsFunction implements Function1 {
    public final FqName fqName;

    public FqNameAnnotationsFunction(FqName fqName) {
        this.fqName = fqName;
    }

    @Override
    public Object invoke(Object annotations) {
        // The argument must be an Annotations; any other type makes this cast throw
        // ClassCastException.
        return CompositeAnnotations.a(this.fqName, (Annotations) annotations);
    }
}
