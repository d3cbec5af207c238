/*
 * Defines four protobuf request messages: LineItemRequest, WaterfallRequest, AdUnitRequest and
 * ConfigurationRequest. Each one has a parser, string fields that are decoded lazily, size and
 * write routines, equality and hashing, and a mutable Builder. The outer class's static block
 * builds one file descriptor from embedded descriptor data and three dependency descriptors. It
 * then takes message types 0 to 3 of that descriptor in order and wraps each in a field accessor
 * table, which the messages and builders hand to the library's reflection layer. Data comes in
 * through each PARSER, which reads tagged fields into a fresh message, or through a Builder, whose
 * buildPartial copies its fields into a new message. It goes out through getSerializedSize and
 * writeTo, which emit only non-default fields in field-number order and then the unknown fields;
 * sizes and hash codes are cached on first use, so a public field changed after that is not
 * reflected.
 */
package adconfig;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

/**
 * Static holder shared by all four message classes. They read the descriptors and accessor tables
 * below for hashing, reflection and builders, so the first use of any such path runs this class's
 * static block before it continues.
 */
public final class AdConfigOuterClass {
    /**
     * The file-level descriptor built in the static block. The four message descriptors below are
     * read out of it by position.
     */
    public static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor of message type 0 in the file, bound to LineItemRequest. LineItemRequest.hashCode
     * seeds its hash with this object's hash, and its Builder returns it from
     * getDescriptorForType.
     */
    public static final Descriptors.Descriptor lineItemRequestDescriptor;
    /**
     * Accessor table for LineItemRequest. The static block creates it with only the descriptor and
     * field names; LineItemRequest and its Builder complete it lazily through
     * ensureFieldAccessorsInitialized before any reflective access.
     */
    public static final GeneratedMessageV3.FieldAccessorTable lineItemRequestFieldTable;
    /**
     * Descriptor of message type 1 in the file, bound to WaterfallRequest for hashing and for its
     * Builder's getDescriptorForType.
     */
    public static final Descriptors.Descriptor waterfallRequestDescriptor;
    /**
     * Accessor table for WaterfallRequest, with fourteen positional names, one per field.
     */
    public static final GeneratedMessageV3.FieldAccessorTable waterfallRequestFieldTable;
    /**
     * Descriptor of message type 2, bound to AdUnitRequest.
     */
    public static final Descriptors.Descriptor adUnitRequestDescriptor;
    /**
     * Accessor table for AdUnitRequest, with ten positional names for its ten fields.
     */
    public static final GeneratedMessageV3.FieldAccessorTable adUnitRequestFieldTable;
    /**
     * Descriptor of message type 3, bound to ConfigurationRequest.
     */
    public static final Descriptors.Descriptor configurationRequestDescriptor;
    /**
     * Accessor table for ConfigurationRequest, with eight positional names for its eight fields.
     */
    public static final GeneratedMessageV3.FieldAccessorTable configurationRequestFieldTable;

    static {
        // Builds the file descriptor from the embedded data, linking it against the three
        // dependency descriptors passed alongside. Reading AdsEventProto.descriptor and
        // AdMetadataProto.descriptor here forces those classes to initialize first, so their
        // descriptors exist before this file refers to them. If the data cannot be resolved
        // against the dependencies, the library throws, class initialization fails and none of the
        // message classes below can be used.
        Descriptors.FileDescriptor build = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[]{
                AdsEventProto.descriptor,
                AdMetadataProto.descriptor,
                TimestampProto.getDescriptor()});
        // Assigned before any message type is read, so the following steps can reach the
        // descriptor through the static field as well as through the local.
        fileDescriptor = build;
        // getMessageTypes lists messages in the order the descriptor data declares them. Index 0
        // goes to LineItemRequest, 1 to WaterfallRequest, 2 to AdUnitRequest and 3 to
        // ConfigurationRequest, so these indexes must follow that declaration order, or each table
        // would describe another class's fields.
        Descriptors.Descriptor firstMessageType = (Descriptors.Descriptor) build.getMessageTypes().get(0);
        lineItemRequestDescriptor = firstMessageType;
        // The name array is positional: entry i names the descriptor's i-th field. Here there are
        // seventeen entries, for field numbers 1 to 17, and the library later looks up accessor
        // methods by these names on the message and builder classes. A field added to
        // LineItemRequest needs its name inserted at the matching position.
        lineItemRequestFieldTable = new GeneratedMessageV3.FieldAccessorTable(firstMessageType, new String[]{
                "ConfigurationResponseInstanceId", "AppId",
                "Platform", "",
                "WaterfallId", "LineItemId",
                "AdNetworkId", "Action",
                "ConfigVersion", "",
                "Timestamp", "SessionId",
                "SdkVersion", "LoadCallId",
                "UsageType", "InstallationId",
                "AbVariantId"});
        // Reads through the static field assigned above, which holds the same descriptor object as
        // the local build.
        Descriptors.Descriptor secondMessageType = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(1);
        waterfallRequestDescriptor = secondMessageType;
        // Fourteen positional names for WaterfallRequest fields 1 to 14. The ninth entry is
        // Timestamp, matching field 9 (tag 74) in the parser and writer.
        waterfallRequestFieldTable = new GeneratedMessageV3.FieldAccessorTable(secondMessageType, new String[]{
                "ConfigurationResponseInstanceId", "AppId",
                "Platform", "",
                "WaterfallId", "Action",
                "ConfigVersion", "",
                "Timestamp", "SessionId",
                "SdkVersion", "LoadCallId",
                "InstallationId", "AbVariantId"});
        // Message type 2 of the file is bound to AdUnitRequest.
        Descriptors.Descriptor thirdMessageType = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(2);
        adUnitRequestDescriptor = thirdMessageType;
        // Ten positional names for AdUnitRequest fields 1 to 10. Timestamp is sixth, matching
        // field 6 (tag 50) in that class's parser.
        adUnitRequestFieldTable = new GeneratedMessageV3.FieldAccessorTable(thirdMessageType, new String[]{
                "AppId", "Platform",
                "", "Action",
                "", "Timestamp",
                "SessionId", "SdkVersion",
                "LoadCallId", "InstallationId"});
        // Message type 3 of the file is bound to ConfigurationRequest.
        Descriptors.Descriptor fourthMessageType = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(3);
        configurationRequestDescriptor = fourthMessageType;
        // Eight positional names for ConfigurationRequest fields 1 to 8. Timestamp is fifth,
        // matching field 5 (tag 42) in its parser.
        configurationRequestFieldTable = new GeneratedMessageV3.FieldAccessorTable(fourthMessageType, new String[]{
                "AppId", "Platform",
                "Action", "",
                "Timestamp", "SessionId",
                "SdkVersion", "InstallationId"});
        // reads the dependency descriptors so their classes are initialized
        Descriptors.FileDescriptor adsEventDescriptor = AdsEventProto.descriptor;
        Descriptors.FileDescriptor adMetadataDescriptor = AdMetadataProto.descriptor;
        Descriptors.Descriptor timestampDescriptor = Timestamp.getDescriptor();
    }

    /**
     * Waterfall-level request message with fourteen fields: eleven strings, two enum-backed ints
     * (platform_ at field 3, action_ at field 6) and an optional Timestamp at field 9. Instances
     * come from PARSER, from Builder.buildPartial, or are DEFAULT_INSTANCE. Both creation paths
     * assign the public fields directly, and later reads depend on the cached size, the cached
     * hash and the lazily swapped string forms.
     */
    public static final class WaterfallRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Shared all-defaults instance: every string is empty, both ints are zero and there is no
         * Timestamp. Builder.mergeFrom compares against it by identity to skip the merge, and
         * toBuilder returns an empty builder for it.
         */
        public static final AdConfigOuterClass.WaterfallRequest DEFAULT_INSTANCE = new AdConfigOuterClass.WaterfallRequest();
        /**
         * Decodes one WaterfallRequest from wire bytes. The library's parse calls use it, and so
         * does Builder.mergeFrom(CodedInputStream). It keeps no state between calls, so concurrent
         * calls each get their own message.
         */
        public static final Parser<WaterfallRequest> PARSER = new AbstractParser<WaterfallRequest>() {
            // Reads tags until the end of input or an end-group tag. Each tag is fieldNumber << 3
            // | wireType, so 10 is field 1 length-delimited and 24 is field 3 varint. A known
            // field number sent with another wire type, such as field 3 as tag 26, matches no
            // branch and is kept as an unknown field rather than failing the parse.
            @Override
            public AdConfigOuterClass.WaterfallRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                AdConfigOuterClass.WaterfallRequest message = new AdConfigOuterClass.WaterfallRequest();
                // A null registry throws NullPointerException here, before any input is consumed.
                Objects.requireNonNull(extensionRegistry);
                // Collects the fields whose tags match no branch. It is attached to the message on
                // success and on failure alike, so the unfinished message carried by an exception
                // still holds them.
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 only at the end of the input; a tag whose field
                            // number is zero inside the data is rejected by readTag itself with an
                            // exception.
                            if (tag != 0) {
                                if (tag == 10) {
                                    // String fields are stored as the raw ByteString. No UTF-8
                                    // check is made here, and decoding waits until a getter is
                                    // called. If a field occurs twice in the input, the later
                                    // value wins.
                                    message.configurationResponseInstanceId_ = input.readBytes();
                                } else if (tag == 18) {
                                    message.appId_ = input.readBytes();
                                } else if (tag == 24) {
                                    // Stored as a raw int with no check against the Platform enum,
                                    // so numbers the enum does not define survive a parse and a
                                    // re-serialize unchanged.
                                    message.platform_ = input.readInt32();
                                } else if (tag == 34) {
                                    message.adUnitId_ = input.readBytes();
                                } else if (tag == 42) {
                                    message.waterfallId_ = input.readBytes();
                                } else if (tag == 48) {
                                    // Raw WaterfallAction number, kept as read whether or not the
                                    // enum defines it.
                                    message.action_ = input.readInt32();
                                } else if (tag == 58) {
                                    message.configVersion_ = input.readBytes();
                                } else if (tag == 66) {
                                    message.extraId_ = input.readBytes();
                                } else if (tag == 74) {
                                    // A second occurrence of field 9 is merged into the Timestamp
                                    // already read instead of replacing it, as protobuf prescribes
                                    // for embedded messages. On the first occurrence subBuilder
                                    // stays null, and the parsed value is stored directly.
                                    Timestamp.Builder subBuilder = null;
                                    if (message.timestamp_ != null) {
                                        subBuilder = message.timestamp_.toBuilder();
                                    }
                                    // readMessage reads the length prefix and limits the nested
                                    // parse to that many bytes, so a bad inner length surfaces as
                                    // an InvalidProtocolBufferException here.
                                    Timestamp timestamp2 = input.readMessage(Timestamp.parser(), extensionRegistry);
                                    message.timestamp_ = timestamp2;
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(timestamp2);
                                        message.timestamp_ = subBuilder.buildPartial();
                                    }
                                } else if (tag == 82) {
                                    message.sessionId_ = input.readBytes();
                                } else if (tag == 90) {
                                    message.sdkVersion_ = input.readBytes();
                                } else if (tag == 98) {
                                    message.loadCallId_ = input.readBytes();
                                } else if (tag == 106) {
                                    message.installationId_ = input.readBytes();
                                } else if (tag == 114) {
                                    message.abVariantId_ = input.readBytes();
                                } else if (!message.parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    // Unmatched tags go to the unknown-field set.
                                    // parseUnknownField returns false for an end-group tag, which
                                    // ends this message.
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception carries the partly filled message, so
                            // Builder.mergeFrom can keep what was read before the error.
                            e.setUnfinishedMessage(message);
                            throw e;
                        } catch (IOException e2) {
                            // Other I/O failures are wrapped so callers see one exception type,
                            // again with the partial message attached.
                            InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                            e3.setUnfinishedMessage(message);
                            throw e3;
                        }
                    } catch (Throwable th) {
                        // Runs for every failure, including unchecked ones. The unknown fields
                        // gathered so far are installed on the same message object the exception
                        // already references, and the original throwable is rethrown unchanged.
                        message.unknownFields = unknownFields2.build();
                        message.makeExtensionsImmutable();
                        throw th;
                    }
                }
                // Normal end of input: the unknown fields are attached and the message is returned
                // without an isInitialized check, which is what distinguishes parsePartialFrom.
                message.unknownFields = unknownFields2.build();
                message.makeExtensionsImmutable();
                return message;
            }
        };
        /**
         * Null means the Timestamp is absent. getTimestamp substitutes the default instance, while
         * serialization, equals and hashCode all test presence with this null check.
         */
        public Timestamp timestamp_;
        /**
         * Cache for isInitialized: -1 until the first check, 1 after it.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Each string field holds either a String or a ByteString. Parsing stores a ByteString,
         * the getters swap in the decoded String, and getSerializedSize and writeTo swap the
         * encoded ByteString back. volatile makes each swap visible to other threads; two racing
         * calls only repeat an equal conversion.
         */
        public volatile Object configurationResponseInstanceId_;
        public volatile Object appId_;
        /**
         * Platform enum number at field 3, zero after construction.
         */
        public int platform_;
        public volatile Object adUnitId_;
        public volatile Object waterfallId_;
        public int action_;
        public volatile Object configVersion_;
        public volatile Object extraId_;
        public volatile Object sessionId_;
        public volatile Object sdkVersion_;
        public volatile Object loadCallId_;
        public volatile Object installationId_;
        public volatile Object abVariantId_;

        /**
         * Used by Builder.buildPartial. The superclass takes the builder's unknown fields, and
         * buildPartial then assigns each field.
         */
        public WaterfallRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Puts every field at its default, so DEFAULT_INSTANCE and each fresh parse target start
         * with empty strings and zero ints; timestamp_ stays null.
         */
        public WaterfallRequest() {
            this.configurationResponseInstanceId_ = "";
            this.appId_ = "";
            this.platform_ = 0;
            this.adUnitId_ = "";
            this.waterfallId_ = "";
            this.action_ = 0;
            this.configVersion_ = "";
            this.extraId_ = "";
            this.sessionId_ = "";
            this.sdkVersion_ = "";
            this.loadCallId_ = "";
            this.installationId_ = "";
            this.abVariantId_ = "";
        }

        /**
         * Returns the String form. A stored ByteString is decoded once and the String is written
         * back, so later calls, equals and hashCode reuse it; an unset field yields the empty
         * string.
         */
        public String getConfigurationResponseInstanceId() {
            Object ref = this.configurationResponseInstanceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.configurationResponseInstanceId_ = s;
            return s;
        }

        public String getAppId() {
            Object ref = this.appId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.appId_ = s;
            return s;
        }

        public String getAdUnitId() {
            Object ref = this.adUnitId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.adUnitId_ = s;
            return s;
        }

        public String getWaterfallId() {
            Object ref = this.waterfallId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.waterfallId_ = s;
            return s;
        }

        public String getConfigVersion() {
            Object ref = this.configVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.configVersion_ = s;
            return s;
        }

        public String getExtraId() {
            Object ref = this.extraId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.extraId_ = s;
            return s;
        }

        public String getSessionId() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sessionId_ = s;
            return s;
        }

        public String getSdkVersion() {
            Object ref = this.sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sdkVersion_ = s;
            return s;
        }

        public String getLoadCallId() {
            Object ref = this.loadCallId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.loadCallId_ = s;
            return s;
        }

        public String getInstallationId() {
            Object ref = this.installationId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.installationId_ = s;
            return s;
        }

        public String getAbVariantId() {
            Object ref = this.abVariantId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.abVariantId_ = s;
            return s;
        }

        /**
         * True only when a Timestamp was parsed or built in, even one with zero seconds and nanos.
         * Such a value still serializes as field 9, with tag 74 and length 0, two bytes in total.
         */
        public boolean hasTimestamp() {
            return this.timestamp_ != null;
        }

        /**
         * Does not return null for an unset field; it substitutes the default Timestamp. Callers
         * that must tell absent from zero need hasTimestamp.
         */
        public Timestamp getTimestamp() {
            Timestamp timestamp = this.timestamp_;
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        /**
         * Gives the library's reflective machinery a fresh empty instance.
         */
        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AdConfigOuterClass.WaterfallRequest();
        }

        /**
         * The unknown fields are set by the parser, or taken from the builder in the constructor.
         * writeTo writes them back out, and they count in equals and hashCode.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * No field is required, so the check passes. The first call caches 1, and later calls read
         * the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * ensureFieldAccessorsInitialized binds the table's names to accessor methods of this
         * class and its Builder on the first call and returns the same table afterwards. The
         * message and the builder share that one table.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AdConfigOuterClass.waterfallRequestFieldTable.ensureFieldAccessorsInitialized(AdConfigOuterClass.WaterfallRequest.class, AdConfigOuterClass.WaterfallRequest.Builder.class);
        }

        /**
         * Returns the encoded byte count, computed once and cached in memoizedSize, where -1 means
         * not yet computed. Fields at their default are skipped, exactly as in writeTo. Example:
         * appId "ab" alone gives tag 18 (1 byte) + length (1 byte) + 2 bytes = 4; adding platform_
         * = 1 adds tag 24 and a one-byte varint, for a total of 6.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            Object ref;
            ByteString bytes;
            ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                // Encodes the String once and stores the ByteString back, so this emptiness check
                // and the later writeTo reuse the same bytes instead of encoding again.
                bytes = ByteString.copyFromUtf8((String) ref);
                configurationResponseInstanceId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            // An empty string is the default and costs nothing. A non-empty one costs the tag, a
            // length varint and its UTF-8 bytes.
            if (!bytes.isEmpty()) {
                size += computeStringSize(1, configurationResponseInstanceId_);
            }
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(2, appId_);
            }
            // Skipped when equal to PLATFORM_UNKNOWN's number. A negative platform_ costs ten
            // varint bytes, because int32 values are sign-extended on the wire.
            if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(3, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(4, adUnitId_);
            }
            ref = waterfallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                waterfallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(5, waterfallId_);
            }
            // Field 6 is tested against WATERFALL_ACTION_UNKNOWN. Each int field is tested against
            // the default of its own enum.
            if (action_ != AdsEventProto.WaterfallAction.WATERFALL_ACTION_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(6, action_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(7, configVersion_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(8, extraId_);
            }
            // The size includes the nested message's own length prefix. For example, seconds = 1
            // encodes inside as 2 bytes, so field 9 costs tag 1 + length 1 + 2 = 4.
            if (timestamp_ != null) {
                size += CodedOutputStream.computeMessageSize(9, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(10, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(11, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(12, loadCallId_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(13, installationId_);
            }
            ref = abVariantId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                abVariantId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(14, abVariantId_);
            }
            // Unknown fields are re-emitted verbatim and add their own encoded size.
            size += unknownFields.getSerializedSize();
            // Cached without invalidation. Changing a public field afterwards leaves this value
            // stale, and writeTo would then disagree with the size already reported to callers.
            this.memoizedSize = size;
            return size;
        }

        /**
         * Writes fields in ascending field-number order, using exactly the skip conditions of
         * getSerializedSize. The library's callers size their output buffers from that method
         * first, so a condition changed here must be changed there too.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            Object ref;
            ByteString bytes;
            ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configurationResponseInstanceId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                // writeString accepts a String or a ByteString; the field holds the ByteString
                // cached just above.
                writeString(output, 1, configurationResponseInstanceId_);
            }
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 2, appId_);
            }
            if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
                output.writeInt32(3, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 4, adUnitId_);
            }
            ref = waterfallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                waterfallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 5, waterfallId_);
            }
            if (action_ != AdsEventProto.WaterfallAction.WATERFALL_ACTION_UNKNOWN.getNumber()) {
                output.writeInt32(6, action_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 7, configVersion_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 8, extraId_);
            }
            // Written through getTimestamp, which returns the stored value here because presence
            // was just checked.
            if (timestamp_ != null) {
                output.writeMessage(9, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 10, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 11, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 12, loadCallId_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 13, installationId_);
            }
            ref = abVariantId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                abVariantId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 14, abVariantId_);
            }
            // Unknown fields go last, after field 14, even when their numbers are lower; protobuf
            // readers accept fields in any order.
            unknownFields.writeTo(output);
        }

        /**
         * Equal only to another WaterfallRequest with the same field values and the same unknown
         * fields; other types go to the superclass comparison. String fields compare through the
         * getters, so a ByteString on one side and a String on the other still match, and both
         * sides are left holding decoded Strings.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AdConfigOuterClass.WaterfallRequest)) {
                return super.equals(obj);
            }
            AdConfigOuterClass.WaterfallRequest other = (AdConfigOuterClass.WaterfallRequest) obj;
            if (!getConfigurationResponseInstanceId().equals(other.getConfigurationResponseInstanceId())) {
                return false;
            }
            if (!getAppId().equals(other.getAppId())) {
                return false;
            }
            // Enum fields compare raw numbers, so two numbers the enum does not define are equal
            // only when identical.
            if (platform_ != other.platform_) {
                return false;
            }
            if (!getAdUnitId().equals(other.getAdUnitId())) {
                return false;
            }
            if (!getWaterfallId().equals(other.getWaterfallId())) {
                return false;
            }
            if (action_ != other.action_) {
                return false;
            }
            if (!getConfigVersion().equals(other.getConfigVersion())) {
                return false;
            }
            if (!getExtraId().equals(other.getExtraId())) {
                return false;
            }
            // Presence must agree before values are compared. An absent Timestamp and a present
            // all-zero one are unequal, even though getTimestamp returns equal values for both.
            if (hasTimestamp() != other.hasTimestamp()) {
                return false;
            }
            if (hasTimestamp() && !getTimestamp().equals(other.getTimestamp())) {
                return false;
            }
            if (!getSessionId().equals(other.getSessionId())) {
                return false;
            }
            if (!getSdkVersion().equals(other.getSdkVersion())) {
                return false;
            }
            if (!getLoadCallId().equals(other.getLoadCallId())) {
                return false;
            }
            if (!getInstallationId().equals(other.getInstallationId())) {
                return false;
            }
            if (!getAbVariantId().equals(other.getAbVariantId())) {
                return false;
            }
            // Unknown fields take part, so two messages that differ only in unrecognized data are
            // unequal.
            return unknownFields.equals(other.unknownFields);
        }

        /**
         * Cached in memoizedHashCode, where 0 means not computed. A hash that happens to come out
         * as 0 is recomputed on every call, but the result is still correct.
         */
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // each field mixes in as (hash * 37 + fieldNumber) * 53 + value
            int hash = 779 + AdConfigOuterClass.waterfallRequestDescriptor.hashCode();
            // Strings hash through their decoded String form, so which form is stored does not
            // change the result, and messages that are equal under equals hash the same.
            hash = (hash * 37 + 1) * 53 + getConfigurationResponseInstanceId().hashCode();
            hash = (hash * 37 + 2) * 53 + getAppId().hashCode();
            hash = (hash * 37 + 3) * 53 + platform_;
            hash = (hash * 37 + 4) * 53 + getAdUnitId().hashCode();
            hash = (hash * 37 + 5) * 53 + getWaterfallId().hashCode();
            hash = (hash * 37 + 6) * 53 + action_;
            hash = (hash * 37 + 7) * 53 + getConfigVersion().hashCode();
            hash = (hash * 37 + 8) * 53 + getExtraId().hashCode();
            // A Timestamp mixes in only when present, matching equals, which separates absent from
            // present.
            if (hasTimestamp()) {
                hash = (hash * 37 + 9) * 53 + getTimestamp().hashCode();
            }
            hash = (hash * 37 + 10) * 53 + getSessionId().hashCode();
            hash = (hash * 37 + 11) * 53 + getSdkVersion().hashCode();
            hash = (hash * 37 + 12) * 53 + getLoadCallId().hashCode();
            hash = (hash * 37 + 13) * 53 + getInstallationId().hashCode();
            hash = (hash * 37 + 14) * 53 + getAbVariantId().hashCode();
            // Unknown fields fold in last, through a multiplier of 29 instead of the per-field
            // steps.
            hash = hash * 29 + unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Mutable counterpart of WaterfallRequest. Its fields mirror the message's and likewise
         * hold either a String or a ByteString. buildPartial copies them into a new message, and
         * mergeFrom fills them from another message or from wire input.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<AdConfigOuterClass.WaterfallRequest.Builder> implements MessageOrBuilder {
            /**
             * Null until a Timestamp is merged in; clear sets it back to null.
             */
            public Timestamp timestamp_;
            public Object configurationResponseInstanceId_ = "";
            public Object appId_ = "";
            public int platform_ = 0;
            public Object adUnitId_ = "";
            public Object waterfallId_ = "";
            public int action_ = 0;
            public Object configVersion_ = "";
            public Object extraId_ = "";
            public Object sessionId_ = "";
            public Object sdkVersion_ = "";
            public Object loadCallId_ = "";
            public Object installationId_ = "";
            public Object abVariantId_ = "";

            /**
             * Builder without a parent, reached through toBuilder and newBuilderForType().
             */
            public Builder() {
                // touches the default instance so the message class is initialized
                AdConfigOuterClass.WaterfallRequest defaultInstance = AdConfigOuterClass.WaterfallRequest.DEFAULT_INSTANCE;
            }

            /**
             * Builder tied to a parent, which the library notifies through onChanged when this
             * builder edits a field nested inside another message's builder.
             */
            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                AdConfigOuterClass.WaterfallRequest defaultInstance = AdConfigOuterClass.WaterfallRequest.DEFAULT_INSTANCE;
            }

            /**
             * The message has no required fields, so build accepts any combination of field
             * values.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AdConfigOuterClass.waterfallRequestFieldTable.ensureFieldAccessorsInitialized(AdConfigOuterClass.WaterfallRequest.class, AdConfigOuterClass.WaterfallRequest.Builder.class);
            }

            /**
             * After the superclass clears the unknown fields, resets every field to the defaults
             * the message constructor uses. A builder built right after clear yields a message
             * equal to DEFAULT_INSTANCE.
             */
            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder clear() {
                super.clear();
                this.configurationResponseInstanceId_ = "";
                this.appId_ = "";
                this.platform_ = 0;
                this.adUnitId_ = "";
                this.waterfallId_ = "";
                this.action_ = 0;
                this.configVersion_ = "";
                this.extraId_ = "";
                this.timestamp_ = null;
                this.sessionId_ = "";
                this.sdkVersion_ = "";
                this.loadCallId_ = "";
                this.installationId_ = "";
                this.abVariantId_ = "";
                return this;
            }

            /**
             * Like the similar overrides below, this only narrows the return type to this Builder
             * so that calls can be chained; the work is done in the superclass.
             */
            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AdConfigOuterClass.WaterfallRequest.Builder) super.addRepeatedField(field, value);
            }

            /**
             * Returns descriptor index 1 of the file, the same object the message seeds its hash
             * with.
             */
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AdConfigOuterClass.waterfallRequestDescriptor;
            }

            @Override
            public AdConfigOuterClass.WaterfallRequest getDefaultInstanceForType() {
                return AdConfigOuterClass.WaterfallRequest.DEFAULT_INSTANCE;
            }

            /**
             * Calls buildPartial and then the message's initialization check. The check passes for
             * this message, so build and buildPartial give the same result.
             */
            @Override
            public AdConfigOuterClass.WaterfallRequest build() {
                AdConfigOuterClass.WaterfallRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            /**
             * Copies field references into a new message without copying data. Strings,
             * ByteStrings and Timestamps are immutable, so the builder can keep changing
             * afterwards without touching the result. onBuilt tells the superclass that the
             * current state has been handed out.
             */
            @Override
            public AdConfigOuterClass.WaterfallRequest buildPartial() {
                AdConfigOuterClass.WaterfallRequest result = new AdConfigOuterClass.WaterfallRequest(this);
                result.configurationResponseInstanceId_ = this.configurationResponseInstanceId_;
                result.appId_ = this.appId_;
                result.platform_ = this.platform_;
                result.adUnitId_ = this.adUnitId_;
                result.waterfallId_ = this.waterfallId_;
                result.action_ = this.action_;
                result.configVersion_ = this.configVersion_;
                result.extraId_ = this.extraId_;
                result.timestamp_ = this.timestamp_;
                result.sessionId_ = this.sessionId_;
                result.sdkVersion_ = this.sdkVersion_;
                result.loadCallId_ = this.loadCallId_;
                result.installationId_ = this.installationId_;
                result.abVariantId_ = this.abVariantId_;
                onBuilt();
                return result;
            }

            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder clone() {
                return (AdConfigOuterClass.WaterfallRequest.Builder) super.clone();
            }

            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AdConfigOuterClass.WaterfallRequest.Builder) super.setField(field, value);
            }

            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder clearField(Descriptors.FieldDescriptor field) {
                return (AdConfigOuterClass.WaterfallRequest.Builder) super.clearField(field);
            }

            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AdConfigOuterClass.WaterfallRequest.Builder) super.clearOneof(oneof);
            }

            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AdConfigOuterClass.WaterfallRequest.Builder) super.setRepeatedField(field, index, value);
            }

            /**
             * Hands a WaterfallRequest to the typed merge below. Any other message type goes
             * through the superclass's reflective merge, which depends on the accessor table.
             */
            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder mergeFrom(Message other) {
                if (other instanceof AdConfigOuterClass.WaterfallRequest) {
                    return mergeFrom((AdConfigOuterClass.WaterfallRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Merges with proto3 rules: a string or int field is overwritten only when the other
             * side holds a non-default value, so a merge cannot reset a field to "" or 0; use
             * clear for that. Example: with this appId_ "a", another appId "" leaves "a", while
             * another appId "b" gives "b".
             */
            public AdConfigOuterClass.WaterfallRequest.Builder mergeFrom(AdConfigOuterClass.WaterfallRequest other) {
                // Identity shortcut: the default instance has nothing to contribute, and that
                // includes unknown fields.
                if (other == AdConfigOuterClass.WaterfallRequest.DEFAULT_INSTANCE) {
                    return this;
                }
                // The emptiness test goes through the getter, which decodes and caches a String in
                // the other message, so the reference copied next is that String.
                if (!other.getConfigurationResponseInstanceId().isEmpty()) {
                    this.configurationResponseInstanceId_ = other.configurationResponseInstanceId_;
                    onChanged();
                }
                if (!other.getAppId().isEmpty()) {
                    this.appId_ = other.appId_;
                    onChanged();
                }
                // Zero counts as unset for the int fields, so a platform of 0 in the other message
                // leaves this builder's value.
                if (other.platform_ != 0) {
                    this.platform_ = other.platform_;
                    onChanged();
                }
                if (!other.getAdUnitId().isEmpty()) {
                    this.adUnitId_ = other.adUnitId_;
                    onChanged();
                }
                if (!other.getWaterfallId().isEmpty()) {
                    this.waterfallId_ = other.waterfallId_;
                    onChanged();
                }
                if (other.action_ != 0) {
                    this.action_ = other.action_;
                    onChanged();
                }
                if (!other.getConfigVersion().isEmpty()) {
                    this.configVersion_ = other.configVersion_;
                    onChanged();
                }
                if (!other.getExtraId().isEmpty()) {
                    this.extraId_ = other.extraId_;
                    onChanged();
                }
                // Timestamps merge field by field instead of being replaced. A current {seconds 5,
                // nanos 7} merged with {seconds 9, nanos 0} yields {seconds 9, nanos 7}, because
                // the zero nanos counts as unset.
                if (other.hasTimestamp()) {
                    Timestamp timestamp = other.getTimestamp();
                    Timestamp current = this.timestamp_;
                    if (current != null) {
                        Timestamp.Builder merged = Timestamp.newBuilder(current);
                        merged.mergeFrom(timestamp);
                        timestamp = merged.buildPartial();
                    }
                    this.timestamp_ = timestamp;
                    onChanged();
                }
                if (!other.getSessionId().isEmpty()) {
                    this.sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getSdkVersion().isEmpty()) {
                    this.sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (!other.getLoadCallId().isEmpty()) {
                    this.loadCallId_ = other.loadCallId_;
                    onChanged();
                }
                if (!other.getInstallationId().isEmpty()) {
                    this.installationId_ = other.installationId_;
                    onChanged();
                }
                if (!other.getAbVariantId().isEmpty()) {
                    this.abVariantId_ = other.abVariantId_;
                    onChanged();
                }
                // Appends the other message's unknown fields to this builder's set. onChanged then
                // runs once more, even if no field changed.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Parses a complete WaterfallRequest from the input and merges it, so fields absent
             * from the input keep this builder's values. If parsing fails, whatever was read
             * before the error is still merged, and the exception is rethrown, unwrapped to the
             * original IOException when there was one.
             */
            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AdConfigOuterClass.WaterfallRequest parsedMessage = null;
                AdConfigOuterClass.WaterfallRequest parsedMessage2;
                try {
                    try {
                        parsedMessage2 = AdConfigOuterClass.WaterfallRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AdConfigOuterClass.WaterfallRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AdConfigOuterClass.WaterfallRequest.Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public AdConfigOuterClass.WaterfallRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AdConfigOuterClass.WaterfallRequest.Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * The default instance maps to an empty builder without a merge. Any other instance is
         * copied through mergeFrom, which skips default values that the fresh builder already
         * holds, so the builder matches this message.
         */
        @Override
        public AdConfigOuterClass.WaterfallRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AdConfigOuterClass.WaterfallRequest.Builder() : new AdConfigOuterClass.WaterfallRequest.Builder().mergeFrom(this);
        }

        /**
         * Returns a new empty builder on every call; it shares no state with earlier builders.
         */
        @Override
        public AdConfigOuterClass.WaterfallRequest.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Used by the library when this message is a field of another message's builder, so that
         * changes reach the parent.
         */
        @Override
        public AdConfigOuterClass.WaterfallRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AdConfigOuterClass.WaterfallRequest.Builder(parent);
        }

        /**
         * Returns the shared parser, which has no fields of its own; each call creates its own
         * message, so threads can share it.
         */
        @Override
        public Parser<WaterfallRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public AdConfigOuterClass.WaterfallRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Line-item request with seventeen fields: thirteen strings, three enum-backed ints (platform_
     * at field 3, action_ at 8, usageType_ at 15) and an optional Timestamp at field 11. Compared
     * with WaterfallRequest, it adds two strings at fields 6 and 7, so fields from action onward
     * sit two numbers higher. After usageType_ at 15 they sit three higher: installationId is 16
     * here and 13 there.
     */
    public static final class LineItemRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * All-defaults shared instance. mergeFrom and toBuilder use it for their identity
         * shortcuts.
         */
        public static final AdConfigOuterClass.LineItemRequest DEFAULT_INSTANCE = new AdConfigOuterClass.LineItemRequest();
        /**
         * Parser with no fields of its own; each call builds and returns its own LineItemRequest.
         */
        public static final Parser<LineItemRequest> PARSER = new AbstractParser<LineItemRequest>() {
            // Switches on the full tag value, with 0 marking the end of input. Tags take two bytes
            // from field 16 onward, since 16 << 3 | 2 = 130 is more than the 127 that one varint
            // byte can hold.
            @Override
            public AdConfigOuterClass.LineItemRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                AdConfigOuterClass.LineItemRequest message = new AdConfigOuterClass.LineItemRequest();
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    message.configurationResponseInstanceId_ = input.readBytes();
                                    break;
                                case 18:
                                    message.appId_ = input.readBytes();
                                    break;
                                case 24:
                                    // Field 3 varint (tag 24): the platform number, stored
                                    // unchecked.
                                    message.platform_ = input.readInt32();
                                    break;
                                case 34:
                                    message.adUnitId_ = input.readBytes();
                                    break;
                                case 42:
                                    message.waterfallId_ = input.readBytes();
                                    break;
                                // Fields 6 and 7, tags 50 and 58, are the two strings this message
                                // adds to the waterfall set.
                                case 50:
                                    message.lineItemId_ = input.readBytes();
                                    break;
                                case 58:
                                    message.adNetworkId_ = input.readBytes();
                                    break;
                                // Field 8 varint (8 << 3 | 0 = 64): the line-item action number,
                                // stored without a check against LineItemAction.
                                case 64:
                                    message.action_ = input.readInt32();
                                    break;
                                case 74:
                                    message.configVersion_ = input.readBytes();
                                    break;
                                case 82:
                                    message.extraId_ = input.readBytes();
                                    break;
                                // Field 11 (tag 90). A repeated occurrence merges into the earlier
                                // Timestamp, so {seconds 3} followed by {nanos 4} reads as seconds
                                // 3, nanos 4.
                                case 90: {
                                    Timestamp.Builder subBuilder = null;
                                    if (message.timestamp_ != null) {
                                        subBuilder = message.timestamp_.toBuilder();
                                    }
                                    Timestamp timestamp2 = input.readMessage(Timestamp.parser(), extensionRegistry);
                                    message.timestamp_ = timestamp2;
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(timestamp2);
                                        message.timestamp_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 98:
                                    message.sessionId_ = input.readBytes();
                                    break;
                                case 106:
                                    message.sdkVersion_ = input.readBytes();
                                    break;
                                case 114:
                                    message.loadCallId_ = input.readBytes();
                                    break;
                                // Field 15 varint (15 << 3 = 120): the usage type number, stored
                                // unchecked.
                                case 120:
                                    message.usageType_ = input.readInt32();
                                    break;
                                case 130:
                                    message.installationId_ = input.readBytes();
                                    break;
                                case 138:
                                    message.abVariantId_ = input.readBytes();
                                    break;
                                // Tags matching no case, including known field numbers with an
                                // unexpected wire type, are stored as unknown fields. A false
                                // result from parseUnknownField means an end-group tag and stops
                                // the loop.
                                default:
                                    if (!message.parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception keeps a reference to the message being filled, which
                            // still receives its unknown fields in the outer handler before the
                            // exception leaves.
                            e.setUnfinishedMessage(message);
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                            e3.setUnfinishedMessage(message);
                            throw e3;
                        }
                    } catch (Throwable th) {
                        // Catching Throwable here swallows nothing: the same throwable is rethrown
                        // once the unknown fields are attached.
                        message.unknownFields = unknownFields2.build();
                        message.makeExtensionsImmutable();
                        throw th;
                    }
                }
                // Reached only when the loop ends normally.
                message.unknownFields = unknownFields2.build();
                message.makeExtensionsImmutable();
                return message;
            }
        };
        /**
         * Present when non-null; sent on the wire as field 11.
         */
        public Timestamp timestamp_;
        /**
         * Initialization cache: -1 while unchecked, 1 after the first check.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Holds a String or a ByteString, as in WaterfallRequest. It is volatile because getters
         * and the writer swap the stored form on messages that are otherwise read-only.
         */
        public volatile Object configurationResponseInstanceId_;
        public volatile Object appId_;
        public int platform_;
        public volatile Object adUnitId_;
        public volatile Object waterfallId_;
        public volatile Object lineItemId_;
        public volatile Object adNetworkId_;
        public int action_;
        public volatile Object configVersion_;
        public volatile Object extraId_;
        public volatile Object sessionId_;
        public volatile Object sdkVersion_;
        public volatile Object loadCallId_;
        /**
         * Usage type number at field 15, written only when it differs from USAGE_TYPE_UNKNOWN's
         * number.
         */
        public int usageType_;
        public volatile Object installationId_;
        public volatile Object abVariantId_;

        /**
         * Takes the unknown fields from the builder through the superclass; buildPartial fills in
         * the rest.
         */
        public LineItemRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults for a new instance: thirteen empty strings, three zero ints and no Timestamp.
         */
        public LineItemRequest() {
            this.configurationResponseInstanceId_ = "";
            this.appId_ = "";
            this.platform_ = 0;
            this.adUnitId_ = "";
            this.waterfallId_ = "";
            this.lineItemId_ = "";
            this.adNetworkId_ = "";
            this.action_ = 0;
            this.configVersion_ = "";
            this.extraId_ = "";
            this.sessionId_ = "";
            this.sdkVersion_ = "";
            this.loadCallId_ = "";
            this.usageType_ = 0;
            this.installationId_ = "";
            this.abVariantId_ = "";
        }

        /**
         * Decode-once getter: a parsed ByteString becomes a String on the first call and is
         * replaced by it in the field.
         */
        public String getConfigurationResponseInstanceId() {
            Object ref = this.configurationResponseInstanceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.configurationResponseInstanceId_ = s;
            return s;
        }

        public String getAppId() {
            Object ref = this.appId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.appId_ = s;
            return s;
        }

        public String getAdUnitId() {
            Object ref = this.adUnitId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.adUnitId_ = s;
            return s;
        }

        public String getWaterfallId() {
            Object ref = this.waterfallId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.waterfallId_ = s;
            return s;
        }

        public String getLineItemId() {
            Object ref = this.lineItemId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.lineItemId_ = s;
            return s;
        }

        public String getAdNetworkId() {
            Object ref = this.adNetworkId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.adNetworkId_ = s;
            return s;
        }

        public String getConfigVersion() {
            Object ref = this.configVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.configVersion_ = s;
            return s;
        }

        public String getExtraId() {
            Object ref = this.extraId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.extraId_ = s;
            return s;
        }

        public String getSessionId() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sessionId_ = s;
            return s;
        }

        public String getSdkVersion() {
            Object ref = this.sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sdkVersion_ = s;
            return s;
        }

        public String getLoadCallId() {
            Object ref = this.loadCallId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.loadCallId_ = s;
            return s;
        }

        public String getInstallationId() {
            Object ref = this.installationId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.installationId_ = s;
            return s;
        }

        public String getAbVariantId() {
            Object ref = this.abVariantId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.abVariantId_ = s;
            return s;
        }

        /**
         * Presence test for field 11. mergeFrom and equals use it to separate an unset Timestamp
         * from a zero one.
         */
        public boolean hasTimestamp() {
            return this.timestamp_ != null;
        }

        /**
         * Returns the default instance when the field is absent, so chained reads such as
         * getTimestamp().getSeconds() give 0 instead of failing.
         */
        public Timestamp getTimestamp() {
            Timestamp timestamp = this.timestamp_;
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AdConfigOuterClass.LineItemRequest();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * No field is required: the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Completes the accessor table shared with the Builder on first use and returns it.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AdConfigOuterClass.lineItemRequestFieldTable.ensureFieldAccessorsInitialized(AdConfigOuterClass.LineItemRequest.class, AdConfigOuterClass.LineItemRequest.Builder.class);
        }

        /**
         * Cached in memoizedSize after the first call. Fields 16 and 17 take two tag bytes each:
         * installationId "xyz" adds 2 + 1 + 3 = 6 bytes, where the same value at field 13 of
         * WaterfallRequest adds 5.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            Object ref;
            ByteString bytes;
            ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configurationResponseInstanceId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(1, configurationResponseInstanceId_);
            }
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(2, appId_);
            }
            if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(3, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(4, adUnitId_);
            }
            ref = waterfallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                waterfallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(5, waterfallId_);
            }
            ref = lineItemId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                lineItemId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(6, lineItemId_);
            }
            ref = adNetworkId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adNetworkId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(7, adNetworkId_);
            }
            // Action is tested against LINE_ITEM_ACTION_UNKNOWN, the default of this message's
            // action enum.
            if (action_ != AdsEventProto.LineItemAction.LINE_ITEM_ACTION_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(8, action_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(9, configVersion_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(10, extraId_);
            }
            // Field 11 is sized together with its length prefix; a present all-zero Timestamp
            // still costs two bytes.
            if (timestamp_ != null) {
                size += CodedOutputStream.computeMessageSize(11, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(12, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(13, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(14, loadCallId_);
            }
            // usageType_ is skipped when it equals USAGE_TYPE_UNKNOWN's number.
            if (usageType_ != AdMetadataProto.UsageType.USAGE_TYPE_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(15, usageType_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(16, installationId_);
            }
            ref = abVariantId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                abVariantId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(17, abVariantId_);
            }
            // Unknown fields add their own size before the total is cached; field changes made
            // after caching are not reflected.
            size += unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Writes the same fields under the same conditions as getSerializedSize, in field order 1
         * to 17, and then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            Object ref;
            ByteString bytes;
            ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configurationResponseInstanceId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 1, configurationResponseInstanceId_);
            }
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 2, appId_);
            }
            if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
                output.writeInt32(3, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 4, adUnitId_);
            }
            ref = waterfallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                waterfallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 5, waterfallId_);
            }
            ref = lineItemId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                lineItemId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 6, lineItemId_);
            }
            ref = adNetworkId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adNetworkId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 7, adNetworkId_);
            }
            if (action_ != AdsEventProto.LineItemAction.LINE_ITEM_ACTION_UNKNOWN.getNumber()) {
                output.writeInt32(8, action_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 9, configVersion_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 10, extraId_);
            }
            // Written only when present, and getTimestamp here returns the stored value.
            if (timestamp_ != null) {
                output.writeMessage(11, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 12, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 13, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 14, loadCallId_);
            }
            // usageType_ is written as varint field 15 with the one-byte tag 120, since field
            // numbers below 16 still fit in one tag byte.
            if (usageType_ != AdMetadataProto.UsageType.USAGE_TYPE_UNKNOWN.getNumber()) {
                output.writeInt32(15, usageType_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 16, installationId_);
            }
            ref = abVariantId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                abVariantId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 17, abVariantId_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Compares every field, and then the unknown fields; an object of another class goes to
         * the superclass comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AdConfigOuterClass.LineItemRequest)) {
                return super.equals(obj);
            }
            AdConfigOuterClass.LineItemRequest other = (AdConfigOuterClass.LineItemRequest) obj;
            if (!getConfigurationResponseInstanceId().equals(other.getConfigurationResponseInstanceId())) {
                return false;
            }
            if (!getAppId().equals(other.getAppId())) {
                return false;
            }
            if (platform_ != other.platform_) {
                return false;
            }
            if (!getAdUnitId().equals(other.getAdUnitId())) {
                return false;
            }
            if (!getWaterfallId().equals(other.getWaterfallId())) {
                return false;
            }
            if (!getLineItemId().equals(other.getLineItemId())) {
                return false;
            }
            if (!getAdNetworkId().equals(other.getAdNetworkId())) {
                return false;
            }
            if (action_ != other.action_) {
                return false;
            }
            if (!getConfigVersion().equals(other.getConfigVersion())) {
                return false;
            }
            if (!getExtraId().equals(other.getExtraId())) {
                return false;
            }
            // Presence is compared first and the value second, so an absent Timestamp and a zero
            // one are unequal.
            if (hasTimestamp() != other.hasTimestamp()) {
                return false;
            }
            if (hasTimestamp() && !getTimestamp().equals(other.getTimestamp())) {
                return false;
            }
            if (!getSessionId().equals(other.getSessionId())) {
                return false;
            }
            if (!getSdkVersion().equals(other.getSdkVersion())) {
                return false;
            }
            if (!getLoadCallId().equals(other.getLoadCallId())) {
                return false;
            }
            // usageType_ compares raw numbers, including ones the enum does not define.
            if (usageType_ != other.usageType_) {
                return false;
            }
            if (!getInstallationId().equals(other.getInstallationId())) {
                return false;
            }
            if (!getAbVariantId().equals(other.getAbVariantId())) {
                return false;
            }
            return unknownFields.equals(other.unknownFields);
        }

        /**
         * Cached hash over all seventeen fields. It agrees with equals, because both use decoded
         * strings and both consider the Timestamp only when present.
         */
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // each field mixes in as (hash * 37 + fieldNumber) * 53 + value
            int hash = 779 + AdConfigOuterClass.lineItemRequestDescriptor.hashCode();
            hash = (hash * 37 + 1) * 53 + getConfigurationResponseInstanceId().hashCode();
            hash = (hash * 37 + 2) * 53 + getAppId().hashCode();
            hash = (hash * 37 + 3) * 53 + platform_;
            hash = (hash * 37 + 4) * 53 + getAdUnitId().hashCode();
            hash = (hash * 37 + 5) * 53 + getWaterfallId().hashCode();
            hash = (hash * 37 + 6) * 53 + getLineItemId().hashCode();
            hash = (hash * 37 + 7) * 53 + getAdNetworkId().hashCode();
            hash = (hash * 37 + 8) * 53 + action_;
            hash = (hash * 37 + 9) * 53 + getConfigVersion().hashCode();
            hash = (hash * 37 + 10) * 53 + getExtraId().hashCode();
            if (hasTimestamp()) {
                hash = (hash * 37 + 11) * 53 + getTimestamp().hashCode();
            }
            hash = (hash * 37 + 12) * 53 + getSessionId().hashCode();
            hash = (hash * 37 + 13) * 53 + getSdkVersion().hashCode();
            hash = (hash * 37 + 14) * 53 + getLoadCallId().hashCode();
            hash = (hash * 37 + 15) * 53 + usageType_;
            hash = (hash * 37 + 16) * 53 + getInstallationId().hashCode();
            hash = (hash * 37 + 17) * 53 + getAbVariantId().hashCode();
            // Unknown fields contribute last, through a multiplier of 29.
            hash = hash * 29 + unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Builder for LineItemRequest. Its fields mirror the message's and are copied by reference
         * in buildPartial.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<AdConfigOuterClass.LineItemRequest.Builder> implements MessageOrBuilder {
            public Timestamp timestamp_;
            public Object configurationResponseInstanceId_ = "";
            public Object appId_ = "";
            public int platform_ = 0;
            public Object adUnitId_ = "";
            public Object waterfallId_ = "";
            public Object lineItemId_ = "";
            public Object adNetworkId_ = "";
            public int action_ = 0;
            public Object configVersion_ = "";
            public Object extraId_ = "";
            public Object sessionId_ = "";
            public Object sdkVersion_ = "";
            public Object loadCallId_ = "";
            public int usageType_ = 0;
            public Object installationId_ = "";
            public Object abVariantId_ = "";

            /**
             * Builder without a parent, used by toBuilder.
             */
            public Builder() {
                // touches the default instance so the message class is initialized
                AdConfigOuterClass.LineItemRequest defaultInstance = AdConfigOuterClass.LineItemRequest.DEFAULT_INSTANCE;
            }

            /**
             * Builder linked to a parent, created by newBuilderForType(parent).
             */
            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                AdConfigOuterClass.LineItemRequest defaultInstance = AdConfigOuterClass.LineItemRequest.DEFAULT_INSTANCE;
            }

            /**
             * No field is required, so build's check on the new message passes.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AdConfigOuterClass.lineItemRequestFieldTable.ensureFieldAccessorsInitialized(AdConfigOuterClass.LineItemRequest.class, AdConfigOuterClass.LineItemRequest.Builder.class);
            }

            /**
             * After the superclass clears the unknown fields, resets all fields to the constructor
             * defaults, including usageType_ to 0 and timestamp_ to null.
             */
            @Override
            public AdConfigOuterClass.LineItemRequest.Builder clear() {
                super.clear();
                this.configurationResponseInstanceId_ = "";
                this.appId_ = "";
                this.platform_ = 0;
                this.adUnitId_ = "";
                this.waterfallId_ = "";
                this.lineItemId_ = "";
                this.adNetworkId_ = "";
                this.action_ = 0;
                this.configVersion_ = "";
                this.extraId_ = "";
                this.timestamp_ = null;
                this.sessionId_ = "";
                this.sdkVersion_ = "";
                this.loadCallId_ = "";
                this.usageType_ = 0;
                this.installationId_ = "";
                this.abVariantId_ = "";
                return this;
            }

            @Override
            public AdConfigOuterClass.LineItemRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AdConfigOuterClass.LineItemRequest.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AdConfigOuterClass.lineItemRequestDescriptor;
            }

            @Override
            public AdConfigOuterClass.LineItemRequest getDefaultInstanceForType() {
                return AdConfigOuterClass.LineItemRequest.DEFAULT_INSTANCE;
            }

            /**
             * Calls buildPartial and then the initialization check, which this message passes.
             */
            @Override
            public AdConfigOuterClass.LineItemRequest build() {
                AdConfigOuterClass.LineItemRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            /**
             * Hands field references to a new message. Later builder changes do not reach it,
             * because the builder replaces references instead of mutating the shared immutable
             * objects.
             */
            @Override
            public AdConfigOuterClass.LineItemRequest buildPartial() {
                AdConfigOuterClass.LineItemRequest result = new AdConfigOuterClass.LineItemRequest(this);
                result.configurationResponseInstanceId_ = this.configurationResponseInstanceId_;
                result.appId_ = this.appId_;
                result.platform_ = this.platform_;
                result.adUnitId_ = this.adUnitId_;
                result.waterfallId_ = this.waterfallId_;
                result.lineItemId_ = this.lineItemId_;
                result.adNetworkId_ = this.adNetworkId_;
                result.action_ = this.action_;
                result.configVersion_ = this.configVersion_;
                result.extraId_ = this.extraId_;
                result.timestamp_ = this.timestamp_;
                result.sessionId_ = this.sessionId_;
                result.sdkVersion_ = this.sdkVersion_;
                result.loadCallId_ = this.loadCallId_;
                result.usageType_ = this.usageType_;
                result.installationId_ = this.installationId_;
                result.abVariantId_ = this.abVariantId_;
                onBuilt();
                return result;
            }

            @Override
            public AdConfigOuterClass.LineItemRequest.Builder clone() {
                return (AdConfigOuterClass.LineItemRequest.Builder) super.clone();
            }

            @Override
            public AdConfigOuterClass.LineItemRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AdConfigOuterClass.LineItemRequest.Builder) super.setField(field, value);
            }

            @Override
            public AdConfigOuterClass.LineItemRequest.Builder clearField(Descriptors.FieldDescriptor field) {
                return (AdConfigOuterClass.LineItemRequest.Builder) super.clearField(field);
            }

            @Override
            public AdConfigOuterClass.LineItemRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AdConfigOuterClass.LineItemRequest.Builder) super.clearOneof(oneof);
            }

            @Override
            public AdConfigOuterClass.LineItemRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AdConfigOuterClass.LineItemRequest.Builder) super.setRepeatedField(field, index, value);
            }

            /**
             * Sends a LineItemRequest to the typed merge; other message types take the
             * superclass's reflective path.
             */
            @Override
            public AdConfigOuterClass.LineItemRequest.Builder mergeFrom(Message other) {
                if (other instanceof AdConfigOuterClass.LineItemRequest) {
                    return mergeFrom((AdConfigOuterClass.LineItemRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Copies only non-default values: non-empty strings, non-zero ints and a present
             * Timestamp. Example: with this usageType_ at 2, another message's usageType 0 leaves
             * 2, while 3 would overwrite it.
             */
            public AdConfigOuterClass.LineItemRequest.Builder mergeFrom(AdConfigOuterClass.LineItemRequest other) {
                if (other == AdConfigOuterClass.LineItemRequest.DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.getConfigurationResponseInstanceId().isEmpty()) {
                    this.configurationResponseInstanceId_ = other.configurationResponseInstanceId_;
                    onChanged();
                }
                if (!other.getAppId().isEmpty()) {
                    this.appId_ = other.appId_;
                    onChanged();
                }
                if (other.platform_ != 0) {
                    this.platform_ = other.platform_;
                    onChanged();
                }
                if (!other.getAdUnitId().isEmpty()) {
                    this.adUnitId_ = other.adUnitId_;
                    onChanged();
                }
                if (!other.getWaterfallId().isEmpty()) {
                    this.waterfallId_ = other.waterfallId_;
                    onChanged();
                }
                if (!other.getLineItemId().isEmpty()) {
                    this.lineItemId_ = other.lineItemId_;
                    onChanged();
                }
                if (!other.getAdNetworkId().isEmpty()) {
                    this.adNetworkId_ = other.adNetworkId_;
                    onChanged();
                }
                if (other.action_ != 0) {
                    this.action_ = other.action_;
                    onChanged();
                }
                if (!other.getConfigVersion().isEmpty()) {
                    this.configVersion_ = other.configVersion_;
                    onChanged();
                }
                if (!other.getExtraId().isEmpty()) {
                    this.extraId_ = other.extraId_;
                    onChanged();
                }
                // A present Timestamp is taken directly when this builder has none; otherwise it
                // is merged into the current one field by field.
                if (other.hasTimestamp()) {
                    Timestamp timestamp = other.getTimestamp();
                    Timestamp current = this.timestamp_;
                    if (current != null) {
                        Timestamp.Builder merged = Timestamp.newBuilder(current);
                        merged.mergeFrom(timestamp);
                        timestamp = merged.buildPartial();
                    }
                    this.timestamp_ = timestamp;
                    onChanged();
                }
                if (!other.getSessionId().isEmpty()) {
                    this.sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getSdkVersion().isEmpty()) {
                    this.sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (!other.getLoadCallId().isEmpty()) {
                    this.loadCallId_ = other.loadCallId_;
                    onChanged();
                }
                if (other.usageType_ != 0) {
                    this.usageType_ = other.usageType_;
                    onChanged();
                }
                if (!other.getInstallationId().isEmpty()) {
                    this.installationId_ = other.installationId_;
                    onChanged();
                }
                if (!other.getAbVariantId().isEmpty()) {
                    this.abVariantId_ = other.abVariantId_;
                    onChanged();
                }
                // Adds the other message's unknown fields to this builder's set; repeated values
                // accumulate instead of replacing each other.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Parse-then-merge: a full LineItemRequest is read from the input and merged, so an
             * input holding only field 15 changes only usageType_. On a parse error, the fields
             * read so far are merged before the exception propagates.
             */
            @Override
            public AdConfigOuterClass.LineItemRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AdConfigOuterClass.LineItemRequest parsedMessage = null;
                AdConfigOuterClass.LineItemRequest parsedMessage2;
                try {
                    try {
                        parsedMessage2 = AdConfigOuterClass.LineItemRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AdConfigOuterClass.LineItemRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            @Override
            public AdConfigOuterClass.LineItemRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AdConfigOuterClass.LineItemRequest.Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public AdConfigOuterClass.LineItemRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AdConfigOuterClass.LineItemRequest.Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Copies this message into a new builder, or returns an empty builder for the default
         * instance.
         */
        @Override
        public AdConfigOuterClass.LineItemRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AdConfigOuterClass.LineItemRequest.Builder() : new AdConfigOuterClass.LineItemRequest.Builder().mergeFrom(this);
        }

        /**
         * Returns a fresh empty builder on each call, derived from the default instance.
         */
        @Override
        public AdConfigOuterClass.LineItemRequest.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder linked to a parent, for use as a nested field.
         */
        @Override
        public AdConfigOuterClass.LineItemRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AdConfigOuterClass.LineItemRequest.Builder(parent);
        }

        @Override
        public Parser<LineItemRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public AdConfigOuterClass.LineItemRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Ad-unit request with ten fields: seven strings, platform_ (field 2) and action_ (field 4) as
     * enum numbers, and an optional Timestamp at field 6. It has no waterfall, line-item or
     * configuration-response identifiers, so its numbering starts with appId at 1 and runs to 10.
     * Tags therefore do not carry over between messages: tag 42 is configVersion here but
     * waterfallId in WaterfallRequest.
     */
    public static final class AdUnitRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Default instance; toBuilder and mergeFrom compare against it by identity.
         */
        public static final AdConfigOuterClass.AdUnitRequest DEFAULT_INSTANCE = new AdConfigOuterClass.AdUnitRequest();
        public static final Parser<AdUnitRequest> PARSER = new AbstractParser<AdUnitRequest>() {
            // Reads tags until 0 or an end-group tag. Platform arrives as tag 16 (field 2 varint)
            // and action as tag 32 (field 4 varint).
            @Override
            public AdConfigOuterClass.AdUnitRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                AdConfigOuterClass.AdUnitRequest message = new AdConfigOuterClass.AdUnitRequest();
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    message.appId_ = input.readBytes();
                                    break;
                                // Field 2 varint: the platform number, stored unchecked.
                                case 16:
                                    message.platform_ = input.readInt32();
                                    break;
                                case 26:
                                    message.adUnitId_ = input.readBytes();
                                    break;
                                case 32:
                                    message.action_ = input.readInt32();
                                    break;
                                case 42:
                                    message.configVersion_ = input.readBytes();
                                    break;
                                // Field 6 (6 << 3 | 2 = 50): the Timestamp, merged with any
                                // earlier occurrence in the same input.
                                case 50: {
                                    Timestamp.Builder subBuilder = null;
                                    if (message.timestamp_ != null) {
                                        subBuilder = message.timestamp_.toBuilder();
                                    }
                                    Timestamp timestamp2 = input.readMessage(Timestamp.parser(), extensionRegistry);
                                    message.timestamp_ = timestamp2;
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(timestamp2);
                                        message.timestamp_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 58:
                                    message.sessionId_ = input.readBytes();
                                    break;
                                case 66:
                                    message.sdkVersion_ = input.readBytes();
                                    break;
                                case 74:
                                    message.loadCallId_ = input.readBytes();
                                    break;
                                case 82:
                                    message.installationId_ = input.readBytes();
                                    break;
                                // Anything else, such as field 11 or field 2 sent length-delimited
                                // as tag 18, is kept as an unknown field.
                                default:
                                    if (!message.parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial message travels on the exception, for the builder's
                            // recovery merge.
                            e.setUnfinishedMessage(message);
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                            e3.setUnfinishedMessage(message);
                            throw e3;
                        }
                    } catch (Throwable th) {
                        // Unknown fields are attached before the rethrow, so the partial message
                        // is complete up to the point of failure.
                        message.unknownFields = unknownFields2.build();
                        message.makeExtensionsImmutable();
                        throw th;
                    }
                }
                message.unknownFields = unknownFields2.build();
                message.makeExtensionsImmutable();
                return message;
            }
        };
        /**
         * Field 6 Timestamp; null when absent.
         */
        public Timestamp timestamp_;
        public byte memoizedIsInitialized = -1;
        /**
         * Holds a String or a ByteString, swapped in place by the getters and by serialization.
         */
        public volatile Object appId_;
        /**
         * Platform number at field 2.
         */
        public int platform_;
        public volatile Object adUnitId_;
        /**
         * AdUnitAction number at field 4.
         */
        public int action_;
        public volatile Object configVersion_;
        public volatile Object sessionId_;
        public volatile Object sdkVersion_;
        public volatile Object loadCallId_;
        public volatile Object installationId_;

        /**
         * Constructor for the builder path; buildPartial assigns the fields afterwards.
         */
        public AdUnitRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults: seven empty strings and two zero ints, with timestamp_ left null.
         */
        public AdUnitRequest() {
            this.appId_ = "";
            this.platform_ = 0;
            this.adUnitId_ = "";
            this.action_ = 0;
            this.configVersion_ = "";
            this.sessionId_ = "";
            this.sdkVersion_ = "";
            this.loadCallId_ = "";
            this.installationId_ = "";
        }

        /**
         * Decodes a parsed appId_ once and caches the String in the field.
         */
        public String getAppId() {
            Object ref = this.appId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.appId_ = s;
            return s;
        }

        public String getAdUnitId() {
            Object ref = this.adUnitId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.adUnitId_ = s;
            return s;
        }

        public String getConfigVersion() {
            Object ref = this.configVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.configVersion_ = s;
            return s;
        }

        public String getSessionId() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sessionId_ = s;
            return s;
        }

        public String getSdkVersion() {
            Object ref = this.sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sdkVersion_ = s;
            return s;
        }

        public String getLoadCallId() {
            Object ref = this.loadCallId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.loadCallId_ = s;
            return s;
        }

        public String getInstallationId() {
            Object ref = this.installationId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.installationId_ = s;
            return s;
        }

        /**
         * Presence of field 6; a zero Timestamp that was set still counts as present.
         */
        public boolean hasTimestamp() {
            return this.timestamp_ != null;
        }

        /**
         * Returns the stored Timestamp, or the default one when unset.
         */
        public Timestamp getTimestamp() {
            Timestamp timestamp = this.timestamp_;
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AdConfigOuterClass.AdUnitRequest();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Passes for every combination of field values; the cache moves from -1 to 1.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AdConfigOuterClass.adUnitRequestFieldTable.ensureFieldAccessorsInitialized(AdConfigOuterClass.AdUnitRequest.class, AdConfigOuterClass.AdUnitRequest.Builder.class);
        }

        /**
         * Cached size. For example, appId "ab" and adUnitId "c" give (1 + 1 + 2) + (1 + 1 + 1) = 7
         * bytes, plus any unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            Object ref;
            ByteString bytes;
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(1, appId_);
            }
            if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(2, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(3, adUnitId_);
            }
            // Action is skipped when it equals AD_UNIT_ACTION_UNKNOWN's number.
            if (action_ != AdsEventProto.AdUnitAction.AD_UNIT_ACTION_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(4, action_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(5, configVersion_);
            }
            // A present Timestamp is counted with tag 50 and its length prefix.
            if (timestamp_ != null) {
                size += CodedOutputStream.computeMessageSize(6, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(7, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(8, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(9, loadCallId_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(10, installationId_);
            }
            size += unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Must keep the order and skip rules of getSerializedSize, because buffers are sized from
         * that method before this one runs.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            Object ref;
            ByteString bytes;
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 1, appId_);
            }
            if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
                output.writeInt32(2, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 3, adUnitId_);
            }
            if (action_ != AdsEventProto.AdUnitAction.AD_UNIT_ACTION_UNKNOWN.getNumber()) {
                output.writeInt32(4, action_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 5, configVersion_);
            }
            if (timestamp_ != null) {
                output.writeMessage(6, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 7, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 8, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 9, loadCallId_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 10, installationId_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Compares all ten fields through getters and raw ints, and then the unknown fields.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AdConfigOuterClass.AdUnitRequest)) {
                return super.equals(obj);
            }
            AdConfigOuterClass.AdUnitRequest other = (AdConfigOuterClass.AdUnitRequest) obj;
            if (!getAppId().equals(other.getAppId())) {
                return false;
            }
            if (platform_ != other.platform_) {
                return false;
            }
            if (!getAdUnitId().equals(other.getAdUnitId())) {
                return false;
            }
            if (action_ != other.action_) {
                return false;
            }
            if (!getConfigVersion().equals(other.getConfigVersion())) {
                return false;
            }
            // Absent and zero Timestamps differ here, because hasTimestamp is compared first.
            if (hasTimestamp() != other.hasTimestamp()) {
                return false;
            }
            if (hasTimestamp() && !getTimestamp().equals(other.getTimestamp())) {
                return false;
            }
            if (!getSessionId().equals(other.getSessionId())) {
                return false;
            }
            if (!getSdkVersion().equals(other.getSdkVersion())) {
                return false;
            }
            if (!getLoadCallId().equals(other.getLoadCallId())) {
                return false;
            }
            if (!getInstallationId().equals(other.getInstallationId())) {
                return false;
            }
            return unknownFields.equals(other.unknownFields);
        }

        /**
         * Cached in memoizedHashCode, with 0 marking a hash not yet computed.
         */
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // each field mixes in as (hash * 37 + fieldNumber) * 53 + value
            int hash = 779 + AdConfigOuterClass.adUnitRequestDescriptor.hashCode();
            hash = (hash * 37 + 1) * 53 + getAppId().hashCode();
            hash = (hash * 37 + 2) * 53 + platform_;
            hash = (hash * 37 + 3) * 53 + getAdUnitId().hashCode();
            hash = (hash * 37 + 4) * 53 + action_;
            hash = (hash * 37 + 5) * 53 + getConfigVersion().hashCode();
            // The Timestamp mixes in only when present, which keeps hash and equals consistent.
            if (hasTimestamp()) {
                hash = (hash * 37 + 6) * 53 + getTimestamp().hashCode();
            }
            hash = (hash * 37 + 7) * 53 + getSessionId().hashCode();
            hash = (hash * 37 + 8) * 53 + getSdkVersion().hashCode();
            hash = (hash * 37 + 9) * 53 + getLoadCallId().hashCode();
            hash = (hash * 37 + 10) * 53 + getInstallationId().hashCode();
            hash = hash * 29 + unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Builder for AdUnitRequest, with the same defaults as the message constructor.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<AdConfigOuterClass.AdUnitRequest.Builder> implements MessageOrBuilder {
            public Timestamp timestamp_;
            public Object appId_ = "";
            public int platform_ = 0;
            public Object adUnitId_ = "";
            public int action_ = 0;
            public Object configVersion_ = "";
            public Object sessionId_ = "";
            public Object sdkVersion_ = "";
            public Object loadCallId_ = "";
            public Object installationId_ = "";

            /**
             * Builder without a parent, used by toBuilder and newBuilderForType().
             */
            public Builder() {
                // touches the default instance so the message class is initialized
                AdConfigOuterClass.AdUnitRequest defaultInstance = AdConfigOuterClass.AdUnitRequest.DEFAULT_INSTANCE;
            }

            /**
             * Builder linked to a parent, for use inside an enclosing message's builder.
             */
            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                AdConfigOuterClass.AdUnitRequest defaultInstance = AdConfigOuterClass.AdUnitRequest.DEFAULT_INSTANCE;
            }

            /**
             * Returns true; no field of this message is required.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AdConfigOuterClass.adUnitRequestFieldTable.ensureFieldAccessorsInitialized(AdConfigOuterClass.AdUnitRequest.class, AdConfigOuterClass.AdUnitRequest.Builder.class);
            }

            /**
             * Clears to defaults; a message built right afterwards equals DEFAULT_INSTANCE.
             */
            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder clear() {
                super.clear();
                this.appId_ = "";
                this.platform_ = 0;
                this.adUnitId_ = "";
                this.action_ = 0;
                this.configVersion_ = "";
                this.timestamp_ = null;
                this.sessionId_ = "";
                this.sdkVersion_ = "";
                this.loadCallId_ = "";
                this.installationId_ = "";
                return this;
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AdConfigOuterClass.AdUnitRequest.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AdConfigOuterClass.adUnitRequestDescriptor;
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest getDefaultInstanceForType() {
                return AdConfigOuterClass.AdUnitRequest.DEFAULT_INSTANCE;
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest build() {
                AdConfigOuterClass.AdUnitRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            /**
             * Copies references to all ten fields into a new message; the builder stays usable.
             */
            @Override
            public AdConfigOuterClass.AdUnitRequest buildPartial() {
                AdConfigOuterClass.AdUnitRequest result = new AdConfigOuterClass.AdUnitRequest(this);
                result.appId_ = this.appId_;
                result.platform_ = this.platform_;
                result.adUnitId_ = this.adUnitId_;
                result.action_ = this.action_;
                result.configVersion_ = this.configVersion_;
                result.timestamp_ = this.timestamp_;
                result.sessionId_ = this.sessionId_;
                result.sdkVersion_ = this.sdkVersion_;
                result.loadCallId_ = this.loadCallId_;
                result.installationId_ = this.installationId_;
                onBuilt();
                return result;
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder clone() {
                return (AdConfigOuterClass.AdUnitRequest.Builder) super.clone();
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AdConfigOuterClass.AdUnitRequest.Builder) super.setField(field, value);
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder clearField(Descriptors.FieldDescriptor field) {
                return (AdConfigOuterClass.AdUnitRequest.Builder) super.clearField(field);
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AdConfigOuterClass.AdUnitRequest.Builder) super.clearOneof(oneof);
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AdConfigOuterClass.AdUnitRequest.Builder) super.setRepeatedField(field, index, value);
            }

            /**
             * Typed merge for AdUnitRequest; the reflective superclass merge handles any other
             * type.
             */
            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder mergeFrom(Message other) {
                if (other instanceof AdConfigOuterClass.AdUnitRequest) {
                    return mergeFrom((AdConfigOuterClass.AdUnitRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Non-default values from the other message overwrite, and default ones leave this
             * builder unchanged. Example: another message with platform 0 and action 3 updates
             * only action_.
             */
            public AdConfigOuterClass.AdUnitRequest.Builder mergeFrom(AdConfigOuterClass.AdUnitRequest other) {
                if (other == AdConfigOuterClass.AdUnitRequest.DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.getAppId().isEmpty()) {
                    this.appId_ = other.appId_;
                    onChanged();
                }
                if (other.platform_ != 0) {
                    this.platform_ = other.platform_;
                    onChanged();
                }
                if (!other.getAdUnitId().isEmpty()) {
                    this.adUnitId_ = other.adUnitId_;
                    onChanged();
                }
                if (other.action_ != 0) {
                    this.action_ = other.action_;
                    onChanged();
                }
                if (!other.getConfigVersion().isEmpty()) {
                    this.configVersion_ = other.configVersion_;
                    onChanged();
                }
                // If this builder has no Timestamp it takes the other's; otherwise the two are
                // merged field by field into a new Timestamp.
                if (other.hasTimestamp()) {
                    Timestamp timestamp = other.getTimestamp();
                    Timestamp current = this.timestamp_;
                    if (current != null) {
                        Timestamp.Builder merged = Timestamp.newBuilder(current);
                        merged.mergeFrom(timestamp);
                        timestamp = merged.buildPartial();
                    }
                    this.timestamp_ = timestamp;
                    onChanged();
                }
                if (!other.getSessionId().isEmpty()) {
                    this.sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getSdkVersion().isEmpty()) {
                    this.sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (!other.getLoadCallId().isEmpty()) {
                    this.loadCallId_ = other.loadCallId_;
                    onChanged();
                }
                if (!other.getInstallationId().isEmpty()) {
                    this.installationId_ = other.installationId_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Reads one AdUnitRequest and merges it. A failing parse still merges what was read,
             * then rethrows.
             */
            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AdConfigOuterClass.AdUnitRequest parsedMessage = null;
                AdConfigOuterClass.AdUnitRequest parsedMessage2;
                try {
                    try {
                        parsedMessage2 = AdConfigOuterClass.AdUnitRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AdConfigOuterClass.AdUnitRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AdConfigOuterClass.AdUnitRequest.Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public AdConfigOuterClass.AdUnitRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AdConfigOuterClass.AdUnitRequest.Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Empty builder for the default instance; any other instance gets a builder loaded through
         * mergeFrom.
         */
        @Override
        public AdConfigOuterClass.AdUnitRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AdConfigOuterClass.AdUnitRequest.Builder() : new AdConfigOuterClass.AdUnitRequest.Builder().mergeFrom(this);
        }

        @Override
        public AdConfigOuterClass.AdUnitRequest.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public AdConfigOuterClass.AdUnitRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AdConfigOuterClass.AdUnitRequest.Builder(parent);
        }

        @Override
        public Parser<AdUnitRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public AdConfigOuterClass.AdUnitRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Configuration request with eight fields: five strings, platform_ (field 2) and action_
     * (field 3, an InitializationAction number) as ints, and an optional Timestamp at field 5. It
     * is the smallest of the four messages and dispatches tags with the same if-else chain as
     * WaterfallRequest.
     */
    public static final class ConfigurationRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Default instance for the identity checks in mergeFrom and toBuilder.
         */
        public static final AdConfigOuterClass.ConfigurationRequest DEFAULT_INSTANCE = new AdConfigOuterClass.ConfigurationRequest();
        public static final Parser<ConfigurationRequest> PARSER = new AbstractParser<ConfigurationRequest>() {
            // Each parser's tag table is specific to its message. Tag 24 here is field 3 varint,
            // action_, while in WaterfallRequest and LineItemRequest tag 24 is the platform.
            @Override
            public AdConfigOuterClass.ConfigurationRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                AdConfigOuterClass.ConfigurationRequest message = new AdConfigOuterClass.ConfigurationRequest();
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    message.appId_ = input.readBytes();
                                } else if (tag == 16) {
                                    message.platform_ = input.readInt32();
                                } else if (tag == 24) {
                                    // Stores the InitializationAction number without checking it
                                    // against the enum.
                                    message.action_ = input.readInt32();
                                } else if (tag == 34) {
                                    message.configVersion_ = input.readBytes();
                                } else if (tag == 42) {
                                    // Field 5 (tag 42): an earlier occurrence, if there is one, is
                                    // merged with the new one.
                                    Timestamp.Builder subBuilder = null;
                                    if (message.timestamp_ != null) {
                                        subBuilder = message.timestamp_.toBuilder();
                                    }
                                    Timestamp timestamp2 = input.readMessage(Timestamp.parser(), extensionRegistry);
                                    message.timestamp_ = timestamp2;
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(timestamp2);
                                        message.timestamp_ = subBuilder.buildPartial();
                                    }
                                } else if (tag == 50) {
                                    message.sessionId_ = input.readBytes();
                                } else if (tag == 58) {
                                    message.sdkVersion_ = input.readBytes();
                                } else if (tag == 66) {
                                    message.installationId_ = input.readBytes();
                                } else if (!message.parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    // Unmatched tags become unknown fields; a false result means
                                    // an end-group tag and ends parsing.
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read message is attached to the exception for the
                            // builder's recovery merge.
                            e.setUnfinishedMessage(message);
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                            e3.setUnfinishedMessage(message);
                            throw e3;
                        }
                    } catch (Throwable th) {
                        // Unknown fields are set on the partial message before any failure
                        // propagates.
                        message.unknownFields = unknownFields2.build();
                        message.makeExtensionsImmutable();
                        throw th;
                    }
                }
                message.unknownFields = unknownFields2.build();
                message.makeExtensionsImmutable();
                return message;
            }
        };
        /**
         * Null means the Timestamp is absent.
         */
        public Timestamp timestamp_;
        public byte memoizedIsInitialized = -1;
        /**
         * Holds a String or a ByteString, swapped in place.
         */
        public volatile Object appId_;
        public int platform_;
        /**
         * InitializationAction number at field 3.
         */
        public int action_;
        public volatile Object configVersion_;
        public volatile Object sessionId_;
        public volatile Object sdkVersion_;
        public volatile Object installationId_;

        public ConfigurationRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults for the five strings and two ints; timestamp_ stays null.
         */
        public ConfigurationRequest() {
            this.appId_ = "";
            this.platform_ = 0;
            this.action_ = 0;
            this.configVersion_ = "";
            this.sessionId_ = "";
            this.sdkVersion_ = "";
            this.installationId_ = "";
        }

        /**
         * Decode-once getter that caches the String in appId_.
         */
        public String getAppId() {
            Object ref = this.appId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.appId_ = s;
            return s;
        }

        public String getConfigVersion() {
            Object ref = this.configVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.configVersion_ = s;
            return s;
        }

        public String getSessionId() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sessionId_ = s;
            return s;
        }

        public String getSdkVersion() {
            Object ref = this.sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sdkVersion_ = s;
            return s;
        }

        public String getInstallationId() {
            Object ref = this.installationId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.installationId_ = s;
            return s;
        }

        /**
         * Presence of field 5.
         */
        public boolean hasTimestamp() {
            return this.timestamp_ != null;
        }

        /**
         * Returns the default Timestamp when unset, instead of null.
         */
        public Timestamp getTimestamp() {
            Timestamp timestamp = this.timestamp_;
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AdConfigOuterClass.ConfigurationRequest();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * The check passes because no field is required, and 1 is cached.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AdConfigOuterClass.configurationRequestFieldTable.ensureFieldAccessorsInitialized(AdConfigOuterClass.ConfigurationRequest.class, AdConfigOuterClass.ConfigurationRequest.Builder.class);
        }

        /**
         * Cached size. Field 3 with action_ = 300 needs a two-byte varint, since 300 is above 127:
         * 1 tag byte + 2 = 3 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            Object ref;
            ByteString bytes;
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(1, appId_);
            }
            if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(2, platform_);
            }
            // Action is tested against INITIALIZATION_ACTION_UNKNOWN's number.
            if (action_ != AdsEventProto.InitializationAction.INITIALIZATION_ACTION_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeInt32Size(3, action_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(4, configVersion_);
            }
            if (timestamp_ != null) {
                size += CodedOutputStream.computeMessageSize(5, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(6, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(7, sdkVersion_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(8, installationId_);
            }
            size += unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Same order and conditions as getSerializedSize: fields 1 to 8, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            Object ref;
            ByteString bytes;
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 1, appId_);
            }
            if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
                output.writeInt32(2, platform_);
            }
            if (action_ != AdsEventProto.InitializationAction.INITIALIZATION_ACTION_UNKNOWN.getNumber()) {
                output.writeInt32(3, action_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 4, configVersion_);
            }
            if (timestamp_ != null) {
                output.writeMessage(5, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 6, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 7, sdkVersion_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                writeString(output, 8, installationId_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Compares the eight fields and then the unknown fields; another class goes to the
         * superclass comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AdConfigOuterClass.ConfigurationRequest)) {
                return super.equals(obj);
            }
            AdConfigOuterClass.ConfigurationRequest other = (AdConfigOuterClass.ConfigurationRequest) obj;
            if (!getAppId().equals(other.getAppId())) {
                return false;
            }
            if (platform_ != other.platform_) {
                return false;
            }
            if (action_ != other.action_) {
                return false;
            }
            if (!getConfigVersion().equals(other.getConfigVersion())) {
                return false;
            }
            if (hasTimestamp() != other.hasTimestamp()) {
                return false;
            }
            if (hasTimestamp() && !getTimestamp().equals(other.getTimestamp())) {
                return false;
            }
            if (!getSessionId().equals(other.getSessionId())) {
                return false;
            }
            if (!getSdkVersion().equals(other.getSdkVersion())) {
                return false;
            }
            if (!getInstallationId().equals(other.getInstallationId())) {
                return false;
            }
            return unknownFields.equals(other.unknownFields);
        }

        /**
         * Cached hash seeded with this message's own descriptor and then mixed field by field, the
         * Timestamp only when present.
         */
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // each field mixes in as (hash * 37 + fieldNumber) * 53 + value
            int hash = 779 + AdConfigOuterClass.configurationRequestDescriptor.hashCode();
            hash = (hash * 37 + 1) * 53 + getAppId().hashCode();
            hash = (hash * 37 + 2) * 53 + platform_;
            hash = (hash * 37 + 3) * 53 + action_;
            hash = (hash * 37 + 4) * 53 + getConfigVersion().hashCode();
            if (hasTimestamp()) {
                hash = (hash * 37 + 5) * 53 + getTimestamp().hashCode();
            }
            hash = (hash * 37 + 6) * 53 + getSessionId().hashCode();
            hash = (hash * 37 + 7) * 53 + getSdkVersion().hashCode();
            hash = (hash * 37 + 8) * 53 + getInstallationId().hashCode();
            hash = hash * 29 + unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Builder with eight fields mirroring the message's.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<AdConfigOuterClass.ConfigurationRequest.Builder> implements MessageOrBuilder {
            public Timestamp timestamp_;
            public Object appId_ = "";
            public int platform_ = 0;
            public int action_ = 0;
            public Object configVersion_ = "";
            public Object sessionId_ = "";
            public Object sdkVersion_ = "";
            public Object installationId_ = "";

            public Builder() {
                // touches the default instance so the message class is initialized
                AdConfigOuterClass.ConfigurationRequest defaultInstance = AdConfigOuterClass.ConfigurationRequest.DEFAULT_INSTANCE;
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                AdConfigOuterClass.ConfigurationRequest defaultInstance = AdConfigOuterClass.ConfigurationRequest.DEFAULT_INSTANCE;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AdConfigOuterClass.configurationRequestFieldTable.ensureFieldAccessorsInitialized(AdConfigOuterClass.ConfigurationRequest.class, AdConfigOuterClass.ConfigurationRequest.Builder.class);
            }

            /**
             * Resets all eight fields and the unknown fields.
             */
            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder clear() {
                super.clear();
                this.appId_ = "";
                this.platform_ = 0;
                this.action_ = 0;
                this.configVersion_ = "";
                this.timestamp_ = null;
                this.sessionId_ = "";
                this.sdkVersion_ = "";
                this.installationId_ = "";
                return this;
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AdConfigOuterClass.ConfigurationRequest.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AdConfigOuterClass.configurationRequestDescriptor;
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest getDefaultInstanceForType() {
                return AdConfigOuterClass.ConfigurationRequest.DEFAULT_INSTANCE;
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest build() {
                AdConfigOuterClass.ConfigurationRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            /**
             * Copies references into a new message, so later builder edits do not affect it.
             */
            @Override
            public AdConfigOuterClass.ConfigurationRequest buildPartial() {
                AdConfigOuterClass.ConfigurationRequest result = new AdConfigOuterClass.ConfigurationRequest(this);
                result.appId_ = this.appId_;
                result.platform_ = this.platform_;
                result.action_ = this.action_;
                result.configVersion_ = this.configVersion_;
                result.timestamp_ = this.timestamp_;
                result.sessionId_ = this.sessionId_;
                result.sdkVersion_ = this.sdkVersion_;
                result.installationId_ = this.installationId_;
                onBuilt();
                return result;
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder clone() {
                return (AdConfigOuterClass.ConfigurationRequest.Builder) super.clone();
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AdConfigOuterClass.ConfigurationRequest.Builder) super.setField(field, value);
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder clearField(Descriptors.FieldDescriptor field) {
                return (AdConfigOuterClass.ConfigurationRequest.Builder) super.clearField(field);
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AdConfigOuterClass.ConfigurationRequest.Builder) super.clearOneof(oneof);
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AdConfigOuterClass.ConfigurationRequest.Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder mergeFrom(Message other) {
                if (other instanceof AdConfigOuterClass.ConfigurationRequest) {
                    return mergeFrom((AdConfigOuterClass.ConfigurationRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Non-default values overwrite; merging DEFAULT_INSTANCE returns at once.
             */
            public AdConfigOuterClass.ConfigurationRequest.Builder mergeFrom(AdConfigOuterClass.ConfigurationRequest other) {
                if (other == AdConfigOuterClass.ConfigurationRequest.DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.getAppId().isEmpty()) {
                    this.appId_ = other.appId_;
                    onChanged();
                }
                if (other.platform_ != 0) {
                    this.platform_ = other.platform_;
                    onChanged();
                }
                if (other.action_ != 0) {
                    this.action_ = other.action_;
                    onChanged();
                }
                if (!other.getConfigVersion().isEmpty()) {
                    this.configVersion_ = other.configVersion_;
                    onChanged();
                }
                // Takes the other's Timestamp if this builder has none; otherwise merges it field
                // by field.
                if (other.hasTimestamp()) {
                    Timestamp timestamp = other.getTimestamp();
                    Timestamp current = this.timestamp_;
                    if (current != null) {
                        Timestamp.Builder merged = Timestamp.newBuilder(current);
                        merged.mergeFrom(timestamp);
                        timestamp = merged.buildPartial();
                    }
                    this.timestamp_ = timestamp;
                    onChanged();
                }
                if (!other.getSessionId().isEmpty()) {
                    this.sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getSdkVersion().isEmpty()) {
                    this.sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (!other.getInstallationId().isEmpty()) {
                    this.installationId_ = other.installationId_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Parses a full ConfigurationRequest from the input and merges it. On error, the
             * partial result is merged and the exception rethrown.
             */
            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AdConfigOuterClass.ConfigurationRequest parsedMessage = null;
                AdConfigOuterClass.ConfigurationRequest parsedMessage2;
                try {
                    try {
                        parsedMessage2 = AdConfigOuterClass.ConfigurationRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AdConfigOuterClass.ConfigurationRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AdConfigOuterClass.ConfigurationRequest.Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public AdConfigOuterClass.ConfigurationRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AdConfigOuterClass.ConfigurationRequest.Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Empty builder for the default instance; otherwise a copy made through mergeFrom.
         */
        @Override
        public AdConfigOuterClass.ConfigurationRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AdConfigOuterClass.ConfigurationRequest.Builder() : new AdConfigOuterClass.ConfigurationRequest.Builder().mergeFrom(this);
        }

        @Override
        public AdConfigOuterClass.ConfigurationRequest.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public AdConfigOuterClass.ConfigurationRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AdConfigOuterClass.ConfigurationRequest.Builder(parent);
        }

        @Override
        public Parser<ConfigurationRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public AdConfigOuterClass.ConfigurationRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
