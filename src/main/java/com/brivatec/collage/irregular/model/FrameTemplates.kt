package com.brivatec.collage.irregular.model

import android.graphics.PointF
import android.graphics.RectF
import com.brivatec.collage.irregular.template.PhotoItem
import com.elrodex.garden.photoframe.R

/** The built-in irregular collage templates, two each for 2, 3 and 4 photos. */
object FrameTemplates {
    /**
     * Fresh templates (and PhotoItems) on every call; each piece is a polygon given as x, y pairs
     * in collage coordinates (0..1). Empty for other counts.
     */
    fun forCount(count: Int): List<TemplateItem> = when (count) {
        2 -> listOf(
            // a slanted split
            template(
                R.drawable.irregular_2_1,
                floatArrayOf(0f, 0f, 0.65f, 0f, 0.35f, 1f, 0f, 1f),
                floatArrayOf(0.65f, 0f, 1f, 0f, 1f, 1f, 0.35f, 1f)
            ),
            // corner to corner
            template(
                R.drawable.irregular_2_2,
                floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f),
                floatArrayOf(1f, 0f, 1f, 1f, 0f, 1f)
            )
        )

        3 -> listOf(
            // a triangle at the top over two trapezoids
            template(
                R.drawable.irregular_3_1,
                floatArrayOf(0f, 0f, 1f, 0f, 0.5f, 0.6f),
                floatArrayOf(0f, 0f, 0.5f, 0.6f, 0.5f, 1f, 0f, 1f),
                floatArrayOf(1f, 0f, 1f, 1f, 0.5f, 1f, 0.5f, 0.6f)
            ),
            // three slanted stripes
            template(
                R.drawable.irregular_3_2,
                floatArrayOf(0f, 0f, 0.4f, 0f, 0.25f, 1f, 0f, 1f),
                floatArrayOf(0.4f, 0f, 0.75f, 0f, 0.6f, 1f, 0.25f, 1f),
                floatArrayOf(0.75f, 0f, 1f, 0f, 1f, 1f, 0.6f, 1f)
            )
        )

        4 -> listOf(
            // four triangles meeting in the centre
            template(
                R.drawable.irregular_4_1,
                floatArrayOf(0f, 0f, 1f, 0f, 0.5f, 0.5f),
                floatArrayOf(1f, 0f, 1f, 1f, 0.5f, 0.5f),
                floatArrayOf(1f, 1f, 0f, 1f, 0.5f, 0.5f),
                floatArrayOf(0f, 1f, 0f, 0f, 0.5f, 0.5f)
            ),
            // a pinwheel around the centre
            template(
                R.drawable.irregular_4_2,
                floatArrayOf(0f, 0f, 0.65f, 0f, 0.5f, 0.5f, 0f, 0.35f),
                floatArrayOf(0.65f, 0f, 1f, 0f, 1f, 0.65f, 0.5f, 0.5f),
                floatArrayOf(1f, 0.65f, 1f, 1f, 0.35f, 1f, 0.5f, 0.5f),
                floatArrayOf(0.35f, 1f, 0f, 1f, 0f, 0.35f, 0.5f, 0.5f)
            )
        )

        else -> emptyList()
    }

    private fun template(preview: Int, vararg polygons: FloatArray) =
        TemplateItem("drawable://$preview", polygons.map { piece(it) })

    /** The piece's bound is the polygon's box; its points are relative to that box. */
    private fun piece(polygon: FloatArray): PhotoItem {
        val xs = polygon.filterIndexed { i, _ -> i % 2 == 0 }
        val ys = polygon.filterIndexed { i, _ -> i % 2 == 1 }
        val box = RectF(xs.min(), ys.min(), xs.max(), ys.max())
        return PhotoItem().apply {
            bound = box
            x = box.left
            y = box.top
            pointList = xs.indices.map {
                PointF((xs[it] - box.left) / box.width(), (ys[it] - box.top) / box.height())
            }
        }
    }
}
