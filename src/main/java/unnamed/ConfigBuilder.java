/*
 * Fluent builder for PackageConfig whose fields start as null so build can tell unset values from
 * set ones. Each setter returns the same builder for chaining. Both boolean options must be set
 * before build; the package name may stay null. The constructor ignores its byte array.
 */
package unnamed;

public final class ConfigBuilder {
    public String packageName = null;
    public Boolean allowTestKeys = null;
    public Boolean isGoogleOrPlatformOnly = null;

    public ConfigBuilder(byte[] bArr) {
    }

    public final ConfigBuilder setGoogleOrPlatformOnly(boolean googleOrPlatformOnly) {
        this.isGoogleOrPlatformOnly = Boolean.valueOf(googleOrPlatformOnly);
        return this;
    }

    public final ConfigBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public final ConfigBuilder setAllowTestKeys(boolean allowTestKeys) {
        this.allowTestKeys = Boolean.valueOf(allowTestKeys);
        return this;
    }

    public final PackageConfig build() {
        Boolean allowTestKeys = this.allowTestKeys;
        // allowTestKeys is checked first, so when both flags are unset the message names
        // allowTestKeys.
        if (allowTestKeys != null) {
            if (this.isGoogleOrPlatformOnly != null) {
                // packageName goes through as is, even if null; the three false values and the
                // trailing null are fixed here.
                return new PackageConfig(this.packageName, allowTestKeys.booleanValue(), false, false, this.isGoogleOrPlatformOnly.booleanValue(), false, null);
            }
            // If BuilderChecks.fail returns normally, build returns null.
            BuilderChecks.fail("isGoogleOrPlatformOnly must be set");
            return null;
        }
        BuilderChecks.fail("allowTestKeys must be set");
        return null;
    }
}
