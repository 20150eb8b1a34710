package com.project.common.utils.enums

/** The editors a frame opens in (a frame's editor name, any case). */
enum class MainMenuOptions {
    SOLO, DUAL, MULTIPLEX, SHAPE, PIP, GREETING, BLEND
}
