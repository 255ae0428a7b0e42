/*
 * Abstract CipherMode base holding a fixed name; toString calls getName, so overriding getName
 * changes both.
 */
package unnamed;

import korlibs.crypto.CipherMode;

public abstract class NamedCipherMode implements CipherMode {
    public final String name;

    public NamedCipherMode(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
