package com.elrodex.newflora.ui.fragments.dialogs

interface RatingDialog_GeneratedInjector
