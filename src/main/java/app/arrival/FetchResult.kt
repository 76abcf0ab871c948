/*
 * Sealed outcomes of one arrivals fetch, so a when over FetchResult must cover success, missing
 * station, API error, HTTP error and a thrown exception.
 */
package app.arrival

import forecast.StopForecast

sealed class FetchResult

class SuccessResult(val forecasts: List<StopForecast?>, val timestamp: Long) : FetchResult()

object NoStationResult : FetchResult()

class ApiErrorResult(val code: String, val message: String) : FetchResult()

class HttpErrorResult(val code: Int) : FetchResult()

class FailureResult(val error: Exception) : FetchResult()
