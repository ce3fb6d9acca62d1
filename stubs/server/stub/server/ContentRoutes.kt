/*
 * Part of the backend stand-in (see BackendStub.kt): the officers' blog posts (categories,
 * creating and updating a post with its picture, the picture itself), the tickets' attachment
 * files, and the web portal's pages that the app shows in web views: a post, the FAQ and the
 * terms and conditions. The portal's pages are served from the root (the app's preference
 * URL_TARGET_FENDADOR_URL points there).
 */
package stub.server

import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized
import java.nio.charset.StandardCharsets

object ContentRoutes {

    fun install(stub: BackendStub) {
        stub.route("GET", "/api/taxpayer/blog-categories") { call ->
            val store = call.stub.store
            val list = synchronized(store) { store.blogCategories.toList() }
            ok(list.map { linkedMapOf("id" to it.id, "parentId" to 0, "name" to it.name, "description" to it.description, "createdAt" to 0, "updatedAt" to 0) })
        }

        // A new post from the multipart fields the app sends (blogCategoryId, title, content,
        // tags, status, kabupatenKotaId) and its picture (file), written by the signed-in officer.
        stub.route("PATCH", "/api/taxpayer/blog") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val fields = call.form
            val file = call.files["file"] ?: return@route fail(400, "file is required")
            val region = fields["kabupatenKotaId"]?.toIntOrNull() ?: return@route fail(400, "kabupatenKotaId is required")
            synchronized(store) {
                refusal(store, fields)?.let { return@route it }
                val id = store.ids.incrementAndGet()
                val blog = Store.Blog(id, region, fields["title"]!!, fields["content"]!!, tags = fields["tags"].orEmpty(),
                    status = fields["status"]?.toIntOrNull() ?: 1, createdBy = officerNip(store, user),
                    blogCategoryId = fields["blogCategoryId"]!!.toInt())
                keepPicture(blog, file)
                store.blogs.add(blog)
                ok(HomeRoutes.blogJson(blog))
            }
        }

        // Changes a post of the signed-in officer; the picture only when a file comes with it.
        stub.route("POST", "/api/taxpayer/blog/id/(\\d+)") { call ->
            val user = call.user ?: return@route unauthorized
            val store = call.stub.store
            val fields = call.form
            synchronized(store) {
                val blog = store.blogs.firstOrNull { it.id == call.params[0].toInt() } ?: return@route fail(404, "Blog not found")
                if (blog.createdBy == null || blog.createdBy != officerNip(store, user)) return@route fail(403, "Only the author may change this blog")
                refusal(store, fields)?.let { return@route it }
                blog.title = fields["title"]!!
                blog.content = fields["content"]!!
                blog.tags = fields["tags"].orEmpty()
                blog.blogCategoryId = fields["blogCategoryId"]!!.toInt()
                blog.status = fields["status"]?.toIntOrNull() ?: blog.status
                call.files["file"]?.let { keepPicture(blog, it) }
                blog.updatedAt = System.currentTimeMillis()
                ok(HomeRoutes.blogJson(blog))
            }
        }

        // A post's picture, under the name the app builds from its thumbnailPath.
        stub.route("GET", "/api/taxpayer/blog/(\\d+)/files/([^/]+)") { call ->
            val store = call.stub.store
            val blog = synchronized(store) { store.blogs.firstOrNull { it.id == call.params[0].toInt() } }
            val bytes = blog?.thumbnail
            if (bytes == null || blog.thumbnailPath?.substringAfterLast('/') != call.params[1]) fail(404, "File not found")
            else BackendStub.Reply(200, bytes, if (call.params[1].endsWith(".png")) "image/png" else "image/jpeg")
        }

        // A ticket's attachment (attachments/tickets/<ticket>/<file name> below the ticket API),
        // for a signed-in officer; its revision once one was sent.
        stub.route("GET", "/ticket/attachments/tickets/(\\d+)/([^/]+)") { call ->
            call.user ?: return@route unauthorized
            val store = call.stub.store
            val name = call.params[1]
            val bytes = synchronized(store) { store.tickets.firstOrNull { it.id == call.params[0].toInt() }?.let { it.revisions[name] ?: it.files[name] } }
            val type = java.net.URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
            if (bytes == null) fail(404, "File not found") else BackendStub.Reply(200, bytes, type)
        }

        // The portal's page of a post: /blog/read/<id>/<title with dashes>.
        stub.route("GET", "/blog/read/(\\d+)/[^/]*") { call ->
            val store = call.stub.store
            val blog = synchronized(store) { store.blogs.firstOrNull { it.id == call.params[0].toInt() } }
            if (blog == null) page(404, "Blog", listOf("Not found"))
            else page(200, blog.title, listOf(blog.content) + listOfNotNull(blog.tags.takeIf { it.isNotBlank() }))
        }

        stub.route("GET", "/faq") { call ->
            val store = call.stub.store
            val faqs = synchronized(store) { store.faqs.toList() }
            page(200, "FAQ", faqs.flatMap { listOf(it.question, it.answer) })
        }

        stub.route("GET", "/term-and-condition") { call ->
            val store = call.stub.store
            page(200, "Syarat dan Ketentuan", synchronized(store) { store.terms.toList() })
        }
    }

    /** Why the server refuses a post's fields (400), or null: a title, a text and a known category are needed. */
    private fun refusal(store: Store, fields: Map<String, String>): BackendStub.Reply? = when {
        fields["title"].isNullOrBlank() -> fail(400, "title is required")
        fields["content"].isNullOrBlank() -> fail(400, "content is required")
        store.blogCategories.none { it.id == fields["blogCategoryId"]?.toIntOrNull() } -> fail(400, "Unknown blog category")
        else -> null
    }

    private fun officerNip(store: Store, user: Store.User): String? = store.officers.firstOrNull { it.id == user.officerId }?.nip

    private fun keepPicture(blog: Store.Blog, file: Multipart.FilePart) {
        blog.thumbnail = file.bytes
        blog.thumbnailPath = "uploads/blog/${blog.id}/" + file.fileName.substringAfterLast('/')
    }

    /** A plain HTML page with a heading and one paragraph for each text. */
    private fun page(status: Int, title: String, paragraphs: List<String>): BackendStub.Reply {
        fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body>" +
            "<h1>${esc(title)}</h1>" + paragraphs.joinToString("") { "<p>${esc(it)}</p>" } + "</body></html>"
        return BackendStub.Reply(status, html.toByteArray(StandardCharsets.UTF_8), "text/html; charset=utf-8")
    }
}
