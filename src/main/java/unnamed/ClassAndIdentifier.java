/*
 * Value pair of a Class and a zzhye identifier, used where the two together act as a key. Equality
 * and hashing both use the two fields, so equal pairs hash alike. The constructor ignores its byte
 * array argument.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhye;

import java.util.Objects;

public final class ClassAndIdentifier {
    public final Class type;
    public final zzhye objectIdentifier;

    public ClassAndIdentifier(Class type, zzhye objectIdentifier, byte[] unused) {
        this.type = type;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails this instanceof check, so equals(null) returns false.
        if (!(obj instanceof ClassAndIdentifier)) {
            return false;
        }
        ClassAndIdentifier other = (ClassAndIdentifier) obj;
        return other.type.equals(this.type) && other.objectIdentifier.equals(this.objectIdentifier);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.type, this.objectIdentifier);
    }

    @Override
    public final String toString() {
        String simpleName = this.type.getSimpleName();
        // String.valueOf turns a null identifier into the text "null" here.
        String identifierText = String.valueOf(this.objectIdentifier);
        // The 21 is the length of the ", object identifier: " separator, so a type named Foo with
        // identifier text "x" presizes 3 + 21 + 1 = 25 characters.
        StringBuilder sb = new StringBuilder(simpleName.length() + 21 + identifierText.length());
        sb.append(simpleName);
        sb.append(", object identifier: ");
        sb.append(identifierText);
        return sb.toString();
    }
}
