/*
 * Deferred Function0 that captures a deserializer, container, proto message, callable kind, index
 * and value-parameter proto. On each invoke it passes them unchanged, in that order, to the static
 * MemberDeserializer.f. Nothing is cached, so every invoke repeats the call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public class MemberDeserializerFunction implements Function0 {
    public final AnnotatedCallableKind kind;
    public final ProtoBuf.ValueParameter valueParameter;
    public final MemberDeserializer deserializer;
    public final ProtoContainer container;
    public final int index;
    public final MessageLite proto;

    /**
     * The parameter order here matches the argument order used by invoke, not the order in which
     * the fields are declared.
     */
    public MemberDeserializerFunction(MemberDeserializer deserializer, ProtoContainer container, MessageLite proto, AnnotatedCallableKind kind, int index, ProtoBuf.ValueParameter valueParameter) {
        this.deserializer = deserializer;
        this.container = container;
        this.proto = proto;
        this.kind = kind;
        this.index = index;
        this.valueParameter = valueParameter;
    }

    @Override
    public Object invoke() {
        return MemberDeserializer.f(this.deserializer, this.container, this.proto, this.kind, this.index, this.valueParameter);
    }
}
