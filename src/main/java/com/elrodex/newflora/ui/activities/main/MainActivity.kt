package com.elrodex.newflora.ui.activities.main

import android.os.Bundle
import com.elrodex.garden.photoframe.R
import com.project.common.datastore.FrameDataStore
import dagger.hilt.android.AndroidEntryPoint

/** The main screen, host of the browse screens. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    lateinit var frameDataStore: FrameDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
