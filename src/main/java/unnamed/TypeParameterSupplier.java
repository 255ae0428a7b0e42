package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeParameterImpl;

/**
 * Holds one type parameter and defers KTypeParameterImpl.a on it until invoke.
 */
public class TypeParameterSupplier implements Function0 {
    public final KTypeParameterImpl typeParameter;

    public TypeParameterSupplier(KTypeParameterImpl kTypeParameterImpl) {
        this.typeParameter = kTypeParameterImpl;
    }

    @Override
    public Object invoke() {
        return KTypeParameterImpl.a(this.typeParameter);
    }
}
