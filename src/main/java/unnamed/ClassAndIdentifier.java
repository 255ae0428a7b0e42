package unnamed;

import com.google.android.gms.internal.ads.zzhye;

import java.util.Objects;

public final class ClassAndIdentifier {
    public final Class type;
    public final zzhye objectIdentifier;

    public ClassAndIdentifier(Class cls, zzhye zzhye, byte[] bArr) {
        this.type = cls;
        this.objectIdentifier = zzhye;
    }

    @Override
    public final boolean equals(Object obj) {
        // Also false for null, since null is never an instance.
        if (!(obj instanceof ClassAndIdentifier)) {
            return false;
        }
        ClassAndIdentifier classAndIdentifier = (ClassAndIdentifier) obj;
        return classAndIdentifier.type.equals(this.type) && classAndIdentifier.objectIdentifier.equals(this.objectIdentifier);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances hash alike.
        return Objects.hash(this.type, this.objectIdentifier);
    }

    @Override
    public final String toString() {
        zzhye zzhye = this.objectIdentifier;
        String simpleName = this.type.getSimpleName();
        String valueOf = String.valueOf(zzhye);
        // 21 is the length of ", object identifier: ", e.g. "Foo" and "x" give capacity 25.
        StringBuilder sb = new StringBuilder(simpleName.length() + 21 + valueOf.length());
        sb.append(simpleName);
        sb.append(", object identifier: ");
        sb.append(valueOf);
        return sb.toString();
    }
}
