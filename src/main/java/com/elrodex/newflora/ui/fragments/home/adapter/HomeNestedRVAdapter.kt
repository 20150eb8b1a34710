package com.elrodex.newflora.ui.fragments.home.adapter

import androidx.annotation.Keep
import com.elrodex.newflora.GetHomeScreenDataQuery

class HomeNestedRVAdapter {

    @Keep
    class InnerFrameModel(frame: GetHomeScreenDataQuery.Frame) {
        private var frame: GetHomeScreenDataQuery.Frame = frame
        fun getFrame(): GetHomeScreenDataQuery.Frame {
            return frame
        }

        fun setFrame(frame: GetHomeScreenDataQuery.Frame) {
            this.frame = frame
        }
    }
}
