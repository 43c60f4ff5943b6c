// A stand-in for the app's web API, used by the tests and the README's start command: a small HTTP
// server on 127.0.0.1 that answers the app's GET paths under /api/ from the data in api-data.json
// (paging, search, id lookups, relations), leaving hidden rows out everywhere.
package zalmedor.vtuber.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ApiStandIn {
    private val data = ApiStandIn::class.java.getResourceAsStream("/api-data.json")!!
        .reader(Charsets.UTF_8).use { JsonParser().parse(it).asJsonObject }
    private fun visible(table: String, hidden: String) =
        data.getAsJsonArray(table).map { it.asJsonObject }.filter { !it[hidden].asBoolean }

    private val vtubers = visible("vtubers", "vtuber_hidden").sortedBy { it.id }
    private val videos = visible("videos", "video_hidden")
        .sortedWith(compareByDescending<JsonObject> { it["video_created"].asString }.thenByDescending { it.id })
    private val lives = visible("lives", "live_hidden").sortedBy { it.id }

    /** The answer of "ping"; starts as the data file's flag, tests may flip it. */
    @Volatile var ping: Boolean = data["ping"].asBoolean

    /** A path that matches waits for the latch before it is answered; tests use it to order answers. */
    @Volatile var hold: Pair<Regex, CountDownLatch>? = null

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null

    /** Starts on a free port of 127.0.0.1 and returns the base URL, "http://127.0.0.1:<port>/api/". */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { server = it }
        http.createContext("/api/") { ex -> try { answer(ex) } finally { ex.close() } }
        http.executor = Executors.newCachedThreadPool() // serve requests concurrently
        http.start()
        return "http://127.0.0.1:${http.address.port}/api/"
    }

    fun stop() {
        server?.run { stop(0); (executor as ExecutorService).shutdownNow() }
        server = null
    }

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.removePrefix("/api/")
        hold?.let { (regex, latch) -> if (regex.matches(path)) latch.await() }
        val page = ex.requestURI.rawQuery.orEmpty().split('&')
            .firstOrNull { it.startsWith("page=") }?.substringAfter('=')?.toIntOrNull() ?: 1
        val (status, json) = try {
            routes.takeIf { ex.requestMethod == "GET" }.orEmpty().firstNotNullOfOrNull { (regex, handler) ->
                regex.matchEntire(path)?.let { handler(it.groupValues.drop(1).map(::decode), page) }
            }?.let { 200 to gson.toJson(it) } ?: (404 to """{"detail": "Not found."}""")
        } catch (e: Exception) {
            500 to gson.toJson(mapOf("detail" to e.toString()))
        }
        val bytes = json.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    // Routes match the raw path, so an encoded "/" stays inside its segment; the captured segments are
    // then URL-decoded. A handler's null answer (unknown or hidden id) is a 404.
    private fun route(pattern: String, handler: (List<String>, Int) -> Any?) = Regex(pattern) to handler
    private val routes = listOf(
        route("ping") { _, _ -> mapOf("ping" to ping) },
        route("vtuber_list") { _, p -> paged(vtubers, p).map { it.pick(VTUBER_ROW) } },
        route("video_list") { _, p -> paged(videos, p).map(::videoListRow) },
        route("live/onair") { _, _ -> lives.filter { it["live_status"].asInt == 1 }.map { it.pick(LIVE_ROW) } },
        route("live/before") { _, _ -> lives.filter { it["live_status"].asInt == 0 }.map { it.pick(LIVE_ROW) } },
        route("vtuber/search/([^/]+)") { a, p -> paged(vtubers.filter { it.holds("name", a[0]) }, p).map { it.pick(VTUBER_ROW) } },
        route("vtuber/(\\d+)") { a, _ -> vtubers.byId(a[0])?.let { listOf(vtuberRecord(it)) } },
        route("vtuber/(\\d+)/video") { a, p -> vtubers.byId(a[0])?.let { vt -> paged(videos.filter { vt.id in cast(it) }, p).map(::videoListRow) } },
        route("vtubers/([^/]*)") { a, _ -> ids(a[0]).mapNotNull { vtubers.byId(it) }.map(::vtuberRecord) },
        route("videos/([^/]*)") { a, _ -> ids(a[0]).mapNotNull { videos.byId(it) }.map(::videoRecord) },
        route("video/search/([^/]+)") { a, p -> paged(videos.filter { it.holds("title", a[0]) || it.holds("description", a[0]) }, p).map(::videoSearchRow) },
        route("video/(\\d+)") { a, _ -> videos.byId(a[0])?.let { listOf(videoRecord(it)) } },
        route("video/(\\d+)/relation") { a, _ ->
            videos.byId(a[0])?.let { v -> videos.filter { it.id != v.id && cast(it).any(cast(v)::contains) }.map(::videoRecord) }
        },
        route("video/(\\d+)/vtuber") { a, _ -> videos.byId(a[0])?.let { v -> vtubers.filter { it.id in cast(v) }.map(::vtuberRecord) } },
    )

    /** The visible VTubers' ids in a video. */
    private fun cast(video: JsonObject) = video.getAsJsonArray("vtubers").map { it.asInt }.filter { vtubers.byId(it) != null }

    private fun vtuberRecord(v: JsonObject) = record("vtuber.vtuber", v, VTUBER_FIELDS)
    private fun videoRecord(v: JsonObject) = record("vtuber.video", v, VIDEO_FIELDS)
    private fun record(model: String, row: JsonObject, fields: List<String>) =
        mapOf("model" to model, "pk" to row.id, "fields" to row.pick(fields))

    private fun videoListRow(v: JsonObject) = v.pick(listOf("thumbnail_url", "title", "video_created")).apply { addProperty("video_id", v.id) }
    private fun videoSearchRow(v: JsonObject) = v.pick(VIDEO_FIELDS - "video_service_id" + "id")
        .apply { addProperty("video_service_id_id", v["video_service_id"].asInt) }

    private companion object {
        const val PAGE_SIZE = 12
        val VTUBER_FIELDS = listOf("channel_id", "created_at", "icon_high_url", "icon_url", "name", "twitter", "updated_at", "vtuber_hidden")
        val VTUBER_ROW = VTUBER_FIELDS + "id"
        val VIDEO_FIELDS = listOf("created_at", "description", "thumbnail_url", "title", "updated_at", "video_created", "video_hidden", "video_id", "video_service_id")
        val LIVE_ROW = listOf("channel_id", "created_at", "description", "id", "live_created", "live_hidden", "live_id", "live_status", "thumbnail_url", "title", "updated_at", "video_service_id_id")

        fun <T> paged(rows: List<T>, page: Int) = if (page < 1) emptyList() else rows.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        fun ids(list: String) = list.split(',').mapNotNull { it.trim().toIntOrNull() }
        fun decode(segment: String): String = URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8")
        val JsonObject.id get() = this["id"].asInt
        fun List<JsonObject>.byId(id: Int) = firstOrNull { it.id == id }
        fun List<JsonObject>.byId(id: String) = id.toIntOrNull()?.let { byId(it) }
        fun JsonObject.holds(key: String, word: String) = this[key].asString.contains(word, ignoreCase = true)
        fun JsonObject.pick(keys: List<String>) = JsonObject().also { o -> keys.forEach { o.add(it, this[it]) } }
    }
}
