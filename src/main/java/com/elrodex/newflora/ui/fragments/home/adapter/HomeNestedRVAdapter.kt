package com.elrodex.newflora.ui.fragments.home.adapter

import androidx.annotation.Keep
import com.elrodex.newflora.GetHomeScreenOnlineDataQuery

class HomeNestedRVAdapter {

    @Keep
    class InnerFrameModel(frame: GetHomeScreenOnlineDataQuery.Frame) {
        private var frame: GetHomeScreenOnlineDataQuery.Frame = frame
        fun getFrame(): GetHomeScreenOnlineDataQuery.Frame {
            return frame
        }

        fun setFrame(frame: GetHomeScreenOnlineDataQuery.Frame) {
            this.frame = frame
        }
    }
}
