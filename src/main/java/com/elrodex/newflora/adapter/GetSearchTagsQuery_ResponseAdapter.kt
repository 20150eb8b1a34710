package com.elrodex.newflora.adapter

/** The response adapters of GetSearchTagsQuery, by type (each lives in its own file). */
object GetSearchTagsQuery_ResponseAdapter {
  val Data = GetSearchTagsQuery_ResponseAdapter_Data
}
