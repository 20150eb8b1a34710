/*
 * Reads a saved frame draft from the local database and sends an image to a remote
 * background-removal service. Each read method wraps one DAO query in a cold flow that emits a
 * single value when collected. getImageWithRemoveBg uploads the file as a multipart request
 * through Retrofit's enqueue. While the request is pending, a child coroutine on the IO dispatcher
 * calls loading about once per second. The result goes to callback as either a URL prefixed with
 * serviceUrl or null, and a shared isLoading flag stops the ticker.
 */
package com.project.common.repository

import android.util.Log
import androidx.annotation.Keep
import com.project.common.data_source.MyDatabase
import com.project.common.data_source.retrofit.RetrofitInterface
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.blend_effect.remover.data.model.ImageResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Keep
class EditorRepository(
    private val db: MyDatabase,
    private val retrofitInstance: RetrofitInterface,
    private val serviceUrl: String
) {
    /**
     * The query runs only when the flow is collected, and runs again on every new collection.
     */
    fun getFrameData(id: Long): Flow<FrameParentModel> = flow {
        db.getYourDao().readParentFrame(id).let {
            emit(it)
        }
    }

    fun getImagesAndStickersData(id: Long): Flow<List<FrameChildImagesModel>> = flow {
        // Images are sorted ascending by zIndex so consumers get them in stacking order. Because
        // sortedBy is stable, images with equal zIndex keep the order the DAO returned.
        db.getYourDao().readImages(id).sortedBy { it.zIndex }.let {
            emit(it)
        }
    }

    fun getImageStickersData(id: Long): Flow<List<FrameChildImageStickerModel>> = flow {
        db.getYourDao().readStickerImage(id).let {
            emit(it)
        }
    }

    fun getTextStickersData(id: Long): Flow<List<FrameChildTextStickerModel>> = flow {
        db.getYourDao().readStickerText(id).let {
            emit(it)
        }
    }

    /**
     * Unlike the flow readers, this query runs immediately on the calling thread.
     */
    fun getDraftType(id: Long): String = db.getYourDao().readDraftType(id).type

    suspend fun getImageWithRemoveBg(
        imgPathFile: File,
        callback: (String?) -> Unit,
        loading: () -> Unit
    ) {
        // The ticker, both Retrofit callbacks and the catch block all read or write this flag.
        // Each completion path sets it to false, which ends the ticker loop.
        var isLoading = true
        // withContext waits for its child ticker, so this suspend call returns only after a
        // response, a failure or an exception has cleared isLoading.
        withContext(Dispatchers.IO) {
            try {
                // Keeps invoking the loading callback every second until the request completes
                launch(Dispatchers.IO) {
                    while (isLoading) {
                        // If delay or loading throws, including on cancellation, the flag is
                        // cleared and the loop stops.
                        runCatching {
                            delay(1000)
                            loading()
                        }.onFailure {
                            isLoading = false
                        }
                    }
                }
                "multipart/form-data".toMediaTypeOrNull()?.let { mediaType ->
                    val requestBody = imgPathFile.asRequestBody(mediaType)

                    "text/plain".toMediaTypeOrNull()?.let { mType ->
                        val erasebg = "True".toRequestBody(mType)
                        val keepOriginalQuality = "False".toRequestBody(mType)
                        val replaceBg = "False".toRequestBody(mType)

                        // The file is sent under the form field "image" with its own file name.
                        val multipartBody =
                            MultipartBody.Part.createFormData("image", imgPathFile.name, requestBody)

                        retrofitInstance.eraseImageBackgroundCall(
                            multipartBody,
                            erasebg,
                            keepOriginalQuality,
                            replaceBg
                        )
                            .enqueue(object : Callback<ImageResponse> {
                                override fun onResponse(
                                    call: Call<ImageResponse>,
                                    response: Response<ImageResponse>
                                ) {
                                    // On success the url from the body is appended to serviceUrl.
                                    // For example, a serviceUrl of "base/" and a url of "out.png"
                                    // give "base/out.png".
                                    if (response.isSuccessful && response.code() == 200) {
                                        isLoading = false
                                        // The url from the response body is appended to the
                                        // service's address.
                                        callback("$serviceUrl${response.body()?.url}")
                                    } else {
                                        Log.d("TAG", "Request failed with code: ${response.code()}")
                                        isLoading = false
                                        callback(null)
                                    }
                                }

                                override fun onFailure(call: Call<ImageResponse>, t: Throwable) {
                                    Log.e("TAG", "Request failed with error: ${t.message}")
                                    isLoading = false
                                    callback(null)
                                }
                            })
                    }
                }
            } catch (e: Exception) {
                Log.e("TAG", "Exception: ${e.message}", e)
                isLoading = false
                callback(null)
            }
        }
    }

    /**
     * Counts every image row stored for the draft, and returns 0 if the query throws.
     */
    fun getMaskCount(id: Long): Int {
        return try {
            db.getYourDao().readImages(id).size
        } catch (_: Exception) {
            0
        }
    }
}
