/*
 * Defines the protobuf message AnalyticsEvent with its nested DeviceInfo message and two
 * string-keyed tag maps. It also holds the descriptors and reflection accessor tables those
 * classes use. Each message class pairs an immutable-style message with a Builder, a shared
 * DEFAULT_INSTANCE and a PARSER. Bytes from a CodedInputStream go through PARSER, which fills
 * fields by tag and keeps unrecognized fields in an UnknownFieldSet. Builders either merge parsed
 * messages or copy their fields into a new message in buildPartial. Serialization runs through
 * writeTo and getSerializedSize, which must emit and count exactly the same fields in the same
 * order. String fields hold either a String or a ByteString and are converted lazily in both
 * directions. The dependency descriptors must be initialized before this class, because the
 * descriptor built at class load refers to them.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class EventProto {

  /**
   * Built once at class load from the serialized file data and the three dependency file
   * descriptors, then narrowed to the file's first message type. Every accessor table and nested
   * descriptor below is derived from this value, so it must be assigned before the static block
   * runs, which Java's textual initialization order ensures.
   */
  public static final Descriptors.Descriptor eventDescriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] { "" },
          new Descriptors.FileDescriptor[] {
            AdMetadataProto.descriptor,
            EventProto2.descriptor,
            TimestampProto.descriptor,
          }).getMessageTypes().get(0);
  /**
   * Assigned in the static block below; the message and its Builder both hand it to
   * ensureFieldAccessorsInitialized, which binds the listed names to their classes on first use.
   */
  public static final GeneratedMessageV3.FieldAccessorTable eventFieldAccessorTable;
  public static final Descriptors.Descriptor stringTagsEntryDescriptor;
  public static final Descriptors.Descriptor intTagsEntryDescriptor;
  public static final Descriptors.Descriptor deviceInfoDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable deviceInfoFieldAccessorTable;

  static {
    // The names are resolved against AnalyticsEvent and AnalyticsEvent.Builder by reflection only
    // when ensureFieldAccessorsInitialized is first called, not here.
    eventFieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            eventDescriptor,
            new String[] { "Platform", "DeviceInfo", "MadeWithUnity", "SdkVersion", "AppId", "", "", "EventType", "Timestamp", "StringTags", "IntTags", "ConfigurationResponseInstanceId", "SessionId", "InstallationId", });
    // Nested types are picked by position: index 0 is taken as the string tags map entry, 1 as the
    // int tags entry and 2 as DeviceInfo. These indexes must follow the order in the descriptor,
    // or the map defaults and DeviceInfo would be bound to the wrong types.
    stringTagsEntryDescriptor = eventDescriptor.getNestedTypes().get(0);
    // accessor arrays sized for the map entry types; they are not used further
    GeneratedMessageV3.FieldAccessorTable.FieldAccessor[] stringTagsFieldAccessors =
        new GeneratedMessageV3.FieldAccessorTable.FieldAccessor[stringTagsEntryDescriptor.getFields().size()];
    GeneratedMessageV3.FieldAccessorTable.OneofAccessor[] stringTagsOneofAccessors =
        new GeneratedMessageV3.FieldAccessorTable.OneofAccessor[
            Collections.unmodifiableList(Arrays.asList(stringTagsEntryDescriptor.oneofs)).size()];
    intTagsEntryDescriptor = eventDescriptor.getNestedTypes().get(1);
    GeneratedMessageV3.FieldAccessorTable.FieldAccessor[] intTagsFieldAccessors =
        new GeneratedMessageV3.FieldAccessorTable.FieldAccessor[intTagsEntryDescriptor.getFields().size()];
    GeneratedMessageV3.FieldAccessorTable.OneofAccessor[] intTagsOneofAccessors =
        new GeneratedMessageV3.FieldAccessorTable.OneofAccessor[
            Collections.unmodifiableList(Arrays.asList(intTagsEntryDescriptor.oneofs)).size()];
    // DeviceInfo's descriptor comes third among the nested types, after the two map entry types.
    deviceInfoDescriptor = eventDescriptor.getNestedTypes().get(2);
    // Names for DeviceInfo's five fields, resolved against DeviceInfo and DeviceInfo.Builder on
    // first reflective access.
    deviceInfoFieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            deviceInfoDescriptor,
            new String[] { "Make", "Model", "ApiLevel", "OsVersion", "NetworkType", });
    // reads the descriptors of the dependencies
    Descriptors.FileDescriptor adMetadataFile = AdMetadataProto.descriptor;
    Descriptors.FileDescriptor eventTypeFile = EventProto2.descriptor;
    Descriptors.Descriptor timestampDescriptor = TimestampProto.internal_static_google_protobuf_Timestamp_descriptor;
  }

  /**
   * Message with fourteen field numbers: scalar enums, a bool, strings, two sub-messages
   * (DeviceInfo and Timestamp) and two maps. Field presence is tracked only for the sub-messages,
   * through null; other fields count as unset when they equal their default.
   */
  public  static final class AnalyticsEvent extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    /**
     * Used by buildPartial; the superclass takes the builder's unknown fields, while every other
     * field is left at its Java default until buildPartial assigns it.
     */
    public AnalyticsEvent(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets each string field to the empty String so getters never meet null; maps and sub-messages
     * stay null, which reads as empty or absent.
     */
    public AnalyticsEvent() {
      platform_ = 0;
      sdkVersion_ = "";
      appId_ = "";
      placementId_ = "";
      adUnitId_ = "";
      eventType_ = 0;
      configurationResponseInstanceId_ = "";
      sessionId_ = "";
      installationId_ = "";
    }

    /**
     * Gives the protobuf runtime a fresh empty message, which it uses when it creates instances
     * reflectively.
     */
    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new AnalyticsEvent();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reflection hook for map fields: only field numbers 10 and 11 are maps, and any other number
     * fails fast with a RuntimeException.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      switch (number) {
        case 10:
          return internalGetStringTags();
        case 11:
          return internalGetIntTags();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * The same shared table serves every instance; ensureFieldAccessorsInitialized only binds the
     * accessors the first time it is called.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return EventProto.eventFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AnalyticsEvent.class, AnalyticsEvent.Builder.class);
    }

    /**
     * Nested message with four string fields and one enum field, numbered 1 to 5; AnalyticsEvent
     * carries it as field 2.
     */
    public  static final class DeviceInfo extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
      /**
       * Used by DeviceInfo.Builder.buildPartial, which then assigns all five fields itself.
       */
      public DeviceInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * Empty strings rather than null keep getMake and the other getters from failing on a
       * message that was never filled.
       */
      public DeviceInfo() {
        make_ = "";
        model_ = "";
        apiLevel_ = "";
        osVersion_ = "";
        networkType_ = 0;
      }

      /**
       * Supplies an empty DeviceInfo when the protobuf runtime needs a new instance reflectively.
       */
      @Override
      @SuppressWarnings({"unused"})
      public Object newInstance(
          GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DeviceInfo();
      }

      @Override
      public final UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }

      /**
       * Binds the DeviceInfo table to this message class and its Builder on the first call.
       */
      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventProto.deviceInfoFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DeviceInfo.class, Builder.class);
      }

      /**
       * Holds either a String or the UTF-8 ByteString read from the wire; volatile so that a
       * representation swapped in by one thread is seen whole by others.
       */
      @SuppressWarnings("serial")
      public volatile Object make_;
      /**
       * <code>string Make = 1;</code>
       * @return The make.
       */
      public String getMake() {
        // Decodes a ByteString once and stores the String back, so later calls return it without
        // decoding again.
        Object ref = make_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          make_ = s;
          return s;
        }
      }
      /**
       * The reverse conversion: encodes a String to UTF-8 once and caches the bytes, so writeTo
       * and getSerializedSize do not encode the same text twice.
       */
      private ByteString
          getMakeBytes() {
        Object ref = make_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          make_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Same String-or-ByteString caching as make_, for field 2.
       */
      @SuppressWarnings("serial")
      public volatile Object model_;
      /**
       * <code>string Model = 2;</code>
       * @return The model.
       */
      public String getModel() {
        Object ref = model_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          model_ = s;
          return s;
        }
      }
      private ByteString
          getModelBytes() {
        Object ref = model_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          model_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Same String-or-ByteString caching as make_, for field 3.
       */
      @SuppressWarnings("serial")
      public volatile Object apiLevel_;
      /**
       * <code>string ApiLevel = 3;</code>
       * @return The apiLevel.
       */
      public String getApiLevel() {
        Object ref = apiLevel_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          apiLevel_ = s;
          return s;
        }
      }
      private ByteString
          getApiLevelBytes() {
        Object ref = apiLevel_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          apiLevel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Same String-or-ByteString caching as make_, for field 4.
       */
      @SuppressWarnings("serial")
      public volatile Object osVersion_;
      /**
       * <code>string OsVersion = 4;</code>
       * @return The osVersion.
       */
      public String getOsVersion() {
        Object ref = osVersion_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          osVersion_ = s;
          return s;
        }
      }
      private ByteString
          getOsVersionBytes() {
        Object ref = osVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          osVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Kept as the raw wire number rather than an enum constant, so a number this code does not
       * know still round-trips through parse and write unchanged.
       */
      public int networkType_ = 0;

      /**
       * Three states: -1 not yet checked, 1 initialized, 0 not initialized.
       */
      public byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // DeviceInfo has no required fields, so the first check always settles on 1.
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes fields in ascending field-number order, then any unknown fields kept from parsing;
       * a field equal to its default is not written at all.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // After getMakeBytes the field holds a ByteString, so writeString emits those cached bytes
        // instead of encoding the text again.
        if (!getMakeBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 1, make_);
        }
        if (!getModelBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 2, model_);
        }
        if (!getApiLevelBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 3, apiLevel_);
        }
        if (!getOsVersionBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 4, osVersion_);
        }
        // The network type enum is skipped when it holds the NETWORK_TYPE_UNKNOWN number, matching
        // the default-skipping rule for the strings.
        if (networkType_ != AdMetadataProto.NetworkType.NETWORK_TYPE_UNKNOWN.getNumber()) {
          output.writeEnum(5, networkType_);
        }
        unknownFields.writeTo(output);
      }

      /**
       * Counts the bytes writeTo would produce, using the same skip conditions. The result is
       * cached in memoizedSize, where -1 means not yet computed.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // For example, Make "abc" adds 5 bytes: one tag byte, one length byte and three bytes of
        // text.
        if (!getMakeBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(1, make_);
        }
        if (!getModelBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(2, model_);
        }
        if (!getApiLevelBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(3, apiLevel_);
        }
        if (!getOsVersionBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(4, osVersion_);
        }
        if (networkType_ != AdMetadataProto.NetworkType.NETWORK_TYPE_UNKNOWN.getNumber()) {
          // Enum values are varints, so a small number such as 2 costs one tag byte plus one value
          // byte.
          size += CodedOutputStream.computeEnumSize(5, networkType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Compares field by field and also requires equal unknown fields, so two messages that
       * differ only in fields this code does not know are not equal.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        // A non-DeviceInfo argument falls back to the superclass comparison instead of returning
        // false here.
        if (!(obj instanceof DeviceInfo)) {
          return super.equals(obj);
        }
        DeviceInfo other = (DeviceInfo) obj;

        // Compares decoded text, so one side holding a String and the other a ByteString for the
        // same value still counts as equal.
        if (!getMake()
            .equals(other.getMake())) return false;
        if (!getModel()
            .equals(other.getModel())) return false;
        if (!getApiLevel()
            .equals(other.getApiLevel())) return false;
        if (!getOsVersion()
            .equals(other.getOsVersion())) return false;
        if (networkType_ != other.networkType_) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * Mixes in the descriptor's hash, then each field number followed by its value, then the
       * unknown fields. The result is cached in memoizedHashCode, where 0 means not yet computed.
       */
      @Override
      public int hashCode() {
        // A hash that happens to come out as 0 is never treated as cached and is recomputed on
        // each call.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + EventProto.deviceInfoDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getMake().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getModel().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getApiLevel().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getOsVersion().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + networkType_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * The default instance is a special case in toBuilder, so this always returns an empty
       * Builder.
       */
      @Override
      public Builder newBuilderForType() { return DEFAULT_INSTANCE.toBuilder(); }
      /**
       * The default instance yields a plain empty Builder; any other message is copied in through
       * mergeDeviceInfo, which copies only its non-default fields.
       */
      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeDeviceInfo(this);
      }

      /**
       * Attaches the builder to a parent builder so that changes to it are reported upward through
       * onChanged.
       */
      @Override
      public Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }

      /**
       * Mutable counterpart of DeviceInfo. Its fields mirror the message's and use the same
       * String-or-ByteString convention, and values reach it only through merges or the reflective
       * setField path.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<
            Builder> implements
          MessageOrBuilder {
        /**
         * Builder fields start at the same defaults as the message, so clear and a new Builder
         * leave identical state.
         */
        public Object make_ = "";
        public Object model_ = "";
        public Object apiLevel_ = "";
        public Object osVersion_ = "";
        public int networkType_ = 0;

        public Builder() {
          // reads the default instance, which initializes the message class
          DeviceInfo defaultInstance = DeviceInfo.DEFAULT_INSTANCE;
        }

        public Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          DeviceInfo defaultInstance = DeviceInfo.DEFAULT_INSTANCE;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return EventProto.deviceInfoFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  DeviceInfo.class, Builder.class);
        }

        /**
         * Resets the superclass state, including unknown fields, then each field back to its
         * default.
         */
        @Override
        public Builder clear() {
          super.clear();
          make_ = "";
          model_ = "";
          apiLevel_ = "";
          osVersion_ = "";
          networkType_ = 0;
          return this;
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return EventProto.deviceInfoDescriptor;
        }

        @Override
        public DeviceInfo getDefaultInstanceForType() {
          return DeviceInfo.DEFAULT_INSTANCE;
        }

        /**
         * Never throws for DeviceInfo in practice, because isInitialized always returns true; the
         * check keeps the usual build contract.
         */
        @Override
        public DeviceInfo build() {
          DeviceInfo result = buildPartial();
          if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies each field reference as it stands, String or ByteString, into a new message. The
         * constructor does not set these fields, so every field must be assigned here.
         */
        @Override
        public DeviceInfo buildPartial() {
          DeviceInfo result = new DeviceInfo(this);
          result.make_ = make_;
          result.model_ = model_;
          result.apiLevel_ = apiLevel_;
          result.osVersion_ = osVersion_;
          result.networkType_ = networkType_;
          // Tells the superclass the builder has produced a message, which it uses for its change
          // tracking.
          onBuilt();
          return result;
        }

        /**
         * These overrides only delegate to the superclass and narrow the return type to this
         * Builder, so chained calls keep the concrete type.
         */
        @Override
        public Builder clone() {
          return super.clone();
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.setField(field, value);
        }
        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.addRepeatedField(field, value);
        }
        @Override
        public Builder setUnknownFields(
            UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }
        @Override
        public Builder mergeUnknownFields(
            UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

        /**
         * A DeviceInfo takes the typed fast path; any other Message is merged reflectively by the
         * superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof DeviceInfo) {
            return mergeDeviceInfo((DeviceInfo)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Merge rule: a non-empty string or a nonzero network type in other overwrites this
         * builder's value, while defaults in other leave the builder's value alone. For example,
         * merging Model "X" into a builder holding Make "A" keeps Make "A" and sets Model "X".
         */
        public Builder mergeDeviceInfo(DeviceInfo other) {
          // Merging the default instance is a no-op, since none of its fields would pass the
          // checks below.
          if (other == DeviceInfo.DEFAULT_INSTANCE) return this;
          if (!other.getMake().isEmpty()) {
            // Copies the raw representation, so a ByteString from a parsed message stays undecoded
            // here.
            make_ = other.make_;
            onChanged();
          }
          if (!other.getModel().isEmpty()) {
            model_ = other.model_;
            onChanged();
          }
          if (!other.getApiLevel().isEmpty()) {
            apiLevel_ = other.apiLevel_;
            onChanged();
          }
          if (!other.getOsVersion().isEmpty()) {
            osVersion_ = other.osVersion_;
            onChanged();
          }
          if (other.networkType_ != 0) {
            networkType_ = other.networkType_;
            onChanged();
          }
          // Unknown fields are merged rather than replaced, so those of both sides are kept.
          super.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        /**
         * DeviceInfo has no required fields, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
          return true;
        }

        /**
         * Parses a DeviceInfo from the stream and merges it into this builder.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite
                extensionRegistry)
                throws IOException {
          DeviceInfo parsedMessage = null;
          try {
            // parsePartialFrom returns the message as read, without the initialization check that
            // build performs.
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly filled message is taken from the exception, so the
            // finally block can still merge what was read before the error is rethrown.
            parsedMessage = (DeviceInfo) e.unfinishedMessage;
            // unwrapIOException rethrows the underlying IOException when the failure came from the
            // stream rather than from malformed data.
            throw e.unwrapIOException();
          } finally {
            // Runs on success and on failure alike; parsedMessage is null only when no partial
            // message was attached.
            if (parsedMessage != null) {
              mergeDeviceInfo(parsedMessage);
            }
          }
          return this;
        }
      }

      /**
       * Shared empty message, returned by getters for an unset DeviceInfo and used as an identity
       * marker in toBuilder and mergeDeviceInfo.
       */
      public static final DeviceInfo DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new DeviceInfo();
      }

      /**
       * Reads tags until the input ends or an end-group tag appears, filling a fresh DeviceInfo
       * directly rather than through a Builder.
       */
      public static final Parser<DeviceInfo>
          PARSER = new AbstractParser<DeviceInfo>() {
        @Override
        public DeviceInfo parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          DeviceInfo result = new DeviceInfo();
          // A null registry fails at once, before any bytes are consumed.
          Objects.requireNonNull(extensionRegistry);
          UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at end of input, which the first case uses to stop the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Each tag is the field number shifted left by three, OR'd with the wire type: 10
                // is field 1 with wire type 2 (length-delimited), and 18, 26 and 34 are fields 2
                // to 4.
                case 10:
                  // readStringRequireUtf8 rejects invalid UTF-8 with an
                  // InvalidProtocolBufferException, so a parsed string field always holds valid
                  // text.
                  result.make_ = input.readStringRequireUtf8();
                  break;
                case 18:
                  result.model_ = input.readStringRequireUtf8();
                  break;
                case 26:
                  result.apiLevel_ = input.readStringRequireUtf8();
                  break;
                case 34:
                  result.osVersion_ = input.readStringRequireUtf8();
                  break;
                // 40 is field 5 with wire type 0 (varint); the enum number is stored as read, even
                // when this code does not know it.
                case 40:
                  result.networkType_ = input.readEnum();
                  break;
                // Any other tag, including a known field number with an unexpected wire type, is
                // kept in the unknown field set. parseUnknownField returns false for an end-group
                // tag, which ends this message.
                default:
                  if (!result.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Attaches the partial result so callers such as Builder.mergeFrom can recover the
            // fields read so far.
            e.unfinishedMessage = result;
            throw e;
          } catch (IOException e) {
            // A plain IOException from the stream is wrapped so callers see a single exception
            // type, with the partial result attached.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
            wrapped.unfinishedMessage = result;
            throw wrapped;
          } finally {
            // Runs even on failure, so the partial message also carries whatever unknown fields
            // were read before the error.
            result.unknownFields = unknownFieldsBuilder.build();
            result.makeExtensionsImmutable();
          }
          return result;
        }
      };

      /**
       * Lets generic protobuf code parse DeviceInfo without naming the static field.
       */
      @Override
      public Parser<DeviceInfo> getParserForType() {
        return PARSER;
      }

      /**
       * The same shared empty message that getDeviceInfo returns when the field is unset.
       */
      @Override
      public DeviceInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Holds the prototype entry for the string-to-string map, with an empty string as default key
     * and value. The nested holder delays its creation until first use, by which time
     * stringTagsEntryDescriptor is assigned.
     */
    public static final class StringTagsDefaults {
      public static final MapEntry<String, String> STRING_TAGS_ENTRY =
              MapEntry.newDefaultInstance(stringTagsEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * Prototype entry for the string-to-integer map: the key has an empty string default, and the
     * value is encoded as UINT32 with default 0.
     */
    public static final class IntTagsDefaults {

      public static final MapEntry<String, Integer> INT_TAGS_ENTRY =
              MapEntry.newDefaultInstance(intTagsEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, 0);
    }

    /**
     * Raw enum number for field 1; writeTo leaves it out when it equals the PLATFORM_UNKNOWN
     * number.
     */
    public int platform_ = 0;

    /**
     * Null means field 2 was never set; hasDeviceInfo tests exactly this, and serialization skips
     * the field when it is null.
     */
    public DeviceInfo deviceInfo_;
    /**
     * @return Whether the deviceInfo field is set.
     */
    public boolean hasDeviceInfo() {
      return deviceInfo_ != null;
    }
    /**
     * @return The deviceInfo, or the default instance when unset.
     */
    public DeviceInfo getDeviceInfo() {
      return deviceInfo_ == null ? DeviceInfo.DEFAULT_INSTANCE : deviceInfo_;
    }

    /**
     * Field 3; only true is written, since false is the default.
     */
    public boolean madeWithUnity_ = false;

    /**
     * Field 4, holding a String or ByteString with the same lazy conversion in both directions as
     * DeviceInfo's strings.
     */
    @SuppressWarnings("serial")
    public volatile Object sdkVersion_;
    /**
     * <code>string SdkVersion = 4;</code>
     * @return The sdkVersion.
     */
    public String getSdkVersion() {
      Object ref = sdkVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        sdkVersion_ = s;
        return s;
      }
    }
    private ByteString
        getSdkVersionBytes() {
      Object ref = sdkVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sdkVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 5, using the same String-or-ByteString caching.
     */
    @SuppressWarnings("serial")
    public volatile Object appId_;
    /**
     * <code>string AppId = 5;</code>
     * @return The appId.
     */
    public String getAppId() {
      Object ref = appId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        appId_ = s;
        return s;
      }
    }
    private ByteString
        getAppIdBytes() {
      Object ref = appId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        appId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 6, using the same String-or-ByteString caching.
     */
    @SuppressWarnings("serial")
    public volatile Object placementId_;
    /**
     * @return The string of field 6.
     */
    public String getPlacementId() {
      Object ref = placementId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        placementId_ = s;
        return s;
      }
    }
    private ByteString
        getPlacementIdBytes() {
      Object ref = placementId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        placementId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 7, using the same String-or-ByteString caching.
     */
    @SuppressWarnings("serial")
    public volatile Object adUnitId_;
    /**
     * @return The adUnitId (field 7).
     */
    public String getAdUnitId() {
      Object ref = adUnitId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        adUnitId_ = s;
        return s;
      }
    }
    private ByteString
        getAdUnitIdBytes() {
      Object ref = adUnitId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        adUnitId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Raw enum number for field 8; writeTo leaves it out when it equals the EVENT_TYPE_UNKNOWN
     * number.
     */
    public int eventType_ = 0;

    /**
     * Field 9; null means absent, with the same presence rule as deviceInfo_.
     */
    public Timestamp timestamp_;
    /**
     * @return Whether the timestamp field is set.
     */
    public boolean hasTimestamp() {
      return timestamp_ != null;
    }
    /**
     * @return The timestamp, or the default instance when unset.
     */
    public Timestamp getTimestamp() {
      return timestamp_ == null ? Timestamp.DEFAULT_INSTANCE : timestamp_;
    }

    /**
     * Null until the parser sees a field 10 entry or buildPartial assigns a map; readers go
     * through internalGetStringTags, which treats null as empty.
     */
    @SuppressWarnings("serial")
    public MapField<
        String, String> stringTags_;
    /**
     * Returns a new empty MapField when the map was never created, so callers can iterate and
     * compare without checking for null.
     */
    public final MapField<
        String, String> internalGetStringTags() {
      if (stringTags_ == null) {
        return MapField.emptyMapField(
            StringTagsDefaults.STRING_TAGS_ENTRY);
      }
      return stringTags_;
    }

    @SuppressWarnings("serial")
    public MapField<
        String, Integer> intTags_;
    /**
     * Same null-as-empty rule for the field 11 map.
     */
    public final MapField<
        String, Integer> internalGetIntTags() {
      if (intTags_ == null) {
        return MapField.emptyMapField(
            IntTagsDefaults.INT_TAGS_ENTRY);
      }
      return intTags_;
    }

    /**
     * Field 12, using the same String-or-ByteString caching.
     */
    @SuppressWarnings("serial")
    public volatile Object configurationResponseInstanceId_;
    /**
     * <code>string ConfigurationResponseInstanceId = 12;</code>
     * @return The configurationResponseInstanceId.
     */
    public String getConfigurationResponseInstanceId() {
      Object ref = configurationResponseInstanceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        configurationResponseInstanceId_ = s;
        return s;
      }
    }
    private ByteString
        getConfigurationResponseInstanceIdBytes() {
      Object ref = configurationResponseInstanceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        configurationResponseInstanceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 13, using the same String-or-ByteString caching.
     */
    @SuppressWarnings("serial")
    public volatile Object sessionId_;
    /**
     * <code>string SessionId = 13;</code>
     * @return The sessionId.
     */
    public String getSessionId() {
      Object ref = sessionId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        sessionId_ = s;
        return s;
      }
    }
    private ByteString
        getSessionIdBytes() {
      Object ref = sessionId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sessionId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 14, using the same String-or-ByteString caching.
     */
    @SuppressWarnings("serial")
    public volatile Object installationId_;
    /**
     * <code>string InstallationId = 14;</code>
     * @return The installationId.
     */
    public String getInstallationId() {
      Object ref = installationId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        installationId_ = s;
        return s;
      }
    }
    private ByteString
        getInstallationIdBytes() {
      Object ref = installationId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        installationId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Same three-state cache as DeviceInfo's; AnalyticsEvent also has no required fields.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits fields in ascending field-number order, skipping each one that is at its default or
     * absent, and appends the unknown fields last. getSerializedSize must follow the same
     * conditions byte for byte.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The enum is compared against the PLATFORM_UNKNOWN number, not against a literal zero.
      if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
        output.writeEnum(1, platform_);
      }
      // Presence, not content, decides: a set but empty DeviceInfo is still written, as a
      // zero-length message under field 2.
      if (deviceInfo_ != null) {
        output.writeMessage(2, getDeviceInfo());
      }
      if (madeWithUnity_ != false) {
        output.writeBool(3, madeWithUnity_);
      }
      // The Bytes call caches UTF-8 bytes, so writeString does not encode the text a second time.
      if (!getSdkVersionBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, sdkVersion_);
      }
      if (!getAppIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, appId_);
      }
      if (!getPlacementIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, placementId_);
      }
      if (!getAdUnitIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, adUnitId_);
      }
      if (eventType_ != EventProto2.EventType.EVENT_TYPE_UNKNOWN.getNumber()) {
        output.writeEnum(8, eventType_);
      }
      if (timestamp_ != null) {
        output.writeMessage(9, getTimestamp());
      }
      // Writes each map entry as its own length-delimited record under field 10, built from the
      // prototype entry; an empty or never-created map writes nothing.
      GeneratedMessageV3
        .serializeStringMapTo(
          output,
          internalGetStringTags(),
          StringTagsDefaults.STRING_TAGS_ENTRY,
          10);
      // The same helper serves the int map, since its keys are also strings.
      GeneratedMessageV3
        .serializeStringMapTo(
          output,
          internalGetIntTags(),
          IntTagsDefaults.INT_TAGS_ENTRY,
          11);
      if (!getConfigurationResponseInstanceIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, configurationResponseInstanceId_);
      }
      if (!getSessionIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, sessionId_);
      }
      if (!getInstallationIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 14, installationId_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field, then caches the total in memoizedSize, where -1 means not
     * yet computed.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (platform_ != AdMetadataProto.Platform.PLATFORM_UNKNOWN.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, platform_);
      }
      // A sub-message costs its tag, a length varint and its own getSerializedSize, which
      // DeviceInfo caches separately.
      if (deviceInfo_ != null) {
        size += CodedOutputStream
          .computeMessageSize(2, getDeviceInfo());
      }
      if (madeWithUnity_ != false) {
        size += CodedOutputStream
          .computeBoolSize(3, madeWithUnity_);
      }
      if (!getSdkVersionBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, sdkVersion_);
      }
      if (!getAppIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, appId_);
      }
      if (!getPlacementIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, placementId_);
      }
      if (!getAdUnitIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, adUnitId_);
      }
      if (eventType_ != EventProto2.EventType.EVENT_TYPE_UNKNOWN.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(8, eventType_);
      }
      if (timestamp_ != null) {
        size += CodedOutputStream
          .computeMessageSize(9, getTimestamp());
      }
      // Each map entry is rebuilt as a MapEntry just to measure it, so it counts the same key and
      // value bytes that serializeStringMapTo writes. For example, key "a" with value "b" makes an
      // entry message of 6 bytes, and 8 bytes with its own tag and length.
      for (Map.Entry<String, String> entry
           : internalGetStringTags().getMap().entrySet()) {
        MapEntry
        <String, String>
        stringTags__ = StringTagsDefaults.STRING_TAGS_ENTRY.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream
            .computeMessageSize(10, stringTags__);
      }
      // Same per-entry measuring for the int map; the value's size depends on its varint length.
      for (Map.Entry<String, Integer> entry
           : internalGetIntTags().getMap().entrySet()) {
        MapEntry
        <String, Integer>
        intTags__ = IntTagsDefaults.INT_TAGS_ENTRY.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream
            .computeMessageSize(11, intTags__);
      }
      if (!getConfigurationResponseInstanceIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(12, configurationResponseInstanceId_);
      }
      if (!getSessionIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, sessionId_);
      }
      if (!getInstallationIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(14, installationId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares every field plus the unknown fields. Sub-messages must match in presence before
     * their contents are compared.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof AnalyticsEvent)) {
        return super.equals(obj);
      }
      AnalyticsEvent other = (AnalyticsEvent) obj;

      if (platform_ != other.platform_) return false;
      // An unset DeviceInfo and a set but empty one are not equal, even though both read back as
      // the default instance.
      if (hasDeviceInfo() != other.hasDeviceInfo()) return false;
      if (hasDeviceInfo()) {
        if (!getDeviceInfo()
            .equals(other.getDeviceInfo())) return false;
      }
      if (madeWithUnity_
          != other.madeWithUnity_) return false;
      if (!getSdkVersion()
          .equals(other.getSdkVersion())) return false;
      if (!getAppId()
          .equals(other.getAppId())) return false;
      if (!getPlacementId()
          .equals(other.getPlacementId())) return false;
      if (!getAdUnitId()
          .equals(other.getAdUnitId())) return false;
      if (eventType_ != other.eventType_) return false;
      if (hasTimestamp() != other.hasTimestamp()) return false;
      if (hasTimestamp()) {
        if (!getTimestamp()
            .equals(other.getTimestamp())) return false;
      }
      // The accessors treat a null map as empty, so a never-created map equals an explicitly empty
      // one.
      if (!internalGetStringTags().equals(
          other.internalGetStringTags())) return false;
      if (!internalGetIntTags().equals(
          other.internalGetIntTags())) return false;
      if (!getConfigurationResponseInstanceId()
          .equals(other.getConfigurationResponseInstanceId())) return false;
      if (!getSessionId()
          .equals(other.getSessionId())) return false;
      if (!getInstallationId()
          .equals(other.getInstallationId())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Mixes the descriptor hash, then each field number and value. Sub-messages are skipped when
     * absent, and maps when empty, so each of those states hashes the same way equals compares it.
     * The result is cached in memoizedHashCode.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + EventProto.eventDescriptor.hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + platform_;
      if (hasDeviceInfo()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getDeviceInfo().hashCode();
      }
      hash = (37 * hash) + 3;
      // hashBoolean maps the bool to a fixed int, so true and false contribute distinct values.
      hash = (53 * hash) + Internal.hashBoolean(
          madeWithUnity_);
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getSdkVersion().hashCode();
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getAppId().hashCode();
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getPlacementId().hashCode();
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getAdUnitId().hashCode();
      hash = (37 * hash) + 8;
      hash = (53 * hash) + eventType_;
      if (hasTimestamp()) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getTimestamp().hashCode();
      }
      if (!internalGetStringTags().getMap().isEmpty()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + internalGetStringTags().hashCode();
      }
      if (!internalGetIntTags().getMap().isEmpty()) {
        hash = (37 * hash) + 11;
        hash = (53 * hash) + internalGetIntTags().hashCode();
      }
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getConfigurationResponseInstanceId().hashCode();
      hash = (37 * hash) + 13;
      hash = (53 * hash) + getSessionId().hashCode();
      hash = (37 * hash) + 14;
      hash = (53 * hash) + getInstallationId().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Always an empty Builder, because toBuilder special-cases the default instance.
     */
    @Override
    public Builder newBuilderForType() { return DEFAULT_INSTANCE.toBuilder(); }
    /**
     * Copies a non-default message into a new Builder through mergeEvent, which carries over only
     * fields that are set or non-default.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeEvent(this);
    }

    /**
     * Links the new builder to its parent so that edits propagate upward through onChanged.
     */
    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart of AnalyticsEvent. It shares map storage with built messages and copies
     * a map only on the first write after a build.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {
      public int platform_ = 0;
      /**
       * Null means unset; mergeEvent either assigns it or merges into it.
       */
      public DeviceInfo deviceInfo_;
      /**
       * Starts false through Java's default, matching the message default.
       */
      public boolean madeWithUnity_;
      public Object sdkVersion_ = "";
      public Object appId_ = "";
      public Object placementId_ = "";
      public Object adUnitId_ = "";
      public int eventType_ = 0;
      public Timestamp timestamp_;
      /**
       * Null until first mutable access or a merge; read-only paths substitute an empty map
       * instead of creating one.
       */
      public MapField<String, String> stringTags_;
      public MapField<String, Integer> intTags_;
      public Object configurationResponseInstanceId_ = "";
      public Object sessionId_ = "";
      public Object installationId_ = "";

      /**
       * Read-only view for reflection: it returns an empty map for a never-created field without
       * allocating storage in the builder.
       */
      @SuppressWarnings({"rawtypes"})
      @Override
      public MapField internalGetMapField(
          int number) {
        switch (number) {
          case 10:
            return stringTags_ == null
                ? MapField.emptyMapField(StringTagsDefaults.STRING_TAGS_ENTRY)
                : stringTags_;
          case 11:
            return intTags_ == null
                ? MapField.emptyMapField(IntTagsDefaults.INT_TAGS_ENTRY)
                : intTags_;
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Mutable view for reflection; it may create or copy the map through the internalGetMutable
       * methods.
       */
      @SuppressWarnings({"rawtypes"})
      @Override
      public MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 10:
            return internalGetMutableStringTags();
          case 11:
            return internalGetMutableIntTags();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Binds the shared table to AnalyticsEvent and this Builder on the first call.
       */
      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventProto.eventFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AnalyticsEvent.class, Builder.class);
      }

      public Builder() {
        // reads the default instance, which initializes the message class
        AnalyticsEvent defaultInstance = AnalyticsEvent.DEFAULT_INSTANCE;
      }

      public Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        AnalyticsEvent defaultInstance = AnalyticsEvent.DEFAULT_INSTANCE;
      }
      /**
       * The maps are cleared through the mutable accessors, which first copy a map frozen by
       * buildPartial, so a message already built is not emptied along with the builder.
       */
      @Override
      public Builder clear() {
        super.clear();
        platform_ = 0;
        deviceInfo_ = null;
        madeWithUnity_ = false;
        sdkVersion_ = "";
        appId_ = "";
        placementId_ = "";
        adUnitId_ = "";
        eventType_ = 0;
        timestamp_ = null;
        internalGetMutableStringTags().clear();
        internalGetMutableIntTags().clear();
        configurationResponseInstanceId_ = "";
        sessionId_ = "";
        installationId_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return EventProto.eventDescriptor;
      }

      @Override
      public AnalyticsEvent getDefaultInstanceForType() {
        return AnalyticsEvent.DEFAULT_INSTANCE;
      }

      /**
       * isInitialized always returns true, so build in practice behaves like buildPartial.
       */
      @Override
      public AnalyticsEvent build() {
        AnalyticsEvent result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a new message, including the raw String-or-ByteString values and
       * the sub-message references, which stay shared with the builder.
       */
      @Override
      public AnalyticsEvent buildPartial() {
        AnalyticsEvent result = new AnalyticsEvent(this);
        result.platform_ = platform_;
        result.deviceInfo_ = deviceInfo_;
        result.madeWithUnity_ = madeWithUnity_;
        result.sdkVersion_ = sdkVersion_;
        result.appId_ = appId_;
        result.placementId_ = placementId_;
        result.adUnitId_ = adUnitId_;
        result.eventType_ = eventType_;
        result.timestamp_ = timestamp_;
        // A builder whose map was never touched gives the message an empty MapField, so the
        // message never holds a null map after a build.
        MapField<String, String> stringTags = stringTags_;
        if (stringTags == null) {
          stringTags = MapField.emptyMapField(StringTagsDefaults.STRING_TAGS_ENTRY);
        }
        // The builder keeps the same map object, so later edits in the builder copy it first,
        // since it is now frozen.
        result.stringTags_ = stringTags;
        // the map is now shared with the message, so it is frozen
        stringTags.isMutable = false;
        MapField<String, Integer> intTags = intTags_;
        if (intTags == null) {
          intTags = MapField.emptyMapField(IntTagsDefaults.INT_TAGS_ENTRY);
        }
        result.intTags_ = intTags;
        // Freezing the int map follows the same rule as the string map.
        intTags.isMutable = false;
        result.configurationResponseInstanceId_ = configurationResponseInstanceId_;
        result.sessionId_ = sessionId_;
        result.installationId_ = installationId_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
      @Override
      public Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      /**
       * A typed AnalyticsEvent takes the mergeEvent path; any other Message is merged reflectively
       * by the superclass.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof AnalyticsEvent) {
          return mergeEvent((AnalyticsEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Scalars and strings from other overwrite only when non-default. Sub-messages merge field
       * by field, map entries are added with other's value winning on a duplicate key, and unknown
       * fields accumulate.
       */
      public Builder mergeEvent(AnalyticsEvent other) {
        // The default instance has nothing to contribute, so it returns at once without calling
        // onChanged.
        if (other == AnalyticsEvent.DEFAULT_INSTANCE) return this;
        // Compares against zero, whereas writeTo compares against the PLATFORM_UNKNOWN number.
        if (other.platform_ != 0) {
          platform_ = other.platform_;
          onChanged();
        }
        // If both sides hold a DeviceInfo, a fresh builder takes the existing one and then
        // other's. For example, an existing Make "A" merged with other's Model "X" gives both Make
        // "A" and Model "X", rather than replacing the whole sub-message.
        if (other.hasDeviceInfo()) {
          DeviceInfo value = other.getDeviceInfo();
          if (deviceInfo_ != null) {
            DeviceInfo.Builder merged = DeviceInfo.DEFAULT_INSTANCE.toBuilder();
            merged.mergeDeviceInfo(deviceInfo_);
            merged.mergeDeviceInfo(value);
            value = merged.buildPartial();
          }
          deviceInfo_ = value;
          onChanged();
        }
        // Only true is copied, so merging a message whose flag is false never clears a true flag
        // already in the builder.
        if (other.madeWithUnity_) {
          madeWithUnity_ = other.madeWithUnity_;
          onChanged();
        }
        if (!other.getSdkVersion().isEmpty()) {
          sdkVersion_ = other.sdkVersion_;
          onChanged();
        }
        if (!other.getAppId().isEmpty()) {
          appId_ = other.appId_;
          onChanged();
        }
        if (!other.getPlacementId().isEmpty()) {
          placementId_ = other.placementId_;
          onChanged();
        }
        if (!other.getAdUnitId().isEmpty()) {
          adUnitId_ = other.adUnitId_;
          onChanged();
        }
        if (other.eventType_ != 0) {
          eventType_ = other.eventType_;
          onChanged();
        }
        // Timestamps merge the same way: the builder starts from the current value, and other's
        // non-default parts then overwrite it.
        if (other.hasTimestamp()) {
          Timestamp value = other.getTimestamp();
          if (timestamp_ != null) {
            Timestamp.Builder merged = Timestamp.newBuilder(timestamp_);
            merged.mergeFrom(value);
            value = merged.buildPartial();
          }
          timestamp_ = value;
          onChanged();
        }
        // Always fetches the mutable map, so the builder's map is created, or copied if frozen,
        // even when other's map is empty.
        internalGetMutableStringTags().mergeFrom(
            other.internalGetStringTags());
        internalGetMutableIntTags().mergeFrom(
            other.internalGetIntTags());
        if (!other.getConfigurationResponseInstanceId().isEmpty()) {
          configurationResponseInstanceId_ = other.configurationResponseInstanceId_;
          onChanged();
        }
        if (!other.getSessionId().isEmpty()) {
          sessionId_ = other.sessionId_;
          onChanged();
        }
        if (!other.getInstallationId().isEmpty()) {
          installationId_ = other.installationId_;
          onChanged();
        }
        // Unknown fields of both sides are kept.
        super.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole AnalyticsEvent from the stream and merges it into this builder, even when
       * parsing fails partway.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite
              extensionRegistry)
              throws IOException {
        AnalyticsEvent parsedMessage = null;
        try {
          // The partial parse skips the initialization check, leaving that to build.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the fields read before the error, so the finally block merges them before the
          // exception leaves this method.
          parsedMessage = (AnalyticsEvent) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          // Runs on both success and failure; after an error the builder holds every field parsed
          // up to that point.
          if (parsedMessage != null) {
            mergeEvent(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Copy-on-write access. It creates the map on first use, and if buildPartial froze it,
       * replaces it with a mutable copy so the built message keeps its own contents.
       */
      public final MapField<String, String> internalGetMutableStringTags() {
        // Reports a change before any edit happens, so a parent builder is notified even when the
        // caller only reads the returned map.
        onChanged();
        if (stringTags_ == null) {
          stringTags_ = MapField.newMapField(StringTagsDefaults.STRING_TAGS_ENTRY);
        }
        if (!stringTags_.isMutable) {
          stringTags_ = stringTags_.copy();
        }
        return stringTags_;
      }

      /**
       * Same create-or-copy rule for the int map.
       */
      public final MapField<String, Integer> internalGetMutableIntTags() {
        onChanged();
        if (intTags_ == null) {
          intTags_ = MapField.newMapField(IntTagsDefaults.INT_TAGS_ENTRY);
        }
        if (!intTags_.isMutable) {
          intTags_ = intTags_.copy();
        }
        return intTags_;
      }
    }

    /**
     * Shared empty event: getters fall back to it, and toBuilder and mergeEvent test against it by
     * identity.
     */
    public static final AnalyticsEvent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AnalyticsEvent();
    }

    /**
     * Reads tags until end of input or an end-group tag, writing straight into a new
     * AnalyticsEvent. A repeated singular field overwrites scalars, merges sub-messages and adds
     * to maps.
     */
    public static final Parser<AnalyticsEvent>
        PARSER = new AbstractParser<AnalyticsEvent>() {
      @Override
      public AnalyticsEvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite
              extensionRegistry)
          throws InvalidProtocolBufferException {
        AnalyticsEvent result = new AnalyticsEvent();
        // A null registry is rejected before anything is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        // bit 1: string tags map created, bit 2: int tags map created
        int mutableBits = 0;
        try {
          boolean done = false;
          while (!done) {
            // A tag is the field number times eight plus the wire type; 0 marks end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 8 is field 1 as a varint; the enum number is stored raw, even when it is not a
              // known constant.
              case 8:
                result.platform_ = input.readEnum();
                break;
              // 18 is field 2, length-delimited. If DeviceInfo already appeared earlier in the
              // input, the new occurrence is merged into it, so two records holding Make and then
              // Model yield one DeviceInfo with both.
              case 18: {
                DeviceInfo.Builder subBuilder = null;
                if (result.deviceInfo_ != null) {
                  subBuilder = result.deviceInfo_.toBuilder();
                }
                result.deviceInfo_ = input.readMessage(DeviceInfo.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeDeviceInfo(result.deviceInfo_);
                  result.deviceInfo_ = subBuilder.buildPartial();
                }
                break;
              }
              // 24 is field 3 as a varint bool.
              case 24:
                result.madeWithUnity_ = input.readBool();
                break;
              // 34, 42, 50 and 58 are fields 4 to 7, each length-delimited and checked as UTF-8.
              case 34:
                result.sdkVersion_ = input.readStringRequireUtf8();
                break;
              case 42:
                result.appId_ = input.readStringRequireUtf8();
                break;
              case 50:
                result.placementId_ = input.readStringRequireUtf8();
                break;
              case 58:
                result.adUnitId_ = input.readStringRequireUtf8();
                break;
              // 64 is field 8 as a varint enum.
              case 64:
                result.eventType_ = input.readEnum();
                break;
              // 74 is field 9; a repeated Timestamp merges into the earlier one, in the same way
              // as DeviceInfo above.
              case 74: {
                Timestamp.Builder subBuilder = null;
                if (result.timestamp_ != null) {
                  subBuilder = result.timestamp_.toBuilder();
                }
                result.timestamp_ = input.readMessage(Timestamp.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(result.timestamp_);
                  result.timestamp_ = subBuilder.buildPartial();
                }
                break;
              }
              // 82 is field 10, length-delimited. The map is allocated only on the first entry, so
              // an event with no tags keeps a null map that readers treat as empty.
              case 82: {
                if ((mutableBits & 1) == 0) {
                  result.stringTags_ = MapField.newMapField(StringTagsDefaults.STRING_TAGS_ENTRY);
                  mutableBits |= 1;
                }
                // Each entry arrives as a small nested message with a key and a value, read with
                // the prototype entry's own parser.
                MapEntry
                <String, String>
                stringTags__ = input.readMessage(
                    StringTagsDefaults.STRING_TAGS_ENTRY.metadata.parser,
                    extensionRegistry);
                // Goes through getMutableMap on a fresh map, so a key seen twice keeps the later
                // value.
                result.stringTags_.getMutableMap().put(
                    stringTags__.key, stringTags__.value);
                break;
              }
              // 90 is field 11, built the same way as field 10 but with integer values.
              case 90: {
                if ((mutableBits & 2) == 0) {
                  result.intTags_ = MapField.newMapField(IntTagsDefaults.INT_TAGS_ENTRY);
                  mutableBits |= 2;
                }
                MapEntry
                <String, Integer>
                intTags__ = input.readMessage(
                    IntTagsDefaults.INT_TAGS_ENTRY.metadata.parser,
                    extensionRegistry);
                result.intTags_.getMutableMap().put(
                    intTags__.key, intTags__.value);
                break;
              }
              // 98, 106 and 114 are fields 12 to 14, each a length-delimited UTF-8 string.
              case 98:
                result.configurationResponseInstanceId_ = input.readStringRequireUtf8();
                break;
              case 106:
                result.sessionId_ = input.readStringRequireUtf8();
                break;
              case 114:
                result.installationId_ = input.readStringRequireUtf8();
                break;
              // Unrecognized tags are kept in the unknown field set and written back on
              // serialization; an end-group tag stops the loop.
              default:
                if (!result.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled event goes with the exception, so Builder.mergeFrom can still merge
          // it.
          e.unfinishedMessage = result;
          throw e;
        } catch (IOException e) {
          // Wraps stream failures in the protobuf exception type, again with the partial event
          // attached.
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
          wrapped.unfinishedMessage = result;
          throw wrapped;
        } finally {
          // Assigned even on failure, so the partial event carries the unknown fields read before
          // the error.
          result.unknownFields = unknownFieldsBuilder.build();
          result.makeExtensionsImmutable();
        }
        return result;
      }
    };

    /**
     * Lets generic protobuf code parse AnalyticsEvent through the message instance.
     */
    @Override
    public Parser<AnalyticsEvent> getParserForType() {
      return PARSER;
    }

    /**
     * The same shared empty event that newBuilderForType and toBuilder test against.
     */
    @Override
    public AnalyticsEvent getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
}
