package com.project.frame_placer.ui.main.fragments

/** The greeting card editor: the card's photo in its place under the card. */
class GreetingEditor : FrameEditor(21) {
    override fun draftType() = "greeting"
}
