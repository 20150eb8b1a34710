// Stand-in for the app's content server (not reachable here): a small GraphQL server on loopback,
// built on graphql-java, with a schema written from the app's query documents and the catalogue
// of ContentData. POST /graphql answers queries once the app holds a token from the getToken
// mutation (sent as "Authorization: Bearer <token>"); GET /files/<name> serves a placeholder
// image: one solid shape whose colour comes from the name. POST /api/remove-bg/ takes a photo (the
// multipart part "image") and makes its background transparent: the pixels near the colour of the
// photo's edge that join the edge; the cut-out is served under /removed/. GET /api/cross-promo/
// lists the maker's other apps for the cross-promotion.
package contentserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.GraphqlErrorException
import graphql.execution.CoercedVariables
import graphql.language.ArrayValue
import graphql.language.BooleanValue
import graphql.language.EnumValue
import graphql.language.FloatValue
import graphql.language.IntValue
import graphql.language.NullValue
import graphql.language.ObjectValue
import graphql.language.StringValue
import graphql.language.Value
import graphql.language.VariableReference
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.GraphQLScalarType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class ContentServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val cutOuts = ConcurrentHashMap<String, ByteArray>()
    private val gson = Gson()

    /** The address the app is pointed at, ending in a slash. */
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    private val data by lazy { ContentData("${url}files/") }
    private val graphql by lazy { GraphQL.newGraphQL(schema()).build() }

    fun start(): ContentServer {
        System.setProperty("java.awt.headless", "true")
        http.createContext("/graphql", ::graphqlRequest)
        http.createContext("/files/", ::file)
        http.createContext("/api/remove-bg/", ::removeBackground)
        http.createContext("/removed/", ::cutOut)
        http.createContext("/api/cross-promo/", ::crossPromo)
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun graphqlRequest(exchange: HttpExchange) {
        val body = gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java)
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val query = body["query"] as String
        @Suppress("UNCHECKED_CAST")
        val variables = (body["variables"] as Map<String, Any?>?) ?: emptyMap()
        val result = if (!query.trimStart().startsWith("mutation") && token !in tokens) {
            mapOf("errors" to listOf(mapOf("message" to "Authentication credentials were not provided.")))
        } else {
            graphql.execute { it.query(query).variables(variables).operationName(body["operationName"] as String?) }.toSpecification()
        }
        send(exchange, 200, "application/json", gson.toJson(result).toByteArray())
    }

    private fun file(exchange: HttpExchange) {
        val name = exchange.requestURI.path.substringAfterLast('/')
        val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB)
        val colour = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.6f, 0.85f)
        image.createGraphics().apply {
            color = colour
            when {
                name.startsWith("mask") -> fillRect(0, 0, 256, 256)
                // A frame is a border, open where the photos show through.
                name.startsWith("frame") -> { stroke = java.awt.BasicStroke(24f); drawRect(12, 12, 232, 232) }
                else -> fillOval(16, 16, 224, 224)
            }
            dispose()
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        send(exchange, 200, "image/png", out.toByteArray())
    }

    /** The photo of the multipart body without its background, as a PNG under /removed/; 400 when there is no readable photo. */
    private fun removeBackground(exchange: HttpExchange) {
        val boundary = "--" + exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')
        val body = exchange.requestBody.readBytes()
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split(boundary).firstOrNull { it.contains("name=\"image\"") }
        val photo = part?.let {
            val start = text.indexOf(it) + it.indexOf("\r\n\r\n") + 4
            runCatching { ImageIO.read(body.inputStream(start, text.indexOf(it) + it.length - 2 - start)) }.getOrNull()
        } ?: return send(exchange, 400, "application/json", "{\"error\":\"no image\"}".toByteArray())
        val out = ByteArrayOutputStream()
        ImageIO.write(withoutBackground(photo), "png", out)
        val name = "${UUID.randomUUID()}.png"
        cutOuts[name] = out.toByteArray()
        send(exchange, 200, "application/json", gson.toJson(mapOf("image_url" to "removed/$name")).toByteArray())
    }

    private fun cutOut(exchange: HttpExchange) {
        val bytes = cutOuts[exchange.requestURI.path.substringAfterLast('/')] ?: return send(exchange, 404, "text/plain", ByteArray(0))
        send(exchange, 200, "image/png", bytes)
    }

    private fun crossPromo(exchange: HttpExchange) = send(exchange, 200, "application/json", gson.toJson(listOf(
        mapOf("title" to "Collage Maker", "icon" to "${url}files/promo_collage.png", "package" to "com.example.collagemaker"),
        mapOf("title" to "Photo Editor", "icon" to "${url}files/promo_editor.png", "package" to "com.example.photoeditor"),
    )).toByteArray())

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun schema() = SchemaGenerator().makeExecutableSchema(SchemaParser().parse(SCHEMA), wiring())

    @Suppress("UNCHECKED_CAST")
    private fun wiring(): RuntimeWiring {
        fun arg(env: graphql.schema.DataFetchingEnvironment, name: String) = env.getArgument<Any?>(name)
        return RuntimeWiring.newRuntimeWiring()
            .scalar(JSON)
            .type("Query") { type ->
                type.dataFetcher("parentCategories", DataFetcher { env ->
                    val where = arg(env, "where") as Map<String, Any?>?
                    data.parentCategories((arg(env, "apiOption") ?: arg(env, "integrationApi") ?: where?.get("apiOption")) as String?)
                })
                    .dataFetcher("allTags", DataFetcher { data.allTags() })
                    .dataFetcher("screens", DataFetcher { data.screens() })
                    .dataFetcher("frame", DataFetcher { env -> data.frame(arg(env, "id") as Int) })
                    .dataFetcher("CategoryFile", DataFetcher { env ->
                        val query = arg(env, "Query") as Map<String, Any?>?
                        if (query?.get("Type") == "Tags") data.tagTree() else data.mainCategories()
                    })
                    .dataFetcher("ContentFile", DataFetcher { env ->
                        val query = arg(env, "Query") as Map<String, Any?>?
                        (query?.get("Tags") as String?)?.let(data::search) ?: emptyList()
                    })
            }
            .type("Mutation") { type ->
                type.dataFetcher("authenticateApp", DataFetcher { env ->
                    if (arg(env, "username") != USERNAME || arg(env, "password") != PASSWORD) {
                        throw GraphqlErrorException.newErrorException().message("Please enter valid credentials").build()
                    }
                    mapOf("token" to UUID.randomUUID().toString().also(tokens::add))
                })
            }
            .type("ParentCategory") { type ->
                type.dataFetcher("effects", DataFetcher { env ->
                    ((env.getSource<Map<String, Any?>>()!!["effects"] as List<Any?>?) ?: emptyList()).take(arg(env, "first") as Int? ?: 30)
                })
            }
            .type("CategoryFile") { type ->
                type.dataFetcher("CategoryFile", DataFetcher { env -> env.getSource<Map<String, Any?>>()!!["children"] })
                    .dataFetcher("ContentFile", DataFetcher { env -> env.getSource<Map<String, Any?>>()!!["frames"] })
            }
            .build()
    }

    companion object {
        /**
         * The photo with its background made transparent: the background's colour is the mean of
         * the edge pixels, and every pixel within a colour distance of it that joins the edge
         * through such pixels is cleared.
         */
        fun withoutBackground(photo: BufferedImage): BufferedImage {
            val width = photo.width
            val height = photo.height
            val result = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
            result.createGraphics().apply { drawImage(photo, 0, 0, null); dispose() }
            val edge = (0 until width).flatMap { listOf(it to 0, it to height - 1) } + (0 until height).flatMap { listOf(0 to it, width - 1 to it) }
            val mean = IntArray(3) { channel -> edge.sumOf { (x, y) -> result.getRGB(x, y) shr (16 - 8 * channel) and 0xff } / edge.size }
            fun near(rgb: Int) = (0..2).sumOf { channel -> ((rgb shr (16 - 8 * channel) and 0xff) - mean[channel]).let { it * it } } < 60 * 60
            val seen = BooleanArray(width * height)
            val queue = ArrayDeque(edge.filter { (x, y) -> near(result.getRGB(x, y)) })
            queue.forEach { (x, y) -> seen[y * width + x] = true }
            while (queue.isNotEmpty()) {
                val (x, y) = queue.removeFirst()
                result.setRGB(x, y, 0)
                for ((nx, ny) in listOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                    if (nx !in 0 until width || ny !in 0 until height || seen[ny * width + nx]) continue
                    seen[ny * width + nx] = true
                    if (near(result.getRGB(nx, ny))) queue.addLast(nx to ny)
                }
            }
            return result
        }

        /** The app's credentials that this server accepts (GetTokenMutation sends them). */
        const val USERNAME = "demo_user"
        const val PASSWORD = "PASSWORD_PLACEHOLDER"

        /** Any literal, objects and enum values included, taken as plain data. */
        private val JSON: GraphQLScalarType = GraphQLScalarType.newScalar().name("JSON").coercing(object : Coercing<Any, Any> {
            override fun serialize(dataFetcherResult: Any, graphQLContext: GraphQLContext, locale: Locale) = dataFetcherResult
            override fun parseValue(input: Any, graphQLContext: GraphQLContext, locale: Locale) = input
            override fun parseLiteral(input: Value<*>, variables: CoercedVariables, graphQLContext: GraphQLContext, locale: Locale): Any =
                literal(input, variables)!!

            fun literal(value: Value<*>, variables: CoercedVariables): Any? = when (value) {
                is ObjectValue -> value.objectFields.associate { it.name to literal(it.value, variables) }
                is ArrayValue -> value.values.map { literal(it, variables) }
                is StringValue -> value.value
                is EnumValue -> value.name
                is IntValue -> value.value.toInt()
                is FloatValue -> value.value.toDouble()
                is BooleanValue -> value.isValue
                is VariableReference -> variables.get(value.name)
                is NullValue -> null
                else -> null
            }
        }).build()

        private val SCHEMA = """
            scalar JSON
            directive @map(of: String, remap: JSON) on FIELD
            directive @mapTo(field: String) on FIELD
            enum FramesFilesKeyChoices { COVER FRAME MASKS MASKBG BG FG CLIP OVERLAY BLEND USER EFFECT }
            enum FramesFramesAssettypeChoices { FRAME EFFECT BLEND }
            type Query {
              parentCategories(apiOption: String, where: JSON, filter: String, integrationApi: String): [ParentCategory!]
              allTags(orderBy: JSON): [AllTag!]
              screens: [Screen!]
              frame(id: Int!): Frame
              CategoryFile(Query: JSON, Select: String): [CategoryFile!]
              ContentFile(Query: JSON, Sort: String, Limit: String): [ContentFile!]
            }
            type Mutation { authenticateApp(username: String!, password: String!): AuthenticateApp }
            type AuthenticateApp { token: String! }
            type Tag { title: String! }
            type ParentCategory {
              id: ID! title: String! tag: Tag!
              frames: [EffectFrame!] effects(first: Int): [Effect!] stickers: [Sticker!]
            }
            type EffectFrame { title: String! files: [EffectFile!] tags: String baseUrl: String }
            type EffectFile { id: ID! file: String! effect: String! baseUrl: String }
            type Effect { id: ID! title: String! effect: String! cover: String! baseUrl: String tags: [Tag!]! }
            type Sticker { id: ID! title: String! file: String! baseUrl: String }
            type AllTag { title: String! tags: [FeatureTag!] }
            type FeatureTag { title: String! tags: [Tag!] frames: [ListFrame!] }
            type ListFrame {
              id: Int! title: String! thumb: String! thumbtype: String! assettype: String! rembg: Boolean!
              masks: Int! tags: String hashtag: [Tag!] baseUrl: String
            }
            type Screen { id: ID! title: String! categories: [HomeCategory!] }
            type HomeCategory { id: ID! title: String! apioption: String frames: [ListFrame!] }
            type Category { title: String! }
            type Frame {
              id: ID! title: String! editor: String! assettype: FramesFramesAssettypeChoices! rembg: Boolean!
              isComplex: Boolean! category: Category! files: [FrameFile!] masks: Int tags: String baseUrl: String
            }
            type FrameFile {
              key: FramesFilesKeyChoices! file: String! width: Float! height: Float! xaxis: Float! yaxis: Float!
              rotation: Float! clipFile: String effect: String! adjustment: Boolean! baseUrl: String
            }
            type CategoryFile {
              title: String!
              CategoryFile(Query: JSON, Select: String): [CategoryFile!]
              ContentFile(Query: JSON, Sort: String, Limit: String): [ContentFile!]
            }
            type ContentFile {
              id: Int! title: String! thumb: String baseUrl: String thumbtype: String masks: Int! tags: String
              assettype: String! rembg: Boolean!
            }
        """.trimIndent()
    }
}
