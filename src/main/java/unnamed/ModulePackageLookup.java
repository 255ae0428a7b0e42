/*
 * Function that binds a ModuleDescriptorImpl; for each FqName it receives, it returns
 * ModuleDescriptorImpl.b for that module and name, and any other argument type fails the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class ModulePackageLookup implements Function1 {
    public final ModuleDescriptorImpl module;

    public ModulePackageLookup(ModuleDescriptorImpl module) {
        this.module = module;
    }

    @Override
    public Object invoke(Object name) {
        return ModuleDescriptorImpl.b(this.module, (FqName) name);
    }
}
