/*
 * Encodes objects to the protobuf wire format on the stream held in out. Each field number comes
 * from the Protobuf property of its FieldDescriptor. The key is that number shifted left three
 * bits, with the wire type in the low bits: 0 varint, 1 fixed 64-bit, 2 length-delimited, 5 fixed
 * 32-bit. encodeObject dispatches on the value's type. Nested messages go through encodeNested,
 * which encodes them twice: once into a counting stream to learn the size, then for real after key
 * and length. Calls must not overlap on one instance, since out and inlineContext are swapped and
 * reused.
 */
package protobuf;

import app.json.MapEntryEncoder;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.StatefulValueEncoder;

import protoenum.ProtoEnumValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufDataEncoderContext implements ObjectEncoderContext {
    /**
     * encodeObject uses this for each entry of a Map value, writing every entry as a nested
     * message under the map's field number.
     */
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;
    public static final FieldDescriptor KEY_DESCRIPTOR;
    /**
     * Swapped for a counting stream during the first pass of encodeNested and restored in a
     * finally block, so an exception still leaves the real stream in place.
     */
    public OutputStream out;
    public final ObjectEncoder fallbackEncoder;
    /**
     * Both maps are looked up by the exact runtime class, so a subclass of a registered type is
     * not matched.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * One context shared by every stateful value encoder; its fields are overwritten before each
     * use, so it only holds the current value's settings.
     */
    public final InlineEncoderContext inlineContext = new InlineEncoderContext(this);
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    
    public ProtobufDataEncoderContext(final ByteArrayOutputStream byteArrayOutputStream, final Map objectEncoders, final Map valueEncoders, final ObjectEncoder fallbackEncoder) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
    
    /**
     * Throws EncodingException when the descriptor has no Protobuf property, so every field
     * written needs one.
     */
    public static int getTag(final FieldDescriptor fieldDescriptor) {
        final Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufTag) protobuf).tag;
    }
    
    public final void encodeDouble(final FieldDescriptor fieldDescriptor, final double value, final boolean skipDefault) throws IOException {
        // With skipDefault, 0.0 is omitted, and so is -0.0, since it compares equal to 0.0.
        if (skipDefault && value == 0.0) {
            return;
        }
        // Field 3 gives key 3 << 3 | 1 = 25, followed by the eight little-endian bytes of the
        // double.
        this.writeVarint32(getTag(fieldDescriptor) << 3 | 0x1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }
    
    public final void encodeObject(final FieldDescriptor fieldDescriptor, final Object instance, final boolean skipDefault) throws IOException {
        if (instance == null) {
            return;
        }
        if (instance instanceof CharSequence) {
            final CharSequence charSequence = (CharSequence)instance;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            this.writeVarint32(getTag(fieldDescriptor) << 3 | 0x2);
            // The length written is the UTF-8 byte count, not the char count: "é" is one char but
            // two bytes.
            final byte[] bytes = charSequence.toString().getBytes(ProtobufDataEncoderContext.UTF_8);
            this.writeVarint32(bytes.length);
            this.out.write(bytes);
        }
        else if (instance instanceof Collection) {
            // Each element is written as its own field under the same number with skipDefault off,
            // so empty strings or zeros inside a collection are still written.
            for (final Object element : (Collection) instance) {
                this.encodeObject(fieldDescriptor, element, false);
            }
        }
        else {
            if (instance instanceof Map) {
                for (final Object entry : ((Map) instance).entrySet()) {
                    this.encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
                }
            }
            else if (instance instanceof Double) {
                this.encodeDouble(fieldDescriptor, (Double) instance, skipDefault);
            }
            else if (instance instanceof Float) {
                final float floatValue = (Float) instance;
                if (skipDefault && floatValue == 0.0f) {
                    return;
                }
                this.writeVarint32(getTag(fieldDescriptor) << 3 | 0x5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
            else if (instance instanceof Number) {
                // Any other Number, such as Integer or Long, is widened to long and written as a
                // varint with wire type 0; a negative value then takes ten bytes.
                final long longValue = ((Number)instance).longValue();
                if (skipDefault && longValue == 0L) {
                    return;
                }
                final Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
                if (protobuf != null) {
                    this.writeVarint32(((ProtobufTag) protobuf).tag << 3);
                    this.writeVarint64(longValue);
                }
                else {
                    throw new EncodingException("Field has no @Protobuf config");
                }
            }
            else if (instance instanceof Boolean) {
                int flag;
                if ((Boolean) instance) {
                    flag = 1;
                }
                else {
                    flag = 0;
                }
                this.encodeVarintField(fieldDescriptor, flag, skipDefault);
            }
            else if (instance instanceof byte[]) {
                final byte[] array = (byte[])instance;
                if (skipDefault && array.length == 0) {
                    return;
                }
                this.writeVarint32(getTag(fieldDescriptor) << 3 | 0x2);
                this.writeVarint32(array.length);
                this.out.write(array);
            }
            else {
                // Lookup order for other types is: registered object encoder, registered value
                // encoder, ProtoEnumValue, Enum ordinal, then fallbackEncoder.
                final ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(instance.getClass());
                if (objectEncoder != null) {
                    this.encodeNested(objectEncoder, fieldDescriptor, instance, skipDefault);
                }
                else {
                    final StatefulValueEncoder valueEncoder = (StatefulValueEncoder) this.valueEncoders.get(instance.getClass());
                    if (valueEncoder != null) {
                        final InlineEncoderContext inlineContext = this.inlineContext;
                        // The shared context is reset with this field and skipDefault before the
                        // value encoder writes through it.
                        inlineContext.inline = false;
                        inlineContext.field = fieldDescriptor;
                        inlineContext.skipDefault = skipDefault;
                        valueEncoder.encode(instance, inlineContext);
                    }
                    else if (instance instanceof ProtoEnumValue) {
                        // Enum values pass skipDefault as true whatever the caller asked, so a
                        // value or ordinal of 0 is never written.
                        this.encodeVarintField(fieldDescriptor, ((ProtoEnumValue)instance).value, true);
                    }
                    else if (instance instanceof Enum) {
                        this.encodeVarintField(fieldDescriptor, ((Enum)instance).ordinal(), true);
                    }
                    else {
                        this.encodeNested(this.fallbackEncoder, fieldDescriptor, instance, skipDefault);
                    }
                }
            }
        }
    }
    
    public final void encodeNested(final ObjectEncoder objectEncoder, final FieldDescriptor fieldDescriptor, final Object value, final boolean skipDefault) throws IOException {
        // First pass only measures the encoded length of the nested message.
        final LengthCountingStream counter = new LengthCountingStream();
        counter.length = 0L;
        long length;
        try {
            final OutputStream previous = this.out;
            this.out = counter;
            try {
                // The nested encoder writes through this context into counter, so no bytes reach
                // the real stream in this pass.
                objectEncoder.encode(value, this);
            }
            finally {
                this.out = previous;
            }
            length = counter.length;
        }
        catch (Throwable t) {
            // If measuring throws, counter is still closed; any failure while closing it is added
            // as suppressed to the original exception, which is rethrown.
            try {
                counter.close();
            }
            catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
        counter.close();
        // With skipDefault, a nested message that encodes to zero bytes is dropped entirely, key
        // included.
        if (skipDefault && length == 0L) {
            return;
        }
        this.writeVarint32(getTag(fieldDescriptor) << 3 | 0x2);
        this.writeVarint64(length);
        // This second pass must write exactly the bytes counted in the first, or the length prefix
        // will not match the body, so objectEncoder must give the same output for the same value.
        objectEncoder.encode(value, this);
    }
    
    public final void encodeVarintField(final FieldDescriptor fieldDescriptor, final int value, final boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        final Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf != null) {
            this.writeVarint32(((ProtobufTag) protobuf).tag << 3);
            // A negative int goes through writeVarint32's unsigned shift and so takes five bytes.
            this.writeVarint32(value);
            return;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }
    
    public final void writeVarint32(int value) throws IOException {
        // Emits seven bits per byte, low group first, with bit 0x80 set on every byte except the
        // last; 300 becomes 0xAC 0x02.
        while ((value & 0xFFFFFF80) != 0x0) {
            this.out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.out.write(value & 0x7F);
    }
    
    public final void writeVarint64(long value) throws IOException {
        // Same scheme over 64 bits; the unsigned shift makes any negative value take ten bytes.
        while ((0xFFFFFFFFFFFFFF80L & value) != 0x0L) {
            this.out.write((int)value & 0x7F | 0x80);
            value >>>= 7;
        }
        this.out.write((int)value & 0x7F);
    }
    
    @Override
    public final ObjectEncoderContext add(final FieldDescriptor fieldDescriptor, final double value) throws IOException {
        // The add overloads are the ObjectEncoderContext entry points; each skips default values
        // and returns this so calls can chain.
        this.encodeDouble(fieldDescriptor, value, true);
        return this;
    }
    
    @Override
    public final ObjectEncoderContext add(final FieldDescriptor fieldDescriptor, final int value) throws IOException {
        this.encodeVarintField(fieldDescriptor, value, true);
        return this;
    }
    
    @Override
    public final ObjectEncoderContext add(final FieldDescriptor fieldDescriptor, final long value) throws IOException {
        if (value != 0L) {
            final Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
            if (protobuf != null) {
                this.writeVarint32(((ProtobufTag) protobuf).tag << 3);
                this.writeVarint64(value);
            }
            else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
        return this;
    }
    
    @Override
    public final ObjectEncoderContext add(final FieldDescriptor fieldDescriptor, final Object value) throws IOException {
        this.encodeObject(fieldDescriptor, value, true);
        return this;
    }
    
    @Override
    public final ObjectEncoderContext add(final FieldDescriptor fieldDescriptor, final boolean value) throws IOException {
        this.encodeVarintField(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }
    
    static {
        // Builds the static descriptors for fields 1 and 2, named key and value, each with a
        // read-only copy of its properties map.
        ProtobufTag keyTag = new ProtobufTag(1);
        HashMap keyProperties = new HashMap();
        keyProperties.put(Protobuf.class, keyTag);
        KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap(keyProperties)));
        ProtobufTag valueTag = new ProtobufTag(2);
        HashMap valueProperties = new HashMap();
        valueProperties.put(Protobuf.class, valueTag);
        VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap(valueProperties)));
        MAP_ENTRY_ENCODER = new MapEntryEncoder(1);
    }
}
