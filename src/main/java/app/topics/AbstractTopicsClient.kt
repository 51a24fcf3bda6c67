/*
 * Turns the platform TopicsManager's callback-based getTopics into a suspend call. j builds a
 * GetTopicsRequest from the params, waits for the response, and maps it to a TopicsResult.
 * Subclasses can override buildRequest to set more request fields; the base version sets only the
 * ads SDK name.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import executor.CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AbstractTopicsClient(
    val topicsManager: TopicsManager
) : com.bumptech.glide.f_2() {
    override suspend fun j(request: TopicsRequestParams): TopicsResult {
        val topicsRequest = buildRequest(request)
        val response = requestTopics(topicsRequest)
        return response.toTopicsResult()
    }

    open fun buildRequest(request: TopicsRequestParams): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    /**
     * The coroutine stays suspended until the OutcomeReceiver from asOutcomeReceiver resumes it
     * with the response or an error. Callbacks are delivered on the given CallbackExecutor.
     */
    suspend fun requestTopics(request: GetTopicsRequest): GetTopicsResponse {
        return suspendCancellableCoroutine { continuation ->
            topicsManager.getTopics(
                request,
                CallbackExecutor(8),
                continuation.asOutcomeReceiver()
            )
        }
    }

    companion object {
        @JvmStatic
        fun GetTopicsResponse.toTopicsResult(): TopicsResult {
            // Each platform topic becomes one TopicItem that keeps its taxonomy version, model
            // version and id, in the same order. An empty topic list gives an empty result.
            return TopicsResult(
                topics.map { topic ->
                    TopicItem(
                        taxonomyVersion = topic.taxonomyVersion,
                        modelVersion = topic.modelVersion,
                        topicId = topic.topicId
                    )
                }
            )
        }
    }
}
