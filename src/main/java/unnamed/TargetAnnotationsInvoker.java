/*
 * Supplier bound to a JavaTargetAnnotationDescriptor; each invoke calls
 * JavaTargetAnnotationDescriptor.c with it again, and this class caches nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor;

public class TargetAnnotationsInvoker implements Function0 {
    public final JavaTargetAnnotationDescriptor descriptor;

    public TargetAnnotationsInvoker(JavaTargetAnnotationDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return JavaTargetAnnotationDescriptor.c(this.descriptor);
    }
}
