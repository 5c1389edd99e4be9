// Stand-in for the maker's room server (the HTTP service the room kit calls, not available): a small
// working replacement on 127.0.0.1 with accounts, rooms, members, properties, streams and live state
// kept in memory. Answers come in the kit's NEResult envelope ({code, msg, requestId, ts, data}); each
// change is sent back to the room's members as a room event ({cmd, type, sequence, roomUuid, data})
// through the IM stand-in's pass-through channel, as the real server does through its IM service.
package com.netease.yunxin.kit.roomkit.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.NIMClient
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class RoomServer(val appKey: String) {
  companion object {
    const val OK = 0
    const val UNAUTHORIZED = 402
    const val TOKEN_EXPIRED = 1026
    const val BAD_REQUEST = 300
    const val FORBIDDEN = 403
    const val ROOM_NOT_FOUND = 1004
    const val ROOM_EXISTS = 1009
    const val MEMBER_NOT_FOUND = 1006
    const val WRONG_PASSWORD = 1020
    const val ROLE_NOT_FOUND = 1005
    const val ROLE_FULL = 1008
    const val ROOM_LOCKED = 1019
    const val PROPERTY_NOT_FOUND = 1007

    private const val DEFAULT_ROLE = "member"
  }

  private class Account(val userUuid: String, var token: String, val imToken: String, var expired: Boolean = false)

  private class Role(val limit: Int, val superRole: Boolean)

  private class Member(
    val userUuid: String,
    var userName: String,
    var role: String,
    val rtcUid: Long,
    val properties: MutableMap<String, Pair<String, Long>> = LinkedHashMap(),
    val streams: MutableMap<String, Long> = LinkedHashMap(),
    var rtcState: Int = 1,
    var chatroomState: Int = 1,
  )

  private class Room(
    val uuid: String,
    val name: String,
    val password: String?,
    val creator: String,
    val resource: JsonObject,
  ) {
    var sequence = 0
    val members = LinkedHashMap<String, Member>()
    val properties = LinkedHashMap<String, Pair<String, Long>>()
    var live: JsonObject? = null
    val createdAt = System.currentTimeMillis()
  }

  private val gson: Gson = GsonBuilder().serializeNulls().create()
  private val accounts = ConcurrentHashMap<String, Account>()
  private val rooms = ConcurrentHashMap<String, Room>()
  private val rtcUids = AtomicLong(10000)
  private val roles = linkedMapOf(
    "host" to Role(1, true),
    "cohost" to Role(4, true),
    DEFAULT_ROLE to Role(100, false),
  )
  private val lock = Any()
  private lateinit var http: HttpServer

  /** Every request seen, "METHOD path", for checks of what the kit asked for. */
  val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

  val url: String
    get() = "http://127.0.0.1:${http.address.port}/"

  fun start(): RoomServer {
    http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    http.executor = Executors.newCachedThreadPool()
    http.createContext("/") { handle(it) }
    http.start()
    return this
  }

  /** Registers an account the kit can log in with; its IM account is registered with the IM server. */
  fun addAccount(userUuid: String, token: String) {
    val account = Account(userUuid, token, "im-" + UUID.randomUUID())
    accounts[userUuid] = account
    NIMClient.server().registerAccount(userUuid, account.imToken)
  }

  /** Marks the account's token expired: requests with it answer TOKEN_EXPIRED until it is renewed. */
  fun expireToken(userUuid: String) {
    accounts[userUuid]?.expired = true
  }

  /** Another client joining the room (a member this process does not run). */
  fun joinAs(roomUuid: String, userUuid: String, userName: String, role: String = DEFAULT_ROLE): Int =
    synchronized(lock) {
      val room = rooms[roomUuid] ?: return ROOM_NOT_FOUND
      addMember(room, userUuid, userName, role).first
    }

  // ---- HTTP ----

  private class Reply(val code: Int, val msg: String = if (code == OK) "success" else "error", val data: Any? = null)

  private fun handle(ex: HttpExchange) {
    val reply =
      try {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val path = ex.requestURI.path.trim('/').split('/')
        val query = ex.requestURI.query.orEmpty().split('&').filter { it.contains('=') }
          .associate { it.substringBefore('=') to it.substringAfter('=') }
        requests.add("${ex.requestMethod} ${ex.requestURI.path}")
        synchronized(lock) { route(ex.requestMethod, path, query, body, ex) }
      } catch (e: Exception) {
        Reply(BAD_REQUEST, "bad request: ${e.message}")
      }
    val json = gson.toJson(
      mapOf("code" to reply.code, "msg" to reply.msg, "requestId" to UUID.randomUUID().toString(),
        "ts" to System.currentTimeMillis(), "data" to reply.data)
    ).toByteArray()
    ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    ex.sendResponseHeaders(200, json.size.toLong())
    ex.responseBody.use { it.write(json) }
  }

  private fun route(method: String, p: List<String>, q: Map<String, String>, body: String, ex: HttpExchange): Reply {
    // scene/apps/{appKey}/v{n}/...
    if (p.size < 4 || p[0] != "scene" || p[1] != "apps") return Reply(BAD_REQUEST, "unknown path")
    if (p[2] != appKey) return Reply(UNAUTHORIZED, "unknown appKey")
    val user = ex.requestHeaders.getFirst("user")
    val token = ex.requestHeaders.getFirst("token")
    val account = user?.let { accounts[it] }
    if (account == null || account.token != token) return Reply(UNAUTHORIZED, "unauthorized")
    val rest = p.drop(4)
    if (rest == listOf("login") && method == "POST") {
      if (account.expired) return Reply(TOKEN_EXPIRED, "token expired")
      return Reply(OK, data = mapOf("userUuid" to account.userUuid, "userToken" to account.token,
        "imToken" to account.imToken, "imKey" to appKey, "rtcKey" to appKey))
    }
    if (account.expired) return Reply(TOKEN_EXPIRED, "token expired")
    if (rest == listOf("checkToken") && method == "POST") return Reply(OK)
    val json = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
    // live: v1/{roomUuid}/live/{start|end|update}
    if (rest.size == 3 && rest[1] == "live") return live(method, rest[0], rest[2], json, user!!)
    if (rest.size < 2 || rest[0] != "rooms") return Reply(BAD_REQUEST, "unknown path")
    val roomUuid = rest[1]
    val tail = rest.drop(2)
    if (method == "PUT" && tail.isEmpty()) return createRoom(roomUuid, json, user!!)
    val room = rooms[roomUuid] ?: return Reply(ROOM_NOT_FOUND, "room not found")
    val me = room.members[user]
    return when {
      tail == listOf("config") && method == "GET" -> Reply(OK, data = template())
      tail.isEmpty() && method == "DELETE" -> endRoom(room, me)
      tail == listOf("entry") && method == "POST" -> join(room, user!!, json)
      me == null -> Reply(MEMBER_NOT_FOUND, "not in room")
      tail == listOf("snapshot") && method == "GET" ->
        Reply(OK, data = mapOf("sequence" to room.sequence, "snapshot" to snapshot(room)))
      tail.size == 2 && tail[0] == "properties" -> roomProperty(room, me, method, tail[1], json, q["a"])
      tail == listOf("members", "joinRtc") && method == "POST" -> joinRtc(room, me)
      tail == listOf("members", "leaveRtc") && method == "POST" -> leaveRtc(room, me)
      tail.size >= 2 && tail[0] == "members" -> {
        val target = room.members[tail[1]] ?: return Reply(MEMBER_NOT_FOUND, "member not found")
        member(room, me, target, method, tail.drop(2), json)
      }
      else -> Reply(BAD_REQUEST, "unknown path")
    }
  }

  private fun isSuper(m: Member?) = m != null && roles[m.role]?.superRole == true

  private fun createRoom(uuid: String, json: JsonObject, user: String): Reply {
    if (rooms.containsKey(uuid)) return Reply(ROOM_EXISTS, "room exists")
    val resource = json.getAsJsonObject("config")?.getAsJsonObject("resource") ?: JsonObject()
    val room = Room(uuid, json.get("roomName").asString, json.get("password")?.takeIf { !it.isJsonNull }?.asString, user, resource)
    json.getAsJsonObject("properties")?.entrySet()?.forEach { (k, v) ->
      room.properties[k] = v.asJsonObject.get("value").asString to System.currentTimeMillis()
    }
    if (resource.flag("chatroom"))
      NIMClient.server().createChatRoom(chatroomId(room)) { accid, entered -> synchronized(lock) { chatroom(room, accid, entered) } }
    if (resource.flag("live")) {
      room.live = JsonObject().apply {
        addProperty("pushUrl", "rtmp://127.0.0.1/live/$uuid")
        addProperty("chatRoomId", chatroomId(room))
        addProperty("liveLayout", 0)
        addProperty("state", 1)
        addProperty("liveChatRoomIndependent", false)
      }
    }
    rooms[uuid] = room
    return Reply(OK, data = mapOf("roomName" to room.name, "roomUuid" to uuid,
      "config" to mapOf("sceneType" to "meeting", "resource" to resource)))
  }

  private fun JsonObject.flag(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: false

  private fun chatroomId(room: Room) = "cr-" + room.uuid

  private fun template() = mapOf(
    "sceneType" to "meeting",
    "roleConfigs" to roles.mapValues { (_, r) ->
      mapOf("limit" to r.limit, "superRole" to r.superRole,
        "params" to mapOf("video" to mapOf("width" to 640, "height" to 480, "fps" to 15),
          "audio" to mapOf("profile" to "STANDARD", "scenario" to "SPEECH"),
          "screen" to mapOf("videoProfile" to "HD720P")))
    },
    "permissions" to mapOf(
      "room" to mapOf("properties" to mapOf("whiteboard" to mapOf("roles" to roles.keys.toList()))),
      "member" to mapOf("streams" to mapOf(
        "audio" to mapOf("roles" to roles.keys.toList()),
        "video" to mapOf("roles" to roles.keys.toList()),
        "subVideo" to mapOf("roles" to roles.keys.toList())))))

  private fun addMember(room: Room, userUuid: String, userName: String, role: String): Pair<Int, Member?> {
    val r = roles[role] ?: return ROLE_NOT_FOUND to null
    room.members[userUuid]?.let { return OK to it }
    if (room.properties["lock"]?.first == "1") return ROOM_LOCKED to null
    if (room.members.values.count { it.role == role } >= r.limit) return ROLE_FULL to null
    val member = Member(userUuid, userName, role, rtcUids.incrementAndGet())
    room.members[userUuid] = member
    broadcast(room, 30, mapOf("members" to listOf(memberJson(member)), "operatorMember" to info(member)))
    return OK to member
  }

  private fun join(room: Room, user: String, json: JsonObject): Reply {
    if (room.password != null && room.password != json.get("password")?.takeIf { !it.isJsonNull }?.asString)
      return Reply(WRONG_PASSWORD, "wrong password")

    val (code, member) = addMember(room, user, json.get("userName").asString, json.get("role").asString)
    if (member == null) return Reply(code, "cannot join")
    json.getAsJsonObject("properties")?.entrySet()?.forEach { (k, v) ->
      member.properties[k] = v.asJsonObject.get("value").asString to System.currentTimeMillis()
    }
    val nonce = UUID.randomUUID().toString().replace("-", "")
    val curTime = System.currentTimeMillis() / 1000
    val checksum = MessageDigest.getInstance("SHA-1").digest("$appKey$nonce$curTime".toByteArray())
      .joinToString("") { "%02x".format(it) }
    val local = memberJson(member) + mapOf(
      "rtcKey" to appKey, "rtcToken" to null,
      "wbAuth" to mapOf("nonce" to nonce, "curTime" to curTime, "checksum" to checksum))
    return Reply(OK, data = mapOf("member" to local, "room" to roomJson(room)))
  }

  private fun endRoom(room: Room, me: Member?): Reply {
    if (!isSuper(me) && me?.userUuid != room.creator) return Reply(FORBIDDEN, "only the host can end the room")
    broadcast(room, 51, mapOf("reason" to "CLOSE_BY_MEMBER", "operatorMember" to info(me!!)))
    rooms.remove(room.uuid)
    NIMClient.server().closeChatRoom(chatroomId(room))
    return Reply(OK)
  }

  private fun roomProperty(room: Room, me: Member, method: String, key: String, json: JsonObject, assoc: String?): Reply {
    if (key == "lock" && !isSuper(me)) return Reply(FORBIDDEN, "only the host can lock the room")
    if (method == "PUT") {
      val value = json.get("value").asString
      val time = System.currentTimeMillis()
      room.properties[key] = value to time
      broadcast(room, 10, mapOf("properties" to mapOf(key to mapOf("value" to value, "time" to time)),
        "operatorMember" to info(me)))
      return Reply(OK)
    }
    if (method == "DELETE") {
      room.properties.remove(key) ?: return Reply(PROPERTY_NOT_FOUND, "no such property")
      broadcast(room, 11, mapOf("key" to key, "operatorMember" to info(me)))
      return Reply(OK)
    }
    return Reply(BAD_REQUEST, "bad method")
  }

  private fun member(room: Room, me: Member, target: Member, method: String, tail: List<String>, json: JsonObject): Reply {
    val self = me === target
    return when {
      tail.isEmpty() && method == "PUT" -> {
        json.get("userName")?.takeIf { !it.isJsonNull }?.asString?.let { name ->
          if (!self && !isSuper(me)) return Reply(FORBIDDEN, "cannot rename others")
          target.userName = name
          broadcast(room, 71, mapOf("userName" to name, "member" to info(target)))
        }
        json.get("role")?.takeIf { !it.isJsonNull }?.asString?.let { role ->
          if (!isSuper(me)) return Reply(FORBIDDEN, "only the host can change roles")
          val r = roles[role] ?: return Reply(ROLE_NOT_FOUND, "no such role")
          if (room.members.values.count { it.role == role } >= r.limit) return Reply(ROLE_FULL, "role full")
          target.role = role
          broadcast(room, 70, mapOf("role" to role, "member" to info(target)))
        }
        Reply(OK)
      }
      tail.isEmpty() && method == "DELETE" -> {
        if (!self && !isSuper(me)) return Reply(FORBIDDEN, "only the host can remove members")
        broadcast(room, 33, mapOf(
          "members" to listOf(info(target) + mapOf("rtcUid" to target.rtcUid.toString(),
            "reason" to mapOf("type" to if (self) "LEAVE_BY_SELF" else "KICK_OUT"))),
          "operatorMember" to info(me)))
        room.members.remove(target.userUuid)
        Reply(OK)
      }
      tail == listOf("handoverRole") && method == "POST" -> {
        if (!isSuper(me) || self) return Reply(FORBIDDEN, "cannot hand over")
        val role = me.role
        me.role = DEFAULT_ROLE
        target.role = role
        broadcast(room, 70, mapOf("role" to DEFAULT_ROLE, "member" to info(me)))
        broadcast(room, 70, mapOf("role" to role, "member" to info(target)))
        Reply(OK)
      }
      tail == listOf("send") && method == "POST" -> {
        val event = mapOf("cmd" to json.get("cmdId").asInt, "type" to "N", "roomUuid" to room.uuid,
          "data" to mapOf("message" to json.get("message").asString, "operatorMember" to info(me)))
        NIMClient.server().passthrough(target.userUuid, gson.toJson(event))
        Reply(OK)
      }
      tail.size == 2 && tail[0] == "properties" -> {
        if (!self && !isSuper(me)) return Reply(FORBIDDEN, "cannot change others' properties")
        val key = tail[1]
        if (method == "PUT") {
          val value = json.get("value").asString
          val time = System.currentTimeMillis()
          target.properties[key] = value to time
          broadcast(room, 20, mapOf("properties" to mapOf(key to mapOf("value" to value, "time" to time)),
            "member" to info(target), "operatorMember" to info(me)))
          Reply(OK)
        } else {
          target.properties.remove(key) ?: return Reply(PROPERTY_NOT_FOUND, "no such property")
          broadcast(room, 21, mapOf("key" to key, "member" to info(target), "operatorMember" to info(me)))
          Reply(OK)
        }
      }
      tail.size == 2 && tail[0] == "streams" -> {
        val type = tail[1]
        if (type !in listOf("audio", "video", "subVideo")) return Reply(BAD_REQUEST, "no such stream")
        if (method == "PUT") {
          if (!self) return Reply(FORBIDDEN, "cannot open others' streams")
          if (type == "subVideo" && room.members.values.any { it !== target && it.streams.containsKey("subVideo") })
            return Reply(FORBIDDEN, "someone else is sharing")
          val time = System.currentTimeMillis()
          target.streams[type] = time
          broadcast(room, 40, mapOf("streams" to mapOf(type to mapOf("value" to 1, "time" to time)),
            "member" to info(target), "operatorMember" to info(me), "roomUuid" to room.uuid))
        } else {
          if (!self && !isSuper(me)) return Reply(FORBIDDEN, "cannot close others' streams")
          target.streams.remove(type)
          broadcast(room, 41, mapOf("streamType" to type, "member" to info(target),
            "operatorMember" to info(me), "roomUuid" to room.uuid))
        }
        Reply(OK)
      }
      else -> Reply(BAD_REQUEST, "unknown path")
    }
  }

  private fun joinRtc(room: Room, me: Member): Reply {
    if (!room.resource.flag("rtc")) return Reply(FORBIDDEN, "room has no rtc")
    if (me.rtcState != 2) {
      me.rtcState = 2
      broadcast(room, 31, mapOf("members" to listOf(memberJson(me)), "operatorMember" to info(me)))
    }
    return Reply(OK, data = "rtc-" + UUID.randomUUID())
  }

  private fun leaveRtc(room: Room, me: Member): Reply {
    if (me.rtcState == 2) {
      me.rtcState = 1
      broadcast(room, 32, mapOf("members" to listOf(memberJson(me)), "operatorMember" to info(me)))
    }
    return Reply(OK)
  }

  /** The IM server's notice of a member entering or leaving the room's chatroom. */
  private fun chatroom(room: Room, userUuid: String, entered: Boolean) {
    val member = room.members[userUuid] ?: return
    member.chatroomState = if (entered) 2 else 1
    broadcast(room, if (entered) 34 else 35, mapOf("members" to listOf(memberJson(member)), "operatorMember" to info(member)))
  }

  private fun live(method: String, roomUuid: String, action: String, json: JsonObject, user: String): Reply {
    val room = rooms[roomUuid] ?: return Reply(ROOM_NOT_FOUND, "room not found")
    val me = room.members[user] ?: return Reply(MEMBER_NOT_FOUND, "not in room")
    val live = room.live ?: return Reply(FORBIDDEN, "room has no live")
    if (!isSuper(me)) return Reply(FORBIDDEN, "only the host can manage the live")
    val state = live.get("state").asInt
    when {
      action == "start" && method == "PUT" -> {
        if (state == 2) return Reply(FORBIDDEN, "live already started")
        copyRequest(json, live)
        live.addProperty("taskId", "task-" + UUID.randomUUID())
        live.addProperty("pullRtmpUrl", "rtmp://127.0.0.1/live/$roomUuid")
        live.addProperty("pullHttpUrl", "http://127.0.0.1/live/$roomUuid.flv")
        live.addProperty("pullHlsUrl", "http://127.0.0.1/live/$roomUuid.m3u8")
        live.addProperty("pullRtsUrl", "rtsp://127.0.0.1/live/$roomUuid")
        live.addProperty("state", 2)
      }
      action == "update" && method == "POST" -> {
        if (state != 2) return Reply(FORBIDDEN, "live not started")
        copyRequest(json, live)
      }
      action == "end" && method == "DELETE" -> {
        if (state != 2) return Reply(FORBIDDEN, "live not started")
        live.addProperty("state", 4)
      }
      else -> return Reply(BAD_REQUEST, "unknown path")
    }
    broadcast(room, 111, mapOf("data" to live, "subCmd" to 0, "timestamp" to System.currentTimeMillis()), wrap = false)
    return Reply(OK, data = if (action == "end") null else live)
  }

  private fun copyRequest(json: JsonObject, live: JsonObject) {
    for (k in listOf("title", "liveLayout", "password", "liveChatRoomIndependent", "liveAVRoomUids", "extensionConfig"))
      json.get(k)?.let { live.add(k, it) }
  }

  // ---- JSON shapes ----

  private fun info(m: Member) = mapOf("userUuid" to m.userUuid, "userName" to m.userName, "role" to m.role)

  private fun memberJson(m: Member): Map<String, Any?> = info(m) + mapOf(
    "rtcUid" to m.rtcUid.toString(),
    "clientType" to "android",
    "properties" to m.properties.mapValues { (_, v) -> mapOf("value" to v.first, "time" to v.second) } +
      mapOf("states" to mapOf("rtcState" to m.rtcState, "chatroomState" to m.chatroomState)),
    "streams" to listOf("audio", "video", "subVideo").associateWith { t ->
      mapOf("value" to if (m.streams.containsKey(t)) 1 else 0, "time" to (m.streams[t] ?: 0L))
    })

  private fun roomJson(room: Room): Map<String, Any?> {
    val props = LinkedHashMap<String, Any?>()
    room.properties.forEach { (k, v) ->
      props[k] = mapOf("value" to v.first, "time" to v.second)
    }
    if (room.resource.flag("chatroom")) props["chatRoom"] = mapOf("chatRoomId" to chatroomId(room), "roomCreatorId" to room.creator)
    if (room.resource.flag("whiteboard")) props["whiteboard"] = mapOf("channelName" to "wb-" + room.uuid)
    if (room.resource.flag("rtc")) props["rtc"] = mapOf("startTime" to room.createdAt)
    room.live?.let { props["live"] = it }
    return mapOf("rtcCid" to if (room.resource.flag("rtc")) room.uuid else null, "roomName" to room.name,
      "roomUuid" to room.uuid, "password" to room.password, "livePassword" to room.live?.get("password")?.takeIf { !it.isJsonNull }?.asString,
      "remainingSeconds" to null, "properties" to props)
  }

  private fun snapshot(room: Room) = mapOf("room" to roomJson(room), "members" to room.members.values.map { memberJson(it) })

  /** Sends a sequenced room event to everyone in the room. */
  private fun broadcast(room: Room, cmd: Int, data: Any, wrap: Boolean = true) {
    room.sequence++
    val event = mutableMapOf<String, Any?>("cmd" to cmd, "type" to "R", "sequence" to room.sequence, "roomUuid" to room.uuid)
    if (wrap) event["data"] = data else event.putAll(data as Map<String, Any?>)
    val body = gson.toJson(event)
    room.members.keys.forEach { NIMClient.server().passthrough(it, body) }
  }
}
