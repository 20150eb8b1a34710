package com.project.common.datastore;

import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FramePreferencesOuterClass$FramePreferences$Builder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    /**
     * copyOnWrite comes first so the append never changes an instance shared with the default
     * instance or another builder.
     */
    public final void addUnlocked$1(int value) {
        copyOnWrite();
        FramePreferencesOuterClass$FramePreferences.addUnlocked((FramePreferencesOuterClass$FramePreferences) this.instance, value);
    }

    public FramePreferencesOuterClass$FramePreferences$Builder() {
        super(FramePreferencesOuterClass$FramePreferences.DEFAULT_INSTANCE);
    }
}
