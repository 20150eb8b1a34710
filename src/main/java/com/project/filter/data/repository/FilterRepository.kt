/*
 * Supplies a fixed list of five 20-float color matrices as an offline fallback filter set. Each
 * call builds a new list and new arrays, so a caller that changes one does not affect later calls.
 */
package com.project.filter.data.repository

import android.content.Context
import androidx.annotation.Keep
import com.project.filter.data.api.APIUserInterFaceFilters

@Keep
class FilterRepository(
    private val appContext: Context,
    private val apiInterface: APIUserInterFaceFilters
) {

    // Built-in 4x5 color matrices used when no remote filters are available
    fun getOfflineFilters(): List<FloatArray> {
        // Each array is read row by row in the Android ColorMatrix 4x5 layout. Indices 0–4 give
        // red output, 5–9 green, 10–14 blue and 15–19 alpha. Each row holds multipliers for R, G,
        // B and A, followed by an added offset. In the first matrix, red out = 1.13·R − 0.085·B
        // and blue out = 0.133·R + 0.915·B. A matrix's position in this five-entry list is its
        // only identity, so inserting or reordering entries shifts the index of every later one.
        return arrayListOf(
            floatArrayOf(
                1.13f,
                0.000000f,
                -0.085000f,
                0.000000f,
                0.000000f,
                0.133000f,
                1.180000f,
                -0.085000f,
                0.000000f,
                0.000000f,
                0.133000f,
                0.000000f,
                0.915000f,
                0.000000f,
                0.000000f,
                0.133000f,
                0.000000f,
                -0.085000f,
                1.180000f,
                0.000000f
            ),
            floatArrayOf(
                1.13f,
                0.000000f,
                -0.085000f,
                0.050000f,
                0.000000f,
                0.133000f,
                1.110000f,
                -0.085000f,
                -0.031000f,
                0.000000f,
                0.133000f,
                0.050000f,
                0.915000f,
                -0.002000f,
                0.000000f,
                0.133000f,
                0.050000f,
                -0.085000f,
                1.110000f,
                0.000000f
            ),
            floatArrayOf(
                1.16f,
                0.000000f,
                0.000000f,
                0.000000f,
                0.000000f,
                -0.085000f,
                1.160000f,
                -0.088000f,
                0.050000f,
                0.000000f,
                -0.085000f,
                -0.282000f,
                1.160000f,
                0.085000f,
                0.000000f,
                -0.085000f,
                -0.085000f,
                -0.088000f,
                1.160000f,
                0.000000f
            ),
            floatArrayOf(
                1.06f,
                0.000000f,
                0.000000f,
                0.000000f,
                0.000000f,
                -0.189000f,
                1.060000f,
                -0.192000f,
                0.050000f,
                0.000000f,
                -0.189000f,
                -0.386000f,
                1.060000f,
                0.085000f,
                0.000000f,
                -0.189000f,
                -0.189000f,
                -0.192000f,
                1.060000f,
                0.000000f
            ),
            floatArrayOf(
                1.13f,
                0.077000f,
                0.077000f,
                0.000000f,
                0.000000f,
                -0.112000f,
                1.130000f,
                -0.115000f,
                0.050000f,
                0.000000f,
                -0.112000f,
                -0.309000f,
                1.130000f,
                0.064000f,
                0.000000f,
                -0.112000f,
                -0.112000f,
                -0.115000f,
                1.130000f,
                0.000000f
            )

        )
    }
}
