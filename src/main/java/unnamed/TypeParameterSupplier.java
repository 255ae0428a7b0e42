/*
 * Function0 that passes its stored KTypeParameterImpl to the static KTypeParameterImpl.a and
 * returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeParameterImpl;

public class TypeParameterSupplier implements Function0 {
    public final KTypeParameterImpl typeParameter;

    public TypeParameterSupplier(KTypeParameterImpl typeParameter) {
        this.typeParameter = typeParameter;
    }

    @Override
    public Object invoke() {
        return KTypeParameterImpl.a(this.typeParameter);
    }
}
