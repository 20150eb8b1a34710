package com.project.common.datastore;

import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.Internal$IntList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class FramePreferencesOuterClass$FramePreferences extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final FramePreferencesOuterClass$FramePreferences DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int UNLOCKED_FIELD_NUMBER = 1;
    private int unlockedMemoizedSerializedSize = -1;
    private Internal$IntList unlocked_ = GeneratedMessageLite.emptyIntList();

    public FramePreferencesOuterClass$FramePreferences() {
    }

    public static void addUnlocked(FramePreferencesOuterClass$FramePreferences preferences, int value) {
        Internal$IntList list = preferences.unlocked_;
        // Copy the shared immutable list before the first write
        if (!((AbstractProtobufList) list).isMutable) {
            preferences.unlocked_ = GeneratedMessageLite.mutableCopy(list);
        }
        ((IntArrayList) preferences.unlocked_).addInt(value);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        Parser parser;
        // Dispatch on the ordinal of the requested method
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"unlocked_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001'", objArr);
            case 3:
                return new FramePreferencesOuterClass$FramePreferences();
            case 4:
                return new FramePreferencesOuterClass$FramePreferences$Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (FramePreferencesOuterClass$FramePreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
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

    public static FramePreferencesOuterClass$FramePreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FramePreferencesOuterClass$FramePreferences parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (FramePreferencesOuterClass$FramePreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    static {
        FramePreferencesOuterClass$FramePreferences defaultInstance = new FramePreferencesOuterClass$FramePreferences();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FramePreferencesOuterClass$FramePreferences.class, defaultInstance);
    }

    public final List<Integer> getUnlockedList() {
        return this.unlocked_;
    }
}
