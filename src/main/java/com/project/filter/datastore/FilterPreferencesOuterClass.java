package com.project.filter.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class FilterPreferencesOuterClass {
    private FilterPreferencesOuterClass() {
    }

    public static final class FilterPreferences extends GeneratedMessageLite<FilterPreferences, FilterPreferences.Builder> implements MessageLiteOrBuilder {
        static final FilterPreferences DEFAULT_INSTANCE;
        private static volatile Parser<FilterPreferences> PARSER;
        public static final int UNLOCKED_FIELD_NUMBER = 1;
        private int unlockedMemoizedSerializedSize = -1;
        private Internal.IntList unlocked_ = GeneratedMessageLite.emptyIntList();

        private FilterPreferences() {
        }

        public static void addUnlocked(FilterPreferences preferences, int value) {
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
            Parser<FilterPreferences> parser;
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
                    return new FilterPreferences();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FilterPreferences> parser2 = PARSER;
                    if (parser2 == null) {
                        synchronized (FilterPreferences.class) {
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

        public static FilterPreferences getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static FilterPreferences parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        static {
            FilterPreferences defaultInstance = new FilterPreferences();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(FilterPreferences.class, defaultInstance);
        }

        public final List<Integer> getUnlockedList() {
            return this.unlocked_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FilterPreferences, Builder> implements MessageLiteOrBuilder {
            /**
             * copyOnWrite comes first so the append never changes an instance shared with the default
             * instance or another builder.
             */
            public Builder addUnlocked(int value) {
                copyOnWrite();
                FilterPreferences.addUnlocked(this.instance, value);
                return this;
            }

            public Builder clearUnlocked() {
                copyOnWrite();
                instance.clearUnlocked();
                return this;
            }

            private Builder() {
                super(FilterPreferences.DEFAULT_INSTANCE);
            }
        }
    }
}
