package com.project.text.data.api

/** The text module's content API (Retrofit); the bundled fonts need no call of it yet. */
interface ApiInterfaceForText
