package com.elrodex.newflora.ui.fragments.search

/** What a suggestion needs from the search screen: its view model and activity. */
class SearchFragmentListener(val fragment: SearchFragment)
