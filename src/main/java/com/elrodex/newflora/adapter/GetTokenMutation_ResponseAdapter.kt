package com.elrodex.newflora.adapter

/** The response adapters of GetTokenMutation, by type (each lives in its own file). */
object GetTokenMutation_ResponseAdapter {
  val Data = GetTokenMutation_ResponseAdapter_Data
}
