package com.brivatec.collage.irregular.model

import com.brivatec.collage.irregular.template.PhotoItem

/** An irregular collage template: its preview image ("drawable://<resId>") and its pieces. */
class TemplateItem(val preview: String?, val photoItems: List<PhotoItem>)
