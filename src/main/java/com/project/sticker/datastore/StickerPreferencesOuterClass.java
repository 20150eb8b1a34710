package com.project.sticker.datastore;

public final class StickerPreferencesOuterClass {
  private StickerPreferencesOuterClass() {}

  public interface StickerPreferencesOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    java.util.List<java.lang.Integer> getUnlockedList();
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    int getUnlockedCount();
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    int getUnlocked(int index);
  }

  public  static final class StickerPreferences extends
      com.google.protobuf.GeneratedMessageLite<
          StickerPreferences, StickerPreferences.Builder> implements
      StickerPreferencesOrBuilder {
    public static final int UNLOCKED_FIELD_NUMBER = 1;
    private int unlockedMemoizedSerializedSize = -1;
    private com.google.protobuf.Internal.IntList unlocked_;

    private StickerPreferences() {
      unlocked_ = emptyIntList();
    }
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getUnlockedList() {
      return unlocked_;
    }
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    @java.lang.Override
    public int getUnlockedCount() {
      return unlocked_.size();
    }
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    @java.lang.Override
    public int getUnlocked(int index) {
      return unlocked_.getInt(index);
    }
    private void ensureUnlockedIsMutable() {
      com.google.protobuf.Internal.IntList tmp = unlocked_;
      if (!tmp.isModifiable()) {
        unlocked_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    private void setUnlocked(
        int index, int value) {
      ensureUnlockedIsMutable();
      unlocked_.setInt(index, value);
    }
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    private void addUnlocked(int value) {
      ensureUnlockedIsMutable();
      unlocked_.addInt(value);
    }
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    private void addAllUnlocked(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureUnlockedIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, unlocked_);
    }
    /**
     * <code>repeated int32 unlocked = 1;</code>
     */
    private void clearUnlocked() {
      unlocked_ = emptyIntList();
    }

    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          StickerPreferences, Builder> implements
        com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferencesOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated int32 unlocked = 1;</code>
       */
      @java.lang.Override
      public java.util.List<java.lang.Integer>
          getUnlockedList() {
        return java.util.Collections.unmodifiableList(
            instance.getUnlockedList());
      }
      /**
       * <code>repeated int32 unlocked = 1;</code>
       */
      @java.lang.Override
      public int getUnlockedCount() {
        return instance.getUnlockedCount();
      }
      /**
       * <code>repeated int32 unlocked = 1;</code>
       */
      @java.lang.Override
      public int getUnlocked(int index) {
        return instance.getUnlocked(index);
      }
      /**
       * <code>repeated int32 unlocked = 1;</code>
       */
      public Builder setUnlocked(
          int index, int value) {
        copyOnWrite();
        instance.setUnlocked(index, value);
        return this;
      }
      /**
       * <code>repeated int32 unlocked = 1;</code>
       */
      public Builder addUnlocked(int value) {
        copyOnWrite();
        instance.addUnlocked(value);
        return this;
      }
      /**
       * <code>repeated int32 unlocked = 1;</code>
       */
      public Builder addAllUnlocked(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllUnlocked(values);
        return this;
      }
      /**
       * <code>repeated int32 unlocked = 1;</code>
       */
      public Builder clearUnlocked() {
        copyOnWrite();
        instance.clearUnlocked();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "unlocked_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\'";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences> parser = PARSER;
          if (parser == null) {
            synchronized (com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences DEFAULT_INSTANCE;
    static {
      StickerPreferences defaultInstance = new StickerPreferences();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        StickerPreferences.class, defaultInstance);
    }

    public static com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StickerPreferences> PARSER;

    public static com.google.protobuf.Parser<StickerPreferences> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
