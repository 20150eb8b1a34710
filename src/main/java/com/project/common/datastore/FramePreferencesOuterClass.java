package com.project.common.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class FramePreferencesOuterClass {
    private FramePreferencesOuterClass() {
    }

    public static final class FramePreferences extends GeneratedMessageLite<FramePreferences, FramePreferences.Builder> implements MessageLiteOrBuilder {
        static final FramePreferences DEFAULT_INSTANCE;
        private static volatile Parser<FramePreferences> PARSER;
        public static final int UNLOCKED_FIELD_NUMBER = 1;
        private int unlockedMemoizedSerializedSize = -1;
        private Internal.IntList unlocked_ = GeneratedMessageLite.emptyIntList();

        private FramePreferences() {
        }

        public static void addUnlocked(FramePreferences preferences, int value) {
            Internal.IntList list = preferences.unlocked_;
            // Copy the shared immutable list before the first write
            if (!list.isModifiable()) {
                preferences.unlocked_ = GeneratedMessageLite.mutableCopy(list);
            }
            preferences.unlocked_.addInt(value);
        }

        private void clearUnlocked() {
            unlocked_ = emptyIntList();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<FramePreferences> parser;
            // Dispatch on the requested method
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = {"unlocked_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001'", objArr);
                case NEW_MUTABLE_INSTANCE:
                    return new FramePreferences();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FramePreferences> parser2 = PARSER;
                    if (parser2 == null) {
                        synchronized (FramePreferences.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                        return parser;
                    }
                    return parser2;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static FramePreferences getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static FramePreferences parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        static {
            FramePreferences defaultInstance = new FramePreferences();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(FramePreferences.class, defaultInstance);
        }

        public final List<Integer> getUnlockedList() {
            return this.unlocked_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FramePreferences, Builder> implements MessageLiteOrBuilder {
            /**
             * copyOnWrite comes first so the append never changes an instance shared with the default
             * instance or another builder.
             */
            public Builder addUnlocked(int value) {
                copyOnWrite();
                FramePreferences.addUnlocked(this.instance, value);
                return this;
            }

            public Builder clearUnlocked() {
                copyOnWrite();
                instance.clearUnlocked();
                return this;
            }

            private Builder() {
                super(FramePreferences.DEFAULT_INSTANCE);
            }
        }
    }
}
