package com.elrodex.newflora.adapter

/** The response adapters of GetStickersQuery, by type (each lives in its own file). */
object GetStickersQuery_ResponseAdapter {
  val Data = GetStickersQuery_ResponseAdapter_Data
}
