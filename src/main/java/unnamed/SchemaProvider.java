/*
 * Holds two schemas built once at class load: a LiteMessageSchema always, and a full schema loaded
 * reflectively unless BuildConfigFlags.liteRuntime is set.
 */
package unnamed;

public abstract class SchemaProvider {
    public static final cob fullSchema = loadFullSchema();
    public static final cob liteSchema = new LiteMessageSchema();

    public static cob getFullSchema() {
        return fullSchema;
    }

    public static cob getLiteSchema() {
        return liteSchema;
    }

    public static cob loadFullSchema() {
        if (BuildConfigFlags.liteRuntime) {
          return null;
        }

        try {
            Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.NewInstanceSchemaFull");
            return (cob) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
            return null;
        }
    }
}
