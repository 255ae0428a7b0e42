/*
 * Function1 that passes its stored ValueParameterDescriptor and its argument, a
 * CallableMemberDescriptor, to SignatureEnhancement.b and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancement;

public class SignatureEnhancementFunction implements Function1 {
    public final ValueParameterDescriptor descriptor;

    public SignatureEnhancementFunction(ValueParameterDescriptor valueParameterDescriptor) {
        this.descriptor = valueParameterDescriptor;
    }

    @Override
    public Object invoke(Object callableMemberDescriptor) {
        // Any argument that is not a CallableMemberDescriptor makes this cast throw
        // ClassCastException.
        return SignatureEnhancement.b(this.descriptor, (CallableMemberDescriptor) callableMemberDescriptor);
    }
}
