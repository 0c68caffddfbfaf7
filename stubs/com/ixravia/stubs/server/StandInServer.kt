// Stand-in for the app's HTTP back ends (intranet, fleet, user and app catalogue APIs) and its OpenID Connect sign-in service.
package com.ixravia.stubs.server

/*
 * Routing: HttpHelper sends https://host[:port]/path?query to ${onpocket.server}/host/path?query, so this
 * server reads the original host from the first path segment. Every API call needs
 * "Authorization: Bearer <access token>" with a token issued below (or TEST_TOKEN), else 401.
 * Data: standin-data.json beside this file (users[0] is the test user), kept in memory and changed by the calls.
 *
 * News and magazines (paths for NewsAPIGenerated / MagazinesAPIGenerated, base as PandemicAPIGenerated
 * "https://intranet.example/IntraService/api/data/pt/main/"):
 *   GET news                    {"data":[NewsModel...]} with image and attachments (NewsAPI.news)
 *   GET newsText                {"data":[NewsModel...]} without image and attachments (NewsAPI.newsText)
 *   GET news/{newsId}           {"data":[NewsModel]} (NewsAPI.newsItem)
 *   GET magazines               {"data":[MagazineModel...]} without attachment (MagazinesAPI.getMagazines)
 *   GET magazine/{magazineId}   {"data":[MagazineModel]} with its PDF attachment (MagazinesAPI.getMagazineDetail)
 * Keys read for models whose parsers are not in the tree: ReportMeModel id, title, content, created (default
 * date format), state (0 Pending, 1 Reported), type, nameType, latitude, longitude, location, author,
 * hasAttachments, attachments; ReportCategoryModel key, name; ReportResultModel result; PoisModel id, title,
 * subTitle, content, latitude, longitude.
 *
 * OpenID Connect, on any host (the code names oauth.company.example and oauth.provider.example), each reached at
 * ${onpocket.server}/<host>/<path>; the discovery document lists the https://<host>/... forms:
 *   issuer         https://<host>
 *   discovery      GET  /.well-known/openid-configuration      (jwks: GET /.well-known/jwks, empty)
 *   authorization  GET  /connect/authorize?client_id=&redirect_uri=&state=&nonce=...
 *                  302 to redirect_uri?code=&state= for the test user
 *   token          POST /connect/token (form) grant_type authorization_code (code), refresh_token (refresh_token)
 *                  or client_credentials; answers access_token, token_type, expires_in, refresh_token, id_token
 *                  (unsigned JWT, alg none: iss, sub, aud = client_id, iat, exp, nonce, sid)
 *   end session    GET  /connect/endsession?id_token_hint=[&post_logout_redirect_uri=&state=]
 *                  forgets the session's tokens; 302 to post_logout_redirect_uri if given, else 200
 */

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

object StandInServer {

    /** Access token of the test user (users[0] of the data file), valid without signing in. */
    const val TEST_TOKEN = "stand-in-test-token"

    /** When false every call is answered 503, as a server that is away. */
    @Volatile
    var available = true

    var store = Store()
        private set

    val testUser: JSONObject get() = store.users[0]

    private var server: HttpServer? = null

    @Synchronized
    fun start(): String {
        val s = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { handle(it) }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
            start()
            server = this
        }
        val url = "http://127.0.0.1:${s.address.port}"
        System.setProperty("onpocket.server", url)
        return url
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty("onpocket.server")
    }

    /** Drops every change and token, back to the data file. */
    fun reset() {
        store = Store()
    }

    class Store {
        private val seed = JSONObject(File(System.getProperty("basedir") ?: ".", "stubs/com/ixravia/stubs/server/standin-data.json").readText())
        private fun list(key: String) = seed.getJSONArray(key).let { a -> MutableList(a.length()) { a.getJSONObject(it) } }

        val users = list("users")
        val cars = list("cars")
        val assignments = list("assignments")
        val expenses = list("expenses")
        val news = list("news")
        val magazines = list("magazines")
        val pandemicInfos = list("pandemicInfos")
        val pois = list("pois")
        val menus = list("menus")
        val streams = list("streams")
        val reportCategories = list("reportCategories")
        val reports = list("reports")
        val apps = list("apps")
        val pandemicReports = mutableListOf<JSONObject>()
        val vehicleReports = mutableListOf<JSONObject>()

        /** Access token -> username. */
        val accessTokens = mutableMapOf(TEST_TOKEN to users[0].getString("username"))
        val sessions = mutableListOf<Session>()
        val codes = mutableMapOf<String, Grant>()
        private var lastId = 1000L

        fun nextId() = ++lastId
        fun user(username: String?) = users.firstOrNull { it.getString("username") == username }
        fun car(plate: String?) = cars.firstOrNull { it.getString("licensePlate").equals(plate, true) }
    }

    class Grant(val username: String, val clientId: String, val nonce: String?)

    class Session(val sid: String, val username: String, val clientId: String, val refreshToken: String) {
        val accessTokens = mutableListOf<String>()
    }

    private class Call(val method: String, val host: String, val path: String, val query: Map<String, String>, val body: String, val token: String?)

    private class Reply(val code: Int, val body: String = "", val location: String? = null, val type: String = "application/json; charset=utf-8")

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val parts = ex.requestURI.path.trimStart('/').split('/', limit = 2)
            val call = Call(ex.requestMethod, parts[0], parts.getOrElse(1) { "" }, form(ex.requestURI.rawQuery),
                ex.requestBody.readBytes().toString(Charsets.UTF_8),
                ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim())
            if (!available) Reply(503) else synchronized(store) { route(call) }
        } catch (e: Exception) {
            Reply(500, JSONObject().put("error", JSONObject().put("errorMessage", e.toString())).toString())
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        reply.location?.let { ex.responseHeaders.add("Location", it) }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun data(d: Any, code: Int = 200) = Reply(code, JSONObject().put("data", d).toString())
    private fun array(list: List<JSONObject>) = JSONArray(list)
    private val notFound = Reply(404)

    private fun route(c: Call): Reply {
        if (c.path.startsWith("connect/") || c.path.startsWith(".well-known/")) return openId(c)
        val me = c.token?.let { store.accessTokens[it] }?.let { store.user(it) } ?: return Reply(401)
        val op = c.host + "/" + c.path
        val main = "intranet.example/IntraService/api/data/pt/main/"
        val reportMe = "intranet-api.example/IntraService/api/data/pt/Main/"
        val fleet = "epalgesfrotaapi.azurewebsites.net/api/v1/"
        val backend = "backend.example/api/v1/"
        val last = c.path.substringAfterLast('/')
        return when {
            c.method == "GET" && op.startsWith("appcatalog.example/api/data/") && "/GetAppList/" in op ->
                data(array(store.apps.filter { it.optString("platform") == c.path.split('/')[4] }))
            c.method == "GET" && op == "intranet.example/IntraService/api/data/pt/ORG/menus" -> data(array(weekMenus()))
            c.method == "GET" && op == main + "buildings" -> data(array(store.pois))
            c.method == "GET" && op == main + "covid19infos" -> data(array(store.pandemicInfos))
            c.method == "GET" && op.startsWith(main + "covid19info/") -> withPdf(store.pandemicInfos, last)
            c.method == "POST" && op == main + "covid19SendDeclaration" -> declaration(JSONObject(c.body).optString("email"))
            c.method == "POST" && op == main + "covid19SendReport" -> pandemicReport(JSONObject(c.body))
            c.method == "GET" && op == main + "news" -> data(array(store.news.map { withPdfs(it) }))
            c.method == "GET" && op == main + "newsText" -> data(array(store.news.map { copy(it).apply { remove("image"); remove("attachments") } }))
            c.method == "GET" && op.startsWith(main + "news/") ->
                store.news.firstOrNull { it.optString("id") == last }?.let { data(JSONArray().put(withPdfs(it))) } ?: notFound
            c.method == "GET" && op == main + "magazines" -> data(array(store.magazines))
            c.method == "GET" && op.startsWith(main + "magazine/") -> withPdf(store.magazines, last)
            c.method == "POST" && op == reportMe + "addReport" -> addReport(JSONObject(c.body))
            c.method == "GET" && op == reportMe + "reports/" ->
                data(array(store.reports.filter { it.optString("author") == c.query["author"] }.map { copy(it).apply { remove("attachments") } }))
            c.method == "GET" && op == reportMe + "attachments/" ->
                store.reports.firstOrNull { it.optString("id") == c.query["id"] }?.let { data(it.optJSONArray("attachments") ?: JSONArray()) } ?: notFound
            c.method == "GET" && op == reportMe + "reportCategories" -> data(array(store.reportCategories))
            c.method == "GET" && op == reportMe + "streaming" -> data(array(store.streams))
            c.method == "GET" && op.startsWith("api.example/api/v1/carbyplate/") -> store.car(last)?.let { data(carJson(it)) } ?: notFound
            c.method == "GET" && op == "api.example/api/v1/ownercar" ->
                store.cars.firstOrNull { it.optString("owner") == me.getString("username") }?.let { data(carJson(it)) } ?: notFound
            c.method == "POST" && op == "reports-api.example/api/v1/reports" ->
                data(copy(JSONObject(c.body)).put("id", store.nextId()).also { store.vehicleReports.add(it) }, 201)
            c.method == "POST" && op == fleet + "carcheckin" -> checkIn(me, JSONObject(c.body))
            c.method == "PUT" && op == fleet + "carcheckout" -> close(JSONObject(c.body)) { it.getString("username") == me.getString("username") }
            c.method == "GET" && op == fleet + "carassignmentStatus" ->
                open { it.getString("username") == me.getString("username") }.let { if (it.isEmpty()) notFound else data(array(it.map { a -> assignmentJson(a) })) }
            c.method == "POST" && op == fleet + "begincedency" -> beginCedency(c.query["licenseplate"], decode(c.query["username"]))
            c.method == "PUT" && op == fleet + "finishcedency" -> close(JSONObject(c.body)) { it.optBoolean("isCedency") }
            c.method == "GET" && op == fleet + "cedencystatus" ->
                open { it.optBoolean("isCedency") && it.getString("licensePlate").equals(c.query["licenseplate"], true) }
                    .firstOrNull()?.let { data(assignmentJson(it)) } ?: notFound
            c.method == "GET" && op == fleet + "myexpenses" -> expenses { isOwn(it, me) }
            c.method == "GET" && op == fleet + "myteamexpenses" ->
                expenses { store.users.firstOrNull { u -> u.getLong("id") == it.optLong("fK_InternalUser") }?.optString("department") == me.optString("department") }
            c.method == "GET" && op.startsWith(fleet + "expensesbyusername/") -> store.user(decode(last))?.let { u ->
                expenses { isOwn(it, u) && (c.query["state"].isNullOrEmpty() || it.optString("state") == c.query["state"]) }
            } ?: notFound
            c.method == "POST" && op == fleet + "expenses" -> createExpense(me, JSONObject(c.body))
            c.method == "PUT" && (op == fleet + "validateExpenses" || op == fleet + "validatenotmeexpenses") -> validate(c.query, JSONArray(c.body))
            c.method == "GET" && op == backend + "currentuser" -> data(me)
            c.method == "GET" && op == backend + "users" ->
                data(array(store.users.filter { c.query["department"].let { d -> d.isNullOrEmpty() || d == "null" || it.optString("department") == d } }))
            c.method == "PUT" && op == backend + "users" -> JSONObject(c.body).let { body ->
                store.users.firstOrNull { it.getLong("id") == body.optLong("id") }?.let { u -> body.keys().forEach { k -> u.put(k, body.get(k)) }; data(u) } ?: notFound
            }
            c.method == "GET" && op == backend + "myusers" ->
                data(array(store.users.filter { it.optString("managerEmail").equals(decode(c.query["emailEncoded"]), true) }))
            else -> notFound
        }
    }

    // region Content

    private fun copy(o: JSONObject) = JSONObject(o.toString())

    /** The canteen serves the data file's menus as this week's, Monday first. */
    private fun weekMenus(): List<JSONObject> {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val cal = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
        val start = day.format(cal.time)
        val end = day.format((cal.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, store.menus.size - 1) }.time)
        return store.menus.map { m ->
            copy(m).put("date", day.format(cal.time)).put("weekStart", start).put("weekEnd", end).also { cal.add(Calendar.DAY_OF_MONTH, 1) }
        }
    }

    /** A magazine or pandemic information item with its document as a PDF attachment. */
    private fun withPdf(items: List<JSONObject>, id: String): Reply {
        val item = items.firstOrNull { it.optString("id") == id } ?: return notFound
        val title = item.getString("title")
        return data(JSONArray().put(copy(item).put("attachment", attachment("$title.pdf", title))))
    }

    /** A news item whose PDF attachments carry a generated document. */
    private fun withPdfs(item: JSONObject) = copy(item).apply {
        optJSONArray("attachments")?.let { a ->
            for (i in 0 until a.length()) a.getJSONObject(i).let {
                if (!it.has("attachmentContent")) it.put("attachmentContent", attachment(it.getString("attachmentName"), getString("title")).getString("attachmentContent"))
            }
        }
    }

    private fun attachment(name: String, text: String) = JSONObject().put("attachmentName", name)
        .put("attachmentMimeType", "application/pdf").put("attachmentContent", Base64.getEncoder().encodeToString(pdf(text)))

    /** A one-page PDF showing the text. */
    private fun pdf(text: String): ByteArray {
        val shown = "BT /F1 16 Tf 72 720 Td (${text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length ${shown.length} >>\nstream\n$shown\nendstream")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        // Latin-1 keeps one byte per character, so the offsets above stay byte offsets.
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun declaration(email: String): Reply {
        val user = store.users.firstOrNull { it.optString("email").equals(email, true) } ?: return notFound
        val text = "Declaracao: ${user.optString("name")} (${user.optString("employeeId")}), ${user.optString("department")}"
        return data(JSONArray().put(JSONObject().put("email", email).put("sent", false)
            .put("declaration", attachment("declaracao.pdf", text).getString("attachmentContent")).put("message", "")))
    }

    private fun pandemicReport(body: JSONObject): Reply {
        val report = copy(body).put("id", store.nextId()).put("sent", true).put("message", "Reporte recebido.")
        store.pandemicReports.add(report)
        return data(JSONArray().put(report))
    }

    private fun addReport(body: JSONObject): Reply {
        val report = copy(body)
        if (report.optLong("id") == 0L) report.put("id", store.nextId())
        report.put("state", 1).put("hasAttachments", (report.optJSONArray("attachments")?.length() ?: 0) > 0)
        store.reports.removeAll { it.optLong("id") == report.getLong("id") }
        store.reports.add(0, report)
        return data(JSONArray().put(JSONObject().put("result", true)))
    }

    // endregion

    // region Fleet

    private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
    private fun parse(s: String?): Date? = s?.takeIf { it.isNotEmpty() }?.let { runCatching { dateFormat().parse(it) }.getOrNull() }
    private fun now() = dateFormat().format(Date())

    /** URL-safe Base64 as the app sends usernames and e-mails. */
    private fun decode(s: String?) = String(Base64.getMimeDecoder().decode(s.orEmpty().replace('-', '+').replace('_', '/')), Charsets.UTF_8)

    private fun carJson(car: JSONObject) = copy(car).apply { if (has("owner")) store.user(getString("owner"))?.let { put("owner", it) } ?: remove("owner") }

    private fun assignmentJson(a: JSONObject): JSONObject {
        val car = store.car(a.getString("licensePlate"))!!
        val user = store.user(a.getString("username"))!!
        return JSONObject().put("id", a.getLong("id")).put("friendlyId", "CA-${a.getLong("id")}").put("car", carJson(car))
            .put("userInCar", user).put("fK_Car", car.getLong("id")).put("fK_InternalUser", user.getLong("id"))
            .put("checkInDate", a.getString("checkInDate")).put("checkOutDate", a.opt("checkOutDate")).put("isCedency", a.optBoolean("isCedency"))
    }

    private fun open(filter: (JSONObject) -> Boolean) = store.assignments.filter { !it.has("checkOutDate") && filter(it) }

    private fun newAssignment(plate: String, username: String, cedency: Boolean) = JSONObject().put("id", store.nextId())
        .put("licensePlate", plate).put("username", username).put("checkInDate", now()).put("isCedency", cedency).also { store.assignments.add(it) }

    /**
     * Checks the user in. A car held by someone else is taken over: that assignment is closed and
     * returned, so the app can tell its driver.
     */
    private fun checkIn(me: JSONObject, body: JSONObject): Reply {
        val car = store.car(body.optJSONObject("car")?.optString("licensePlate")) ?: return notFound
        val plate = car.getString("licensePlate")
        val held = open { it.getString("licensePlate") == plate }.firstOrNull()
        if (held != null && held.getString("username") == me.getString("username")) return data(assignmentJson(held))
        held?.put("checkOutDate", now())
        val mine = newAssignment(plate, me.getString("username"), false)
        return data(assignmentJson(held ?: mine))
    }

    /** Closes the open assignment the body names (by id, else by car) at the body's check-out date or now. */
    private fun close(body: JSONObject, filter: (JSONObject) -> Boolean): Reply {
        val plate = body.optJSONObject("car")?.optString("licensePlate")
        val a = open(filter).firstOrNull { it.getLong("id") == body.optLong("id") }
            ?: open(filter).firstOrNull { it.getString("licensePlate").equals(plate, true) } ?: return notFound
        a.put("checkOutDate", parse(body.optString("checkOutDate"))?.let { dateFormat().format(it) } ?: now())
        return data(assignmentJson(a))
    }

    /** Lends the car to another user: 409 when that user is already checked in somewhere. */
    private fun beginCedency(plate: String?, username: String): Reply {
        val car = store.car(plate) ?: return notFound
        val borrower = store.user(username) ?: return notFound
        if (open { it.getString("username") == username }.isNotEmpty()) return Reply(409)
        open { it.getString("licensePlate") == car.getString("licensePlate") }.forEach { it.put("checkOutDate", now()) }
        return data(assignmentJson(newAssignment(car.getString("licensePlate"), borrower.getString("username"), true)))
    }

    private fun isOwn(expense: JSONObject, user: JSONObject) = expense.optLong("fK_InternalUser") == user.getLong("id") ||
        expense.optJSONObject("newAssignedUser")?.optLong("id") == user.getLong("id")

    private fun expenseJson(e: JSONObject) = copy(e).apply { if (!has("car")) store.car(optString("licensePlate"))?.let { put("car", carJson(it)) } }

    private fun expenses(filter: (JSONObject) -> Boolean) = data(array(store.expenses.filter(filter).map { expenseJson(it) }))

    /** Creates an expense; its date must fall in one of the user's check-ins to that car, else error "Date". */
    private fun createExpense(me: JSONObject, body: JSONObject): Reply {
        val plate = body.optString("licensePlate").ifEmpty { body.optJSONObject("car")?.optString("licensePlate").orEmpty() }
        val date = parse(body.optString("startDate")) ?: parse(body.optString("emissionDate"))
        val covered = date != null && store.assignments.any {
            it.getString("username") == me.getString("username") && it.getString("licensePlate").equals(plate, true) &&
                !parse(it.getString("checkInDate"))!!.after(date) && parse(it.optString("checkOutDate"))?.before(date) != true
        }
        if (!covered) return Reply(400, JSONObject().put("error", JSONObject().put("errorCode", "Date")
            .put("errorMessage", "No check-in of this user to $plate at that date").put("userMessage", "Sem check-in válido nesta data")).toString())
        val expense = copy(body).put("id", store.nextId()).put("fK_InternalUser", me.getLong("id")).put("licensePlate", plate)
        if (expense.optString("friendlyId").isEmpty()) expense.put("friendlyId", "E-${expense.getLong("id")}")
        if (!expense.has("state")) expense.put("state", "NonValidated")
        store.expenses.add(expense)
        return data(expenseJson(expense), 201)
    }

    /** Sets the assignment type (Pending leaves the expense not validated), the kilometres and the assigned user. */
    private fun validate(query: Map<String, String>, ids: JSONArray): Reply {
        val type = query["expensetype"]
        if (type !in listOf("Personal", "Company", "Pending")) return Reply(400)
        val assignee = query["assignTo"]?.takeIf { it.isNotEmpty() }?.let { e -> store.users.firstOrNull { it.optString("email").equals(decode(e), true) } }
        val friendlyIds = List(ids.length()) { ids.getString(it) }
        val changed = store.expenses.filter { it.optString("friendlyId") in friendlyIds }.onEach {
            it.put("assignmentType", type).put("state", if (type == "Pending") "NonValidated" else "Validated")
            query["updatedKms"]?.takeIf { k -> k.isNotEmpty() }?.let { k -> it.put("consumptionKms", k) }
            assignee?.let { u -> it.put("newAssignedUser", u).put("newAssignmentType", type) }
        }
        return data(array(changed.map { expenseJson(it) }))
    }

    // endregion

    // region OpenID Connect

    private fun b64(o: JSONObject) = Base64.getUrlEncoder().withoutPadding().encodeToString(o.toString().toByteArray(Charsets.UTF_8))

    private fun openId(c: Call): Reply {
        val iss = "https://${c.host}"
        return when (c.method + " " + c.path) {
            "GET .well-known/openid-configuration" -> Reply(200, JSONObject().put("issuer", iss)
                .put("authorization_endpoint", "$iss/connect/authorize").put("token_endpoint", "$iss/connect/token")
                .put("end_session_endpoint", "$iss/connect/endsession").put("jwks_uri", "$iss/.well-known/jwks")
                .put("response_types_supported", JSONArray().put("code")).put("subject_types_supported", JSONArray().put("public"))
                .put("id_token_signing_alg_values_supported", JSONArray().put("none"))
                .put("grant_types_supported", JSONArray().put("authorization_code").put("refresh_token").put("client_credentials"))
                .put("code_challenge_methods_supported", JSONArray().put("S256").put("plain")).toString())
            "GET .well-known/jwks" -> Reply(200, JSONObject().put("keys", JSONArray()).toString())
            "GET connect/authorize" -> {
                // Any client_id, scope or response_type is accepted, and a code is issued for the
                // test user with no sign-in step. The redirect_uri is used exactly as given. An
                // OpenID Connect provider, by contrast, authenticates the user and only redirects
                // to a URI registered for that client; it sends an error back when the URI does
                // not match.
                val redirect = c.query["redirect_uri"] ?: return Reply(400)
                val code = UUID.randomUUID().toString()
                // The grant does not keep any code_challenge, and token never reads a
                // code_verifier, even though the discovery document lists S256 and plain. A
                // provider that supports PKCE refuses to exchange a code that was requested with a
                // challenge unless the verifier matches it.
                store.codes[code] = Grant(testUser.getString("username"), c.query["client_id"].orEmpty(), c.query["nonce"])
                val state = c.query["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
                Reply(302, location = redirect + (if ('?' in redirect) "&" else "?") + "code=$code$state")
            }
            "POST connect/token" -> token(iss, form(c.body))
            "GET connect/endsession" -> {
                // The id_token_hint payload is decoded without any check of its signature, issuer
                // or expiry. post_logout_redirect_uri is followed whatever it is, whereas an
                // OpenID Connect provider only redirects after logout to a URI registered for the
                // client.
                val sid = c.query["id_token_hint"]?.split('.')?.getOrNull(1)
                    ?.let { runCatching { JSONObject(String(Base64.getUrlDecoder().decode(it), Charsets.UTF_8)).optString("sid") }.getOrNull() }
                store.sessions.filter { it.sid == sid }.forEach { s -> s.accessTokens.forEach { store.accessTokens.remove(it) }; store.sessions.remove(s) }
                c.query["post_logout_redirect_uri"]?.let { uri ->
                    Reply(302, location = uri + c.query["state"]?.let { (if ('?' in uri) "&" else "?") + "state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty())
                } ?: Reply(200, "<html><body>Signed out</body></html>", type = "text/html; charset=utf-8")
            }
            else -> notFound
        }
    }

    private fun token(iss: String, f: Map<String, String>): Reply {
        val invalid = Reply(400, JSONObject().put("error", "invalid_grant").toString())
        // The token endpoint does not check client authentication or that the redirect_uri matches
        // the one used for the authorization request. Any caller holding the code or refresh token
        // gets tokens. Under OAuth 2.0 the authorization_code grant is refused when a redirect_uri
        // was sent to the authorization endpoint and differs here, or when the client does not
        // authenticate as required.
        val (session, nonce) = when (f["grant_type"]) {
            "authorization_code" -> store.codes.remove(f["code"])?.let { g ->
                Session(UUID.randomUUID().toString(), g.username, g.clientId.ifEmpty { f["client_id"].orEmpty() }, UUID.randomUUID().toString())
                    .also { store.sessions.add(it) } to g.nonce
            } ?: return invalid
            "refresh_token" -> (store.sessions.firstOrNull { it.refreshToken == f["refresh_token"] } ?: return invalid) to null
            "client_credentials" -> {
                // A client_credentials token is accepted for user calls as if it were the test
                // user's, and no client secret is checked. In OAuth 2.0, client_credentials
                // requires client authentication and yields a token for the client itself, not for
                // a user.
                val access = UUID.randomUUID().toString().also { store.accessTokens[it] = testUser.getString("username") }
                return Reply(200, JSONObject().put("access_token", access).put("token_type", "Bearer").put("expires_in", 3600).toString())
            }
            else -> return Reply(400, JSONObject().put("error", "unsupported_grant_type").toString())
        }
        val access = UUID.randomUUID().toString()
        // expires_in reports 3600, but nothing here ever expires an access token, an id token or a
        // refresh token. They stay valid until end session removes their session or reset replaces
        // the store. A provider refuses an access token after its lifetime.
        store.accessTokens[access] = session.username
        session.accessTokens.add(access)
        val now = System.currentTimeMillis() / 1000
        val user = store.user(session.username)!!
        val claims = JSONObject().put("iss", iss).put("sub", session.username).put("aud", session.clientId).put("iat", now)
            .put("exp", now + 3600).put("sid", session.sid).put("name", user.optString("name")).put("email", user.optString("email"))
        nonce?.let { claims.put("nonce", it) }
        val idToken = b64(JSONObject().put("alg", "none").put("typ", "JWT")) + "." + b64(claims) + "."
        return Reply(200, JSONObject().put("access_token", access).put("token_type", "Bearer").put("expires_in", 3600)
            .put("refresh_token", session.refreshToken).put("id_token", idToken).toString())
    }

    // endregion
}
